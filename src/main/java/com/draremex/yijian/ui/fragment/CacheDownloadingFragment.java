/*
 * Lists unfinished downloads for the current category, in the reverse of the order the database
 * query returns them, with an error layout when there are none. After loading it asks the hosting
 * CacheManageActivity to refresh its bottom buttons and writes the summed size of the listed items
 * into GlobalVariable.totalDownloadSize. The activity calls startAll, pauseAll, setAllSelected and
 * deleteSelected, which work on the shared downloadInfos list and then refresh the adapter.
 * afterCreate must build the adapter before loading, since loading hands data to it.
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
import com.draremex.yijian.adapter.CacheDownloadingAdapter;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.activity.CacheManageActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CacheDownloadingFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    /**
     * Fragment-owned copy of the query result; the adapter and all batch operations work on this
     * list.
     */
    public ArrayList<DownloadInfo> downloadInfos;

    @BindView(R.id.rl_error)
    public RelativeLayout rl_error;
    @BindView(R.id.iv_error)
    public ImageView iv_error;
    @BindView(R.id.tv_error)
    public TextView tv_error;


    public CacheDownloadingAdapter adapter;
    public boolean allSelected;

    private CacheManageActivity manageActivity;
    private DownloadManager downloadManager;


    @Override
    protected int getContentView() {
        return R.layout.fragment_cache_downloading;
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        manageActivity = (CacheManageActivity) getActivity();
        downloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        setupRecyclerView();
        // Runs after setupRecyclerView because loading calls setDownloadData on the adapter.
        loadDownloadingList();
    }


    private void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setHasFixedSize(true);

        adapter = new CacheDownloadingAdapter(getActivity(), manageActivity, this);
        recycler_view.setAdapter(adapter);
    }


    private void loadDownloadingList() {
        downloadInfos = new ArrayList<>();
        SpUtil spUtil = SpUtil.getInstance(getActivity());
        // Same category lookup as the downloaded list: by uid when logged in, by an empty-string
        // key otherwise.
        int subjectId =
                spUtil.isLogin() ? spUtil.getCategoryId(spUtil.getUid() + "") :
                        spUtil.getCategoryId("");
        List<DownloadInfo> list = downloadManager.getDb().queryDownloadingInfosByCategoryIdNeLive(subjectId);
        // Reverses the returned list in place; updateTotalSize later sums the same list, and order
        // does not affect the sum.
        Collections.reverse(list);

        // Copying into a separate ArrayList means deleteSelected removals leave the queried list
        // untouched.
        for (DownloadInfo info : list) {
            downloadInfos.add(info);
        }
        if (downloadInfos.size() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
            rl_error.setVisibility(View.GONE);
            adapter.setDownloadData(downloadInfos, downloadManager);
            adapter.notifyDataSetChanged();
        } else {
            recycler_view.setVisibility(View.GONE);
            rl_error.setVisibility(View.VISIBLE);
        }
        ((CacheManageActivity) getActivity()).changeBottomBtn();
        // 根据数据set全局变量
        updateTotalSize(list);
    }


    /**
     * 根据缓存列表更新GlobalVariable中总的下载大小
     */
    private void updateTotalSize(List<DownloadInfo> list) {
        // Reset before summing so repeated loads do not accumulate; sizes 100 and 250 give 350.
        // Only a reload recalculates it, not deletes or pauses.
        GlobalVariable.totalDownloadSize = 0L;
        for (DownloadInfo info : list) {
            GlobalVariable.totalDownloadSize += info.size;
        }
    }


    public void startAll() {
        // No-op when nothing is loaded.
        if (downloadInfos == null || downloadInfos.size() == 0) {
            return;
        }
        for (int i = 0, size = downloadInfos.size(); i < size; i++) {
            // Every item not LOADING is resumed, whatever its other status. Unlike pauseAll, the
            // local status is not changed here.
            if (downloadInfos.get(i).status != DownloadStatus.LOADING) {
                downloadManager.setStartAll(true);
                downloadManager.resume(downloadInfos.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }


    public void pauseAll() {
        if (downloadInfos == null || downloadInfos.size() == 0) {
            return;
        }
        for (int i = 0, size = downloadInfos.size(); i < size; i++) {
            // LOADING and WAITING items are paused and marked PAUSE locally, so the redraw that
            // follows shows them paused straight away.
            if (downloadInfos.get(i).status == DownloadStatus.LOADING || downloadInfos.get(i).status == DownloadStatus.WAITING) {
                downloadManager.setStopAll(true);
                downloadManager.pause(downloadInfos.get(i));
                downloadInfos.get(i).status = DownloadStatus.PAUSE;
            }
        }
        adapter.notifyDataSetChanged();
    }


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
        // Backwards walk so index removal does not skip the next item; collected items are handed
        // to the manager in one call.
        for (int i = downloadInfos.size() - 1; i >= 0; i--) {
            if (downloadInfos.get(i).selected) {
                delete.add(downloadInfos.get(i));
                downloadInfos.remove(i);
            }
        }
        downloadManager.removeAll(delete);
        adapter.notifyDataSetChanged();
        updateEmptyView();
        if (downloadInfos.size() == 0) {
            // Deleting the last item closes the manage screen.
            manageActivity.finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter ends its speed tick.
        if (recycler_view != null) {
            recycler_view.setAdapter(null);
        }
    }


    /**
     * Null-safe toggle between the list and the error layout, called after deletions.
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
