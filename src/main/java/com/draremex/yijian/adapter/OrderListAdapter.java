/*
 * Lists orders in a RecyclerView, one row per OrderResponse, but shows only the first item of each
 * order: its image, name, goods kind, sale topic and amount. The list is held by reference and can
 * be swapped through setData, which redraws all rows. A filled row stores its OrderResponse as the
 * item view's tag, and a row with nothing to show is reset and untagged.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.bean.goods.OrderResponse;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * Read by position while binding and sized by getItemCount; the list is never copied.
     */
    private ArrayList<OrderResponse> orders = new ArrayList<>();
    private Context context;

    public OrderListAdapter(Context context, ArrayList<OrderResponse> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Replaces the list by reference; the caller's lists are left untouched. The whole list is
     * then redrawn.
     */
    public void setData(ArrayList<OrderResponse> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        OrderListAdapter.ViewHolder holder = new OrderListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.ViewHolder holder, int position) {
        OrderResponse order = orders.get(position);
        // The head view is hidden on the first row and shown on every later row.
        if (position == 0) {
            holder.head.setVisibility(View.GONE);
        } else {
            holder.head.setVisibility(View.VISIBLE);
        }
        // Only order.order.get(0) is displayed. If the order is null, has no items, or has a null
        // first item, the row's views are reset and the tag is cleared.
        if (order != null && order.order.size() > 0 && order.order.get(0) != null) {
            OrderResponse.OrderBean orderBean = order.order.get(0);
            Glide.with(context).load(orderBean.goodsInfo.imgUrl).placeholder(R.drawable.commidity_list_default).into(holder.image);
            holder.name.setText(orderBean.goodsInfo.goodsName);
            // goodsKind 3 selects the order_book label; any other value falls to order_direct.
            if (orderBean.goodsInfo.goodsKind == 3) {
                holder.kind.setText(context.getResources().getString(R.string.order_book));
            } else {
                holder.kind.setText(context.getResources().getString(R.string.order_direct));
            }
            holder.detail.setText(orderBean.goodsInfo.saleTopic);

            // The amount is shown twice: after a ¥ sign as formatted by
            // StringUtils.getFloatForTwoDim, and unformatted through string concatenation in
            // total.
            holder.amount.setText("¥" + StringUtils.getFloatForTwoDim(orderBean.goodsInfo.amount));
            holder.total.setText("" + orderBean.goodsInfo.amount);
            holder.itemView.setTag(order);
        } else {
            // Clearing first cancels any pending Glide load into this recycled view, so a late
            // image from a previous order cannot replace the default picture.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.drawable.commidity_list_default);
            holder.name.setText("");
            holder.kind.setText("");
            holder.detail.setText("");
            holder.amount.setText("");
            holder.total.setText("");
            holder.itemView.setTag(null);
        }

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView detail;
        public TextView kind;
        public TextView amount;
        public TextView total;
        public TextView head;

        public ViewHolder(View itemView) {
            super(itemView);
            total = (TextView) itemView.findViewById(R.id.tv_total);
            amount = (TextView) itemView.findViewById(R.id.tv_order_amount);
            detail = (TextView) itemView.findViewById(R.id.tv_order_detail);
            name = (TextView) itemView.findViewById(R.id.tv_order_name);
            kind = (TextView) itemView.findViewById(R.id.tv_goods_kind);
            head = (TextView) itemView.findViewById(R.id.tv_head);
            image = (ImageView) itemView.findViewById(R.id.iv_order_img);
        }
    }

}
