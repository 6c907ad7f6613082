/*
 * Binds the eight annotated view fields of PracticeHistoryActivity by id from a root view, and
 * unbind sets them to null again.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class PracticeHistoryActivity_ViewBinding implements Unbinder {
  private PracticeHistoryActivity target;

  @UiThread
  public PracticeHistoryActivity_ViewBinding(PracticeHistoryActivity target) {
    // With no explicit root, it searches the window's decor view, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeHistoryActivity_ViewBinding(PracticeHistoryActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of the wrong class for the typed lookups,
    // throws and names the field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.tv_unfinished = Utils.findRequiredViewAsType(source, R.id.tv_unfinished, "field 'tv_unfinished'", TextView.class);
    // The underline fields are declared as plain View, so they are bound without a type check.
    target.line_unfinished = Utils.findRequiredView(source, R.id.line_unfinished, "field 'line_unfinished'");
    target.tv_finished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tv_finished'", TextView.class);
    target.line_finished = Utils.findRequiredView(source, R.id.line_finished, "field 'line_finished'");
    target.rl_unfinished = Utils.findRequiredViewAsType(source, R.id.rl_unfinished, "field 'rl_unfinished'", RelativeLayout.class);
    target.rl_finished = Utils.findRequiredViewAsType(source, R.id.rl_finished, "field 'rl_finished'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeHistoryActivity target = this.target;
    // target is cleared before the fields, so any later unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.viewPager = null;
    target.backIv = null;
    target.tv_unfinished = null;
    target.line_unfinished = null;
    target.tv_finished = null;
    target.line_finished = null;
    target.rl_unfinished = null;
    target.rl_finished = null;
  }
}
