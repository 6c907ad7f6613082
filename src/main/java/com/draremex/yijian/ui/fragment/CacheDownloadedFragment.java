/*
 * Shows finished downloads in a RecyclerView, with an error layout in its place when there are
 * none. When the "from" argument is 3, the list arrives ready-made in the "video_list" argument.
 * Otherwise it is queried from the download database for the current category, keeping only rows
 * with the hosting CacheManageActivity's module ID and grouping them by parentId. afterCreate
 * reads the arguments, takes the activity and DownloadManager, and builds the adapter before
 * loading, because loading calls setData on that adapter. The activity then drives selection and
 * deletion, which change flags on the DownloadInfo objects the adapter shows.
 */
package com.draremex.yijian.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.adapter.CacheDownloadedAdapter;
import com.draremex.yijian.ui.activity.CacheManageActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:已下载视频
 */
public class CacheDownloadedFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    /**
     * List handed to the adapter; rebuilt on every load unless fromSource is 3, in which case it
     * stays the list taken from the arguments.
     */
    public ArrayList<DownloadInfo> downloadInfos;

    @BindView(R.id.rl_error)
    public RelativeLayout rl_error;
    @BindView(R.id.iv_error)
    public ImageView iv_error;
    @BindView(R.id.tv_error)
    public TextView tv_error;


    public CacheDownloadedAdapter adapter;
    public boolean allSelected;

    private CacheManageActivity manageActivity;
    private DownloadManager downloadManager;
    /**
     * Value of the "from" argument, 0 when absent; 3 skips the database query and the group name.
     */
    private int fromSource;

    @Override
    protected int getContentView() {
        return R.layout.fragment_cache_downloaded;
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromSource = bundle.getInt("from", 0);
            // Unchecked cast: the argument must be an ArrayList of DownloadInfo, and with from 3
            // it is the only source of data.
            downloadInfos = (ArrayList<DownloadInfo>) bundle.getSerializable("video_list");
        }

        // The host must be CacheManageActivity, otherwise this cast throws ClassCastException.
        manageActivity = (CacheManageActivity) getActivity();
        downloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        setupRecyclerView();
        loadDownloadedList();
    }


    private void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setHasFixedSize(true);

        adapter = new CacheDownloadedAdapter(getActivity(), manageActivity, this);
        recycler_view.setAdapter(adapter);
    }


    public void loadDownloadedList() {
        CacheManageActivity activity = (CacheManageActivity) getActivity();
        // 登录时按用户取分类
        SpUtil spUtil = SpUtil.getInstance(getActivity());
        // Logged-in users read the category stored under their uid; otherwise the category stored
        // under an empty-string key is used.
        int subjectId =
                spUtil.isLogin() ? spUtil.getCategoryId(spUtil.getUid() + "") :
                spUtil.getCategoryId("");
        if (fromSource!=3) {
            // A fresh list on each call, so a reload replaces the earlier contents instead of
            // appending to them.
            downloadInfos = new ArrayList<>();
            List<DownloadInfo> list = downloadManager.getDb().queryDownloadedInfosByCategoryIdNeLive(
                    subjectId);
            // 根据moduleID判断是否属于该界面
            List<DownloadInfo> downloadList = new ArrayList<DownloadInfo>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).moduleID == activity.mModuleID)
                    downloadList.add(list.get(i));
            }
            // 将parentId属性相同的放在同一个list里面
            Map<Integer, ArrayList<DownloadInfo>> mapList = new HashMap<>();
            // parentIds records which parents already have a group: the first item of a parent
            // creates its list and later ones append, so parents 5, 7, 5 give {5: [a, c], 7: [b]}.
            List<Integer> parentIds = new ArrayList<Integer>();
            for (int i = 0; i < downloadList.size(); i++) {
                DownloadInfo download = downloadList.get(i);
                if (!parentIds.contains(download.parentId)) {
                    parentIds.add(download.parentId);
                    ArrayList<DownloadInfo> childDownloads = new ArrayList<DownloadInfo>();
                    childDownloads.add(download);
                    mapList.put(download.parentId, childDownloads);
                } else {
                    mapList.get(download.parentId).add(download);
                }
            }
            // 将map里面的数据分类排序后全部添加到downloadInfos里面
            for (Map.Entry<Integer, ArrayList<DownloadInfo>> entry : mapList
                    .entrySet()) {
                ArrayList<DownloadInfo> value = entry.getValue();
                // 给已完成下载按顺序排
                Collections.sort(value);
                downloadInfos.addAll(value);
            }
        }
        if (downloadInfos.size() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
            rl_error.setVisibility(View.GONE);
            if (fromSource != 3) {
                // Only the non-3 path reads activity.mGroup; a supplied list gets an empty group
                // string.
                adapter.setData(downloadInfos, downloadManager, activity.mGroup.group);
            } else{
                adapter.setData(downloadInfos, downloadManager, "");
            }
            adapter.notifyDataSetChanged();
        } else {
            // On an empty result the adapter is not given new data; it keeps whatever it held
            // before, hidden behind the error layout.
            recycler_view.setVisibility(View.GONE);
            rl_error.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets every item's selected flag to b and redraws; downloadInfos must already be loaded.
     */
    public void setAllSelected(boolean b) {
        allSelected = b;
        for (int i = 0; i < downloadInfos.size(); i++) {
            if (allSelected) {
                downloadInfos.get(i).selected = true;
            } else {
                downloadInfos.get(i).selected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void deleteSelected() {
        ArrayList<DownloadInfo> delete = new ArrayList<>();
        // Walks backwards so remove(i) only shifts items already visited; with items 0 to 3 and 1
        // and 2 selected, removing 2 then 1 leaves 0 and 3 in place.
        for (int i = downloadInfos.size() - 1; i >= 0; i--) {
            if (downloadInfos.get(i).selected) {
                delete.add(downloadInfos.get(i));
                downloadInfos.remove(i);
            }
        }
        // Everything marked selected goes to the manager in one call, in reverse list order.
        downloadManager.removeAll(delete);
        adapter.notifyDataSetChanged();
        updateEmptyView();
        if (downloadInfos.size() == 0) {
            // Once the last item is deleted the whole manage screen closes.
            manageActivity.finish();
        }
    }


    /**
     * Null-safe toggle between the list and the error layout, used after deletions.
     */
    public void updateEmptyView() {
        if (downloadInfos != null && downloadInfos.size() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
            rl_error.setVisibility(View.GONE);
        } else {
            recycler_view.setVisibility(View.GONE);
            rl_error.setVisibility(View.VISIBLE);
        }
    }

}
