/*
 * Lists live-class downloads that are still in progress, with each item's state text, percentage
 * and progress bar, and routes taps back to the owning activity. For each row, onBindViewHolder
 * resets the size views and sets text and the controller icon from DownloadInfo.status via
 * refreshDownloadStatus. It then writes the percentage and chooses visibility from the activity's
 * edit status in showEditModel. The adapter itself is the click listener for every row: it tags
 * three views with the row position and dispatches on view id in onClick. Selection taps call
 * changeBottomBtn, and controller taps hand the item to onItemDownloadBtnClick.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheLiveDownloadingActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.List;

/**
 * 直播下载adapter
 */
public class CacheLiveDownloadingAdapter extends RecyclerView.Adapter<CacheLiveDownloadingAdapter.RecyclerHolder>
        implements View.OnClickListener {

    /**
     * Shared with whoever called setData; onClick mutates selection flags on these items directly.
     */
    public List<DownloadInfo> mDownloadInfoList;        //数据源
    private Context mContext;
    private CacheLiveDownloadingActivity mActivity;

    public CacheLiveDownloadingAdapter(Context context, CacheLiveDownloadingActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    public void setData(List<DownloadInfo> list) {
        this.mDownloadInfoList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cache_downloading, parent, false);
        RecyclerHolder recyclerHolder = new RecyclerHolder(view, viewType);
        return recyclerHolder;
    }

    @Override
    public int getItemCount() {
        // Null list means no rows, so the list can be attached before data arrives.
        return mDownloadInfoList != null ? mDownloadInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        final DownloadInfo info = mDownloadInfoList.get(position);
        holder.tv_name.setText(info.name);

        holder.tv_video_size.setVisibility(View.GONE);
        holder.tv_size.setVisibility(View.GONE);

        // Runs before the percent lines below, so the bar and percentage text always end up
        // showing info.percent, replacing the "0%" text and the progress value set inside.
        refreshDownloadStatus(holder, info);

        holder.iv_flag.setImageResource(R.drawable.video_mode_default);

        if (info.selected) {
            holder.iv_check.setImageResource(R.drawable.cache_checked);
        } else {
            holder.iv_check.setImageResource(R.drawable.cache_unchecked);
        }

        //百分比
        holder.tv_study_progress.setText(info.percent  + "%");
        // With max 100, percent maps straight to the bar, e.g. percent 45 fills 45 of 100.
        holder.pb_progress.setMax(100);
        holder.pb_progress.setProgress(info.percent);
        // Called last so visibility reflects the edit status at this bind; the activity's edit
        // toggle only shows after the rows are rebound.
        showEditModel(holder, info);

        // The position stored here is read back in onClick; notifyDataSetChanged rebinds every
        // row, so tags stay in step with the list after a toggle.
        holder.rl_check_box.setTag(position);
        // One listener instance serves all rows; onClick tells the views apart by id.
        holder.rl_check_box.setOnClickListener(this);

        holder.ll_content.setTag(position);
        holder.ll_content.setOnClickListener(this);

        holder.rl_controller_box.setTag(position);
        holder.rl_controller_box.setOnClickListener(this);
    }

    /**
     * tv_status stays visible in both modes; in edit mode the controller area is hidden and the
     * checkbox replaces the flag.
     */
    private void showEditModel(RecyclerHolder holder, DownloadInfo info) {
        if (mActivity.getEditStatus()) {
            //直播 编辑状态
            holder.rl_check_box.setVisibility(View.VISIBLE);
            holder.iv_flag.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.rl_controller_box.setVisibility(View.GONE);
        } else {
            //直播 非编辑状态
            holder.rl_check_box.setVisibility(View.GONE);
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.rl_controller_box.setVisibility(View.VISIBLE);
            //进度条
            holder.pb_progress.setProgress(info.percent);
        }
    }

    private void refreshDownloadStatus(RecyclerHolder holder, DownloadInfo info) {
        if (info != null) {
            // Cast to int before use.
            holder.pb_progress.setProgress((int) info.progress);
            // info.status must be non-null, since a switch on a null enum throws. DONE leaves the
            // controller icon clear.
            switch (info.status) {
                // START and LOADING share the downloading text and the pause icon, and only these
                // states make the percentage view visible.
                case START:
                case LOADING:
                    holder.tv_status.setText(R.string.current_download);
                    holder.pb_progress.setProgress(info.percent);
                    holder.iv_controller.setImageResource(R.drawable.select_cache_pause);
                    holder.tv_study_progress.setVisibility(View.VISIBLE);
                    holder.tv_study_progress.setText(info.percent + "%");
                    break;
                // WAITING keeps the pause icon like an active download, while PAUSE and ERROR
                // below switch to the start icon.
                case WAITING:
                    holder.tv_status.setText(R.string.video_wait);
                    holder.iv_controller.setImageResource(R.drawable.select_cache_pause);
                    holder.tv_study_progress.setText("0%");
                    break;
                case PAUSE:
                    holder.tv_status.setText(R.string.video_pause);
                    holder.iv_controller.setImageResource(R.drawable.select_cache_start);
                    holder.tv_study_progress.setText("0%");
                    break;
                case ERROR:
                    holder.tv_status.setText(R.string.video_error);
                    holder.iv_controller.setImageResource(R.drawable.select_cache_start);
                    holder.tv_study_progress.setText("0%");
                    break;
                case DONE:
                    holder.tv_status.setText(R.string.video_downloaded);
                    holder.iv_controller.setImageDrawable(null);
                    holder.tv_study_progress.setText("0%");
                    break;
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dispatches on view id because the same listener is attached to the checkbox, content
        // area and controller area of every row.
        switch (v.getId()) {
            case R.id.rl_check_box:
                // The tag is the Integer set in onBindViewHolder and is unboxed here; each of the
                // three dispatched views gets a tag on every bind.
                int position = (int) v.getTag();
                // Flip the flag, redraw so the check icon follows, then let the activity update
                // its bottom buttons for the new selection.
                mDownloadInfoList.get(position).selected = !mDownloadInfoList.get(position).selected;
                notifyDataSetChanged();
                mActivity.changeBottomBtn();
                break;
            case R.id.ll_content:
                position = (int) v.getTag();
                // Outside edit mode a content tap does nothing.
                if (mActivity.getEditStatus()) {
                    mDownloadInfoList.get(position).selected = mDownloadInfoList.get(position).selected ? false : true;
                    notifyDataSetChanged();
                    mActivity.changeBottomBtn();
                }
                break;
            case R.id.rl_controller_box:
                position = (int) v.getTag();
                // The item itself is passed, so the activity acts on the DownloadInfo, not a
                // position.
                DownloadInfo info = mDownloadInfoList.get(position);
                mActivity.onItemDownloadBtnClick(info);
                break;
        }
    }

    /**
     * ButterKnife.bind fills these fields through the ViewBinding class, which must list the same
     * ids and types.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_check_box)
        RelativeLayout rl_check_box;            //选择框

        @BindView(R.id.iv_check)
        ImageView iv_check;                     //选择框

        @BindView(R.id.iv_flag)
        ImageView iv_flag;                      //flag

        @BindView(R.id.ll_content)
        LinearLayout ll_content;             //Item内容区域

        @BindView(R.id.tv_name)
        TextView tv_name;                       //视频名字

        @BindView(R.id.tv_size)
        TextView tv_size;                       //视频总大小

        @BindView(R.id.rl_download_status_box)
        LinearLayout rl_download_status_box;    //下载状态区域

        @BindView(R.id.tv_video_size)
        TextView tv_video_size;                 //视频大小

        @BindView(R.id.tv_status)
        TextView tv_status;                     //视频状态

        @BindView(R.id.pb_progress)
        ProgressBar pb_progress;                   //下载进度

        @BindView(R.id.tv_study_progress)
        TextView tv_study_progress;                   //下载百分比

        @BindView(R.id.rl_controller_box)
        RelativeLayout rl_controller_box;       //功能状态区域

        @BindView(R.id.iv_controller)
        ImageView iv_controller;              //功能状态

        public RecyclerHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
