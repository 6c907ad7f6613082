/*
 * Looks up the activity's views by id, stores them in its fields and wires the title-bar back
 * arrow to onViewClicked; unbind clears those references again. The one-argument constructor binds
 * against the window's decor view.
 */
package com.draremex.yijian.generalpart.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view2131231179;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mWebviewRoot = Utils.findRequiredViewAsType(source, R.id.webview_root, "field 'mWebviewRoot'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'mIvTitlebarBack' and method 'onViewClicked'");
    target.mIvTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'mIvTitlebarBack'", ImageView.class);
    // Kept so unbind can detach the click listener.
    view2131231179 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap triggers one back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    target.mTvTitlebarRightMenu = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right_menu, "field 'mTvTitlebarRightMenu'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebviewRoot = null;
    target.mIvTitlebarBack = null;
    target.mTvTitlebarTitle = null;
    target.mTvTitlebarRightMenu = null;
    target.mTitleBar = null;

    // Removing the listener drops the view's hold on the activity through the anonymous listener.
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
