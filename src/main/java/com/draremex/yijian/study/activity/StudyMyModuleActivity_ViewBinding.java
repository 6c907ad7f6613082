/*
 * Wires the views of a StudyMyModuleActivity to its fields and clears them again, following the
 * ButterKnife Unbinder contract. One constructor searches the activity's window decor view, and
 * the other searches any root view it is given. Each lookup goes through
 * Utils.findRequiredViewAsType or Utils.findRequiredView, which fail when the id is absent or the
 * view has the wrong type, and name the field in the error. unbind may run once, after which the
 * activity no longer holds any of these view references.
 */
package com.draremex.yijian.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class StudyMyModuleActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as already cleared.
   */
  private StudyMyModuleActivity target;
  
  @UiThread
  public StudyMyModuleActivity_ViewBinding(StudyMyModuleActivity activity)
  {
    // Searching from the decor view covers the whole window, so the activity's content must
    // already be set or the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public StudyMyModuleActivity_ViewBinding(StudyMyModuleActivity target, View view)
  {
    this.target = target;
    // The quoted field description is used only in the error message for a missing or mistyped
    // view; it plays no part in the lookup.
    target.backIv = Utils.findRequiredViewAsType(view, R.id.iv_left_button, "field 'backIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.live_list_view = Utils.findRequiredViewAsType(view, R.id.id_module_live_list, "field 'live_list_view'", RecyclerView.class);
    target.video_list_view = Utils.findRequiredViewAsType(view, R.id.id_module_video_list, "field 'video_list_view'", RecyclerView.class);
    target.exam_list_view = Utils.findRequiredViewAsType(view, R.id.lv_course_exam_list, "field 'exam_list_view'", ExpandableListView.class);
    target.every_status_view = Utils.findRequiredViewAsType(view, R.id.default_common_view, "field 'every_status_view'", DefaultCommonView.class);
    target.no_net_error_layout = Utils.findRequiredViewAsType(view, R.id.rl_network_error, "field 'no_net_error_layout'", RelativeLayout.class);
    target.title_bar_layout = Utils.findRequiredViewAsType(view, R.id.navigation_bar, "field 'title_bar_layout'", RelativeLayout.class);
    target.exam_layout = Utils.findRequiredViewAsType(view, R.id.id_exam_layout, "field 'exam_layout'", LinearLayout.class);
    target.live_layout = Utils.findRequiredViewAsType(view, R.id.id_live_layout, "field 'live_layout'", LinearLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(view, R.id.id_video_layout, "field 'video_layout'", LinearLayout.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(view, R.id.id_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_exam_size = Utils.findRequiredViewAsType(view, R.id.id_exam_size, "field 'tv_exam_size'", TextView.class);
    target.tv_live_size = Utils.findRequiredViewAsType(view, R.id.id_live_size, "field 'tv_live_size'", TextView.class);
    target.tv_video_size = Utils.findRequiredViewAsType(view, R.id.id_video_size, "field 'tv_video_size'", TextView.class);
    // These two lookups do no type check, so any view carrying the id is accepted.
    target.live_line = Utils.findRequiredView(view, R.id.id_live_line, "field 'live_line'");
    target.video_line = Utils.findRequiredView(view, R.id.id_video_line, "field 'video_line'");
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    StudyMyModuleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind reach the check above.
    this.target = null;
    target.backIv = null;
    target.tvTitle = null;
    target.live_list_view = null;
    target.video_list_view = null;
    target.exam_list_view = null;
    target.every_status_view = null;
    target.no_net_error_layout = null;
    target.title_bar_layout = null;
    target.exam_layout = null;
    target.live_layout = null;
    target.video_layout = null;
    target.tv_goods_name = null;
    target.tv_exam_size = null;
    target.tv_live_size = null;
    target.tv_video_size = null;
    target.live_line = null;
    target.video_line = null;
  }
}
