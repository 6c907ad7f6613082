/*
 * Binds each annotated view field of StudyMyCourseActivity to its layout view by resource id, and
 * clears those fields again on unbind. The single-argument constructor searches the window's decor
 * view, and the two-argument form searches any given root. Every lookup is required, so a missing
 * id or a wrong view type fails at bind time with the quoted field description in the message.
 */
package com.draremex.yijian.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class StudyMyCourseActivity_ViewBinding implements Unbinder {
  private StudyMyCourseActivity target;

  @UiThread
  public StudyMyCourseActivity_ViewBinding(StudyMyCourseActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyMyCourseActivity_ViewBinding(StudyMyCourseActivity target, View source) {
    // Kept so unbind knows which activity's fields to clear; null after unbinding.
    this.target = target;

    // findRequiredViewAsType fails instead of returning null, so every field below is non-null
    // after construction.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recommend_listView = Utils.findRequiredViewAsType(source, R.id.id_recommend_listview, "field 'recommend_listView'", ListView.class);
    target.my_goods_list_view = Utils.findRequiredViewAsType(source, R.id.id_my_goods_list, "field 'my_goods_list_view'", RecyclerView.class);
    target.recommend_layout = Utils.findRequiredViewAsType(source, R.id.ll_recommend_course, "field 'recommend_layout'", LinearLayout.class);
    target.every_status_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'every_status_view'", DefaultCommonView.class);
    target.no_net_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'no_net_error_layout'", RelativeLayout.class);
    target.rl_null_fill = Utils.findRequiredViewAsType(source, R.id.rl_null_fill, "field 'rl_null_fill'", RelativeLayout.class);
    target.recommend_iv = Utils.findRequiredViewAsType(source, R.id.id_recommend_iv, "field 'recommend_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyMyCourseActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views it no longer uses.
    target.iv_back = null;
    target.tv_title = null;
    target.recommend_listView = null;
    target.my_goods_list_view = null;
    target.recommend_layout = null;
    target.every_status_view = null;
    target.no_net_error_layout = null;
    target.rl_null_fill = null;
    target.recommend_iv = null;
  }
}
