/*
 * A list adapter for videos: each row shows the title, watch progress as a truncated percent and a
 * fill gauge, the duration, a playing marker and a cache label read from the download manager for
 * the current mode (video or audio). Tapping a row picks one path by connectivity, login, Wi-Fi,
 * whether a finished download exists and whether local storage is usable: local playback, online
 * playback, switching the watched video when the watch-on-PC flag is set, or a network-error
 * toast. Most paths then mark only the tapped entry as playing, rebind every row and ask the
 * activity to scroll to it. The list given to setData is shared with the caller and its playing
 * flags are changed in place; until setData is called the list shows no rows.
 */
package com.draremex.yijian.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.widget.MySinkingView;

import java.util.List;

public class VideoListRecyclerAdapter extends RecyclerView.Adapter<VideoListRecyclerAdapter.RecyclerHolder> {

    private Context mContext;
    private VideoActivity mActivity;
    private List<VideoListInfo.DataEntity> mDataEntityList;
    private int mModuleID;
    private int mSubjectID;
    /**
     * View-type constants; every position is reported as ITEM_ALLOW, and that is the only type
     * onCreateViewHolder and the holder handle.
     */
    private static final int ITEM_ALLOW = 1;
    private static final int ITEM_DENY = 2;
    /**
     * Fetched once from DownloadService in the constructor, then used both when binding (to label
     * the cache status) and when a row is tapped (to find a finished download to play).
     */
    private DownloadManager mDownloadManager;
    private SpUtil spUtil;

    public VideoListRecyclerAdapter(Context context, VideoActivity activity, int moduleID, int subjectID) {
        this.mContext = context;
        this.mActivity = activity;
        this.mModuleID = moduleID;
        this.mSubjectID = subjectID;
        mDownloadManager = DownloadService.getDownloadManager(context);
        spUtil = SpUtil.getInstance(mContext);
    }

    /**
     * Stores the caller's list reference, so the playing flags the click handler sets are seen
     * through the caller's list too; notifyDataSetChanged rebinds all rows.
     */
    public void setData(List<VideoListInfo.DataEntity> dataEntityList) {
        this.mDataEntityList = dataEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty, so the RecyclerView can be attached before data
        // arrives.
        return mDataEntityList == null ? 0 : mDataEntityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = ITEM_ALLOW;
        return viewType;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case ITEM_ALLOW:
                // Passes the parent so the row gets proper layout params, with attachToRoot false
                // because the RecyclerView attaches the row itself.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_video_list_allow, parent,false);
                break;
        }
        RecyclerHolder holder = new RecyclerHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        final VideoListInfo.DataEntity dataEntity = mDataEntityList.get(position);
        // Rows are recycled, so the status text is cleared first; statuses not matched by the
        // switch below keep this blank.
        holder.tv_cache_status_allow.setText("");
        holder.tv_shop_name_allow.setText(dataEntity.videoName);
        // Cuts the float's text at the decimal point, which truncates rather than rounds: 42.7f
        // becomes "42.7", then "42", shown as "42%"; 99.9f shows "99%".
        String progress = Float.toString(dataEntity.progress);
        progress = progress.substring(0, progress.indexOf('.'));
        holder.tv_progress_allow.setText(progress + "%");
        // The gauge takes a 0 to 1 fraction: 100 maps to 1f, and otherwise 42.7 becomes 0.427.
        if (dataEntity.progress == 100f) {
            holder.sinking.setPercent(1f);
        } else {
            holder.sinking.setPercent(dataEntity.progress / 100f);
        }
        // The duration is formatted by TimeUtils.getTime2, placed into the time_count string, and
        // the minutes suffix is appended.
        holder.tv_time_allow.setText(mContext.getResources().getString(R.string.time_count, TimeUtils.getTime2(dataEntity.duration))+"分钟");
        // A playing row gets the primary title color and a play marker whose icon depends on audio
        // mode, while iv_flag is hidden; other rows swap this back, which matters because views
        // are reused.
        if (dataEntity.playing) {
            holder.tv_shop_name_allow.setTextColor(mContext.getResources().getColor(R.color.video_primary_color));
            holder.iv_play_flag_allow.setVisibility(View.VISIBLE);
            if (!mActivity.getIsAudioMode()) {
                holder.iv_play_flag_allow.setImageResource(R.drawable.video_list_playing);
            } else {
                holder.iv_play_flag_allow.setImageResource(R.drawable.video_audio_mode);
            }
            holder.iv_flag.setVisibility(View.GONE);
        } else {
            holder.tv_shop_name_allow.setTextColor(mContext.getResources().getColor(R.color.video_list_title_sub_color));
            holder.iv_play_flag_allow.setVisibility(View.GONE);
            holder.iv_flag.setVisibility(View.VISIBLE);
        }
        holder.tv_size_allow.setText(R.string.studyed1);
        // The type is fixed when the row is bound and is captured by the click listener, so its
        // download lookups use the mode at bind time, while the play calls inside read the mode
        // again at click time.
        final DownloadType finalType;
        if (!mActivity.getIsAudioMode()) {
            finalType = DownloadType.NORMAL;
        } else {
            finalType = DownloadType.AUDIO;
        }
        holder.iv_check.setVisibility(View.GONE);
        holder.tv_cache_status_allow.setVisibility(View.VISIBLE);
        // The download id comes from the entry and the type, so the same video can have separate
        // video and audio downloads; when nothing is recorded the row reads "not downloaded".
        DownloadInfo downloadInfo = mDownloadManager.getDownload(FileUtils.getDownloadId(dataEntity, finalType), finalType);
        if (downloadInfo != null) {
            switch (downloadInfo.status) {
                case DONE:
                    holder.tv_cache_status_allow.setText(R.string.already_download);
                    break;
                case DELETE:
                    holder.tv_cache_status_allow.setText("");
                    break;
                // START and LOADING share one label.
                case START:
                case LOADING:
                    holder.tv_cache_status_allow.setText(R.string.downloading);
                    break;
                case ERROR:
                    holder.tv_cache_status_allow.setText(R.string.download_fail);
                    break;
                case PAUSE:
                    holder.tv_cache_status_allow.setText(R.string.wait_pause);
                    break;
                case WAITING:
                    holder.tv_cache_status_allow.setText(R.string.wait_download);
                    break;
            }
        } else {
            holder.tv_cache_status_allow.setText(R.string.not_download);
        }
        // A new listener replaces the old one on each bind; it captures this bind's position and
        // entry, which is why they are final.
        holder.ll_root_box_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Three main branches follow: connected but on mobile data, connected on Wi-Fi,
                // and not connected.
                if (NetworkUtils.isNetWorkConnected(mContext)) {
                    // Returning here also skips the scroll at the end, so a logged-out tap changes
                    // neither the list nor the scroll position.
                    if (!spUtil.isLogin()) {//未登录弹出登录对话框
                        mActivity.showToLoginDialog();
                        return;
                    } else {
                        // On mobile data a finished local file is tried first, before any online
                        // playback.
                        if (!NetworkUtils.isInWifi(mContext)) {
                            //查找已下载完成的本地文件
                            DownloadInfo downloadInfo = mDownloadManager.getDownloadComplete(FileUtils.getDownloadId(dataEntity, finalType));
                            if (downloadInfo != null) {
                                if (position >= 0) {
                                    //点击本地已下载条目
                                    mActivity.setLocalDownloadInfo(downloadInfo);
                                    // When watch-on-PC is set, nothing plays on the device; the
                                    // activity switches the watched video using the downloaded
                                    // record's vid and moduleID.
                                    if (!spUtil.isWatchOnPc()) {
                                        mActivity.setTempLocalVideoId(0);
                                        String sdCardAPPPath = DeviceUtils.getSDCardAPPPath(mContext);
                                        // Local play needs either the internal-download setting or
                                        // a non-empty SD card app path; otherwise a "video not
                                        // exists" toast is shown, but the row is still marked
                                        // playing below.
                                        if (spUtil.getDownloadInner() || !TextUtils.isEmpty(sdCardAPPPath)) {
                                            if (!mActivity.getIsAudioMode()) {
                                                // callPlayLocal takes no position, so the index must
                                                // be set first; the audio call receives the position
                                                // directly.
                                                mActivity.setCurrentIndex(position);
                                                mActivity.callPlayLocal();
                                            } else {
                                                mActivity.callPlayAudio(position);
                                            }
                                        } else {
                                            ToastUtil.show(mContext, mContext.getString(R.string.video_not_exists));
                                        }
                                    } else {
                                        mActivity.setCurrentIndex(position);
                                        mActivity.switchWatchedVideo(downloadInfo.vid, downloadInfo.moduleID);
                                    }
                                    // All flags are cleared and only the tapped entry is set, then
                                    // a full rebind moves the highlight so exactly one row shows
                                    // as playing.
                                    for (VideoListInfo.DataEntity entity : mDataEntityList) {
                                        entity.playing = false;
                                    }
                                    mDataEntityList.get(position).playing = true;
                                    notifyDataSetChanged();
                                }
                            } else {
                                //播放在线视频
                                if (position >= 0) {
                                    // With no finished download, playback goes online by position;
                                    // with watch-on-PC, the entry's own videoId and moduleId are
                                    // used.
                                    if (!spUtil.isWatchOnPc()) {
                                        mActivity.setTempLocalVideoId(0);
                                        boolean isAudioMode = mActivity.getIsAudioMode();
                                        if (!isAudioMode) {
                                            mActivity.callPlay(position);
                                        } else {
                                            mActivity.callPlayAudio(position);
                                        }
                                    }else{
                                        mActivity.setCurrentIndex(position);
                                        mActivity.switchWatchedVideo(mDataEntityList.get(position).videoId,mDataEntityList.get(position).moduleId);
                                    }
                                    for (VideoListInfo.DataEntity entity : mDataEntityList) {
                                        entity.playing = false;
                                    }
                                    mDataEntityList.get(position).playing = true;
                                    notifyDataSetChanged();
                                }
                            }
                        } else {
                            //查找已下载完成的本地文件
                            DownloadInfo downloadInfo = mDownloadManager.getDownloadComplete(FileUtils.getDownloadId(dataEntity,finalType));
                            // The Wi-Fi branch matches the mobile-data one, except that unusable
                            // local storage falls back to online playback instead of a toast.
                            if(downloadInfo!=null){
                                if(position>=0){
                                    //点击本地已下载条目
                                    mActivity.setLocalDownloadInfo(downloadInfo);
                                    if(!spUtil.isWatchOnPc()){
                                        mActivity.setTempLocalVideoId(0);
                                        String sdCardAPPPath = DeviceUtils.getSDCardAPPPath(mContext);
                                        // This is the negation of the check used on mobile data:
                                        // for example, the internal-download setting off with an
                                        // empty SD path leads to online play.
                                        if (!spUtil.getDownloadInner()&&TextUtils.isEmpty(sdCardAPPPath)){
                                            //本地存储不可用，播放在线视频
                                            boolean isAudioMode = mActivity.getIsAudioMode();
                                            if(!isAudioMode){
                                                mActivity.callPlay(position);
                                            }else{
                                                mActivity.callPlayAudio(position);
                                            }
                                        }else{
                                            if (!mActivity.getIsAudioMode()) {
                                                mActivity.setCurrentIndex(position);
                                                mActivity.callPlayLocal();
                                            } else {
                                                mActivity.callPlayAudio(position);
                                            }
                                        }
                                    }else{
                                        mActivity.setCurrentIndex(position);
                                        mActivity.switchWatchedVideo(downloadInfo.vid,downloadInfo.moduleID);
                                    }
                                    for (VideoListInfo.DataEntity entity:mDataEntityList){
                                        entity.playing = false;
                                    }
                                    mDataEntityList.get(position).playing = true;
                                    notifyDataSetChanged();
                                }
                            }else {
                                //播放在线视频
                                if(position>=0){
                                    // The online path on Wi-Fi is the same as on mobile data.
                                    if(!spUtil.isWatchOnPc()){
                                        mActivity.setTempLocalVideoId(0);
                                        if(!mActivity.getIsAudioMode()){
                                            //当前未播放音频
                                            mActivity.callPlay(position);
                                        }else{
                                            //当前正在播放音频
                                            mActivity.callPlayAudio(position);
                                        }
                                    }else {
                                        mActivity.setCurrentIndex(position);
                                        mActivity.switchWatchedVideo(mDataEntityList.get(position).videoId,mDataEntityList.get(position).moduleId);
                                    }

                                    for(VideoListInfo.DataEntity entity:mDataEntityList){
                                        entity.playing = false;
                                    }
                                    mDataEntityList.get(position).playing = true;
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }else {
                    // Offline, only a finished download can be played.
                    DownloadInfo downloadInfo = mDownloadManager.getDownloadComplete(FileUtils.getDownloadId(dataEntity,finalType));
                    if(downloadInfo !=null){
                        if(position>=0){
                            // The index is set here for every case, because callPlayLocal takes no
                            // position.
                            mActivity.setLocalDownloadInfo(downloadInfo);
                            mActivity.setCurrentIndex(position);
                            if(!spUtil.isWatchOnPc()){
                                mActivity.setTempLocalVideoId(0);
                                // In audio mode there is no offline playback, so the network-error
                                // toast is shown. With watch-on-PC set, nothing is played, yet the
                                // row is still marked playing below.
                                if (!mActivity.getIsAudioMode()) {
                                    mActivity.callPlayLocal();
                                } else {
                                    ToastUtil.show(mContext,mContext.getString(R.string.public_network_error_text));
                                }
                            }
                            for(VideoListInfo.DataEntity entity:mDataEntityList){
                                entity.playing = false;
                            }
                            mDataEntityList.get(position).playing = true;
                            notifyDataSetChanged();
                        }
                    }else {
                        //本地没有下载视频，暂停并提示网络错误
                        mActivity.videoPause();
                        mActivity.setCurrentIndex(position);
                        ToastUtil.show(mContext,mContext.getString(R.string.public_network_error_text));
                        for(VideoListInfo.DataEntity entity:mDataEntityList){
                            entity.playing = false;
                        }
                        mDataEntityList.get(position).playing = true;
                        notifyDataSetChanged();
                    }
                }
                // Reached after every path except the logged-out return, including the error-toast
                // paths.
                mActivity.smoothMoveToPosition(position);
            }
        });
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding does no findViewById
     * calls; only the ITEM_ALLOW case fills the fields.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_root_box_allow;
        ImageView iv_play_flag_allow;
        MySinkingView sinking;
        ImageView sinking_image;
        ImageView iv_flag;
        TextView tv_shop_name_allow;
        TextView tv_size_allow;
        TextView tv_progress_allow;
        TextView tv_time_allow;
        LinearLayout rl_controller_box_allow;
        ImageView iv_check;
        TextView tv_cache_status_allow;

        RecyclerHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case ITEM_ALLOW:
                    ll_root_box_allow = (LinearLayout) itemView.findViewById(R.id.ll_root_box_allow);
                    iv_play_flag_allow = (ImageView) itemView.findViewById(R.id.iv_play_flag_allow);
                    sinking = (MySinkingView) itemView.findViewById(R.id.sinking);
                    sinking_image = (ImageView)itemView.findViewById(R.id.sinking_image);
                    iv_flag = (ImageView) itemView.findViewById(R.id.iv_flag);
                    tv_shop_name_allow = (TextView) itemView.findViewById(R.id.tv_shop_name_allow);
                    tv_size_allow = (TextView) itemView.findViewById(R.id.tv_size_allow);
                    tv_progress_allow = (TextView)itemView.findViewById(R.id.tv_progress_allow);
                    tv_time_allow = (TextView) itemView.findViewById(R.id.tv_time_allow);
                    rl_controller_box_allow = (LinearLayout) itemView.findViewById(R.id.rl_controller_box_allow);
                    iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
                    tv_cache_status_allow = (TextView) itemView.findViewById(R.id.tv_cache_status_allow);
                    break;
            }
        }
    }

}
