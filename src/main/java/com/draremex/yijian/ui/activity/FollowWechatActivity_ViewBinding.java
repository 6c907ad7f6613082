/*
 * Binds the three views of FollowWechatActivity's layout into the activity's fields, and unbind
 * clears those fields again. BaseCommonActivity binds right after setContentView and unbinds in
 * onDestroy, so the fields hold views only between those two points.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class FollowWechatActivity_ViewBinding implements Unbinder {
    private FollowWechatActivity target;

    @UiThread
    public FollowWechatActivity_ViewBinding(FollowWechatActivity target) {
        // The search starts at the window's decor view, so this constructor finds the views only
        // once the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowWechatActivity_ViewBinding(final FollowWechatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and castView throws when the view has
        // another class; the quoted field name goes into that message.
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = Utils.castView(view, R.id.iv_left_button, "field 'backIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wechat_copy, "field 'llWeChatCopy'");
        target.llWeChatCopy = Utils.castView(view, R.id.ll_wechat_copy, "field 'llWeChatCopy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_follow_count, "field 'tvFollowCount'");
        target.tvFollowCount = Utils.castView(view, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowWechatActivity target = this.target;
        // target is nulled before the fields, so a second unbind stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.llWeChatCopy = null;
        target.tvFollowCount = null;
    }
}
