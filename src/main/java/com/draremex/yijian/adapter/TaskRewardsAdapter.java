/*
 * Draws a single-choice list of task rewards, one description row each, with a selected or
 * unselected icon read from mCheckedStates. Tapping a row that is not already selected selects it,
 * clears the previous choice, redraws the list and reports the position to the OnExchangeListener.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.TaskRewardsInfo;

public class TaskRewardsAdapter extends CustomBaseAdapter<TaskRewardsInfo> {

    public interface OnExchangeListener{
        public void onExchangeClick(int clickPosition);
    }

    private OnExchangeListener exchangeListener;
    public TaskRewardsAdapter(Context context,OnExchangeListener onExchangeListener) {
        super(context);
        // -1 means no row has been chosen yet, so there is no previous mark to clear.
        oldPosition = -1;
        exchangeListener = onExchangeListener;
    }
    private int oldPosition;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_exam_info_select, parent, false);
            viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.selectLayout = (LinearLayout) convertView.findViewById(R.id.ll_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TaskRewardsInfo item = getData(position);
        // The icon comes only from mCheckedStates, so a recycled row always shows its own
        // position's state.
        if (mCheckedStates.get(position)) {
            viewHolder.selectIcon.setImageResource(R.drawable.exam_info_select);
        } else {
            viewHolder.selectIcon.setImageResource(R.drawable.exam_info_noselect);
        }
        viewHolder.titleView.setText(item.description);
        viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, and the listener is not
                // called again.
                if(position!=oldPosition){
                    mCheckedStates.put(position, true);
                    if(oldPosition!=-1){
                        mCheckedStates.put(oldPosition, false);
                    }
                    oldPosition=position;
                    notifyDataSetChanged();
                    // The listener is called after the redraw is requested, with the newly chosen
                    // position.
                    exchangeListener.onExchangeClick(oldPosition);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder{
        ImageView selectIcon;
        TextView titleView;
        LinearLayout selectLayout;
    }
}
