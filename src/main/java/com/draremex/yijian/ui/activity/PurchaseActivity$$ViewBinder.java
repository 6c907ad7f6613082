package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Assigns each bound field of PurchaseActivity from its view id. A missing id or a wrong view type
 * fails at bind time, and the error names the field.
 */
public class PurchaseActivity$$ViewBinder<T extends PurchaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        target.rl_top_left_click_area = (RelativeLayout) finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        view = finder.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
        target.iv_left_button = (ImageView) finder.castView(view, R.id.iv_left_button, "field 'iv_left_button'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat'");
        target.ll_wechat = (LinearLayout) finder.castView(view, R.id.ll_wechat, "field 'll_wechat'");
        view = finder.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay'");
        target.ll_alipay = (LinearLayout) finder.castView(view, R.id.ll_alipay, "field 'll_alipay'");
    }

    /**
     * Clears every field that bind set, so the target no longer references these views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.rl_top_left_click_area = null;
        target.iv_left_button = null;
        target.tv_price = null;
        target.ll_wechat = null;
        target.ll_alipay = null;
    }
}
