/*
 * Lists outline entries as rows, with one layout for entries that have videos and another for
 * entries that don't; getItemViewType tells the list which is which. Each bind sets the outline
 * name, applies the text size stored in SpUtil, and sends a tap on the name to
 * OnWordsItemClickListener with the whole entry. The adapter keeps the list it is given rather
 * than a copy.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.utils.SpUtil;

import java.util.List;

public class WordsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<ExamLib.OutlineVosEntity> outlineVos;
    private OnWordsItemClickListener onWordsItemClickListener;
    private SpUtil spUtils;

    public WordsAdapter(Context mContext, List<ExamLib.OutlineVosEntity> outlineVos) {
        this.mContext = mContext;
        this.outlineVos = outlineVos;
        spUtils = SpUtil.getInstance(mContext.getApplicationContext());
    }

    public void setOnItemClickListener(OnWordsItemClickListener onWordsItemClickListener) {
        this.onWordsItemClickListener = onWordsItemClickListener;
    }

    @Override
    public int getCount() {
        return outlineVos == null ? 0 : outlineVos.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the outline name, not the entry itself.
        return outlineVos.get(position).outlineName;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is for entries with at least one video and type 1 for all others: videoCount 2
        // gives 0, videoCount 0 gives 1. This must match the layout choice in getView.
        return outlineVos.get(position).videoCount > 0 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // The layout is picked from videoCount only when a view is first inflated. A recycled
            // view keeps it, and getItemViewType gives it only to a row of the same kind.
            if (outlineVos.get(position).videoCount > 0) {//有视频点
                view = View.inflate(mContext, R.layout.item_outline_analysis, null);
            } else {//无视频点
                view = View.inflate(mContext, R.layout.item_tag_style_report, null);
            }
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            convertView = view;

        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Set on every bind, so a recycled row reports the entry at its current position.
        viewHolder.mTvItemOutlineName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onWordsItemClickListener != null) {
                    onWordsItemClickListener.onItemClick(outlineVos.get(position));
                }
            }
        });

        viewHolder.mTvItemOutlineName.setText(outlineVos.get(position).outlineName);

        // Any value other than small, middle or large, null included, leaves the text size as it
        // is, so a recycled row keeps its earlier size.
        String fontSize = spUtils.getFontSize();

        if ("small".equals(fontSize)) {
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            viewHolder.mTvItemOutlineName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
        } else if ("middle".equals(fontSize)) {
            viewHolder.mTvItemOutlineName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
        } else if ("large".equals(fontSize)) {
            viewHolder.mTvItemOutlineName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
        }

        return convertView;
    }

    private float getFontSize(int sp_13) {
        return mContext.getResources().getDimension(sp_13);
    }

    /**
     * Both row layouts must contain tv_item_outline_name, because the generated binding treats it
     * as required.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_item_outline_name)
        TextView mTvItemOutlineName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnWordsItemClickListener {
        /**
         * Receives the whole entry, not just the name that getItem returns.
         */
        void onItemClick(ExamLib.OutlineVosEntity data);
    }
}
