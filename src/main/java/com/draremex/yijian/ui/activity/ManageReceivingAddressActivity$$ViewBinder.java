/*
 * Binds the eight views of ManageReceivingAddressActivity for ButterKnife. bind looks up each view
 * by id in the given source and casts it into the matching target field, and unbind clears the
 * same fields.
 */
package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ManageReceivingAddressActivity$$ViewBinder<T extends ManageReceivingAddressActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from the source, using the quoted field
     * description in its message. castView then casts the view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.backIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'"), R.id.iv_left_button, "field 'backIv'");
        target.btnAddAddress = finder.castView((View) finder.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress'"), R.id.btn_add_address, "field 'btnAddAddress'");
        target.tvEditAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_edit_address, "field 'tvEditAddress'"), R.id.tv_edit_address, "field 'tvEditAddress'");
        target.rlAddress = finder.castView((View) finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'"), R.id.rl_address, "field 'rlAddress'");
        target.tvGetPeople = finder.castView((View) finder.findRequiredView(source, R.id.tv_get_people, "field 'tvGetPeople'"), R.id.tv_get_people, "field 'tvGetPeople'");
        target.tvPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.llNoAddress = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress'"), R.id.ll_no_address, "field 'llNoAddress'");
    }

    /**
     * Nulls every field that bind set, so the target no longer holds references to those views.
     */
    @Override public void unbind(T target) {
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
