/*
 * Displays finished course downloads as a list of rows, one per DownloadGroup, and handles taps on
 * them. setData stores the group list and the map of module IDs to downloaded items, and copies
 * the map's keys, in insertion order, into a parallel list that is used when a row is opened. Each
 * bind builds the row title from the group's module, subject and course kind, fills in the counts
 * and size, and shows a check box only in edit mode. A tap either flips the group's selection and
 * asks the owning activity to recount, or opens the detail screen for that group.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.draremex.yijian.cache.activity.CacheVideoDownloadedActivity;
import com.draremex.yijian.cache.activity.CacheVideoManageActivity;
import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CacheVideoManageAdapter extends RecyclerView.Adapter<CacheVideoManageAdapter.RecyclerHolder> implements View.OnClickListener{

    //Item的类型
    private static final int ITEM_NORMAL = 2;
    public ArrayList<DownloadGroup> mDownloadGroupList;
    /**
     * Module IDs in the map's iteration order, rebuilt by setData; onClick takes entry i as the
     * module for row i, so it relies on the map and the group list being in the same order.
     */
    private ArrayList<Integer> mModuleList;
    public LinkedHashMap<Integer,ArrayList<DownloadInfo>> mDownloadedInfoMap;
    private Context mContext;
    /**
     * Read on each bind and each tap, so a change shows up only after the rows are bound again.
     */
    public boolean isEditMode ;
    /**
     * Told to recount after each selection toggle in edit mode.
     */
    private CacheVideoManageActivity mCacheVideoManageActivity;

    public CacheVideoManageAdapter(Context context,CacheVideoManageActivity cacheVideoManageActivity){
        mContext = context;
        mCacheVideoManageActivity = cacheVideoManageActivity;
    }


    /**
     * 数据
     *
     * @param downloadGroupList
     */
    public void setData(ArrayList<DownloadGroup> downloadGroupList,LinkedHashMap<Integer,ArrayList<DownloadInfo>> downloadedInfoMap) {
        // Must be non-null, because its entry set is walked right below; both collections are kept
        // by reference.
        mDownloadedInfoMap = downloadedInfoMap;
        mDownloadGroupList = downloadGroupList;

        // A fresh list on every call, so module IDs from an earlier data set never linger.
        mModuleList = new ArrayList<Integer>();
        Set<Map.Entry<Integer,ArrayList<DownloadInfo>>> set = mDownloadedInfoMap.entrySet();
        for (Map.Entry<Integer,ArrayList<DownloadInfo>> entry : set){
            int moduleID = entry.getKey();
            mModuleList.add(moduleID);
        }
    }


    @Override
    public int getItemCount() {
        // The row count comes from the group list alone, so before setData it is 0 and no row is
        // bound without data.
        return mDownloadGroupList == null ? 0 : mDownloadGroupList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_NORMAL;
    }

    @Override
    public CacheVideoManageAdapter.RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case ITEM_NORMAL:
                // attachToRoot is false because RecyclerView adds the row itself; the parent is
                // passed only so the layout params resolve.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_cache_manage, parent, false);
                break;
            default:
                break;
        }
        return new RecyclerHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(CacheVideoManageAdapter.RecyclerHolder holder, int position) {

        DownloadGroup downloadGroup = mDownloadGroupList.get(position);

        // Every bind hides the count, sizes, speed and progress widgets and shows the downloaded
        // size, so a recycled holder never keeps earlier visibility.
        holder.tv_count.setVisibility(View.GONE);
        holder.tv_current_size.setVisibility(View.GONE);
        holder.tv_total_size.setVisibility(View.GONE);
        holder.tv_speed.setVisibility(View.GONE);
        holder.ll_progress_root.setVisibility(View.GONE);
        holder.tv_download_size.setVisibility(View.VISIBLE);

        // Year label: an empty module name gives no prefix, a name containing "2016" gives "2016",
        // and any other name gives "2017".
        String name = "";
        if(TextUtils.isEmpty(downloadGroup.moduleName)){
          name = "";
        }else if(downloadGroup.moduleName.contains("2016")){
            name = "2016";
        }else{
            name = "2017";
        }
        String courseName = "";
        // The suffix is 精讲课程 when integralCourse is false and 案例课程 when it is true; for example, a
        // module name containing "2016" with subject "Law" and integralCourse false gives
        // "2016Law精讲课程".
        if(!downloadGroup.integralCourse){
            if(TextUtils.isEmpty(downloadGroup.subjectName)){
                courseName = name + "精讲课程";
            }else{
                courseName = name + downloadGroup.subjectName + "精讲课程";
            }
        }else{
            if(TextUtils.isEmpty(downloadGroup.subjectName)){

                courseName = name + "案例课程";
            }else{
                courseName = name + downloadGroup.subjectName + "案例课程";
            }
        }

        holder.tv_name.setText(courseName);
        // For example, 3 videos and 2 audios show as "3个视频   2个音频".
        holder.tv_download_name.setText(downloadGroup.downloadedVideoNum+"个视频"+"   "+downloadGroup.downloadedAudioNum+"个音频");
        holder.tv_download_size.setText(StringUtils.formatFileSize(downloadGroup.downloadSize));


        // The check box appears only in edit mode, and its icon mirrors the group's isSelected
        // flag.
        if (isEditMode) {
            holder.rl_check_box.setVisibility(View.VISIBLE);
            if (downloadGroup.isSelected) {
                holder.iv_check.setImageResource(R.drawable.cache_checked);
            } else {
                holder.iv_check.setImageResource(R.drawable.cache_select_default);
            }
        } else {
            holder.rl_check_box.setVisibility(View.GONE);
        }

        // Stores the bound position on the view so onClick can find its group; the adapter itself
        // serves as the listener for every row.
        holder.ll_click_area.setTag(position);
        holder.ll_click_area.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.ll_click_area:
                // The position saved at bind time; notifyDataSetChanged rebinds every row, so tags
                // stay current after a toggle.
                final int position = (int)view.getTag();
                if(isEditMode){
                    // Flips the flag first, then redraws so the check icon updates, then lets the
                    // activity count the new selection.
                    mDownloadGroupList.get(position).isSelected = !mDownloadGroupList.get(position).isSelected;
                    this.notifyDataSetChanged();
                    mCacheVideoManageActivity.calcSelectedNum();
                }else{
                    // Outside edit mode, opens the downloaded-items screen with the module ID at
                    // the same index and the whole group, which travels as a Serializable extra.
                    Intent intent = new Intent(mContext,CacheVideoDownloadedActivity.class);
                    intent.putExtra("from",3);
                    intent.putExtra("module_id",mModuleList.get(position));
                    intent.putExtra("download_group",mDownloadGroupList.get(position));
                    mContext.startActivity(intent);
                }
                break;
        }
    }


    /**
     * Caches the row's child views; for any type other than ITEM_NORMAL every field stays null.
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
        LinearLayout ll_progress_root;
        RelativeLayout rl_check_box;
        ImageView iv_check;

        public RecyclerHolder(View itemView, int itemType) {
            super(itemView);
            switch (itemType) {
                case ITEM_NORMAL:

                    iv_icon = (ImageView) itemView.findViewById(R.id.iv_download_icon);
                    tv_name =(TextView) itemView.findViewById(R.id.tv_downloading_name);
                    tv_count =(TextView) itemView.findViewById(R.id.tv_downloading_count);
                    tv_current_size = (TextView) itemView.findViewById(R.id.tv_downloading_current_size);
                    tv_total_size = (TextView) itemView.findViewById(R.id.tv_downloading_total_size);
                    pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_downloading_progress);
                    tv_download_name = (TextView) itemView.findViewById(R.id.tv_download_name);
                    tv_download_size =(TextView) itemView.findViewById(R.id.tv_download_size);
                    tv_speed = (TextView) itemView.findViewById(R.id.tv_downloading_speed);
                    iv_icon_next =(ImageView) itemView.findViewById(R.id.iv_icon_next);
                    ll_click_area  =(LinearLayout) itemView.findViewById(R.id.ll_click_area);
                    ll_progress_root =(LinearLayout) itemView.findViewById(R.id.ll_progress_root);
                    rl_check_box =(RelativeLayout) itemView.findViewById(R.id.rl_check_box);
                    iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
                    break;
                default:
                    break;
            }
        }
    }
}
