/*
 * Looks up each view of a coupon list row by its resource id and stores it in the matching field
 * of a CouponsListAdapter.ViewHolder, then clears those fields again in unbind. The constructor
 * fills the fields, and unbind can succeed only once per instance.
 */
package com.draremex.yijian.generalpart.coupons.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class CouponsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private CouponsListAdapter.ViewHolder target;

  @UiThread
  public CouponsListAdapter$ViewHolder_ViewBinding(CouponsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type. A layout
    // change that drops or retypes any of these ten ids therefore fails here at bind time, and the
    // quoted field name appears in the message.
    target.iv_coupon_bg = Utils.findRequiredViewAsType(source, R.id.iv_coupon_bg, "field 'iv_coupon_bg'", ImageView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_coupon_type = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tv_coupon_type'", TextView.class);
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_coupon_description = Utils.findRequiredViewAsType(source, R.id.tv_coupon_description, "field 'tv_coupon_description'", TextView.class);
    target.tv_coupon_limit_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit_time, "field 'tv_coupon_limit_time'", TextView.class);
    target.tv_use_now = Utils.findRequiredViewAsType(source, R.id.tv_use_now, "field 'tv_use_now'", TextView.class);
    target.rl_use_now = Utils.findRequiredViewAsType(source, R.id.rl_use_now, "field 'rl_use_now'", RelativeLayout.class);
    target.iv_use_now = Utils.findRequiredViewAsType(source, R.id.iv_use_now, "field 'iv_use_now'", ImageView.class);
    target.iv_coupon_abnormal = Utils.findRequiredViewAsType(source, R.id.iv_coupon_abnormal, "field 'iv_coupon_abnormal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so the clearing below runs at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the holder's references to the row's views.
    target.iv_coupon_bg = null;
    target.tv_amount = null;
    target.tv_coupon_type = null;
    target.tv_coupon_name = null;
    target.tv_coupon_description = null;
    target.tv_coupon_limit_time = null;
    target.tv_use_now = null;
    target.rl_use_now = null;
    target.iv_use_now = null;
    target.iv_coupon_abnormal = null;
  }
}
