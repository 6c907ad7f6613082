/*
 * Connects IntegralStasticsActivity to its fourteen view fields. Each one is found by id under a
 * root view and must be there with the expected type. No click listeners are set here; the
 * activity registers its own in initListener. unbind may run only once. It sets all fourteen
 * fields to null so the activity no longer holds the views.
 */
package com.draremex.yijian.integral.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.calendarview.MaterialCalendarView;

public class IntegralStasticsActivity_ViewBinding implements Unbinder {
  private IntegralStasticsActivity target;

  @UiThread
  public IntegralStasticsActivity_ViewBinding(IntegralStasticsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralStasticsActivity_ViewBinding(IntegralStasticsActivity target, View source) {
    this.target = target;

    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    // The resource id id_no_tomato fills the field spelled id_no_tomatol. The quoted name in the
    // error message matches the field.
    target.id_no_tomatol = Utils.findRequiredViewAsType(source, R.id.id_no_tomato, "field 'id_no_tomatol'", LinearLayout.class);
    target.id_have_tomato = Utils.findRequiredViewAsType(source, R.id.id_have_tomato, "field 'id_have_tomato'", LinearLayout.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.rl_live = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    target.rl_exam = Utils.findRequiredViewAsType(source, R.id.rl_exam, "field 'rl_exam'", RelativeLayout.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    target.tv_exam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tv_exam'", TextView.class);
    target.tv_video_plus = Utils.findRequiredViewAsType(source, R.id.tv_video_plus, "field 'tv_video_plus'", TextView.class);
    target.tv_live_plus = Utils.findRequiredViewAsType(source, R.id.tv_live_plus, "field 'tv_live_plus'", TextView.class);
    target.tv_exam_plus = Utils.findRequiredViewAsType(source, R.id.tv_exam_plus, "field 'tv_exam_plus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralStasticsActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means a callback that runs after this will hit null unless it checks,
    // as returnIntegralData does for calendarView.
    target.iv_left_button = null;
    target.tv_right_button = null;
    target.calendarView = null;
    target.id_no_tomatol = null;
    target.id_have_tomato = null;
    target.rl_video = null;
    target.rl_live = null;
    target.rl_exam = null;
    target.tv_video = null;
    target.tv_live = null;
    target.tv_exam = null;
    target.tv_video_plus = null;
    target.tv_live_plus = null;
    target.tv_exam_plus = null;
  }
}
