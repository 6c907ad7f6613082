/*
 * Binds the six views of PurchaseActivity, which are the title, the top-left click area with its
 * icon, a price text and two payment rows, and drops them on unbind. The stored target lets unbind
 * run once per binding.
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

/**
 * Assigns each bound field of PurchaseActivity from its view id. A missing id or a wrong view type
 * fails at bind time, and the error names the field.
 */
public class PurchaseActivity_ViewBinding implements Unbinder {
    private PurchaseActivity target;

    @UiThread
    public PurchaseActivity_ViewBinding(PurchaseActivity target) {
        // Passing the decor view means the ids are searched across the whole window, so
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The click area and the icon inside it come from two different ids, so the title bar must
        // provide both rl_top_left_click_area and iv_left_button.
        view = Utils.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        target.rl_top_left_click_area = Utils.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'iv_left_button'");
        target.iv_left_button = Utils.castView(view, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
        // ll_wechat and ll_alipay must both be LinearLayouts. A layout that leaves either of them
        // out fails here, even if the screen never shows that option.
        view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat'");
        target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay'");
        target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    }

    /**
     * Clears every field that bind set, so the target no longer references these views after
     * unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        PurchaseActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rl_top_left_click_area = null;
        target.iv_left_button = null;
        target.tv_price = null;
        target.ll_wechat = null;
        target.ll_alipay = null;
    }
}
