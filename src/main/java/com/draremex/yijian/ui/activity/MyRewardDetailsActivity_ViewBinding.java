/*
 * Binds five views of MyRewardDetailsActivity and releases them on unbind. The views are the close
 * and share icons, the no-network panel, the retry button and a container named for a web view.
 * The stored target allows one unbind per binding.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class MyRewardDetailsActivity_ViewBinding implements Unbinder {
    private MyRewardDetailsActivity target;

    @UiThread
    public MyRewardDetailsActivity_ViewBinding(MyRewardDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRewardDetailsActivity_ViewBinding(final MyRewardDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
        target.closeIv = Utils.castView(view, R.id.iv_left_button, "field 'closeIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetWork'");
        target.llNoNetWork = Utils.castView(view, R.id.ll_no_network, "field 'llNoNetWork'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
        target.btnLoadToo = Utils.castView(view, R.id.btn_load_too, "field 'btnLoadToo'", Button.class);
        // shareIv comes from the right title-button id, just as closeIv comes from the left one,
        // and both must be ImageViews.
        view = Utils.findRequiredView(source, R.id.iv_right_button, "field 'shareIv'");
        target.shareIv = Utils.castView(view, R.id.iv_right_button, "field 'shareIv'", ImageView.class);
        // llWebView is cast to LinearLayout, so the container under ll_webview has to be that
        // type, whatever it later holds.
        view = Utils.findRequiredView(source, R.id.ll_webview, "field 'llWebView'");
        target.llWebView = Utils.castView(view, R.id.ll_webview, "field 'llWebView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRewardDetailsActivity target = this.target;
        // Guards against a second unbind, which would find the target already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIv = null;
        target.llNoNetWork = null;
        target.btnLoadToo = null;
        target.shareIv = null;
        target.llWebView = null;
    }
}
