/*
 * Shows a list of GetDirectionsResponse.DataBean items by their directionName and reports which
 * one the user tapped. The owner passes the list to setData, which redraws the list, and gives a
 * listener to setOnItemClickListener. Each bound row then sends its own bean to that listener.
 */
package com.draremex.yijian.select.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.select.bean.GetDirectionsResponse;

import java.util.ArrayList;

/**
 * Lists the directions to choose from by name; a tap hands the chosen bean to the listener.
 */
public class SelectDirectionRecyclerViewAdapter extends RecyclerView.Adapter<SelectDirectionRecyclerViewAdapter.ViewHolder> {

    /**
     * Inflates the rows in onCreateViewHolder.
     */
    private final Context mContext;
    /**
     * Starts empty, so the list draws nothing until setData is called.
     */
    private ArrayList<GetDirectionsResponse.DataBean> mData = new ArrayList<>();
    private RecyclerViewOnItemClickListener mOnItemClickListener;

    public interface RecyclerViewOnItemClickListener {
        void setOnItemClickListener(View view, GetDirectionsResponse.DataBean dataBean);
    }

    public SelectDirectionRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<GetDirectionsResponse.DataBean> data) {
        // Keeps the caller's list itself. Later changes to that list show up only after another
        // notify call.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the layout params come from the RecyclerView without
        // attaching the row. The RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_recycler_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is captured per bind. A recycled holder gets a new click listener, so a tap
        // always reports the row's current item.
        final GetDirectionsResponse.DataBean dataBean = mData.get(position);
        holder.mTvName.setText(dataBean.directionName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks. Without a listener, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.setOnItemClickListener(v, dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // setData(null) leaves the list with no rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused on every rebind.
            mTvName = (TextView) itemView.findViewById(R.id.tv_select_item_name);
        }
    }
}
