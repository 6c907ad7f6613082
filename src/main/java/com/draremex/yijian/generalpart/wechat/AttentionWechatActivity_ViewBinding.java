/*
 * Connects AttentionWechatActivity to its views. The constructor looks up the icon, the count text
 * and the jump row under a root view, and writes them into the activity's fields. It also gives
 * the row a click listener that calls onViewClicked. unbind reverses all of this and may run only
 * once, because it clears the stored target.
 */
package com.draremex.yijian.generalpart.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class AttentionWechatActivity_ViewBinding implements Unbinder {
  private AttentionWechatActivity target;

  private View view2131231281;

  @UiThread
  public AttentionWechatActivity_ViewBinding(AttentionWechatActivity target) {
    // Searches from the window's decor view. The findRequired lookups throw if an id is absent, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionWechatActivity_ViewBinding(final AttentionWechatActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAttentionWechatIcon = Utils.findRequiredViewAsType(source, R.id.iv_attention_wechat_icon, "field 'mIvAttentionWechatIcon'", ImageView.class);
    target.mTvAttentionWechatUserCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_wechat_user_count, "field 'mTvAttentionWechatUserCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jump_to_wechat, "method 'onViewClicked'");
    // The row is kept in a field so unbind can detach its listener.
    view2131231281 = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // does not launch the app twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionWechatActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAttentionWechatIcon = null;
    target.mTvAttentionWechatUserCount = null;

    // Detaching the listener drops its reference to the activity before the row field is cleared.
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
  }
}
