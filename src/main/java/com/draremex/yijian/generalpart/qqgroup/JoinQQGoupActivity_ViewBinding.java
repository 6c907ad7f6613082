/*
 * Wires JoinQQGoupActivity's title, group number and two action text views, plus the back icon.
 * Taps on the two action views and the back icon all go to the single onViewClicked(View) handler.
 * Each clickable view is also kept in a field here, so unbind can remove its listener after
 * nulling the activity's fields.
 */
package com.draremex.yijian.generalpart.qqgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class JoinQQGoupActivity_ViewBinding implements Unbinder {
  private JoinQQGoupActivity target;

  /**
   * Holds the jump view so unbind can remove its listener.
   */
  private View view2131231871;

  /**
   * Holds the invite view so unbind can remove its listener.
   */
  private View view2131231870;

  /**
   * The back icon has no field in the activity, so this is the only reference to it kept for
   * unbind.
   */
  private View view2131231179;

  @UiThread
  public JoinQQGoupActivity_ViewBinding(JoinQQGoupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinQQGoupActivity_ViewBinding(final JoinQQGoupActivity target, View source) {
    this.target = target;

    View view;
    target.mTvJoinQqGroupGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_join_qq_group_group_number, "field 'mTvJoinQqGroupGroupNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_qq_group_jump_to_qq, "field 'mTvJoinQqGroupJumpToQq' and method 'onViewClicked'");
    target.mTvJoinQqGroupJumpToQq = Utils.castView(view, R.id.tv_join_qq_group_jump_to_qq, "field 'mTvJoinQqGroupJumpToQq'", TextView.class);
    view2131231871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_qq_group_invite_people, "field 'mTvJoinQqGroupInvitePeople' and method 'onViewClicked'");
    target.mTvJoinQqGroupInvitePeople = Utils.castView(view, R.id.tv_join_qq_group_invite_people, "field 'mTvJoinQqGroupInvitePeople'", TextView.class);
    view2131231870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    // Required even though no field receives it; a layout without this id makes binding throw.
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
    JoinQQGoupActivity target = this.target;
    // Without this check a second unbind would call setOnClickListener on the view fields below,
    // which were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJoinQqGroupGroupNumber = null;
    target.mTvJoinQqGroupJumpToQq = null;
    target.mTvJoinQqGroupInvitePeople = null;
    target.mTvTitlebarTitle = null;

    // Listeners are removed so a tap after unbind cannot reach the released activity.
    view2131231871.setOnClickListener(null);
    view2131231871 = null;
    view2131231870.setOnClickListener(null);
    view2131231870 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
