/*
 * Shows finished live-class downloads as RecyclerView rows and lets the user either select them or
 * open one for playback. setData swaps in the list and redraws, and each bind reads the activity's
 * edit status to choose between the checkbox and the flag icon. Clicks flip DownloadInfo.selected
 * on the shared list items, redraw every row and ask the activity to recount the selection.
 * Outside edit mode, a tap on the row area starts LiveActivity with the item's ids.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheLiveDownloadedActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.activity.LiveActivity;

import java.util.List;

public class CacheLiveDownloadedAdapter extends RecyclerView.Adapter<CacheLiveDownloadedAdapter.RecyclerHolder> {

    /**
     * Same list object passed to setData, so selection flags set here are seen by anyone holding
     * that list; null until setData is called.
     */
    public List<DownloadInfo> mDownloadInfoList;        //数据源
    private Context mContext;
    private CacheLiveDownloadedActivity mActivity;

    private SpUtil spUtil;

    public CacheLiveDownloadedAdapter(Context context, CacheLiveDownloadedActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
        // Only used when a row is opened for playback.
        spUtil = SpUtil.getInstance(context);
    }

    public void setData(List<DownloadInfo> list) {
        this.mDownloadInfoList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView draws nothing before setData.
        return mDownloadInfoList != null ? mDownloadInfoList.size() : 0;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cache_downloaded, parent, false);
        RecyclerHolder recyclerHolder = new RecyclerHolder(view, viewType);
        return recyclerHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // Final so the click listeners below can capture it; they are rebuilt on every bind, so a
        // recycled holder always acts on the item now at this position.
        final DownloadInfo info = mDownloadInfoList.get(position);
        holder.tv_video_name.setText(info.name);
        holder.tv_video_name.setTextColor(mContext.getResources().getColor(R.color.c57f7f7));

        // Reset on every bind because holders are reused and could still show a previous row's
        // state; the download info block is always hidden in this list.
        holder.iv_flag.setImageResource(R.drawable.video_mode_default);
        holder.ll_download_info.setVisibility(View.GONE);

        // Edit mode swaps the flag icon for the checkbox, so only one of the two is visible at a
        // time.
        if (mActivity.getEditStatus()) {
            //编辑状态
            holder.rl_check_box.setVisibility(View.VISIBLE);
            holder.iv_flag.setVisibility(View.GONE);
        } else {
            //非编辑状态
            holder.rl_check_box.setVisibility(View.GONE);
            holder.iv_flag.setVisibility(View.VISIBLE);
        }

        if (info.selected) {
            holder.iv_check.setImageResource(R.drawable.cache_checked);
        } else {
            holder.iv_check.setImageResource(R.drawable.cache_unchecked);
        }

        holder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Toggles the flag, redraws all rows so the check icon updates, then lets the
                // activity recount, e.g. two selected items plus this tap gives three.
                info.selected = !info.selected;
                notifyDataSetChanged();
                mActivity.calcSelectedNum();
            }
        });

        holder.ll_click_area.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The same row tap either toggles selection or opens playback, decided by the
                // activity's current edit status.
                if (mActivity.getEditStatus()) {
                    info.selected = info.selected ? false : true;
                    notifyDataSetChanged();
                    mActivity.calcSelectedNum();
                } else {
                    Intent intent = new Intent(mActivity, LiveActivity.class);
                    // isLive false and from 3 are passed as extras with the live id and parent id.
                    intent.putExtra("isLive", false);
                    intent.putExtra("liveName", info.name);
                    intent.putExtra("liveId", info.liveId);//直播id
                    intent.putExtra("WATCH_ON_PC_LIVE_ID", info.parentId);//课程id
                    intent.putExtra("from", 3);//缓存传过去
                    spUtil.getDownloadLivePath(info.liveId);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinding class, so their names
     * and types must match the bindings there.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_click_area)
        LinearLayout ll_click_area;             //点击区域

        @BindView(R.id.rl_check_box)
        RelativeLayout rl_check_box;            //选择框

        @BindView(R.id.iv_check)
        ImageView iv_check;                     //选择框


        @BindView(R.id.iv_flag)
        ImageView iv_flag;                      //flag

        @BindView(R.id.tv_video_name)
        TextView tv_video_name;                 //视频名字

        @BindView(R.id.ll_download_info)
        LinearLayout ll_download_info;          //下载详情


        @BindView(R.id.tv_video_size)
        TextView tv_video_size;                 //视频大小

        public RecyclerHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
