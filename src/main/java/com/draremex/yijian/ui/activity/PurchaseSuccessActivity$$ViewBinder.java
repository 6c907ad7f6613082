package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class PurchaseSuccessActivity$$ViewBinder<T extends PurchaseSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
        target.iv_left_button = finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
        view = finder.findRequiredView(source, R.id.tv_payed, "field 'tv_payed'");
        target.tv_payed = finder.castView(view, R.id.tv_payed, "field 'tv_payed'");
        view = finder.findRequiredView(source, R.id.ll_no_address, "field 'll_no_address'");
        target.ll_no_address = finder.castView(view, R.id.ll_no_address, "field 'll_no_address'");
        view = finder.findRequiredView(source, R.id.ll_delivery_area, "field 'll_delivery_area'");
        target.ll_delivery_area = finder.castView(view, R.id.ll_delivery_area, "field 'll_delivery_area'");
        view = finder.findRequiredView(source, R.id.et_receiver, "field 'et_receiver'");
        target.et_receiver = finder.castView(view, R.id.et_receiver, "field 'et_receiver'");
        view = finder.findRequiredView(source, R.id.et_phone_num, "field 'et_phone_num'");
        target.et_phone_num = finder.castView(view, R.id.et_phone_num, "field 'et_phone_num'");
        view = finder.findRequiredView(source, R.id.tv_delivery_area, "field 'tv_delivery_area'");
        target.tv_delivery_area = finder.castView(view, R.id.tv_delivery_area, "field 'tv_delivery_area'");
        view = finder.findRequiredView(source, R.id.et_detail_address, "field 'et_detail_address'");
        target.et_detail_address = finder.castView(view, R.id.et_detail_address, "field 'et_detail_address'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view = finder.findRequiredView(source, R.id.ll_has_address, "field 'll_has_address'");
        target.ll_has_address = finder.castView(view, R.id.ll_has_address, "field 'll_has_address'");
        view = finder.findRequiredView(source, R.id.tv_go_home, "field 'tv_go_home'");
        target.tv_go_home = finder.castView(view, R.id.tv_go_home, "field 'tv_go_home'");
        view = finder.findRequiredView(source, R.id.tv_go_order_list, "field 'tv_go_order_list'");
        target.tv_go_order_list = finder.castView(view, R.id.tv_go_order_list, "field 'tv_go_order_list'");
    }

    @Override
    public void unbind(T target) {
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
