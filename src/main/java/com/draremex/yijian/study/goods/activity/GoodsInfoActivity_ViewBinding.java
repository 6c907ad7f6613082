/*
 * Connects a goods detail activity's view fields to views in a layout and detaches them again. The
 * one-argument constructor searches the activity window's decor view and defers to the
 * two-argument one. That constructor looks up each id, checks its class and assigns it to the
 * activity field. unbind clears every assigned field and the stored activity, and can run only
 * once per binding.
 */
package com.draremex.yijian.study.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.StickyScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private GoodsInfoActivity target;

  /**
   * Searches from the decor view, so it only works once the activity's content view has been set;
   * called earlier, the first lookup finds no rl_whole and throws IllegalStateException.
   */
  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root holding all the ids below, which lets a caller bind against a view other than
   * the window. Each lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException naming the quoted field, and fields assigned before that line keep their
   * views.
   */
  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target, View source) {
    this.target = target;

    target.rl_whole = Utils.findRequiredViewAsType(source, R.id.rl_whole, "field 'rl_whole'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", StickyScrollView.class);
    target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The cast is to the support-library ViewPager, so the layout must declare that class or a
    // subclass of it.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.ll_select_subject = Utils.findRequiredViewAsType(source, R.id.ll_select_subject, "field 'll_select_subject'", LinearLayout.class);
    target.fl_goods_tag = Utils.findRequiredViewAsType(source, R.id.fl_goods_tag, "field 'fl_goods_tag'", TagFlowLayout.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    // Each of these price TextViews is looked up separately; removing any one of the ids from the
    // layout makes the whole binding fail.
    target.tv_current_price_integer = Utils.findRequiredViewAsType(source, R.id.tv_current_price_integer, "field 'tv_current_price_integer'", TextView.class);
    target.tv_current_price_decimal = Utils.findRequiredViewAsType(source, R.id.tv_current_price_decimal, "field 'tv_current_price_decimal'", TextView.class);
    target.tv_current_price_dot = Utils.findRequiredViewAsType(source, R.id.tv_current_price_dot, "field 'tv_current_price_dot'", TextView.class);
    target.tv_delivery_price = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tv_delivery_price'", TextView.class);
    target.tv_sold_count = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'tv_sold_count'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_total_price_integer = Utils.findRequiredViewAsType(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'", TextView.class);
    target.tv_total_price_decimal = Utils.findRequiredViewAsType(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'", TextView.class);
    target.tv_total_price_dot = Utils.findRequiredViewAsType(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // Only the reference is stored here; nothing in this class configures or destroys the WebView,
    // and unbind merely drops the field.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    target.ll_new_customer_area = Utils.findRequiredViewAsType(source, R.id.ll_new_customer_area, "field 'll_new_customer_area'", LinearLayout.class);
    target.tv_new_customer_price = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_price, "field 'tv_new_customer_price'", TextView.class);
    target.ll_qa = Utils.findRequiredViewAsType(source, R.id.ll_qa, "field 'll_qa'", LinearLayout.class);
    target.rl_goods_top = Utils.findRequiredViewAsType(source, R.id.rl_goods_top, "field 'rl_goods_top'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field is declared as RelativeLayout, so the element with id goods_info_image must be a
    // RelativeLayout or a subclass, whatever the id suggests.
    target.goods_info_image = Utils.findRequiredViewAsType(source, R.id.goods_info_image, "field 'goods_info_image'", RelativeLayout.class);
  }

  /**
   * A subclass overriding this must call it, otherwise the activity keeps all its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // The null check comes before any field is cleared, so a second call throws without side
    // effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor needs a line here; one left out would keep holding its
    // view after unbind.
    target.rl_whole = null;
    target.scrollview = null;
    target.default_common_view = null;
    target.iv_back = null;
    target.vp = null;
    target.ll_indicator = null;
    target.tv_name = null;
    target.tv_topic = null;
    target.ll_select_subject = null;
    target.fl_goods_tag = null;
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
    target.tv_purchase = null;
    target.ll_new_customer_area = null;
    target.tv_new_customer_price = null;
    target.ll_qa = null;
    target.rl_goods_top = null;
    target.ll_content = null;
    target.tv_title = null;
    target.goods_info_image = null;
  }
}
