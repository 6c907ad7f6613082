/*
 * Shows one row per live-course entry in the cache manager, with each row's name and how many of
 * its videos are downloaded. setData stores the list, counts completed live downloads across all
 * entries and redraws the rows. onBindViewHolder fills each row from the database and stores its
 * position on the row's click area. onClick then uses that position either to toggle the entry's
 * selected flag, when isEditMode is set, or to open CacheLiveDownloadedActivity for the entry.
 * After each selection change the owning CacheLiveManageActivity is asked to recount the
 * selection.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheLiveDownloadedActivity;
import com.draremex.yijian.cache.activity.CacheLiveManageActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;

import java.util.List;

/**
 * 缓存管理适配器
 *
 */

public class CacheLiveManageAdapter extends RecyclerView.Adapter<CacheLiveManageAdapter.RecyclerHolder> implements View.OnClickListener {

    private static final int ITEM_HEAD = 1;
    private static final int ITEM_NORMAL = 2;

    /**
     * Used to inflate rows and to start the downloaded-videos screen.
     */
    private Context mContext;
    private List<DownloadInfo> mList;
    private DownloadManager mDownloadManager;
    /**
     * Called back through calcSelectedNum after every selection change.
     */
    private CacheLiveManageActivity mCacheLiveManageActivity;

    /**
     * Total of completed live downloads over every entry in mList, rebuilt by setData.
     */
    private int downloadSize;

    /**
     * Read only while binding and clicking, so a change shows on screen only after the rows are
     * bound again.
     */
    public boolean isEditMode;// 是否是编辑状态
    public CacheLiveManageAdapter(Context context, DownloadManager downloadManager, CacheLiveManageActivity cacheLiveManageActivity) {
        this.mContext = context;
        this.mDownloadManager = downloadManager;
        this.mCacheLiveManageActivity = cacheLiveManageActivity;
    }

    /**
     * Counting runs one database query per entry, so its cost grows with the list size.
     */
    public void setData(List<DownloadInfo> list) {
        mList = list;
        if (mList != null) {
            if(mList.size() != 0) {
                // Reset only for a non-empty list. For a null or empty list the previous total is
                // kept.
                downloadSize = 0;// 归零
                for (DownloadInfo downloadInfo : mList) {
                    // For example, two entries with 3 and 2 completed downloads give downloadSize
                    // 5.
                    List<DownloadInfo> downloadInfos = mDownloadManager.getDb().queryDownloadInfosLiveComplete(downloadInfo.goodsId+"", DownloadType.LIVE);
                    downloadSize+=downloadInfos.size();
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so onCreateViewHolder always takes its inflate
        // branch.
        return ITEM_NORMAL;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case ITEM_NORMAL:
                // With parent and false, the inflater uses the parent's layout params without
                // attaching the view, since RecyclerView attaches it itself.
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cache_manage, parent, false);
                break;
        }
        return new RecyclerHolder(itemView, viewType);
    }

    /**
     * Looks up the row's views by id once, so binding does not search the view tree again.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_count;
        TextView tv_current_size;
        TextView tv_total_size;
        ProgressBar pb_progress;

        TextView tv_download_name;
        TextView tv_download_size;
        TextView tv_speed;
        ImageView iv_icon_next;
        LinearLayout ll_click_area;
        RelativeLayout rl_check_box;
        ImageView iv_check;
        LinearLayout ll_progress_root;

        /**
         * Views are looked up only for ITEM_NORMAL, and for any other type every field stays null.
         */
        private RecyclerHolder(View itemView, int type) {
            super(itemView);
            switch (type) {
                case ITEM_NORMAL:

                    iv_icon = (ImageView) itemView.findViewById(R.id.iv_download_icon);
                    tv_name = (TextView) itemView.findViewById(R.id.tv_downloading_name);
                    tv_count = (TextView) itemView.findViewById(R.id.tv_downloading_count);
                    tv_current_size = (TextView) itemView.findViewById(R.id.tv_downloading_current_size);
                    tv_total_size = (TextView) itemView.findViewById(R.id.tv_downloading_total_size);
                    pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_downloading_progress);

                    tv_download_name = (TextView) itemView.findViewById(R.id.tv_download_name);
                    tv_download_size = (TextView) itemView.findViewById(R.id.tv_download_size);
                    tv_speed = (TextView) itemView.findViewById(R.id.tv_downloading_speed);
                    iv_icon_next = (ImageView) itemView.findViewById(R.id.iv_icon_next);

                    ll_click_area = (LinearLayout) itemView.findViewById(R.id.ll_click_area);
                    ll_progress_root = (LinearLayout) itemView.findViewById(R.id.ll_progress_root);
                    rl_check_box = (RelativeLayout) itemView.findViewById(R.id.rl_check_box);
                    iv_check = (ImageView) itemView.findViewById(R.id.iv_check);

                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {

        DownloadInfo downloadInfo = mList.get(position);

        switch (getItemViewType(position)){
            case ITEM_NORMAL:

                // Progress, speed and size views are hidden on every bind, so a recycled row never
                // shows them.
                holder.tv_count.setVisibility(View.GONE);
                holder.tv_current_size.setVisibility(View.GONE);
                holder.tv_total_size.setVisibility(View.GONE);
                holder.tv_speed.setVisibility(View.GONE);
                holder.ll_progress_root.setVisibility(View.GONE);

                holder.tv_download_size.setVisibility(View.GONE);

                holder.tv_name.setText(downloadInfo.goodsName);
                // The count comes from a database query on each bind, not from the DownloadInfo,
                // so it reflects the current database.
                long videoCount = mDownloadManager.getDb().countDownloadedVideoSizeWithGoodsId(downloadInfo.goodsId, DownloadType.LIVE);
                holder.tv_download_name.setText(videoCount + "个视频");

                if (isEditMode) {
                    holder.rl_check_box.setVisibility(View.VISIBLE);
                    // 非点 item 情景
                    if (downloadInfo.selected) {
                        holder.iv_check.setImageResource(R.drawable.cache_checked);
                    } else {
                        holder.iv_check.setImageResource(R.drawable.cache_unchecked);
                    }
                } else {
                    holder.rl_check_box.setVisibility(View.GONE);
                }

                // The position is captured at bind time, and onClick reads it back to find the
                // entry.
                holder.ll_click_area.setTag(position);
                holder.ll_click_area.setOnClickListener(this);
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Select-all toggle. For example, with 3 entries and 2 selected every entry becomes
            // selected, and with all 3 selected every entry is cleared.
            case R.id.rl_click_area_top: {
                // 全部已选则全部取消，否则全部选中
                int select = 0;
                for (DownloadInfo info : mList) {
                    if (info.selected) select++;
                }
                // An empty list gives 0 == 0, so the clearing loop runs over nothing.
                if (select == mList.size()) {
                    for (DownloadInfo info : mList) {
                        info.selected = false;
                    }
                } else {
                    for (DownloadInfo info : mList) {
                        info.selected = true;
                    }
                }
                notifyDataSetChanged();
                mCacheLiveManageActivity.calcSelectedNum();
            }break;
            case R.id.rl_select_area: {
                // The tag must hold an Integer position, or the unboxing cast fails.
                int tag = (int) v.getTag();
                DownloadInfo downloadInfo = mList.get(tag);
                downloadInfo.selected = !downloadInfo.selected;
                notifyDataSetChanged();
                mCacheLiveManageActivity.calcSelectedNum();
            }break;
            case R.id.ll_click_area: {

                // 当前的课程 item
                int tag = (int) v.getTag();
                // In edit mode a tap toggles selection, and otherwise it opens the downloaded
                // videos of that entry's goodsId.
                if (isEditMode) {// 编辑状态
                    mList.get(tag).selected = !mList.get(tag).selected;
                    notifyDataSetChanged();
                    mCacheLiveManageActivity.calcSelectedNum();
                }else{
                    Intent intent = new Intent(mContext,CacheLiveDownloadedActivity.class);
                    intent.putExtra("goods_id",mList.get(tag).goodsId);
                    mContext.startActivity(intent);
                }
            }break;
        }
    }
}
