/*
 * Connects a fragment's view fields to the views under a root view the caller passes in, and later
 * detaches them. The constructor looks up each layout id in that root, checks the view's class,
 * and stores it into the matching fragment field. unbind nulls those same fields and forgets the
 * fragment. The expected order is one construction followed by at most one unbind, since a second
 * unbind throws.
 */
package com.draremex.yijian.study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.gongwen.marqueen.MarqueeView;
import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.StickyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; its becoming null in unbind is the only record that the binding has
   * already been released.
   */
  private StudyFragment target;

  /**
   * Must run on the main thread, and source must already contain every id below, for example the
   * fragment's inflated root. A missing id or a view of another class makes the lookup throw
   * IllegalStateException whose message names the quoted field, and fields set before the failing
   * line stay set.
   */
  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", StickyScrollView.class);
    target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.rl_top_right_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'", RelativeLayout.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mBannerDiscover = Utils.findRequiredViewAsType(source, R.id.banner_discover, "field 'mBannerDiscover'", BGABanner.class);
    target.include_rl_today_live = Utils.findRequiredViewAsType(source, R.id.include_rl_today_live, "field 'include_rl_today_live'", LinearLayout.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    // The layout id and the field name differ here (id_live_name into tv_live_name), so renaming
    // the field leaves the lookup unchanged, while renaming the id in the layout breaks it.
    target.tv_live_name = Utils.findRequiredViewAsType(source, R.id.id_live_name, "field 'tv_live_name'", TextView.class);
    target.free_live_layout = Utils.findRequiredViewAsType(source, R.id.id_free_live, "field 'free_live_layout'", LinearLayout.class);
    target.include_ll_record_video = Utils.findRequiredViewAsType(source, R.id.include_ll_record_video, "field 'include_ll_record_video'", LinearLayout.class);
    target.iv_free_video = Utils.findRequiredViewAsType(source, R.id.iv_free_video, "field 'iv_free_video'", ImageView.class);
    target.iv_point_video = Utils.findRequiredViewAsType(source, R.id.iv_point_video, "field 'iv_point_video'", ImageView.class);
    target.tv_goods_choose = Utils.findRequiredViewAsType(source, R.id.id_goods_choose, "field 'tv_goods_choose'", TextView.class);
    target.goods_listView = Utils.findRequiredViewAsType(source, R.id.id_goods_list, "field 'goods_listView'", ListView.class);
    // The error and empty-state views are required like the rest, so they must be present in the
    // layout even when they start hidden; findViewById also finds views that are gone.
    target.everyErrorView = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'everyErrorView'", DefaultCommonView.class);
    target.no_net_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'no_net_error_layout'", RelativeLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.rl_null_fill, "field 'no_data_layout'", RelativeLayout.class);
  }

  /**
   * An overriding subclass must call this body, or the fragment keeps all its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // Checking target before any field is cleared makes a repeated call fail here without side
    // effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards each of these fields is null, so fragment code that uses them after unbind gets a
    // NullPointerException.
    target.smartRefreshLayout = null;
    target.scroll_view = null;
    target.rl_top_left_click_area = null;
    target.iv_left_button = null;
    target.rl_top_right_click_area = null;
    target.tv_right_button = null;
    target.tv_title = null;
    target.mBannerDiscover = null;
    target.include_rl_today_live = null;
    target.mMarqueeView = null;
    target.tv_live_name = null;
    target.free_live_layout = null;
    target.include_ll_record_video = null;
    target.iv_free_video = null;
    target.iv_point_video = null;
    target.tv_goods_choose = null;
    target.goods_listView = null;
    target.everyErrorView = null;
    target.no_net_error_layout = null;
    target.no_data_layout = null;
  }
}
