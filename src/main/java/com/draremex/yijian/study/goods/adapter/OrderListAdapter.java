/*
 * Lists orders in a RecyclerView, one row per OrderResponseNew. setData replaces the list and
 * redraws everything, and onCreateViewHolder inflates item_order, whose ViewHolder binds the row
 * views through ButterKnife. onBindViewHolder fills the row from the order's first goods entry,
 * picks the kind label, shows the paid amount and chooses which of two express areas to display.
 * Tapping the area with a tracking number opens WebViewActivity on a tracking page for that
 * number.
 */
package com.draremex.yijian.study.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.study.goods.bean.OrderResponseNew;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private ArrayList<OrderResponseNew> responses = new ArrayList<>();
    private Context mContext;

    public OrderListAdapter(Context context){
        this.mContext = context;
    }

    public void setData(ArrayList<OrderResponseNew> responses){
        // Replaces the list by reference; the caller's lists are left untouched. A null argument
        // makes getItemCount throw.
        this.responses = responses;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderResponseNew orderResponse = responses.get(position);
        // tvHead is hidden on the first row only. Both branches are needed because a recycled
        // holder keeps the visibility its previous row set.
        if(position == 0){
            holder.tvHead.setVisibility(View.GONE);
        }else {
            holder.tvHead.setVisibility(View.VISIBLE);
        }
        // Visibility of tvHead is already set before this early return. Rows without an order or
        // without a first goods entry show the placeholder image, empty texts and no express rows.
        // Only the first goods entry of an order is ever displayed.
        if ((orderResponse == null)
                || (orderResponse.orderGoodsInfo.size()<=0)
                || (orderResponse.orderGoodsInfo.get(0) == null)) {
            // Starting a new load into ivOrderImg replaces any request still running for a
            // recycled row, so the previous order's image cannot land here.
            Glide.with(mContext).load((String) null)
                    .placeholder(R.drawable.study_goods_list_item_default_iv)
                    .into(holder.ivOrderImg);
            holder.tvOrderName.setText("");
            holder.tvGoodsKind.setText("");
            holder.tvOrderDetail.setText("");
            holder.tvOrderAmount.setText("");
            holder.tvTotal.setText("");
            holder.tvKuaiDi.setText("");
            holder.itemView.setTag(orderResponse);
            holder.rlHasKuaiDi.setVisibility(View.GONE);
            holder.llNoKuaiDi.setVisibility(View.GONE);
            // Dropping the listener keeps a recycled row from opening the previous order's
            // tracking page.
            holder.rlHasKuaiDi.setOnClickListener(null);
            return;
        }

        final OrderResponseNew.OrderGoodsInfoVo orderBean = orderResponse.orderGoodsInfo.get(0);
        Glide.with(mContext).load(orderBean.goodsInfo.imgUrl)
                .placeholder(R.drawable.study_goods_list_item_default_iv)
                .into(holder.ivOrderImg);
        holder.tvOrderName.setText(orderBean.goodsInfo.goodsName);

        // goodsKind 5 gets the order_book label; any other value, such as 3, gets order_direct.
        if (orderBean.goodsInfo.goodsKind == 5) {
            holder.tvGoodsKind.setText(mContext.getResources().getString(R.string.order_book));
        } else {
            holder.tvGoodsKind.setText(mContext.getResources().getString(R.string.order_direct));
        }

        holder.tvOrderDetail.setText(orderBean.goodsInfo.saleTopic);
        // The amount gets a currency sign and goes through getFloatForTwoDim, while tvTotal gets
        // the unformatted String.valueOf text of the same netPayMoney.
        holder.tvOrderAmount.setText("¥" + StringUtils.getFloatForTwoDim(orderBean.orderGoods.netPayMoney));
        holder.tvTotal.setText(String.valueOf(orderBean.orderGoods.netPayMoney));
        holder.itemView.setTag(orderResponse);

        // Express areas apply for goodsKind 5 and for other kinds whose hasTextBook is 1. For
        // example, goodsKind 3 with hasTextBook 0 hides both areas.
        if (orderBean.goodsInfo.goodsKind == 5 ||
                (orderBean.goodsInfo.goodsKind != 5 && orderBean.goodsInfo.hasTextBook == 1)) {
            // A sheetCode accepted by StringUtils.isNotNull shows the tracking-number area;
            // otherwise the no-express area shows. Both visibilities are set in every branch
            // because holders are reused.
            if(orderBean.expressSheet != null && StringUtils.isNotNull(orderBean.expressSheet.sheetCode)){
                holder.rlHasKuaiDi.setVisibility(View.VISIBLE);
                holder.llNoKuaiDi.setVisibility(View.GONE);
                holder.tvKuaiDi.setText("运单号：" + orderBean.expressSheet.sheetCode);
            }else {
                holder.rlHasKuaiDi.setVisibility(View.GONE);
                holder.llNoKuaiDi.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rlHasKuaiDi.setVisibility(View.GONE);
            holder.llNoKuaiDi.setVisibility(View.GONE);
        }

        // The listener is attached even when rlHasKuaiDi is hidden. It reads expressSheet only on
        // click, which a gone view never receives, and the area is visible only when expressSheet
        // is non-null.
        holder.rlHasKuaiDi.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the VdsAgent analytics hook before handling it.
                VdsAgent.onClick(this, view);
                WebViewActivity.startAction(mContext, "https://m.kuaidi100.com/index_all.html?postid=" + orderBean.expressSheet.sheetCode, mContext.getResources().getString(R.string.express_title));
            }
        });
    }

    @Override
    public int getItemCount() {
        return responses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @BindView(R.id.tv_order_detail)
        TextView tvOrderDetail;
        @BindView(R.id.tv_order_name)
        TextView tvOrderName;
        @BindView(R.id.tv_goods_kind)
        TextView tvGoodsKind;
        @BindView(R.id.tv_head)
        TextView tvHead;
        @BindView(R.id.iv_order_img)
        ImageView ivOrderImg;
        @BindView(R.id.ll_no_kuaidi)
        LinearLayout llNoKuaiDi;
        @BindView(R.id.rl_has_kuaidi)
        RelativeLayout rlHasKuaiDi;
        @BindView(R.id.tv_kuaidi)
        TextView tvKuaiDi;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
       }
    }
}
