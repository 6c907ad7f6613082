/*
 * Connects each view field of GoodsInfoActivity, or a subclass through T, to its view in the given
 * source and clears those fields again. bind looks up each id with findRequiredView, then converts
 * the view to the field's declared type with castView, and assigns it. unbind sets the same fields
 * to null. bind has to run after the content view exists so the ids can be found; unbind releases
 * the references when the screen is torn down.
 */
package com.draremex.yijian.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.DefaultCommonView;
import com.draremex.yijian.ui.view.PullToZoomScrollView;

public class GoodsInfoActivity$$ViewBinder<T extends GoodsInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the finder searches, and target is the activity whose fields are
   * filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup before it is cast and assigned.
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // the resulting error.
    view = finder.findRequiredView(source, R.id.rl_whole, "field 'rl_whole'");
    // castView converts the found view to the declared type of target.rl_whole, using the id and
    // description to report a failed cast.
    target.rl_whole = finder.castView(view, R.id.rl_whole, "field 'rl_whole'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
    // rl_back is bound the same way as the other fields; this binder expects the target to declare
    // a field with that name.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'");
    target.ll_indicator = finder.castView(view, R.id.ll_indicator, "field 'll_indicator'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
    target.tv_topic = finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
    view = finder.findRequiredView(source, R.id.tv_origin_price, "field 'tv_origin_price'");
    target.tv_origin_price = finder.castView(view, R.id.tv_origin_price, "field 'tv_origin_price'");
    view = finder.findRequiredView(source, R.id.tv_current_price_integer, "field 'tv_current_price_integer'");
    target.tv_current_price_integer = finder.castView(view, R.id.tv_current_price_integer, "field 'tv_current_price_integer'");
    view = finder.findRequiredView(source, R.id.tv_current_price_decimal, "field 'tv_current_price_decimal'");
    target.tv_current_price_decimal = finder.castView(view, R.id.tv_current_price_decimal, "field 'tv_current_price_decimal'");
    view = finder.findRequiredView(source, R.id.tv_current_price_dot, "field 'tv_current_price_dot'");
    target.tv_current_price_dot = finder.castView(view, R.id.tv_current_price_dot, "field 'tv_current_price_dot'");
    view = finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tv_delivery_price'");
    target.tv_delivery_price = finder.castView(view, R.id.tv_delivery_price, "field 'tv_delivery_price'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'tv_sold_count'");
    target.tv_sold_count = finder.castView(view, R.id.tv_sold_count, "field 'tv_sold_count'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
    target.tv_total_price_integer = finder.castView(view, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
    view = finder.findRequiredView(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
    target.tv_total_price_decimal = finder.castView(view, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
    view = finder.findRequiredView(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
    target.tv_total_price_dot = finder.castView(view, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
    // progress_bar is bound like every other field; its public visibility does not change the
    // lookup.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    view = finder.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase'");
    target.tv_purchase = finder.castView(view, R.id.tv_purchase, "field 'tv_purchase'");
  }

  /**
   * Clears every field that bind assigns, in the same order, so the target stops holding view
   * references after unbinding.
   */
  @Override public void unbind(T target) {
    target.rl_whole = null;
    target.scrollview = null;
    target.default_common_view = null;
    target.rl_back = null;
    target.vp = null;
    target.ll_indicator = null;
    target.tv_name = null;
    target.tv_topic = null;
    target.tv_origin_price = null;
    target.tv_current_price_integer = null;
    target.tv_current_price_decimal = null;
    target.tv_current_price_dot = null;
    target.tv_delivery_price = null;
    target.tv_sold_count = null;
    target.tv_location = null;
    target.tv_total_price_integer = null;
    target.tv_total_price_decimal = null;
    target.tv_total_price_dot = null;
    target.progress_bar = null;
    target.web_view = null;
    // The last field cleared is the same as the last field bound, so bind and unbind cover the
    // same set.
    target.tv_purchase = null;
  }
}
