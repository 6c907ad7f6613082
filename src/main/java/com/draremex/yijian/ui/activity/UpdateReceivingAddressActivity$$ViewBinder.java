package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class UpdateReceivingAddressActivity$$ViewBinder<T extends UpdateReceivingAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.backIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'"), R.id.iv_left_button, "field 'backIv'");
        target.btnSaveAddress = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_save_address, "field 'btnSaveAddress'"), R.id.btn_save_address, "field 'btnSaveAddress'");
        target.tvDeliveryAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'"), R.id.tv_delivery_address, "field 'tvDeliveryAddress'");
        target.etConsignee = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_consignee, "field 'etConsignee'"), R.id.et_consignee, "field 'etConsignee'");
        target.etPhoneNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"), R.id.et_phone_number, "field 'etPhoneNumber'");
        target.etDeliveryDetailsAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_delivery_details_address, "field 'etDeliveryDetailsAddress'"), R.id.et_delivery_details_address, "field 'etDeliveryDetailsAddress'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references keeps the target from holding its views after unbind.
        target.backIv = null;
        target.btnSaveAddress = null;
        target.tvDeliveryAddress = null;
        target.etConsignee = null;
        target.etPhoneNumber = null;
        target.etDeliveryDetailsAddress = null;
    }
}
