/*
 * Lists downloads still in progress and lets the user pause or resume each one through the shared
 * VodDownLoader, keyed by liveId. bindHolder fills a row in a fixed order: name and hidden size
 * texts, then updateStatus for the status label, controller icon and percent text, then selection
 * image, sizes and progress bar, and finally updateEditMode, whose visibility and text settings
 * win over earlier ones. Resuming is allowed only on Wi-Fi or when the SpUtil mobile-cache setting
 * permits it; otherwise a toast is shown. The adapter only issues stop and download calls; rows
 * change only when the DownloadInfo objects are updated and the adapter is rebound.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.download.VodDownLoader;
import com.draremex.yijian.R;
import com.draremex.yijian.ui.activity.CacheLiveDownloadingActivity;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.domain.DownloadInfo;

import java.util.List;

public class CacheLiveDownloadingAdapter extends RecyclerView.Adapter {
    /**
     * Can be set directly or through setDownloads; a null list counts as empty.
     */
    public List<DownloadInfo> downloads;
    private Context context;
    private CacheLiveDownloadingActivity activity;
    /**
     * The same downloader instance is used for every row; stop and download are called with the
     * row's liveId.
     */
    private final VodDownLoader downloader;
    private SpUtil spUtil;

    public CacheLiveDownloadingAdapter(Context context, CacheLiveDownloadingActivity activity, VodDownLoader downloader) {
        this.context = context;
        this.activity = activity;
        this.downloader = downloader;
        spUtil = SpUtil.getInstance(context);
    }

    /**
     * Swaps only the reference; rows redraw after the adapter is notified.
     */
    public void setDownloads(List<DownloadInfo> downloads) {
        this.downloads = downloads;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecyclerHolder) holder, position);
    }

    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_live_downloading, parent, false);
        RecyclerHolder holder = new RecyclerHolder(convertView, viewType);
        return holder;
    }

    @Override
    public int getItemCount() {
        return downloads != null ? downloads.size() : 0;
    }

    /**
     * Order matters here: updateEditMode runs last, so in edit mode videoSizeText ends up showing
     * subjectName-parentName rather than the progress/size text set above it.
     */
    public void bindHolder(RecyclerHolder holder, int position) {
        final DownloadInfo info = downloads.get(position);

        holder.nameText.setText(info.name);
        holder.videoSizeText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);
        updateStatus(holder, info);

        holder.flagImage.setImageResource(R.drawable.video_unimg);
        if (info.selected) {
            holder.checkImage.setImageResource(R.drawable.cache_checked);
        } else {
            holder.checkImage.setImageResource(R.drawable.cache_unchecked);
        }
        // Downloaded bytes and total size, each formatted by StringUtils.formatSize and joined
        // with a slash.
        holder.videoSizeText.setText(StringUtils.formatSize(info.progress) + "/" + StringUtils.formatSize(info.size));
        holder.sizeText.setText(StringUtils.formatSize(info.size));
        // With a max of 100 the percent value maps straight onto the bar, e.g. percent 45 fills 45
        // of 100 steps.
        holder.progressBar.setMax(100);
        holder.progressBar.setProgress(info.percent);
        updateEditMode(holder, info);
        // Toggles the flag on the DownloadInfo, so the choice survives recycling, and redraws the
        // rows.
        holder.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.selected = !info.selected;
                notifyDataSetChanged();
            }
        });

        // Outside edit mode a row tap does nothing; pausing and resuming go only through the
        // controller box.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isEditMode) {
                    info.selected = !info.selected;
                    notifyDataSetChanged();
                }
            }
        });

        // 控制 暂停/下载
        holder.controllerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LOADING, WAITING and START all stop the download; PAUSE and ERROR restart it;
                // DONE and any other status are ignored. This matches the icons from updateStatus:
                // pause icon for states a tap stops, download icon for states a tap resumes.
                switch (info.status) {
                    case LOADING:
                        downloader.stop(info.liveId);
                        break;
                    case PAUSE:
                    case ERROR:
                        // Resume goes ahead on Wi-Fi, or on any other connection only when mobile
                        // caching is enabled in SpUtil.
                        if (NetworkUtils.isWifiConnected(context) || spUtil.isMobileCacheAllowed()) {
                            downloader.download(info.liveId);
                        } else {
                            ToastUtil.showToast(context, context.getString(R.string.no_monet_cache));
                        }
                        break;
                    case WAITING:
                    case START:
                        downloader.stop(info.liveId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Edit mode shows the checkbox and hides the controller box, so taps select rows instead of
     * pausing or resuming; normal mode restores the flag image and controller and sets the bar to
     * percent.
     */
    public void updateEditMode(RecyclerHolder holder, DownloadInfo info) {
        if (activity.isEditMode) {
            holder.checkBoxLayout.setVisibility(View.VISIBLE);
            holder.flagImage.setVisibility(View.GONE);
            if (info != null) {
                holder.videoSizeText.setText(info.subjectName + "-" + info.parentName);
            }
            holder.sizeText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.controllerLayout.setVisibility(View.GONE);
        } else {
            holder.checkBoxLayout.setVisibility(View.GONE);
            holder.flagImage.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.sizeText.setVisibility(View.GONE);
            holder.controllerLayout.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(info.percent);
        }
    }


    /**
     * Sets the status label per DownloadInfo.status. The percent text shows the real percent only
     * for LOADING and START and "0%" for the others; DONE leaves the controller icon as it was.
     */
    private void updateStatus(RecyclerHolder holder, DownloadInfo info) {
        // 控制最下面的状态显示
        if (info != null) {
            // Set from the raw progress value first; LOADING/START and the later bindHolder step
            // replace it with percent, so the bar ends on percent.
            holder.progressBar.setProgress((int) info.progress);
            switch (info.status) {
                case LOADING:
                case START:
                    //视频下载状态
                    holder.statusText.setText(R.string.current_download);
                    holder.progressBar.setProgress(info.percent);
                    holder.controllerImage.setImageResource(R.drawable.cache_pause);
                    // Only this case makes the percent text visible; the other cases set its text
                    // without changing its visibility.
                    holder.studyProgressText.setVisibility(View.VISIBLE);
                    holder.studyProgressText.setText(info.percent + "%");
                    break;
                case WAITING:
                    holder.statusText.setText(R.string.video_wait);
                    holder.controllerImage.setImageResource(R.drawable.cache_pause);
                    holder.studyProgressText.setText("0%");
                    break;
                case DONE:
                    // 视频下载状态
                    holder.statusText.setText(R.string.video_downloaded);
                    holder.studyProgressText.setText("0%");
                    break;
                case ERROR:
                    holder.statusText.setText(R.string.video_error);
                    holder.controllerImage.setImageResource(R.drawable.cache_downloading);
                    holder.studyProgressText.setText("0%");
                    break;
                case PAUSE:
                    holder.statusText.setText(R.string.video_pause);
                    holder.controllerImage.setImageResource(R.drawable.cache_downloading);
                    holder.studyProgressText.setText("0%");
                    break;
                default:
                    break;
            }
        } else {
            // With no info the row keeps whatever the holder last showed; only a log line is
            // written.
            Log.v("showtxt:", "无数据");
        }
    }

    /**
     * Caches the row's child views once per inflated row; the downloading layout adds status,
     * progress and controller views to the downloaded-row set.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        RelativeLayout checkBoxLayout;
        ImageView checkImage;
        ImageView flagImage;

        TextView nameText;
        TextView sizeText;
        LinearLayout downloadStatusBox;
        TextView videoSizeText;
        TextView statusText;
        ProgressBar progressBar;
        TextView studyProgressText;
        RelativeLayout controllerLayout;
        ImageView controllerImage;

        public RecyclerHolder(View convertView, int position) {
            super(convertView);

            checkBoxLayout = (RelativeLayout) convertView.findViewById(R.id.rl_check_box);
            checkImage = (ImageView) convertView.findViewById(R.id.iv_check);
            flagImage = (ImageView) convertView.findViewById(R.id.iv_flag);
            contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
            nameText = (TextView) convertView.findViewById(R.id.tv_name);
            sizeText = (TextView) convertView.findViewById(R.id.tv_size);
            downloadStatusBox = (LinearLayout) convertView.findViewById(R.id.ll_download_status_box);
            videoSizeText = (TextView) convertView.findViewById(R.id.tv_video_size);
            statusText = (TextView) convertView.findViewById(R.id.tv_status);
            progressBar = (ProgressBar) convertView.findViewById(R.id.pb_progress);
            studyProgressText = (TextView) convertView.findViewById(R.id.tv_study_progress);
            controllerLayout = (RelativeLayout) convertView.findViewById(R.id.rl_controller_box);
            statusText = (TextView) convertView.findViewById(R.id.tv_status);
            controllerImage = (ImageView) convertView.findViewById(R.id.iv_controller);
        }
    }
}
