/*
 * Binds Goods4SaleVo items from the CustomBaseAdapter data into recycled rows of a study goods
 * list view. getView inflates a row only once, keeps its child views in a ViewHolder stored as the
 * view's tag, and on each call rewrites every field from the item at the position. It sets the
 * image or a fallback, the corner badge, the topic split into detail and tip, the name, the
 * current price split into whole and decimal parts, and a struck-through original price with a
 * buyer count. Rows are reused, so each branch sets every view it touches and nothing from an
 * earlier item stays visible.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.utils.StringUtils;

public class StudyGoodsListAdapter extends CustomBaseAdapter<Goods4SaleVo> {

    public StudyGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder hcvh;
        // A null view means no row can be reused, so the layout is inflated and its children are
        // looked up here once; later calls read them back from the tag instead of calling
        // findViewById again.
        if (view == null) {
            hcvh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_study_goods_list_view, viewGroup, false);
            hcvh.tvCommodityAmount = (TextView) view.findViewById(R.id.tv_commodity_amount);
            hcvh.tvCommodityAmountReal = (TextView) view.findViewById(R.id.tv_commodity_amount_real);
            hcvh.tvCommodityNum = (TextView) view.findViewById(R.id.tv_commodity_virtualnum);
            hcvh.tvCommodityDetails = (TextView) view.findViewById(R.id.tv_commodity_detail);
            hcvh.tvCommodityName = (TextView) view.findViewById(R.id.tv_commodity_name);
            hcvh.ivCommodityImg = (ImageView) view.findViewById(R.id.iv_commodity_img);
            hcvh.ivHead = (ImageView) view.findViewById(R.id.iv_head);
            hcvh.tvTip = (TextView) view.findViewById(R.id.tv_tip);
            hcvh.tvCurrentPriceDot = (TextView) view.findViewById(R.id.tv_current_price_dot);
            hcvh.tvCurrentPriceDecimal = (TextView) view.findViewById(R.id.tv_current_price_decimal);
            hcvh.ivDefaultImg = (ImageView) view.findViewById(R.id.iv_default_img);

            view.setTag(hcvh);
        } else {
            hcvh = (ViewHolder) view.getTag();
        }

        Goods4SaleVo goods4SaleVo = getData(i);

        // A null or empty URL shows the fixed default image and hides the Glide target. Otherwise
        // the placeholder drawable shows while the image loads.
        if (TextUtils.isEmpty(goods4SaleVo.imgUrl)) {
            hcvh.ivDefaultImg.setVisibility(View.VISIBLE);
            hcvh.ivCommodityImg.setVisibility(View.GONE);
        } else {
            hcvh.ivDefaultImg.setVisibility(View.GONE);
            hcvh.ivCommodityImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(goods4SaleVo.imgUrl)
                    .placeholder(R.drawable.study_goods_list_item_default_iv)
                    .into(hcvh.ivCommodityImg);
        }

        // Items of kind 5 get a different top-left corner drawable from every other kind.
        if(goods4SaleVo.goodsKind == 5){
            hcvh.ivHead.setImageResource(R.drawable.study_goods_item_book_left_top_iv);
        }else{
            hcvh.ivHead.setImageResource(R.drawable.study_goods_item_left_top_iv);
        }

        if (!StringUtils.isEmpty(goods4SaleVo.saleTopic)) {
            // text before "-" is the detail, text after it is the tip
            String saleTopic = goods4SaleVo.saleTopic;
            // Only the first "-" splits the topic, so "A-B-C" gives detail "A" and tip "B-C".
            // Without a dash the whole topic becomes the detail and the tip is cleared.
            if (saleTopic.contains("-")) {
                hcvh.tvCommodityDetails.setText(saleTopic.substring(0, saleTopic.indexOf("-")));
                hcvh.tvTip.setText(saleTopic.substring(saleTopic.indexOf("-") + 1, saleTopic.length()));
            } else {
                hcvh.tvCommodityDetails.setText(saleTopic);
                hcvh.tvTip.setText("");
            }
        } else {
            hcvh.tvCommodityDetails.setText("");
            hcvh.tvTip.setText("");
        }

        String saleName = goods4SaleVo.goodsName;
        hcvh.tvCommodityName.setText(saleName);

        // Relies on the formatted amount containing a '.': "12.50" splits into "12" and "50". A
        // result without a dot leaves one element, and strings[1] then throws.
        String currentPrice = StringUtils.getFloatForTwoDim(goods4SaleVo.amount);
        String[] strings = currentPrice.split("\\.");
        hcvh.tvCommodityAmount.setText(strings[0]);
        hcvh.tvCurrentPriceDecimal.setText(strings[1]);
        hcvh.tvCurrentPriceDot.setVisibility(View.VISIBLE);

        hcvh.tvCommodityAmountReal.setText("¥" + StringUtils.getFloatForTwoDim(goods4SaleVo.amountReal));
        hcvh.tvCommodityNum.setText(goods4SaleVo.virtualSoldNum + "人购买");
        // The strike-through is applied on every bind, so each reused row shows its original price
        // crossed out.
        hcvh.tvCommodityAmountReal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        return view;
    }

    /**
     * Caches the child views of one row; getView attaches it with setTag and reads it back with
     * getTag.
     */
    public class ViewHolder {
        TextView tvCommodityAmount;
        //原价
        TextView tvCommodityAmountReal;
        //购物人数
        TextView tvCommodityNum;
        //信息
        TextView tvCommodityDetails;
        //名称
        TextView tvCommodityName;
        //信息图片
        ImageView ivCommodityImg;
        ImageView ivHead;
        TextView tvTip;
        TextView tvCurrentPriceDot;
        TextView tvCurrentPriceDecimal;
        ImageView ivDefaultImg;
    }
}
