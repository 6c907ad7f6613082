/*
 * Connects the date and title text views of one message row to the fields of
 * MessageInfoAdapter.ViewHolder. bind finds each id in the row as a required view and casts it to
 * TextView, and unbind sets both fields back to null.
 */
package com.draremex.yijian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class MessageInfoAdapter$ViewHolder$$ViewBinder<T extends MessageInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_date, "field 'tv_message_date'");
    target.tv_message_date = finder.castView(view, R.id.tv_message_date, "field 'tv_message_date'");
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tv_message_title'");
    target.tv_message_title = finder.castView(view, R.id.tv_message_title, "field 'tv_message_title'");
  }

  @Override public void unbind(T target) {
    target.tv_message_date = null;
    target.tv_message_title = null;
  }
}
