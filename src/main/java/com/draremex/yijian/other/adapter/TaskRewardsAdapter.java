/*
 * Shows task rewards as a single-choice list, each row drawn as a select icon and a description.
 * Selection state lives in mCheckedStates, inherited from CustomBaseAdapter, and oldPosition
 * records the one selected row. A click marks the new row, unmarks the old one, redraws the list
 * and reports the chosen position to the OnExchangeListener given at construction.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.other.bean.TaskRewardsInfo;

public class TaskRewardsAdapter extends CustomBaseAdapter<TaskRewardsInfo> {

    private OnExchangeListener exchangeListener;
    /**
     * A value of -1 means nothing has been selected yet, so the first click has no previous row to
     * unmark.
     */
    private int oldPosition = -1;



    public TaskRewardsAdapter(Context context,  OnExchangeListener exchangeListener) {
        super(context);
        this.exchangeListener = exchangeListener;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_exam_info_select, parent, false);
            holder.ivSelect = convertView.findViewById(R.id.iv_select);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.llSelect = convertView.findViewById(R.id.ll_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskRewardsInfo entity = getData(position);
        // The icon is set in both branches because a recycled row may still show the other state.
        if (mCheckedStates.get(position)) {
            holder.ivSelect.setImageResource(R.drawable.exam_info_select);
        } else {
            holder.ivSelect.setImageResource(R.drawable.exam_info_noselect);
        }
        holder.tvTitle.setText(entity.description);
        // A new listener is set on each bind so it captures this row's position.
        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before the adapter handles it.
                VdsAgent.onClick(this, v);
                // A click on the row that is already selected changes nothing and does not notify
                // the listener.
                if (position == oldPosition || position == oldPosition){
                    return;
                }

                mCheckedStates.put(position, true);
                if (oldPosition != -1) {
                    // Example: select row 2, then row 4; the states become 2 false and 4 true, and
                    // oldPosition becomes 4.
                    mCheckedStates.put(oldPosition, false);
                }
                oldPosition = position;
                // Redraws every visible row so the old and new icons both update.
                notifyDataSetChanged();
                exchangeListener.onExchangeClick(oldPosition);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        ImageView ivSelect;
        TextView tvTitle;
        LinearLayout llSelect;
    }

    public interface OnExchangeListener {
        void onExchangeClick(int position);
    }
}
