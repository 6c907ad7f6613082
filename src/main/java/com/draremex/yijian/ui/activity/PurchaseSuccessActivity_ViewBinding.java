/*
 * Binds the views of PurchaseSuccessActivity's layout to fourteen fields on the activity, and
 * clears them again. A constructor looks up each id under a root view, checks the view's type and
 * assigns it to the field. unbind nulls the same fields in the same order. The binding holds the
 * activity in target between the two calls. unbind may run only once, because a second call finds
 * target already null and throws. No click listeners are attached here.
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

public class PurchaseSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind. A null value marks that the
     * bindings are gone.
     */
    private PurchaseSuccessActivity target;

    @UiThread
    public PurchaseSuccessActivity_ViewBinding(PurchaseSuccessActivity target) {
        // Uses the window's decor view as the search root. The layout's views are found there only
        // after the activity has set its content view; before that, the first required lookup
        // fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseSuccessActivity_ViewBinding(final PurchaseSuccessActivity target, View source) {
        this.target = target;

        // Each pair below first finds the view by id, which throws an exception naming the quoted
        // field if the id is absent. It then casts the view to the field's type, which fails the
        // same way on a mismatch.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        target.rl_top_left_click_area = Utils.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
        target.iv_left_button = Utils.castView(view, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_payed, "field 'tv_payed'");
        target.tv_payed = Utils.castView(view, R.id.tv_payed, "field 'tv_payed'", TextView.class);
        // ll_no_address and ll_has_address are both required, so the layout must contain both
        // panels at once.
        view = Utils.findRequiredView(source, R.id.ll_no_address, "field 'll_no_address'");
        target.ll_no_address = Utils.castView(view, R.id.ll_no_address, "field 'll_no_address'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_delivery_area, "field 'll_delivery_area'");
        target.ll_delivery_area = Utils.castView(view, R.id.ll_delivery_area, "field 'll_delivery_area'", LinearLayout.class);
        // The et_ ids are bound as TextView. The cast accepts any TextView subclass, such as
        // EditText, but the field exposes only TextView methods.
        view = Utils.findRequiredView(source, R.id.et_receiver, "field 'et_receiver'");
        target.et_receiver = Utils.castView(view, R.id.et_receiver, "field 'et_receiver'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_phone_num, "field 'et_phone_num'");
        target.et_phone_num = Utils.castView(view, R.id.et_phone_num, "field 'et_phone_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delivery_area, "field 'tv_delivery_area'");
        target.tv_delivery_area = Utils.castView(view, R.id.tv_delivery_area, "field 'tv_delivery_area'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_detail_address, "field 'et_detail_address'");
        target.et_detail_address = Utils.castView(view, R.id.et_detail_address, "field 'et_detail_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_has_address, "field 'll_has_address'");
        target.ll_has_address = Utils.castView(view, R.id.ll_has_address, "field 'll_has_address'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tv_go_home'");
        target.tv_go_home = Utils.castView(view, R.id.tv_go_home, "field 'tv_go_home'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_go_order_list, "field 'tv_go_order_list'");
        target.tv_go_order_list = Utils.castView(view, R.id.tv_go_order_list, "field 'tv_go_order_list'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local, then clears the member before nulling the fields, so a second
        // unbind throws instead of running twice.
        PurchaseSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, and code that touches them later gets a
        // NullPointerException.
        target.tv_title = null;
        target.rl_top_left_click_area = null;
        target.iv_left_button = null;
        target.tv_payed = null;
        target.ll_no_address = null;
        target.ll_delivery_area = null;
        target.et_receiver = null;
        target.et_phone_num = null;
        target.tv_delivery_area = null;
        target.et_detail_address = null;
        target.tv_submit = null;
        target.ll_has_address = null;
        target.tv_go_home = null;
        target.tv_go_order_list = null;
    }
}
