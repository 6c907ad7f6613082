/*
 * Lists the downloaded videos of one group, each with its name, formatted size, a play-state icon
 * and a checkbox for edit mode. setData stores the list and group, and onBindViewHolder draws each
 * row from the owning CacheVideoDownloadedActivity's edit status and the item's flags. onClick
 * toggles selection in edit mode and otherwise plays the item as video or audio according to
 * mIsAudioMode. Every change to selection is followed by a redraw and a call to calcSelectedNum on
 * the activity.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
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
import com.draremex.yijian.cache.activity.CacheVideoDownloadedActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;

/**
 * 缓存管理适配器
 *
 */

public class CacheVideoDownloadedAdapter extends RecyclerView.Adapter<CacheVideoDownloadedAdapter.RecyclerHolder> implements View.OnClickListener {
    private Context mContext;
    private CacheVideoDownloadedActivity mActivity;
    /**
     * Null until setData, and getItemCount reports 0 while it is null.
     */
    private ArrayList<DownloadInfo> mDownloadInfoList;
    /**
     * False by default, meaning rows show video icons and taps play video.
     */
    private boolean mIsAudioMode;
    /**
     * Passed on to playVideo together with the tapped item.
     */
    private String mGroup;

    public CacheVideoDownloadedAdapter(Context context, CacheVideoDownloadedActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    /**
     * Does not call notifyDataSetChanged, so new data shows only once the caller refreshes the
     * adapter.
     */
    public void setData(ArrayList<DownloadInfo> downloadInfos, String group) {
        this.mDownloadInfoList = downloadInfos;
        this.mGroup = group;
    }

    @Override
    public int getItemCount() {
        return mDownloadInfoList != null ? mDownloadInfoList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default type and the single item_cache_downloaded layout.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;

        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cache_downloaded, parent, false);
        return new RecyclerHolder(itemView, viewType);
    }

      class RecyclerHolder extends RecyclerView.ViewHolder {

          @BindView(R.id.ll_click_area) LinearLayout ll_click_area;
        @BindView(R.id.tv_video_name) TextView tv_video_name;
        @BindView(R.id.tv_video_size) TextView tv_video_size;
        @BindView(R.id.rl_check_box) RelativeLayout rl_check_box;
        @BindView(R.id.iv_check) ImageView iv_check;
        @BindView(R.id.iv_flag) ImageView iv_flag;

        public RecyclerHolder(View itemView, int type) {
            super(itemView);
            // Fills the annotated fields through
            // CacheVideoDownloadedAdapter$RecyclerHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {

        DownloadInfo downloadInfo = mDownloadInfoList.get(position);

        holder.tv_video_name.setText(downloadInfo.name);
        holder.tv_video_size.setText(StringUtils.formatFileSize(downloadInfo.size));
        // Edit status is read from the activity on each bind. The checkbox and the play-state icon
        // are never shown together.
        if (mActivity.getEditStatus()) {
            holder.rl_check_box.setVisibility(View.VISIBLE);
            holder.iv_flag.setVisibility(View.GONE);
        } else {
            holder.rl_check_box.setVisibility(View.GONE);
            holder.iv_flag.setVisibility(View.VISIBLE);
        }

        // The playing item gets black text and the video_audio_mode icon in either mode, while the
        // other items get a mode-dependent default icon.
        if (downloadInfo.isPlay) {
            holder.tv_video_name.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.iv_flag.setImageResource(R.drawable.video_audio_mode);
        } else {
            if(!mIsAudioMode){
                holder.iv_flag.setImageResource(R.drawable.video_mode_default);
            }else{
                holder.iv_flag.setImageResource(R.drawable.video_audio_mode_default);
            }

            holder.tv_video_name.setTextColor(mContext.getResources().getColor(R.color.c57f7f7));
        }
        if (downloadInfo.selected) {
            holder.iv_check.setImageResource(R.drawable.cache_checked);
        } else {
            holder.iv_check.setImageResource(R.drawable.cache_unchecked);
        }
        // Tags hold the DownloadInfo itself rather than a position, so onClick edits the object
        // directly.
        holder.rl_check_box.setTag(downloadInfo);
        holder.rl_check_box.setOnClickListener(this);

        holder.ll_click_area.setTag(downloadInfo);
        holder.ll_click_area.setOnClickListener(this);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_click_area: {
                DownloadInfo downloadInfo = (DownloadInfo) v.getTag();
                // Outside edit mode a tap plays the item, as audio when mIsAudioMode is set and as
                // video with mGroup otherwise.
                if (mActivity.getEditStatus()) {// 编辑状态
                    downloadInfo.selected = !downloadInfo.selected;
                    notifyDataSetChanged();
                    mActivity.calcSelectedNum();
                } else {
                    if(!mIsAudioMode){
                        mActivity.playVideo(downloadInfo, mGroup);
                    }else{
                        mActivity.playAudio(downloadInfo);
                    }
                }
            }
            break;
            case R.id.rl_check_box: {
                // Toggles regardless of edit status. The box can only be tapped in edit mode,
                // though, since binding shows it only then.
                DownloadInfo downloadInfo = (DownloadInfo) v.getTag();
                // 非点 item 情景
                downloadInfo.selected = !downloadInfo.selected;
                notifyDataSetChanged();
                mActivity.calcSelectedNum();
            }
            break;
        }
    }

    /**
     * Does not redraw. Icons change on the next bind, while taps use the new mode at once.
     */
    public void setVideoAudioMode(boolean mode){
        this.mIsAudioMode = mode;
    }
}
