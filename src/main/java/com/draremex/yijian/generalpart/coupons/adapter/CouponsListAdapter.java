/*
 * Renders a list of coupon records as RecyclerView rows, filling each row's amount, type,
 * applicable courses, spending threshold and validity dates from a GetCouponsResponse.DataBean.
 * The mode given to the constructor picks the row's action. Mode 0 shows a text button whose look
 * depends on status and the enable flag, and mode 1 shows a check image for choosing a coupon.
 * Both actions pass the tapped bean to the UseNowClickCallback from setUseNowClickListener, which
 * must be set before any row is tapped. refresh swaps in a new list and rebinds all rows.
 */
package com.draremex.yijian.generalpart.coupons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<GetCouponsResponse.DataBean> mList;
    private UseNowClickCallback mCallback;
    /**
     * Display mode: 0 for the list with a use-now button, 1 for selection with a check image. Any
     * other value leaves the action views as the layout or an earlier bind left them.
     */
    private int mFrom;

    /**
     * Keeps the given list itself rather than a copy; a null list shows zero rows.
     */
    public void refresh(ArrayList<GetCouponsResponse.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public interface UseNowClickCallback {
        void useNow(GetCouponsResponse.DataBean bean);
    }

    public CouponsListAdapter(Context context, ArrayList<GetCouponsResponse.DataBean> mList, int from) {
        this.mContext = context;
        this.mList = mList;
        this.mFrom = from;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving attachment to it.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_coupons_list, parent, false);
        ViewHolder holder = new ViewHolder(inflate, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GetCouponsResponse.DataBean bean = mList.get(position);
        // The pattern '#.##' keeps at most two decimals and drops trailing zeros, so 50.0 becomes
        // "50" and 8.5 stays "8.5".
        String amountStr = new DecimalFormat("#.##").format(bean.nominalAmount);
        String amountContent = "";
        String typeContent = "";
        // Type 1 is a fixed-amount coupon shown as the amount plus 元, and type 2 is a discount
        // shown as the amount plus 折. Any other type leaves both texts empty and the background
        // unchanged.
        if (bean.couponType == 1){
            holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_preferential);
            amountContent = amountStr + "元";
            typeContent = "优惠券";
        } else if (bean.couponType == 2){
            holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_discount);
            amountContent = amountStr + "折";
            typeContent = "折扣券";
        }
        // The range from 0 to amountStr.length() covers only the number. For 8.5 and type 2 the
        // text is "8.5折", and the range 0–3 spans "8.5" but not the unit.
        StringUtils.changeSizeColorInTv(holder.tv_amount, amountContent, mContext.getResources().getColor(R.color.white), 30, 0, amountStr.length());
        holder.tv_coupon_type.setText(typeContent);

        // Builds the "applies to" line. Goods names take priority over category names, names are
        // joined with 、, and 课程 follows the last one, so goods A and B give "适用于A、B课程". When both
        // lists are null or empty, the line reads 适用于所有课程.
        StringBuilder suitableBeanrFor = new StringBuilder("适用于");
        if (bean.goods != null && bean.goods.size() > 0){//适用于课程
            for (int i = 0; i < bean.goods.size(); i++) {
                suitableBeanrFor.append(bean.goods.get(i).goodsName);
                if (i < bean.goods.size() - 1){
                    suitableBeanrFor.append("、");
                }
                if (i == bean.goods.size() - 1){
                    suitableBeanrFor.append("课程");
                }
            }
        } else if (bean.categoryVos != null && bean.categoryVos.size() > 0){//适用于品类
            for (int i = 0; i < bean.categoryVos.size(); i++) {
                suitableBeanrFor.append( bean.categoryVos.get(i).categoryName);
                if (i < bean.categoryVos.size() - 1){
                    suitableBeanrFor.append("、");
                }
                if (i == bean.categoryVos.size() - 1){
                    suitableBeanrFor.append("课程");
                }
            }
        } else {//所有课程
            suitableBeanrFor.append("所有课程");
        }
        holder.tv_coupon_name.setText(suitableBeanrFor.toString());
        String description;
        // A limitAmount of 0 means no minimum spend; otherwise the amount is placed between 满 and
        // 元可用.
        if (bean.limitAmount == 0){
            description = "任意金额可用";
        } else {
            description = "满" + bean.limitAmount + "元可用";
        }
        holder.tv_coupon_description.setText(description);

        // One day-precision formatter serves both dates, giving 有效期：start -- end.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String timeStr = "有效期："+simpleDateFormat.format(bean.limitStartDate) +" -- "+simpleDateFormat.format(bean.limitEndDate);
        holder.tv_coupon_limit_time.setText(timeStr);

        // In mode 0 the check layout is always hidden, and couponStatus drives the rest: 1 is
        // unused, 2 used, 3 expired.
        if (mFrom == 0){
            holder.tv_use_now.setVisibility(View.VISIBLE);
            holder.rl_use_now.setVisibility(View.GONE);
            if (bean.couponStatus == 1){//未使用
                // Enabled unused coupons get the active colours and a clickable button. Disabled
                // ones are greyed, and setEnabled(false) keeps the button from receiving clicks.
                if (bean.enable) {//可使用
                    holder.tv_use_now.setTextColor(mContext.getResources().getColor(R.color.coupons_primary_color));
                    holder.tv_use_now.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_use_now));
                    holder.tv_use_now.setEnabled(true);
                } else {//不可使用
                    holder.tv_use_now.setTextColor(mContext.getResources().getColor(R.color.coupons_use_disable));
                    holder.tv_use_now.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_use_now_disable));
                    holder.tv_use_now.setEnabled(false);
                }
                holder.iv_coupon_abnormal.setVisibility(View.GONE);
            } else if (bean.couponStatus == 2){//已使用
                holder.tv_use_now.setVisibility(View.GONE);
                holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);

                holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_used);
            } else if (bean.couponStatus == 3){//已过期
                holder.tv_use_now.setVisibility(View.GONE);
                holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);

                holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_overdue);
            } else {
                holder.tv_use_now.setVisibility(View.GONE);
                holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);

                holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_overdue);
            }
        } else if (mFrom == 1){
            holder.tv_use_now.setVisibility(View.GONE);
            holder.rl_use_now.setVisibility(View.GONE);
            holder.iv_coupon_abnormal.setVisibility(View.GONE);
            // A selected coupon shows as checked and clickable whatever its status, so it can
            // always be tapped again.
            if (bean.selected){// 已选中
                holder.iv_use_now.setImageResource(R.drawable.coupon_iv_use_now_checked);
                holder.rl_use_now.setVisibility(View.VISIBLE);
                holder.rl_use_now.setEnabled(true);
            } else {//未选中
                if (bean.couponStatus == 1){//未使用
                    holder.rl_use_now.setVisibility(View.VISIBLE);
                    if (bean.enable) {//可使用
                        holder.iv_use_now.setImageResource(R.drawable.coupon_iv_use_now_uncheck);
                        holder.rl_use_now.setEnabled(true);
                    } else {//不可使用
                        holder.iv_use_now.setImageResource(R.drawable.coupon_iv_use_now_disable);
                        holder.rl_use_now.setEnabled(false);
                    }
                    holder.iv_coupon_abnormal.setVisibility(View.GONE);
                } else if (bean.couponStatus == 2){//已使用
                    holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                    holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);

                    holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_used);
                } else if (bean.couponStatus == 3){//已过期
                    holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                    holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);

                    holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_overdue);
                } else {
                    holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                    holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);

                    holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_overdue);
                }
            }
        }
        // Listeners are set on every bind so they capture this row's bean; a recycled holder would
        // otherwise report its previous item. Both hand the bean to the callback, and the adapter
        // itself changes no selection.
        holder.tv_use_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.useNow(bean);
            }
        });

        holder.rl_use_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.useNow(bean);
            }
        });
    }

    public void setUseNowClickListener(UseNowClickCallback callback){
        this.mCallback = callback;
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_coupon_bg)
        ImageView iv_coupon_bg;

        @BindView(R.id.tv_amount)
        TextView tv_amount;

        @BindView(R.id.tv_coupon_type)
        TextView tv_coupon_type;

        @BindView(R.id.tv_coupon_name)
        TextView tv_coupon_name;

        @BindView(R.id.tv_coupon_description)
        TextView tv_coupon_description;

        @BindView(R.id.tv_coupon_limit_time)
        TextView tv_coupon_limit_time;

        @BindView(R.id.tv_use_now)
        TextView tv_use_now;

        @BindView(R.id.rl_use_now)
        RelativeLayout rl_use_now;

        @BindView(R.id.iv_use_now)
        ImageView iv_use_now;

        @BindView(R.id.iv_coupon_abnormal)
        ImageView iv_coupon_abnormal;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
