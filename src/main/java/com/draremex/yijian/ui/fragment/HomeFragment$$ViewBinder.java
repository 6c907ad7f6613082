package com.draremex.yijian.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class HomeFragment$$ViewBinder<T extends com.draremex.yijian.ui.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field names appear in binding error messages and should follow any rename of the
    // fields.
    view = finder.findRequiredView(source, R.id.myviewPager, "field 'myviewPager'");
    target.myviewPager = finder.castView(view, R.id.myviewPager, "field 'myviewPager'");
    view = finder.findRequiredView(source, R.id.slideView, "field 'slideView'");
    target.slideView = finder.castView(view, R.id.slideView, "field 'slideView'");
    view = finder.findRequiredView(source, R.id.dotLayout, "field 'dotLayout'");
    target.dotLayout = finder.castView(view, R.id.dotLayout, "field 'dotLayout'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.iv_master_teacher, "field 'ivMasterTeacher'");
    target.ivMasterTeacher = finder.castView(view, R.id.iv_master_teacher, "field 'ivMasterTeacher'");
    view = finder.findRequiredView(source, R.id.iv_special_example, "field 'ivSpecialExample'");
    target.ivSpecialExample = finder.castView(view, R.id.iv_special_example, "field 'ivSpecialExample'");
    view = finder.findRequiredView(source, R.id.iv_mission, "field 'iv_right_button'");
    target.iv_right_button = finder.castView(view, R.id.iv_mission, "field 'iv_right_button'");
    view = finder.findRequiredView(source, R.id.tv_yinying, "field 'tvYinYing'");
    target.tvYinYing = finder.castView(view, R.id.tv_yinying, "field 'tvYinYing'");
    view = finder.findRequiredView(source, R.id.iv_hot_sale, "field 'ivHotSale'");
    target.ivHotSale = finder.castView(view, R.id.iv_hot_sale, "field 'ivHotSale'");
    view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork'");
    target.llNoNetwork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetwork'");
    view = finder.findRequiredView(source, R.id.ll_no_network_hot, "field 'llNoNetworkHot'");
    target.llNoNetworkHot = finder.castView(view, R.id.ll_no_network_hot, "field 'llNoNetworkHot'");
    view = finder.findRequiredView(source, R.id.ll_hot_sale, "field 'llHotSale'");
    target.llHotSale = finder.castView(view, R.id.ll_hot_sale, "field 'llHotSale'");
    view = finder.findRequiredView(source, R.id.ll_mianfei, "field 'llMianFei'");
    target.llMianFei = finder.castView(view, R.id.ll_mianfei, "field 'llMianFei'");
    view = finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'");
    target.tvGoodTitle = finder.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'");
  }

  /**
   * After this every bound view field is null, so any callback arriving later finds no views.
   */
  @Override public void unbind(T target) {
    target.myviewPager = null;
    target.slideView = null;
    target.dotLayout = null;
    target.ptr_frame = null;
    target.listView = null;
    target.llContent = null;
    target.scrollView = null;
    target.ivMasterTeacher = null;
    target.ivSpecialExample = null;
    target.iv_right_button = null;
    target.tvYinYing = null;
    target.ivHotSale = null;
    target.llNoNetwork = null;
    target.llNoNetworkHot = null;
    target.llHotSale = null;
    target.llMianFei = null;
    target.tvGoodTitle = null;
  }
}
