/*
 * Connects the five TextViews of an ExamKnowAdapter.ViewHolder to the views with matching ids
 * inside a row, and clears them again on unbind. The constructor looks up each view by id and
 * type, and ButterKnife's Utils fails if one is missing. Unbind clears the stored target first, so
 * the bindings can be released once only.
 */
package com.draremex.yijian.exam.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamKnowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamKnowAdapter.ViewHolder target;

  @UiThread
  public ExamKnowAdapter$ViewHolder_ViewBinding(ExamKnowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvTotalnum = Utils.findRequiredViewAsType(source, R.id.tv_totalnum, "field 'tvTotalnum'", TextView.class);
    target.tvRightnum = Utils.findRequiredViewAsType(source, R.id.tv_rightnum, "field 'tvRightnum'", TextView.class);
    target.tvRightave = Utils.findRequiredViewAsType(source, R.id.tv_rightave, "field 'tvRightave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamKnowAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvShow = null;
    target.tvTotalnum = null;
    target.tvRightnum = null;
    target.tvRightave = null;
  }
}
