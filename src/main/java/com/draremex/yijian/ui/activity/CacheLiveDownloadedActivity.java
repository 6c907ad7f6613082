/*
 * Lists the completed live downloads for one goods id and lets the user select and delete them.
 * initData reads the DownloadInfo passed under "downloadInfo", loads the LIVE downloads with the
 * same goodsId, and gives that same list object to the adapter, so edits to downloadinfos show
 * after notifyDataSetChanged. The right title button toggles edit mode, which shows the edit menu
 * and clears every selection, and select-all and delete then work on each item's selected flag.
 * Deleting the last item closes the screen.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.adapter.CacheLiveDownloadedAdapter;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.SyncManager;
import com.draremex.yijian.utils.downloader.domain.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.utils.downloader.service.SyncService;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

public class CacheLiveDownloadedActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;
    @Bind(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;
    @Bind(R.id.tv_right_button)
    TextView tv_right_button;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.ll_edit_menu)
    LinearLayout ll_edit_menu;
    @Bind(R.id.tv_all_select)
    TextView tv_all_select;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * The item tapped in CacheLiveActivity; only its goodsId is read here.
     */
    private DownloadInfo downloadInfo;

    private DownloadManager downloadManager;
    private SyncManager syncManager;
    /**
     * The adapter's downloads field points at this same list after initData.
     */
    private List<DownloadInfo> downloadinfos = new ArrayList<>();

    public boolean isEditMode;
    private boolean isSelectAll;
    private List<DownloadInfo> videoSelected = new ArrayList<>();

    private CacheLiveDownloadedAdapter cacheLiveDownloadedAdapter;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_live_downloaded;
    }

    @Override
    protected void obtainParam(Intent paramIntent) {
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        tv_all_select.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra("downloadInfo");
        downloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());//下载模块初始化
        syncManager = SyncService.getSyncManager(YiJianApplication.getInstance());//同步模块初始化
        // goodsId + "" converts the id to the string form queryByGoodsId takes, and
        // DownloadType.LIVE limits the result to live downloads.
        downloadinfos = downloadManager.getDbHelper().queryByGoodsId(downloadInfo.goodsId + "", DownloadType.LIVE);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setHasFixedSize(false);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        cacheLiveDownloadedAdapter = new CacheLiveDownloadedAdapter(this, this);
        // Assigned, not copied, so delete and selectAll change the adapter's data directly.
        cacheLiveDownloadedAdapter.downloads = downloadinfos;
        recycler_view.setAdapter(cacheLiveDownloadedAdapter);
    }

    @Override
    protected void initView() {
        tv_title.setText("直播回放");
        iv_left_button.setImageResource(R.drawable.imageview_back_black_selector);
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
        // Shows the empty-state view instead of the list when the query returned nothing.
        checkDownloadListSize();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                delete();
                break;
            // Toggles based on the current state: with 3 items and 2 selected it selects all 3,
            // and pressing again clears them. An empty list counts as all selected, so it clears
            // nothing.
            case R.id.tv_all_select:
                isSelectAll = checkFragmentSelectAll(downloadinfos);
                if (isSelectAll) {
                    selectAll(false);
                } else {
                    selectAll(true);
                }
                break;
            case R.id.rl_top_right_click_area:
                isEditMode = !isEditMode;
                if (isEditMode) {
                    tv_right_button.setText("取消");
                    ll_edit_menu.setVisibility(View.VISIBLE);
                } else {
                    tv_right_button.setText("编辑");
                    ll_edit_menu.setVisibility(View.GONE);
                }
                // Entering or leaving edit mode always starts from no selection.
                selectAll(false);
                break;
            case R.id.rl_top_left_click_area:
                finish();
                break;
        }
    }

    /**
     * Walks the list from the end so removing by index does not shift items not yet visited: with
     * items 0 to 3 and 1 and 3 selected, it removes 3, then 1, leaving 0 and 2.
     */
    private void delete() {
        List<DownloadInfo> infos = new ArrayList<>();
        for (int count = downloadinfos.size() - 1; count >= 0; count--) {
            if (downloadinfos.get(count).selected) {
                infos.add(downloadinfos.get(count));
                downloadinfos.remove(count);
            }
        }
        // The removed items go to the manager in reverse list order, after they are already gone
        // from the adapter's list.
        downloadManager.deleteDownloads(infos);
        cacheLiveDownloadedAdapter.notifyDataSetChanged();//这里也是实现删除效果的

        // Deleting also leaves edit mode, matching the state the title button would set.
        isEditMode = false;
        tv_right_button.setText("编辑");
        ll_edit_menu.setVisibility(View.GONE);

        checkDownloadListSize();
        // Closing when nothing is left returns to CacheLiveActivity, whose onResume rebuilds its
        // list.
        if (downloadinfos.size() == 0) {
            finish();
        }
    }

    /**
     * Stores the flag and sets every item's selected flag to match, then redraws all rows.
     */
    private void selectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
        for (int i = 0; i < downloadinfos.size(); i++) {
            if (this.isSelectAll) {
                downloadinfos.get(i).selected = true;
            } else {
                downloadinfos.get(i).selected = false;
            }
        }
        cacheLiveDownloadedAdapter.notifyDataSetChanged();
    }

    /**
     * Compares the number of selected items with the list size, so an empty list returns true.
     */
    private boolean checkFragmentSelectAll(List<DownloadInfo> downloadinfos) {
        int selectCont = 0;
        for (DownloadInfo downloadInfo : downloadinfos) {
            if (downloadInfo.selected) {
                selectCont++;
            }
        }
        if (selectCont == downloadinfos.size()) {
            return true;
        }
        return false;
    }

    /**
     * Swaps between the list and the no-data view so exactly one of them is visible.
     */
    private void checkDownloadListSize() {
        if (null != downloadinfos && downloadinfos.size() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        } else {
            recycler_view.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.c().a(getApplicationContext());

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
