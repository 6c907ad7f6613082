/*
 * Binds the views of a UserInfoActivity layout to the activity's fields and routes clicks on five
 * of them to its single onViewClicked handler. The constructor looks up each view by id in the
 * source tree and casts it to the field's type. It also keeps the clickable views in this object's
 * own fields so unbind can later detach their listeners. unbind clears the activity's view fields
 * and those listeners and works only once: it nulls target, so a second call throws. The
 * activity's content view must be set before a binding is created, because lookups fail for ids
 * the tree lacks.
 */
package com.draremex.yijian.generalpart.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private UserInfoActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; each one gets exactly one
   * listener in the constructor.
   */
  private View avatarRootView;
  private View applyLocationView;
  private View addressItemView;
  private View rightMenuView;
  private View backView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    target.mCivUserinfoAvatar = Utils.findRequiredViewAsType(source, R.id.civ_userinfo_avatar, "field 'mCivUserinfoAvatar'", CircleImageView.class);
    View view;
    // The description string names both the field and the handler, so a missing-view error shows
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.rl_userinfo_avatar_root, "field 'mRlUserinfoAvatarRoot' and method 'onViewClicked'");
    target.mRlUserinfoAvatarRoot = Utils.castView(view, R.id.rl_userinfo_avatar_root, "field 'mRlUserinfoAvatarRoot'", RelativeLayout.class);
    avatarRootView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onViewClicked once. The handler receives the clicked view and
    // must tell the five sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtUserinfoNickname = Utils.findRequiredViewAsType(source, R.id.et_userinfo_nickname, "field 'mEtUserinfoNickname'", EditText.class);
    target.mRbUserinfoGenderMan = Utils.findRequiredViewAsType(source, R.id.rb_userinfo_gender_man, "field 'mRbUserinfoGenderMan'", RadioButton.class);
    target.mRbUserinfoGenderWoman = Utils.findRequiredViewAsType(source, R.id.rb_userinfo_gender_woman, "field 'mRbUserinfoGenderWoman'", RadioButton.class);
    target.mRgUserinfoGenderGroup = Utils.findRequiredViewAsType(source, R.id.rg_userinfo_gender_group, "field 'mRgUserinfoGenderGroup'", RadioGroup.class);
    target.mTvUserinfoApplyLocation = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_apply_location, "field 'mTvUserinfoApplyLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userinfo_apply_location, "field 'mLlUserinfoApplyLocation' and method 'onViewClicked'");
    target.mLlUserinfoApplyLocation = Utils.castView(view, R.id.ll_userinfo_apply_location, "field 'mLlUserinfoApplyLocation'", LinearLayout.class);
    applyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvUserinfoAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_account_number, "field 'mTvUserinfoAccountNumber'", TextView.class);
    target.mTvUserinfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_address, "field 'mTvUserinfoAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userinfo_address_item, "field 'mIdAddressLayout' and method 'onViewClicked'");
    target.mIdAddressLayout = Utils.castView(view, R.id.ll_userinfo_address_item, "field 'mIdAddressLayout'", LinearLayout.class);
    addressItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_right_menu, "field 'mTvTitlebarRightMenu' and method 'onViewClicked'");
    target.mTvTitlebarRightMenu = Utils.castView(view, R.id.tv_titlebar_right_menu, "field 'mTvTitlebarRightMenu'", TextView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon has no field on the activity; only its click is bound, so it is kept here just
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivUserinfoAvatar = null;
    target.mRlUserinfoAvatarRoot = null;
    target.mEtUserinfoNickname = null;
    target.mRbUserinfoGenderMan = null;
    target.mRbUserinfoGenderWoman = null;
    target.mRgUserinfoGenderGroup = null;
    target.mTvUserinfoApplyLocation = null;
    target.mLlUserinfoApplyLocation = null;
    target.mTvUserinfoAccountNumber = null;
    target.mTvUserinfoAddress = null;
    target.mIdAddressLayout = null;
    target.mTvTitlebarTitle = null;
    target.mTvTitlebarRightMenu = null;

    // The listeners are removed so the views stop holding the anonymous listeners, which reference
    // the activity.
    avatarRootView.setOnClickListener(null);
    avatarRootView = null;
    applyLocationView.setOnClickListener(null);
    applyLocationView = null;
    addressItemView.setOnClickListener(null);
    addressItemView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
