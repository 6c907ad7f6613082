/*
 * Lists the downloaded videos of one group, with selection checkboxes when edit mode is on.
 * setData supplies the list, which binding reads by position. Each row's click areas carry the
 * DownloadInfo itself as their tag, so onClick can flip its selected flag directly and ask the
 * activity to recount. In normal mode, a row tap instead opens VideoActivity for that download.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.activity.CacheManageActivity;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.ui.fragment.CacheDownloadedFragment;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.ArrayList;

public class CacheDownloadedAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private ArrayList<DownloadInfo> downloads;
    private DownloadManager downloadManager;
    /**
     * Set by the owner; rows read it when bound, so a change needs a notify to show.
     */
    public boolean editMode;
    private CacheManageActivity activity;
    private String groupName;

    private CacheDownloadedFragment fragment;

    public CacheDownloadedAdapter(Context context, CacheManageActivity activity, CacheDownloadedFragment fragment) {
        super();
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Keeps the passed list itself rather than a copy, so selection changes made here are seen by
     * whoever holds the same list.
     */
    public void setData(ArrayList<DownloadInfo> downloads, DownloadManager manager, String groupName) {
        this.downloads = downloads;
        this.downloadManager = manager;
        this.groupName = groupName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {

        return downloads != null ? downloads.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default single view type, so every row uses the same layout.
        return super.getItemViewType(position);
    }

    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        View itemLayout =
                LayoutInflater.from(context).inflate(R.layout.item_cache_downloaded_list, parent, false);
        return new RecyclerHolder(itemLayout, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecyclerHolder) holder, position);
    }

    public void bindHolder(RecyclerHolder holder, int position) {
        DownloadInfo download = downloads.get(position);
        if (editMode) {
            holder.checkArea.setVisibility(View.VISIBLE);
        } else {
            holder.checkArea.setVisibility(View.GONE);
        }
        if (download.selected) {
            holder.checkIcon.setImageResource(R.drawable.cache_checked);
        } else {
            holder.checkIcon.setImageResource(R.drawable.cache_unchecked);
        }
        holder.indexText.setText("");
        holder.videoNameText.setText("");
        // Pads the one-based index to two digits: position 0 shows "01", position 8 shows "09",
        // and position 9 shows "10".
        if (position < 9) {
            holder.indexText.setText(0 + "" + (position + 1));
        } else {
            holder.indexText.setText((position + 1) + "");
        }
        holder.videoNameText.setText(download.name);
        holder.progressText.setText(StringUtils.formatFileSize(download.size));
        // Integer division drops the remainder, e.g. 125 becomes 2.
        int videoLength = download.videoDuration/60;
        holder.lengthText.setText(String.format(context.getResources().getString(R.string.video_length),videoLength));
        String learnPersent = "已学" + StringUtils.formatDecimal(download.watchProgress,1) + "%";
        holder.learnedPercentText.setText(learnPersent);
        holder.divider.setVisibility(View.VISIBLE);
        // Tags carry the DownloadInfo rather than the position, so a click acts on the item bound
        // to that row.
        holder.checkArea.setTag(download);
        holder.checkArea.setOnClickListener(this);
        holder.clickArea.setTag(download);
        holder.clickArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Both cases toggle the selected flag in edit mode, then refresh every row and let the
        // activity recount.
        switch (v.getId()) {
            case R.id.rl_check_click_area:
                DownloadInfo download = (DownloadInfo) v.getTag();
                download.selected = !download.selected;
                notifyDataSetChanged();
                activity.calcSelectedNum();
                break;
            case R.id.rl_click_area:
                download = (DownloadInfo) v.getTag();
                if (editMode) {
                    download.selected = !download.selected;
                    notifyDataSetChanged();
                    activity.calcSelectedNum();
                    break;
                }
                // Outside edit mode a tap plays the video, passing source code 3, the download and
                // the group name.
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("from", 3);
                intent.putExtra("download_info", download);
                intent.putExtra("download_group", groupName);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * One layout serves every row, so all fields are looked up whatever viewType is passed.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder{

        ImageView checkIcon;
        TextView indexText;
        TextView videoNameText;
        TextView progressText;
        ImageView divider;
        RelativeLayout clickArea;
        RelativeLayout checkArea;
        TextView lengthText;
        TextView learnedPercentText;

        public RecyclerHolder(View itemView, int viewType) {
            super(itemView);
                checkIcon = (ImageView)itemView.findViewById(R.id.iv_check);
                indexText = (TextView)itemView.findViewById(R.id.tv_index);
                videoNameText = (TextView)itemView.findViewById(R.id.tv_video_name);
                progressText = (TextView)itemView.findViewById(R.id.tv_download_progress);
                divider = (ImageView)itemView.findViewById(R.id.iv_divide);
                clickArea = (RelativeLayout)itemView.findViewById(R.id.rl_click_area);
                checkArea = (RelativeLayout)itemView.findViewById(R.id.rl_check_click_area);
                lengthText = (TextView)itemView.findViewById(R.id.tv_video_length);
                learnedPercentText = (TextView)itemView.findViewById(R.id.tv_learned_percent);
        }
    }
}
