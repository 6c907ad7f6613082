/*
 * Binds ReviewOrderActivity's layout views to eighteen fields for the header, the receiver
 * details, the item and the prices, and clears them on unbind. The two-argument constructor does
 * the work; the one-argument one passes the window's decor view as the root. Each view is looked
 * up by id under that root and cast to its field's type, and unbind nulls the same fields in the
 * same order. Two ids are stored under field names that differ from them. The binding keeps the
 * activity in target until unbind clears it.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ReviewOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats a null value as a repeated call and
     * rejects it.
     */
    private ReviewOrderActivity target;

    @UiThread
    public ReviewOrderActivity_ViewBinding(ReviewOrderActivity target) {
        // The decor view holds the content view only after setContentView, so binding earlier
        // fails on the first required id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewOrderActivity_ViewBinding(final ReviewOrderActivity target, View source) {
        // No listeners are installed in this binding; it only assigns fields.
        this.target = target;

        // findRequiredView throws if the id is absent from the layout. castView throws if the view is
        // not of the field's type. The quoted field name appears in those errors.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        target.rl_top_left_click_area = Utils.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
        // iv_left_button is the same id that other activities in this package bind for their
        // header; here it is read as an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
        target.iv_left_button = Utils.castView(view, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
        // The id ll_no_address is stored in the field ll_receiver_info. onClick switches on this same
        // id.
        view = Utils.findRequiredView(source, R.id.ll_no_address, "field 'll_receiver_info'");
        target.ll_receiver_info = Utils.castView(view, R.id.ll_no_address, "field 'll_receiver_info'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_receiver_name, "field 'tv_receiver_name'");
        target.tv_receiver_name = Utils.castView(view, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
        // The id et_phone_num goes into a TextView field. The cast holds for any TextView subclass,
        // such as EditText.
        view = Utils.findRequiredView(source, R.id.et_phone_num, "field 'tv_phone_num'");
        target.tv_phone_num = Utils.castView(view, R.id.et_phone_num, "field 'tv_phone_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_receiver_address, "field 'tv_receiver_address'");
        target.tv_receiver_address = Utils.castView(view, R.id.tv_receiver_address, "field 'tv_receiver_address'", TextView.class);
        // The item block is a picture, a name and a topic view, each required like the rest.
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = Utils.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
        target.tv_topic = Utils.castView(view, R.id.tv_topic, "field 'tv_topic'", TextView.class);
        // A price is split across three TextViews: the integer part, the dot and the decimal part.
        // A layout change to one of them needs the matching change here and in unbind.
        view = Utils.findRequiredView(source, R.id.tv_price_integer, "field 'tv_price_integer'");
        target.tv_price_integer = Utils.castView(view, R.id.tv_price_integer, "field 'tv_price_integer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_price_decimal, "field 'tv_price_decimal'");
        target.tv_price_decimal = Utils.castView(view, R.id.tv_price_decimal, "field 'tv_price_decimal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_price_dot, "field 'tv_price_dot'");
        target.tv_price_dot = Utils.castView(view, R.id.tv_price_dot, "field 'tv_price_dot'", TextView.class);
        // This field is bound, but the activity never writes to it.
        view = Utils.findRequiredView(source, R.id.tv_delivery_price, "field 'tv_delivery_price'");
        target.tv_delivery_price = Utils.castView(view, R.id.tv_delivery_price, "field 'tv_delivery_price'", TextView.class);
        // The total uses the same three-part split as the unit price, under its own ids.
        view = Utils.findRequiredView(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
        target.tv_total_price_integer = Utils.castView(view, R.id.tv_total_price_integer, "field 'tv_total_price_integer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
        target.tv_total_price_decimal = Utils.castView(view, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
        target.tv_total_price_dot = Utils.castView(view, R.id.tv_total_price_dot, "field 'tv_total_price_dot'", TextView.class);
        // tv_purchase is bound as a field only; no click listener is set on it here.
        view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase'");
        target.tv_purchase = Utils.castView(view, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    }

    /**
     * Every field bound above is set to null here, so this list must stay in step with bind.
     * Touching these fields after unbind gives a NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReviewOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the member before the fields makes a second unbind fail at the check above
        // rather than null the fields again.
        this.target = null;

        // The order matches the constructor. A field added there but not here would keep holding
        // its view after unbind.
        target.tv_title = null;
        target.rl_top_left_click_area = null;
        target.iv_left_button = null;
        target.ll_receiver_info = null;
        target.tv_receiver_name = null;
        target.tv_phone_num = null;
        target.tv_receiver_address = null;
        target.iv_pic = null;
        target.tv_name = null;
        target.tv_topic = null;
        target.tv_price_integer = null;
        target.tv_price_decimal = null;
        target.tv_price_dot = null;
        target.tv_delivery_price = null;
        target.tv_total_price_integer = null;
        target.tv_total_price_decimal = null;
        target.tv_total_price_dot = null;
        target.tv_purchase = null;
    }
}
