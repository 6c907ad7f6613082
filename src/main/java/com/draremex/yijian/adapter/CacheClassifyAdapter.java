/*
 * Drives the cache overview list: one summary header, one row per downloaded course group, then
 * rows for downloads of old videos. setData must run before the list is drawn, because it fills
 * the group list, both maps and the module id list that binding and click handling read. Row type
 * is derived from position alone, and each created holder looks up only the views of its type.
 * Clicks come back to this adapter's onClick, which tells rows apart by view id. They either flip
 * selection flags on the shared DownloadGroup objects and ask the activity to recount, or open
 * CacheManageActivity.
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
import com.draremex.yijian.bean.DownloadGroup;
import com.draremex.yijian.common.Common;
import com.draremex.yijian.ui.activity.CacheClassifyActivity;
import com.draremex.yijian.ui.activity.CacheManageActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CacheClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * View type constants returned by getItemViewType and switched on in createHolder and in the
     * holder constructor; the three places must agree.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_OLD_ITEM = 3;

    private Context context;
    /**
     * Keyed by module id; only its key order is used, copied into moduleIds by setData.
     */
    private LinkedHashMap<Integer, ArrayList<DownloadInfo>> downloadedMap;
    private ArrayList<DownloadGroup> groups;
    /**
     * Only the list stored under key 0 is read when binding and clicking the old-download row.
     */
    private LinkedHashMap<Integer, ArrayList<DownloadInfo>> oldVideoMap;
    /**
     * Toggled by the owning activity; the adapter reads it on every bind and click, so a change
     * shows only after the list is notified.
     */
    public boolean editMode;
    private CacheClassifyActivity activity;
    /**
     * Parallel to groups: the click handler takes the module id for row position p from index p -
     * 1, so the key order of downloadedMap must match the order of groups.
     */
    private ArrayList<Integer> moduleIds;

    public CacheClassifyAdapter(Context context, CacheClassifyActivity activity) {
        super();
        this.context = context;
        this.activity = activity;
    }

    /**
     * Replaces all three sources and rebuilds moduleIds; downloadedMap must be non-null because
     * its entries are iterated straight away.
     */
    public void setData(ArrayList<DownloadGroup> groups, LinkedHashMap<Integer, ArrayList<DownloadInfo>> downloadedMap,
                        LinkedHashMap<Integer, ArrayList<DownloadInfo>> oldVideoMap) {
        this.downloadedMap = downloadedMap;
        this.groups = groups;
        this.oldVideoMap = oldVideoMap;
        moduleIds = new ArrayList<>();
        for (Map.Entry<Integer, ArrayList<DownloadInfo>> entry :
                this.downloadedMap.entrySet()) {
            int moduleId = entry.getKey();
            moduleIds.add(moduleId);
        }
    }

    // One header row, one row per group, then the rows for old downloads
    @Override
    public int getItemCount() {
        int count = 0;
        if (groups != null) {
            count += groups.size() + 1;
        }
        if (oldVideoMap != null) {
            count += oldVideoMap.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position > 0 && position < groups.size() + 1){
            return TYPE_ITEM;
        }
        return TYPE_OLD_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates the layout matching the view type; an unknown type would leave the layout null.
     */
    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        View itemLayout = null;
        switch (viewType) {
            case TYPE_HEADER:
                itemLayout = LayoutInflater.from(context).inflate(
                        R.layout.item_downloaded_classify_header, parent, false);
                break;
            case TYPE_ITEM:
                itemLayout = LayoutInflater.from(context).inflate(
                        R.layout.item_downloaded_classify_item, parent, false);
                break;
            case TYPE_OLD_ITEM:
                itemLayout = LayoutInflater.from(context).inflate(
                        R.layout.item_downloaded_classify_item_old, parent, false);
                break;
        }

        return new RecyclerHolder(itemLayout, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecyclerHolder) holder, position);
    }

    /**
     * Branches on position the same way getItemViewType does, so each branch touches only the
     * holder fields filled for that row type.
     */
    public void bindHolder(RecyclerHolder holder, int position) {
        if (position == 0) {
            // In edit mode the header becomes a select-all control: its label is replaced and
            // moved 40dp high to the right of the top checkbox area.
            if (editMode) {
                holder.downloadedCountText.setText(context.getResources().getString(R.string.select_all));
                holder.topSelectArea.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                DensityUtils.dip2px(context, 40.0F));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_select_area_top);
                holder.downloadedCountText.setLayoutParams(params);
                int selectedNum = 0;
                for (DownloadGroup group : groups) {
                    if (group.isSelected) {
                        selectedNum++;
                    }
                }
                // Checked only when every group is selected; with zero groups, 0 == 0 also shows
                // it checked.
                if (selectedNum == groups.size()) {
                    holder.topSelectIcon.setImageResource(R.drawable.cache_checked);
                } else {
                    holder.topSelectIcon.setImageResource(R.drawable.cache_unchecked);
                }
            } else {
                if (oldVideoMap != null && oldVideoMap.size() != 0) {
                    // Total counts each group once plus every video in the old list, e.g. 3 groups
                    // and 5 old videos give 8.
                    holder.downloadedCountText.setText(String.format(context.getResources().getString(R.string.downloaded_count),
                            groups.size() + oldVideoMap.get(0).size()));
                } else {
                    holder.downloadedCountText.setText(String.format(context.getResources().getString(R.string.downloaded_count), groups.size()));
                }
                holder.topSelectArea.setVisibility(View.GONE);
            }
            holder.topClickArea.setOnClickListener(this);
        } else if (position > 0 && position < groups.size() + 1) {
            DownloadGroup group = groups.get(position - 1);
            // Looks the group's module id up in the parallel Common lists for title, group text
            // and teacher picture. There is no break, so the last match wins, and with no match
            // the recycled views keep their earlier content.
            for (int i = 0; i < Common.moduleIdList.size(); i++) {
                if (group.moduleID == Common.moduleIdList.get(i)) {
                    holder.titleText.setText(Common.moduleTitleList.get(i));
                    holder.groupText.setText(Common.moduleGroupList.get(i));
                    holder.teacherPic.setImageResource(Common.moduleTeacherPicList.get(i));
                }
            }
            holder.videoCountText.setText(group.downloadedNum + "个");
            holder.sizeText.setText(StringUtils.formatFileSize(group.downloadSize));
            if (editMode) {
                holder.selectArea.setVisibility(View.VISIBLE);
            } else {
                holder.selectArea.setVisibility(View.GONE);
            }
            if (group.isSelected) {
                holder.selectIcon.setImageResource(R.drawable.cache_checked);
            } else {
                holder.selectIcon.setImageResource(R.drawable.cache_unchecked);
            }
            holder.divider.setVisibility(View.VISIBLE);
            // Stores the adapter position on both click areas so onClick can find the group at
            // position - 1.
            holder.selectArea.setTag(position);
            holder.selectArea.setOnClickListener(this);
            holder.clickArea.setTag(position);
            holder.clickArea.setOnClickListener(this);
        } else {
            // Shows the size of the list under key 0 in full-width brackets.
            holder.oldCountText.setText("（" + oldVideoMap.get(0).size() + "）");
            holder.oldArea.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, so the ids set as listeners in bindHolder must match these cases.
        switch (v.getId()) {
            case R.id.rl_select_area:
                int pos = (Integer) v.getTag();
                groups.get(pos - 1).isSelected = !groups.get(pos - 1).isSelected;
                // Full refresh so the header's select-all icon also reflects the changed group;
                // the activity then recounts the selection.
                notifyDataSetChanged();
                activity.calcSelectedNum();
                break;
            case R.id.rl_click_area:
                int position = (Integer) v.getTag();
                // In edit mode the whole row acts as its checkbox; otherwise it logs the event and
                // opens the group's cache page with source code 2.
                if (editMode) {
                    groups.get(position - 1).isSelected = !groups.get(position - 1).isSelected;
                    notifyDataSetChanged();
                    activity.calcSelectedNum();
                    break;
                }
                AnalyzeUtils.trackEvent("缓存管理-点击已缓存","点击已缓存","点击已缓存");
                Intent intent = new Intent(context, CacheManageActivity.class);
                intent.putExtra("from", 2);
                intent.putExtra("module_id", moduleIds.get(position - 1));
                intent.putExtra("download_group", groups.get(position - 1));
                context.startActivity(intent);
                break;
            case R.id.rl_click_area_top:
                int selectedNum = 0;
                for (DownloadGroup group : groups) {
                    if (group.isSelected) {
                        selectedNum++;
                    }
                }
                // Toggle all: if every group is already selected, clear them all; otherwise,
                // including a partial selection, select every group.
                if (selectedNum == groups.size()) {
                    for (DownloadGroup group : groups) {
                        group.isSelected = false;
                    }
                } else {
                    for (DownloadGroup group : groups) {
                        group.isSelected = true;
                    }
                }
                notifyDataSetChanged();
                activity.calcSelectedNum();
                break;
            case R.id.rl_old:
                AnalyzeUtils.trackEvent("缓存管理-点击已缓存","点击已缓存","点击已缓存");
                Intent oldIntent = new Intent(context, CacheManageActivity.class);
                // Source code 3 tells CacheManageActivity it receives a raw video list rather than
                // a module group.
                oldIntent.putExtra("from", 3);
                oldIntent.putExtra("video_list", oldVideoMap.get(0));
                context.startActivity(oldIntent);
                break;
        }
    }

    /**
     * Only the fields for the view type given at construction are looked up; the rest stay null.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder{

        RelativeLayout selectArea;
        RelativeLayout clickArea;
        ImageView selectIcon;
        ImageView teacherPic;
        TextView titleText;
        TextView groupText;
        TextView videoCountText;
        TextView sizeText;
        ImageView divider;
        RelativeLayout oldArea;
        TextView oldCountText;
        TextView downloadedCountText;
        RelativeLayout topSelectArea;
        ImageView topSelectIcon;
        RelativeLayout topClickArea;

        public RecyclerHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case TYPE_HEADER:
                    topClickArea = (RelativeLayout)itemView.findViewById(R.id.rl_click_area_top);
                    downloadedCountText = (TextView)itemView.findViewById(R.id.tv_downloaded_count);
                    topSelectArea = (RelativeLayout)itemView.findViewById(R.id.rl_select_area_top);
                    topSelectIcon = (ImageView)itemView.findViewById(R.id.iv_select_top);
                    break;
                case TYPE_ITEM:
                    selectArea = (RelativeLayout)itemView.findViewById(R.id.rl_select_area);
                    clickArea = (RelativeLayout)itemView.findViewById(R.id.rl_click_area);
                    selectIcon = (ImageView)itemView.findViewById(R.id.iv_select);
                    teacherPic = (ImageView)itemView.findViewById(R.id.iv_teacher_pic);
                    titleText = (TextView)itemView.findViewById(R.id.tv_title);
                    groupText = (TextView)itemView.findViewById(R.id.tv_group);
                    videoCountText = (TextView)itemView.findViewById(R.id.tv_count);
                    sizeText = (TextView)itemView.findViewById(R.id.tv_size);
                    divider = (ImageView)itemView.findViewById(R.id.iv_divide);
                    break;
                case TYPE_OLD_ITEM:
                    oldArea = (RelativeLayout)itemView.findViewById(R.id.rl_old);
                    oldCountText = (TextView)itemView.findViewById(R.id.tv_old_count);
                    break;
            }

        }
    }
}
