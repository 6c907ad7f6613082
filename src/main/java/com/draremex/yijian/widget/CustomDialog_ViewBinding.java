/*
 * Connects a CustomDialog to its inflated layout for ButterKnife. The constructor looks up each
 * view by id, stores it in the dialog's package-private fields, and gives the five clickable views
 * listeners that forward to onViewClicked. Those five views are also kept here so unbind can
 * detach their listeners after it nulls the dialog's fields. Each binding can be unbound once:
 * unbind clears the target, and a second call throws.
 */
package com.draremex.yijian.widget;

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

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  /**
   * These are the five clickable views, kept so unbind can remove their listeners.
   */
  private View view2131231796;

  private View view2131231797;

  private View view2131231801;

  private View view2131231802;

  private View view2131231088;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.mRlDialogRoot = Utils.findRequiredViewAsType(source, R.id.rl_dialog_root, "field 'mRlDialogRoot'", RelativeLayout.class);
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    target.mTvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'mTvDialogContent'", TextView.class);
    // For clickable views the lookup and the cast are split, so the plain View can also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "field 'mTvDialogCancel' and method 'onViewClicked'");
    target.mTvDialogCancel = Utils.castView(view, R.id.tv_dialog_cancel, "field 'mTvDialogCancel'", TextView.class);
    view2131231796 = view;
    // ButterKnife's DebouncingOnClickListener adds its own debounce in front of the
    // isFastDoubleClick check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_confirm, "field 'mTvDialogConfirm' and method 'onViewClicked'");
    target.mTvDialogConfirm = Utils.castView(view, R.id.tv_dialog_confirm, "field 'mTvDialogConfirm'", TextView.class);
    view2131231797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_second_btn, "field 'mTvDialogSecondBtn' and method 'onViewClicked'");
    target.mTvDialogSecondBtn = Utils.castView(view, R.id.tv_dialog_second_btn, "field 'mTvDialogSecondBtn'", TextView.class);
    view2131231801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_third_btn, "field 'mTvDialogThirdBtn' and method 'onViewClicked'");
    target.mTvDialogThirdBtn = Utils.castView(view, R.id.tv_dialog_third_btn, "field 'mTvDialogThirdBtn'", TextView.class);
    view2131231802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvDialogTopICon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_top_icon, "field 'mIvDialogTopICon'", CircleImageView.class);
    // The two spacers are bound as plain View, so no cast is needed.
    target.mViewFirstTransparent = Utils.findRequiredView(source, R.id.view_dialog_first_transparent, "field 'mViewFirstTransparent'");
    target.mViewSecondTransparent = Utils.findRequiredView(source, R.id.view_dialog_second_transparent, "field 'mViewSecondTransparent'");
    target.mViewTopTransparent = Utils.findRequiredViewAsType(source, R.id.rl_dialog_top_transparent, "field 'mViewTopTransparent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_quit_icon, "field 'mIvDialogQuitIcon' and method 'onViewClicked'");
    target.mIvDialogQuitIcon = Utils.castView(view, R.id.iv_dialog_quit_icon, "field 'mIvDialogQuitIcon'", ImageView.class);
    view2131231088 = view;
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
    CustomDialog target = this.target;
    // Clearing the target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlDialogRoot = null;
    target.mTvDialogTitle = null;
    target.mTvDialogContent = null;
    target.mTvDialogCancel = null;
    target.mTvDialogConfirm = null;
    target.mTvDialogSecondBtn = null;
    target.mTvDialogThirdBtn = null;
    target.mIvDialogTopICon = null;
    target.mViewFirstTransparent = null;
    target.mViewSecondTransparent = null;
    target.mViewTopTransparent = null;
    target.mIvDialogQuitIcon = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // dialog.
    view2131231796.setOnClickListener(null);
    view2131231796 = null;
    view2131231797.setOnClickListener(null);
    view2131231797 = null;
    view2131231801.setOnClickListener(null);
    view2131231801 = null;
    view2131231802.setOnClickListener(null);
    view2131231802 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
  }
}
