/*
 * Connects the ten views of an order row to the matching ViewHolder fields and releases them
 * again. The constructor resolves each id in the source view as the declared widget type. unbind
 * sets every field back to null so the holder no longer references the views.
 */
package com.draremex.yijian.study.goods.adapter;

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

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; null afterwards marks this binding as released.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, with an exception naming the field, if the id is absent from the
    // layout or the view is of another type. A layout change therefore surfaces when the row is
    // created rather than later at bind time.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvGoodsKind = Utils.findRequiredViewAsType(source, R.id.tv_goods_kind, "field 'tvGoodsKind'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.ivOrderImg = Utils.findRequiredViewAsType(source, R.id.iv_order_img, "field 'ivOrderImg'", ImageView.class);
    target.llNoKuaiDi = Utils.findRequiredViewAsType(source, R.id.ll_no_kuaidi, "field 'llNoKuaiDi'", LinearLayout.class);
    target.rlHasKuaiDi = Utils.findRequiredViewAsType(source, R.id.rl_has_kuaidi, "field 'rlHasKuaiDi'", RelativeLayout.class);
    target.tvKuaiDi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tvKuaiDi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // Calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvOrderAmount = null;
    target.tvOrderDetail = null;
    target.tvOrderName = null;
    target.tvGoodsKind = null;
    target.tvHead = null;
    target.ivOrderImg = null;
    target.llNoKuaiDi = null;
    target.rlHasKuaiDi = null;
    target.tvKuaiDi = null;
  }
}
