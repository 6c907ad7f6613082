package com.draremex.yijian.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ReviewOrderActivity$$ViewBinder<T extends ReviewOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from the layout. castView throws if the view is
    // not of the field's type. The quoted field name appears in those errors.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
    target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
    // The id ll_no_address is stored in the field ll_receiver_info. onClick switches on this same
    // id.
    view = finder.findRequiredView(source, R.id.ll_no_address, "field 'll_receiver_info'");
    target.ll_receiver_info = finder.castView(view, R.id.ll_no_address, "field 'll_receiver_info'");
    view = finder.findRequiredView(source, R.id.tv_receiver_name, "field 'tv_receiver_name'");
    target.tv_receiver_name = finder.castView(view, R.id.tv_receiver_name, "field 'tv_receiver_name'");
    // The id et_phone_num goes into a TextView field. The cast holds for any TextView subclass,
    // such as EditText.
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'tv_phone_num'");
    target.tv_phone_num = finder.castView(view, R.id.et_phone_num, "field 'tv_phone_num'");
    view = finder.findRequiredView(source, R.id.tv_receiver_address, "field 'tv_receiver_address'");
    target.tv_receiver_address = finder.castView(view, R.id.tv_receiver_address, "field 'tv_receiver_address'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
    target.tv_topic = finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
    view = finder.findRequiredView(source, R.id.tv_price_integer, "field 'tv_price_integer'");
    target.tv_price_integer = finder.castView(view, R.id.tv_price_integer, "field 'tv_price_integer'");
    view = finder.findRequiredView(source, R.id.tv_price_decimal, "field 'tv_price_decimal'");
    target.tv_price_decimal = finder.castView(view, R.id.tv_price_decimal, "field 'tv_price_decimal'");
    view = finder.findRequiredView(source, R.id.tv_price_dot, "field 'tv_price_dot'");
    target.tv_price_dot = finder.castView(view, R.id.tv_price_dot, "field 'tv_price_dot'");
    // This field is bound, but the activity never writes to it.
    view = finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tv_delivery_price'");
    target.tv_delivery_price = finder.castView(view, R.id.tv_delivery_price, "field 'tv_delivery_price'");
    view = finder.findRequiredView(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
    target.tv_total_price_integer = finder.castView(view, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
    view = finder.findRequiredView(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
    target.tv_total_price_decimal = finder.castView(view, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
    view = finder.findRequiredView(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
    target.tv_total_price_dot = finder.castView(view, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
    view = finder.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase'");
    target.tv_purchase = finder.castView(view, R.id.tv_purchase, "field 'tv_purchase'");
  }

  /**
   * Every field bound above is set to null here, so this list must stay in step with bind.
   * Touching these fields after unbind gives a NullPointerException.
   */
  @Override
  public void unbind(T target) {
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
