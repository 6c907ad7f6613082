/*
 * Binds ManageReceivingAddressActivity's eight @BindView fields to the views with matching ids,
 * and unbind clears them again. The one-argument constructor uses the activity window's decor view
 * as the lookup root, so the layout must already be in the window.
 */
package com.draremex.yijian.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ManageReceivingAddressActivity_ViewBinding implements Unbinder {
  private ManageReceivingAddressActivity target;

  @UiThread
  public ManageReceivingAddressActivity_ViewBinding(ManageReceivingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageReceivingAddressActivity_ViewBinding(ManageReceivingAddressActivity target,
      View source) {
    this.target = target;

    // Each lookup raises an error naming the given field if the id is absent or the view has
    // another type, so every listed id must exist in the layout.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
    target.tvEditAddress = Utils.findRequiredViewAsType(source, R.id.tv_edit_address, "field 'tvEditAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvGetPeople = Utils.findRequiredViewAsType(source, R.id.tv_get_people, "field 'tvGetPeople'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageReceivingAddressActivity target = this.target;
    // target is cleared before the fields, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding no view references after unbind.
    target.backIv = null;
    target.btnAddAddress = null;
    target.tvEditAddress = null;
    target.rlAddress = null;
    target.tvGetPeople = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.llNoAddress = null;
  }
}
