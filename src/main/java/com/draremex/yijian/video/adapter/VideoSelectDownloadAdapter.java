/*
 * Keeps the download state of each video entry on the entry itself, so rows are drawn from the
 * entries alone. setData fills the entries from the stored records, which it reads through the
 * process-wide DownloadManager by id and type. receiveEvent then keeps them current from posted
 * DownloadInfo events. setData must come first, because events that arrive before it are dropped.
 * At bind time the row reads the activity's audio flag, and a tap sends its entity to the listener
 * according to the status it was drawn with; the adapter never starts or pauses a download itself.
 */
package com.draremex.yijian.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.activity.VideoSelectDownloadActivity;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.List;

/**
 * Rows of the videos that can be cached, each with its size and the state of its download in the
 * mode the screen shows (video or audio). A tap on a video without a download asks to download
 * it; a tap on one with a download asks to pause or resume it.
 */
public class VideoSelectDownloadAdapter extends RecyclerView.Adapter<VideoSelectDownloadAdapter.RecyclerHolder> {

    /**
     * What the screen does with a tapped row.
     */
    public interface OnDownloadListener {
        /**
         * Called for a row that has no download record in the shown mode.
         */
        void onDownloadSelected(VideoListInfo.DataEntity dataEntity);

        /**
         * Called for a row whose download exists and is not DONE, so either a pause or a resume is
         * meant.
         */
        void onDownloadStatusChanged(VideoListInfo.DataEntity dataEntity);
    }

    private Context mContext;
    private VideoSelectDownloadActivity mActivity;
    private List<VideoListInfo.DataEntity> mDataEntityList;
    private OnDownloadListener mListener;
    private DownloadManager mDownloadManager;

    public VideoSelectDownloadAdapter(Context context, VideoSelectDownloadActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
        // Getting the manager also starts DownloadService if it is not running.
        mDownloadManager = DownloadService.getDownloadManager(context);
    }

    /**
     * Takes the list and reads the stored video and audio download of every entry into it.
     */
    public void setData(List<VideoListInfo.DataEntity> dataEntityList) {
        this.mDataEntityList = dataEntityList;
        for (VideoListInfo.DataEntity entity : dataEntityList) {
            // Video and audio downloads of one entry have separate ids and are looked up by id and
            // type; getDownload returns null when no record exists.
            DownloadInfo video = mDownloadManager.getDownload(FileUtils.getDownloadId(entity, DownloadType.NORMAL), DownloadType.NORMAL);
            // A null status stands for "no download": the row shows not_download and a tap selects
            // it for download.
            entity.downloadStatus = video == null ? null : video.status;
            if (video != null) {
                entity.downloadProgress = video.progress;
                entity.downloadSize = video.size;
            }
            DownloadInfo audio = mDownloadManager.getDownload(FileUtils.getDownloadId(entity, DownloadType.AUDIO), DownloadType.AUDIO);
            // Only the audio status is kept; audio rows never show a progress bar.
            entity.audioDownloadStatus = audio == null ? null : audio.status;
        }
        notifyDataSetChanged();
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.mListener = listener;
    }

    /**
     * Copies a download event into the entry of its video; a deleted download leaves the entry
     * without one.
     */
    public void receiveEvent(DownloadInfo info) {
        // Events before setData have no entries to update and are ignored.
        if (mDataEntityList == null) {
            return;
        }
        // DELETE is stored as null, so the row goes back to the not-downloaded state and a tap
        // offers the download again.
        DownloadStatus status = info.status == DownloadStatus.DELETE ? null : info.status;
        for (VideoListInfo.DataEntity entity : mDataEntityList) {
            // Every entry with this video id is updated; the download type picks whether the audio
            // or the video fields change.
            if (entity.videoId == info.vid) {
                if (info.type == DownloadType.AUDIO) {
                    entity.audioDownloadStatus = status;
                } else {
                    entity.downloadStatus = status;
                    entity.downloadProgress = info.progress;
                    entity.downloadSize = info.size;
                }
            }
        }
        // The whole list is redrawn on each event, including every progress update.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataEntityList == null ? 0 : mDataEntityList.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_select_download, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        final VideoListInfo.DataEntity dataEntity = mDataEntityList.get(position);
        // The mode is read when the row is bound, so switching modes needs a notifyDataSetChanged
        // to redraw the rows.
        final boolean audio = mActivity.mIsAudioMode;
        holder.tv_video_name.setText(dataEntity.videoName);
        long size = audio ? dataEntity.audioSize : dataEntity.size;
        // A size of zero or less leaves the size text empty.
        holder.tv_video_size.setText(size > 0 ? StringUtils.formatFileSize(size) : "");
        final DownloadStatus status = audio ? dataEntity.audioDownloadStatus : dataEntity.downloadStatus;
        // Holders are reused, so the bar is hidden first; otherwise a row could keep another row's
        // bar.
        holder.pb_progress.setVisibility(View.GONE);
        if (status == null) {
            holder.tv_download_status.setText(R.string.not_download);
        } else {
            switch (status) {
                case DONE:
                    holder.tv_download_status.setText(R.string.already_download);
                    break;
                case START:
                case LOADING:
                    holder.tv_download_status.setText(R.string.downloading);
                    // The bar needs a known size, which also keeps the division below off zero.
                    // For example, progress 512000 of size 2048000 gives 512000*100/2048000 = 25.
                    if (!audio && dataEntity.downloadSize > 0) {
                        holder.pb_progress.setVisibility(View.VISIBLE);
                        holder.pb_progress.setMax(100);
                        holder.pb_progress.setProgress((int) (dataEntity.downloadProgress * 100 / dataEntity.downloadSize));
                    }
                    break;
                case WAITING:
                    holder.tv_download_status.setText(R.string.wait_download);
                    break;
                case PAUSE:
                    holder.tv_download_status.setText(R.string.wait_pause);
                    break;
                case ERROR:
                    holder.tv_download_status.setText(R.string.download_fail);
                    break;
                // Any other status, such as DELETE, is shown as not downloaded.
                default:
                    holder.tv_download_status.setText(R.string.not_download);
                    break;
            }
        }
        // The listener captures this row's entity and status as bound; a tap acts on them until
        // the row is bound again.
        holder.ll_root_box.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mListener == null) {
                    return;
                }
                // A tap on a finished (DONE) download does nothing.
                if (status == null) {
                    mListener.onDownloadSelected(dataEntity);
                } else if (status != DownloadStatus.DONE) {
                    mListener.onDownloadStatusChanged(dataEntity);
                }
            }
        });
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_root_box;
        TextView tv_video_name;
        TextView tv_video_size;
        TextView tv_download_status;
        ProgressBar pb_progress;

        RecyclerHolder(View itemView) {
            super(itemView);
            ll_root_box = (LinearLayout) itemView.findViewById(R.id.ll_root_box);
            tv_video_name = (TextView) itemView.findViewById(R.id.tv_video_name);
            tv_video_size = (TextView) itemView.findViewById(R.id.tv_video_size);
            tv_download_status = (TextView) itemView.findViewById(R.id.tv_download_status);
            pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
        }
    }
}
