/*
 * Links UpdateReceivingAddressActivity's six view fields to the views of its layout and clears
 * them again on unbind. Each lookup is required, so a missing or wrongly typed view fails in the
 * constructor with an error naming the field. unbind may run only once.
 */
package com.draremex.yijian.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class UpdateReceivingAddressActivity_ViewBinding implements Unbinder {
  private UpdateReceivingAddressActivity target;

  @UiThread
  public UpdateReceivingAddressActivity_ViewBinding(UpdateReceivingAddressActivity target) {
    // The activity's decor view is the root searched, so views anywhere in its window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateReceivingAddressActivity_ViewBinding(UpdateReceivingAddressActivity target,
      View source) {
    this.target = target;

    // The quoted text is used only in the error message raised when the id is missing.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.btnSaveAddress = Utils.findRequiredViewAsType(source, R.id.btn_save_address, "field 'btnSaveAddress'", Button.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etDeliveryDetailsAddress = Utils.findRequiredViewAsType(source, R.id.et_delivery_details_address, "field 'etDeliveryDetailsAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateReceivingAddressActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches every later call.
    this.target = null;

    // Clearing the references keeps the target from holding its views after unbind.
    target.backIv = null;
    target.btnSaveAddress = null;
    target.tvDeliveryAddress = null;
    target.etConsignee = null;
    target.etPhoneNumber = null;
    target.etDeliveryDetailsAddress = null;
  }
}
