/*
 * Butter Knife view binding for MessageInfoAdapter.ViewHolder. The constructor finds the date and
 * title TextViews in source and assigns them to the holder's fields; findRequiredViewAsType throws
 * if either view is missing or has the wrong type. unbind clears those fields and drops the
 * target.
 */
package com.draremex.yijian.other.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class MessageInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageInfoAdapter.ViewHolder target;

  @UiThread
  public MessageInfoAdapter$ViewHolder_ViewBinding(MessageInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_message_date = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tv_message_date'", TextView.class);
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoAdapter.ViewHolder target = this.target;
    // Because the target is nulled below, a second unbind call fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message_date = null;
    target.tv_message_title = null;
  }
}
