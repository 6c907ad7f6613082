/*
 * Looks up the settings screen's views under a root view, stores them in SettingActivity's fields,
 * and sends clicks on seven of them to the activity's single onViewClicked handler. The
 * constructor must run on the UI thread after the activity's layout is in place, because each
 * Butter Knife required lookup throws when its view is missing. The view2131… fields keep each
 * clickable view so that unbind can later detach its listener. unbind clears these fields and the
 * activity's fields, and may be called only once.
 */
package com.draremex.yijian.generalpart.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null on unbind, which marks the
   * binding as released.
   */
  private SettingActivity target;

  /**
   * Each of these seven fields holds a view that got a click listener, so unbind can remove it;
   * the network row and title text get no listener and so have no such field.
   */
  private View view2131231169;

  private View view2131231547;

  private View view2131231549;

  private View view2131231550;

  private View view2131231551;

  private View view2131231996;

  private View view2131231179;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.iv_setting_switch_net_model, "field 'mIvSettingSwitchNetModel' and method 'onViewClicked'");
    // castView checks that the view is an ImageView and throws on a mismatched type instead of
    // assigning it.
    target.mIvSettingSwitchNetModel = Utils.castView(view, R.id.iv_setting_switch_net_model, "field 'mIvSettingSwitchNetModel'", ImageView.class);
    view2131231169 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked has to tell the sources
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    // The network row is bound only as a field and gets no click handler.
    target.mRlSettingNetworkItem = Utils.findRequiredViewAsType(source, R.id.rl_setting_network_item, "field 'mRlSettingNetworkItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_clear_cache_item, "field 'mRlSettingClearCacheItem' and method 'onViewClicked'");
    target.mRlSettingClearCacheItem = Utils.castView(view, R.id.rl_setting_clear_cache_item, "field 'mRlSettingClearCacheItem'", RelativeLayout.class);
    view2131231547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_reset_password_item, "field 'mRlSettingResetPasswordItem' and method 'onViewClicked'");
    target.mRlSettingResetPasswordItem = Utils.castView(view, R.id.rl_setting_reset_password_item, "field 'mRlSettingResetPasswordItem'", RelativeLayout.class);
    view2131231549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_switch_direction_item, "field 'mRlSettingSwitchDirectionItem' and method 'onViewClicked'");
    target.mRlSettingSwitchDirectionItem = Utils.castView(view, R.id.rl_setting_switch_direction_item, "field 'mRlSettingSwitchDirectionItem'", RelativeLayout.class);
    view2131231550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_syn_record, "field 'mRlSettingSynRecord' and method 'onViewClicked'");
    target.mRlSettingSynRecord = Utils.castView(view, R.id.rl_setting_syn_record, "field 'mRlSettingSynRecord'", RelativeLayout.class);
    view2131231551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_logout_btn, "field 'mTvSettingLogoutBtn' and method 'onViewClicked'");
    target.mTvSettingLogoutBtn = Utils.castView(view, R.id.tv_setting_logout_btn, "field 'mTvSettingLogoutBtn'", TextView.class);
    view2131231996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is field-only, while the back icon below is the reverse: a click target with
    // no activity field.
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call trips the check above.
    this.target = null;

    // Dropping these references lets the activity's views be collected once the binding is
    // released.
    target.mIvSettingSwitchNetModel = null;
    target.mRlSettingNetworkItem = null;
    target.mRlSettingClearCacheItem = null;
    target.mRlSettingResetPasswordItem = null;
    target.mRlSettingSwitchDirectionItem = null;
    target.mRlSettingSynRecord = null;
    target.mTvSettingLogoutBtn = null;
    target.mTvTitlebarTitle = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // listener's captured target.
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231547.setOnClickListener(null);
    view2131231547 = null;
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131231550.setOnClickListener(null);
    view2131231550 = null;
    view2131231551.setOnClickListener(null);
    view2131231551 = null;
    view2131231996.setOnClickListener(null);
    view2131231996 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
