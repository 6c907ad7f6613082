/*
 * Binds Goods4SaleVo items into rows of a list of new-user offers, with CustomBaseAdapter
 * supplying the context and getData lookup. getView inflates a row once, keeps its views in a
 * ViewHolder stored as the row's tag, and on every call rebinds image, corner badge, topic and
 * tip, name, two prices split into whole and decimal parts, a struck-through real price, the
 * saving and a buyer count. Each view is set on each call because a recycled row still shows the
 * previous item's values.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.utils.StringUtils;

/**
 * Description:新人专享
 */
public class NewExclusiveListAdapter extends CustomBaseAdapter<Goods4SaleVo> {

    public NewExclusiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is free for reuse, so the layout is inflated and every
        // child is looked up once here rather than on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_new_exclusive, parent, false);
            holder.tvCommodityAmount = convertView.findViewById(R.id.tv_commodity_amount);
            holder.tvCommodityAmountReal = convertView
                    .findViewById(R.id.tv_commodity_amount_real);
            holder.tvCommodityNum = convertView.findViewById(R.id.tv_commodity_virtualnum);
            holder.tvCommodityDetails = convertView.findViewById(R.id.tv_commodity_detail);
            holder.tvCommodityName = convertView.findViewById(R.id.tv_commodity_name);
            holder.ivCommodityImg = convertView.findViewById(R.id.iv_commodity_img);
            holder.ivHead = convertView.findViewById(R.id.iv_head);
            holder.tvTip = convertView.findViewById(R.id.tv_tip);
            holder.tvCurrentPriceDot = convertView.findViewById(R.id.tv_current_price_dot);
            holder.tvCurrentPriceDecimal = convertView
                    .findViewById(R.id.tv_current_price_decimal);
            holder.tvPerferentialPrice = convertView.findViewById(R.id.tv_perferential_price);
            holder.tvFastDeletePrice = convertView.findViewById(R.id.tv_fast_delete_price);
            holder.tvPerferentialPriceDot = convertView
                    .findViewById(R.id.tv_perferential_price_dot);
            holder.tvPerferentialPriceDecimal = convertView
                    .findViewById(R.id.tv_perferential_price_decimal);
            // Storing the holder as the tag lets the else branch reach the same views later
            // without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Goods4SaleVo entity = getData(position);

        // The placeholder shows while the image loads, and loading into the same ImageView
        // replaces any request still pending from the row's previous item.
        Glide.with(context).load(entity.imgUrl).placeholder(R.drawable.study_goods_list_item_default_iv)
                .into(holder.ivCommodityImg);


        // goodsKind 5 gets the book corner image, and any other value gets the default one.
        if (entity.goodsKind == 5) {
            // 书籍实物
            holder.ivHead.setImageResource(R.drawable.study_goods_item_book_left_top_iv);
        } else {
            // 直播课()
            holder.ivHead.setImageResource(R.drawable.study_goods_item_left_top_iv);
        }

        //上面的小标签
        if (!StringUtils.isEmpty(entity.saleTopic)) {
            String mtempSaleTopic = entity.saleTopic;
            // Only the first dash splits the topic, so "A-B-C" gives topic "A" and tip "B-C", and
            // "A-" gives an empty tip.
            if (mtempSaleTopic.contains("-")) {
                String mTopic = mtempSaleTopic.substring(0, mtempSaleTopic.indexOf("-"));
                String mTip = mtempSaleTopic.substring(mtempSaleTopic.indexOf("-") + 1, mtempSaleTopic.length());
                holder.tvCommodityDetails.setText(mTopic);
                holder.tvTip.setText(mTip);
            } else {
                holder.tvCommodityDetails.setText(mtempSaleTopic);
                holder.tvTip.setText("");
            }
        } else {
            // Both views are cleared here so a recycled row does not keep text from an earlier
            // item.
            holder.tvCommodityDetails.setText("");
            holder.tvTip.setText("");
        }
        //课程名称
        holder.tvCommodityName.setText(entity.goodsName);
        // split takes a regex, so the dot is escaped. A formatted value such as "199.00" puts
        // "199" in the large amount view and "00" in the decimal view.
        String[] prieces = StringUtils.getFloatForTwoDim(entity.noPreferentialAmount).split("\\.");
        holder.tvCommodityAmount.setText(prieces[0]);
        holder.tvCurrentPriceDecimal.setText(prieces[1]);
        holder.tvCurrentPriceDot.setVisibility(View.VISIBLE);
        // This view is drawn with strike-through text, set through its paint at the end of
        // getView.
        holder.tvCommodityAmountReal.setText("¥"
                + StringUtils.getFloatForTwoDim(entity.amountReal));

        // The preferential price is split the same way as the no-preferential price above.
        String[] prieces2 = StringUtils.getFloatForTwoDim(entity.amount).split("\\.");
        holder.tvPerferentialPrice.setText(prieces2[0]);
        holder.tvPerferentialPriceDecimal.setText(prieces2[1]);
        holder.tvPerferentialPriceDot.setVisibility(View.VISIBLE);

        //立减金额
        double lijian = entity.noPreferentialAmount - entity.amount;
        // The int cast drops the fraction toward zero, so 199 minus 149.5 gives 49.5 and shows as
        // 49.
        holder.tvFastDeletePrice.setText("立减" + (int)lijian + "元");
        //虚拟人数
        holder.tvCommodityNum.setText(entity.virtualSoldNum + "人购买");
        //实际金额划横线
        holder.tvCommodityAmountReal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }


    /**
     * Holds one row's child views so each bind can reach them through the row's tag.
     */
    public class ViewHolder {
        ImageView ivHead;// 头像
        ImageView ivCommodityImg;// 商品图片
        TextView tvCommodityDetails;// 商品详情
        TextView tvCommodityName;// 商品名称
        TextView tvCommodityAmount, tvCommodityNum;// 商品金额(虚拟人数或者立减)
        TextView tvTip;// 标签
        TextView tvCurrentPriceDot, tvCurrentPriceDecimal;
        TextView tvCommodityAmountReal;
        TextView tvPerferentialPrice, tvFastDeletePrice;
        TextView tvPerferentialPriceDot, tvPerferentialPriceDecimal;
    }
}
