/*
 * A RecyclerView adapter that renders the in-progress download list and turns taps into selection
 * changes or pause/resume calls on the DownloadManager. The presenter hands in the list and the
 * manager through setData. Download events then come in through receiveEvent, which updates or
 * removes rows in that same list. After each change the adapter redraws and asks the activity to
 * refresh its bottom bar. The activity's edit flag decides, at bind time and at click time,
 * whether a row shows a checkbox or a controller.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheVideoDownloadingActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.util.List;

/**
 * 视频/音频下载中adapter. Each row shows the name, bytes loaded of the size, the percent and the
 * status; the controller pauses a running download and resumes a paused or failed one. In edit
 * mode a tap selects the row instead.
 */
public class CacheVideoDownloadingAdapter extends RecyclerView.Adapter<CacheVideoDownloadingAdapter.RecyclerHolder>
        implements View.OnClickListener {

    /**
     * This list is shared with the caller, not copied. Edits made here, such as toggling
     * selection, updating progress or removing finished rows, are seen by whoever holds the same
     * list.
     */
    public List<DownloadInfo> mDownloadInfoList;        //数据源
    private Context mContext;
    /**
     * The activity is used to read the edit flag and to refresh its bottom buttons after selection
     * or status changes.
     */
    private CacheVideoDownloadingActivity mActivity;
    /**
     * The manager is null until setData runs, so toggleDownload must not be reached before then.
     */
    private DownloadManager mDownloadManager;
    private boolean mIsAudioMode;

    public CacheVideoDownloadingAdapter(Context context, CacheVideoDownloadingActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    /**
     * The list is kept by reference, not copied. A null list shows zero rows.
     */
    public void setData(List<DownloadInfo> list, DownloadManager downloadManager) {
        this.mDownloadInfoList = list;
        this.mDownloadManager = downloadManager;
        notifyDataSetChanged();
    }

    /**
     * Audio mode only changes the row flag; the presenter hands over the matching list.
     */
    public void setVideoAudioMode(boolean isAudioMode) {
        this.mIsAudioMode = isAudioMode;
        notifyDataSetChanged();
    }

    /**
     * A download event for a listed row copies its state into the row (the presenter's records are
     * the same objects); a finished or deleted download leaves the list.
     */
    public void receiveEvent(DownloadInfo info) {
        if (mDownloadInfoList == null) {
            return;
        }
        // Rows are matched by file path. A listed row with a null path never matches, and only the
        // first match is updated.
        for (int i = 0; i < mDownloadInfoList.size(); i++) {
            DownloadInfo listed = mDownloadInfoList.get(i);
            if (listed.path != null && listed.path.equals(info.path)) {
                listed.size = info.size;
                listed.progress = info.progress;
                listed.status = info.status;
                listed.speed = info.speed;
                if (info.status == DownloadStatus.DONE || info.status == DownloadStatus.DELETE) {
                    // Removing the row and then returning right away keeps the loop from going on
                    // with shifted indexes.
                    mDownloadInfoList.remove(i);
                }
                notifyDataSetChanged();
                // The bottom bar is refreshed because the counts it shows can change when a row's
                // status changes or a row leaves the list.
                mActivity.changeBottom();
                return;
            }
        }
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cache_downloading, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public int getItemCount() {
        // Before setData, or after setData(null), the list has zero rows, so the bind and click
        // paths that index into the list are never reached.
        return mDownloadInfoList != null ? mDownloadInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        DownloadInfo info = mDownloadInfoList.get(position);
        holder.tv_name.setText(info.name);
        // The tv_size view is always hidden in this list; tv_video_size carries the size text
        // instead.
        holder.tv_size.setVisibility(View.GONE);
        holder.tv_video_size.setVisibility(View.VISIBLE);
        // A size of -1 or 0 is not known yet, so only the loaded bytes are shown.
        int percent = 0;
        if (info.size > 0) {
            holder.tv_video_size.setText(StringUtils.formatFileSize(info.progress) + "/" + StringUtils.formatFileSize(info.size));
            // Example: progress 512 KB of a 2048 KB size gives 512*100/2048 = 25, shown as 25%
            // with the bar at 25 of 100.
            percent = (int) (info.progress * 100 / info.size);
        } else {
            holder.tv_video_size.setText(StringUtils.formatFileSize(info.progress));
        }
        holder.pb_progress.setMax(100);
        holder.pb_progress.setProgress(percent);
        holder.tv_study_progress.setText(percent + "%");
        holder.iv_flag.setImageResource(mIsAudioMode ? R.drawable.video_audio_mode_default : R.drawable.video_mode_default);
        holder.iv_check.setImageResource(info.selected ? R.drawable.cache_checked : R.drawable.cache_unchecked);

        if (info.status != null) {
            // WAITING shows the pause icon just like a running download, because toggleDownload
            // pauses it too. DONE and DELETE fall to the default case and set neither the status
            // text nor the icon.
            switch (info.status) {
                case START:
                case LOADING:
                    holder.tv_status.setText(R.string.current_download);
                    holder.iv_controller.setImageResource(R.drawable.select_cache_pause);
                    break;
                case WAITING:
                    holder.tv_status.setText(R.string.video_wait);
                    holder.iv_controller.setImageResource(R.drawable.select_cache_pause);
                    break;
                case PAUSE:
                    holder.tv_status.setText(R.string.video_pause);
                    holder.iv_controller.setImageResource(R.drawable.select_cache_start);
                    break;
                case ERROR:
                    holder.tv_status.setText(R.string.video_error);
                    holder.iv_controller.setImageResource(R.drawable.select_cache_start);
                    break;
                default:
                    break;
            }
        }

        // In edit mode the checkbox replaces both the type flag and the controller, so a tap can
        // only select the row.
        if (mActivity.getEditStatus()) {
            holder.rl_check_box.setVisibility(View.VISIBLE);
            holder.iv_flag.setVisibility(View.GONE);
            holder.rl_controller_box.setVisibility(View.GONE);
        } else {
            holder.rl_check_box.setVisibility(View.GONE);
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.rl_controller_box.setVisibility(View.VISIBLE);
        }

        // Each clickable view carries its adapter position as a tag, which onClick reads back to
        // find the DownloadInfo.
        holder.rl_check_box.setTag(position);
        holder.rl_check_box.setOnClickListener(this);
        holder.ll_content.setTag(position);
        holder.ll_content.setOnClickListener(this);
        holder.rl_controller_box.setTag(position);
        holder.rl_controller_box.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The tag is the position stored at the last bind. The switch on the view id then decides
        // whether the tap selects the row or toggles the download.
        int position = (int) v.getTag();
        DownloadInfo info = mDownloadInfoList.get(position);
        switch (v.getId()) {
            // A tap on the checkbox toggles selection whatever the edit flag is, though in
            // practice the box is only visible in edit mode.
            case R.id.rl_check_box:
                info.selected = !info.selected;
                notifyDataSetChanged();
                mActivity.changeBottomBtn();
                break;
            case R.id.ll_content:
                if (mActivity.getEditStatus()) {
                    info.selected = !info.selected;
                    notifyDataSetChanged();
                    mActivity.changeBottomBtn();
                } else {
                    toggleDownload(info);
                }
                break;
            case R.id.rl_controller_box:
                toggleDownload(info);
                break;
        }
    }

    /**
     * Pauses a running or waiting download; starts a paused or failed one when there is a
     * connection, and on mobile data only if the user allowed it.
     */
    private void toggleDownload(DownloadInfo info) {
        // When the status is null there is nothing to toggle, and the row is not redrawn.
        if (info.status == null) {
            return;
        }
        switch (info.status) {
            case START:
            case LOADING:
            case WAITING:
                mDownloadManager.pause(info);
                break;
            case PAUSE:
            case ERROR:
                // Resuming is refused with a toast when there is no connection at all. It is also
                // refused on a non-wifi network unless the user enabled mobile-data caching
                // (isMonet). Both refusals return before the redraw.
                if (!NetworkUtils.isNetWorkConnected(mContext)) {
                    ToastUtil.show(mContext, mContext.getString(R.string.public_network_error_text));
                    return;
                }
                if (!NetworkUtils.isInWifi(mContext) && !SpUtil.getInstance(mContext).isMonet()) {
                    ToastUtil.show(mContext, R.string.no_monet_cache);
                    return;
                }
                mDownloadManager.resume(info);
                break;
            default:
                // Other statuses, such as DONE, leave the download untouched and skip the redraw.
                return;
        }
        // The redraw shows the new status at once, before any download event arrives.
        notifyDataSetChanged();
        mActivity.changeBottom();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_check_box;
        ImageView iv_check;
        ImageView iv_flag;
        LinearLayout ll_content;
        TextView tv_name;
        TextView tv_size;
        TextView tv_video_size;
        TextView tv_status;
        ProgressBar pb_progress;
        TextView tv_study_progress;
        RelativeLayout rl_controller_box;
        ImageView iv_controller;

        /**
         * Each child view is looked up once when the row view is created, so binding does not have
         * to search the layout again.
         */
        RecyclerHolder(View itemView) {
            super(itemView);
            rl_check_box = (RelativeLayout) itemView.findViewById(R.id.rl_check_box);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            iv_flag = (ImageView) itemView.findViewById(R.id.iv_flag);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            tv_video_size = (TextView) itemView.findViewById(R.id.tv_video_size);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
            tv_study_progress = (TextView) itemView.findViewById(R.id.tv_study_progress);
            rl_controller_box = (RelativeLayout) itemView.findViewById(R.id.rl_controller_box);
            iv_controller = (ImageView) itemView.findViewById(R.id.iv_controller);
        }
    }
}
