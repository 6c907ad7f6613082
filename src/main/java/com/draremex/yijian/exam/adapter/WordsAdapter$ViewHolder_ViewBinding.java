/*
 * ButterKnife binding that looks up tv_item_outline_name in a row view and stores it in the
 * holder's mTvItemOutlineName. Binding fails if that view is missing or is not a TextView; unbind
 * clears the field.
 */
package com.draremex.yijian.exam.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class WordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordsAdapter.ViewHolder target;

  @UiThread
  public WordsAdapter$ViewHolder_ViewBinding(WordsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvItemOutlineName = Utils.findRequiredViewAsType(source, R.id.tv_item_outline_name, "field 'mTvItemOutlineName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemOutlineName = null;
  }
}
