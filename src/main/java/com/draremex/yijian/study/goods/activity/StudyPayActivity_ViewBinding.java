/*
 * Binds 28 views of StudyPayActivity's layout to the activity's fields and releases them again.
 * The constructor looks up each view by id under a root view, casts it to the field's widget type
 * and assigns it. unbind nulls the same 28 fields and refuses to run twice. A binding added to or
 * removed from one method must be changed in the other as well, or a view reference outlives
 * unbind.
 */
package com.draremex.yijian.study.goods.activity;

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
import com.draremex.yijian.widget.DefaultCommonView;

public class StudyPayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
     */
    private StudyPayActivity target;

    @UiThread
    public StudyPayActivity_ViewBinding(StudyPayActivity target) {
        // Uses the window's decor view as the root, so the layout must already be in the window
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyPayActivity_ViewBinding(StudyPayActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws at bind time
        // and names the field in the message, rather than leaving a null field to fail later.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
        target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
        target.mIvAddressIcon = Utils.findRequiredViewAsType(source, R.id.iv_address_icon, "field 'mIvAddressIcon'", ImageView.class);
        target.mIvArrowsIcon = Utils.findRequiredViewAsType(source, R.id.iv_arrows_icon, "field 'mIvArrowsIcon'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
        target.mRlUserAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_address_info, "field 'mRlUserAddressInfo'", RelativeLayout.class);
        target.mTvNoAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_no_address_hint, "field 'mTvNoAddressHint'", TextView.class);
        target.mRlAddressRoot = Utils.findRequiredViewAsType(source, R.id.rl_address_root, "field 'mRlAddressRoot'", RelativeLayout.class);
        // From here the field name and the layout id differ, for example id_end_time feeds
        // tv_end_time. The same holds for the image, goods name, payment icon and price lines that
        // follow, so renaming one side does not rename the other.
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.id_end_time, "field 'tv_end_time'", TextView.class);
        target.iv_addr = Utils.findRequiredViewAsType(source, R.id.id_img_addr, "field 'iv_addr'", ImageView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.id_goods_name, "field 'tv_goods_name'", TextView.class);
        target.ll_wechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
        target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        // The two payment icons are bound separately from their ll_wechat and ll_alipay containers
        // above.
        target.iv_wxpay = Utils.findRequiredViewAsType(source, R.id.id_weixin_pay, "field 'iv_wxpay'", ImageView.class);
        target.iv_zhifubao = Utils.findRequiredViewAsType(source, R.id.id_zhifubao_pay, "field 'iv_zhifubao'", ImageView.class);
        target.tv_pay_all_price = Utils.findRequiredViewAsType(source, R.id.id_study_pay_all_price, "field 'tv_pay_all_price'", TextView.class);
        target.tv_pay_coupon_num = Utils.findRequiredViewAsType(source, R.id.id_study_pay_coupon_use_num, "field 'tv_pay_coupon_num'", TextView.class);
        target.tv_pay_coupon_price = Utils.findRequiredViewAsType(source, R.id.id_study_pay_coupon_price, "field 'tv_pay_coupon_price'", TextView.class);
        target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.id_study_pay_price, "field 'tv_pay_price'", TextView.class);
        target.choose_coupons_layout = Utils.findRequiredViewAsType(source, R.id.id_study_pay_choose_coupons_layout, "field 'choose_coupons_layout'", LinearLayout.class);
        // The total price is held in three separate TextViews, bound from its integer, dot and
        // decimal ids.
        target.tv_total_price_integer = Utils.findRequiredViewAsType(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'", TextView.class);
        target.tv_total_price_decimal = Utils.findRequiredViewAsType(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'", TextView.class);
        target.tv_total_price_dot = Utils.findRequiredViewAsType(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'", TextView.class);
        target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
        target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyPayActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's views be collected even while the activity object
        // itself is still referenced.
        target.tv_title = null;
        target.rl_top_left_click_area = null;
        target.iv_left_button = null;
        target.mIvAddressIcon = null;
        target.mIvArrowsIcon = null;
        target.mTvUserName = null;
        target.mTvUserPhone = null;
        target.mTvUserAddress = null;
        target.mRlUserAddressInfo = null;
        target.mTvNoAddressHint = null;
        target.mRlAddressRoot = null;
        target.tv_end_time = null;
        target.iv_addr = null;
        target.tv_goods_name = null;
        target.ll_wechat = null;
        target.ll_alipay = null;
        target.iv_wxpay = null;
        target.iv_zhifubao = null;
        target.tv_pay_all_price = null;
        target.tv_pay_coupon_num = null;
        target.tv_pay_coupon_price = null;
        target.tv_pay_price = null;
        target.choose_coupons_layout = null;
        target.tv_total_price_integer = null;
        target.tv_total_price_decimal = null;
        target.tv_total_price_dot = null;
        target.tv_purchase = null;
        target.default_common_view = null;
    }
}
