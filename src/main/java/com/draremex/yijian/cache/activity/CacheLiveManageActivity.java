/*
 * Screen for managing cached live content: a storage bar, a summary row for items still
 * downloading, a selectable list and a delete button. The activity is the view side of a presenter
 * contract. initData builds a CacheLiveManagePresenter over the repository, and the activity
 * forwards user actions, selection, bus events, resume and destroy to it. The presenter calls back
 * the show, hide and refresh methods to update the widgets. The adapter is built from the
 * presenter's download manager, so initData must run before initView. The activity stays
 * registered on the default EventBus from initData until onDestroy.
 */
package com.draremex.yijian.cache.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.adapter.CacheLiveManageAdapter;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveManageContract;
import com.draremex.yijian.cache.presenter.CacheLiveManagePresenter;
import com.draremex.yijian.cache.repository.CacheLiveManageRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播缓存管理
 */
public class CacheLiveManageActivity extends BaseNotifyColorActivity implements View.OnClickListener, CacheLiveManageContract.View {

    /**
     * The matching _ViewBinding class fills these fields. Each id must exist in the activity's
     * window, or binding throws.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;
    @BindView(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;
    @BindView(R.id.tv_right_button)
    TextView tv_right_button;

    @BindView(R.id.tv_storage_info)
    TextView tv_storage_info;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * Summary row for downloads in progress; a click on it opens CacheLiveDownloadingActivity. The
     * fields below are its parts, which showDownloadingView and hideDownloadingInfoArea switch
     * between a downloading look and an idle look.
     */
    @BindView(R.id.include_ll_downloading)
    LinearLayout include_ll_downloading;
    @BindView(R.id.iv_download_icon)
    ImageView iv_download_icon;
    @BindView(R.id.ll_download_info_area)
    LinearLayout ll_download_info_area;
    @BindView(R.id.ll_download_info_bottom)
    LinearLayout ll_download_info_bottom;
    @BindView(R.id.tv_downloading_name)
    TextView tv_downloading_name;
    @BindView(R.id.tv_downloading_current_size)
    TextView tv_downloading_current_size;
    @BindView(R.id.tv_downloading_total_size)
    TextView tv_downloading_total_size;
    @BindView(R.id.ll_progress_root)
    LinearLayout ll_progress_root;
    @BindView(R.id.pb_downloading_progress)
    ProgressBar pb_downloading_progress;
    @BindView(R.id.tv_download_name)
    TextView tv_download_name;
    @BindView(R.id.tv_downloading_speed)
    TextView tv_downloading_speed;
    @BindView(R.id.iv_icon_next)
    ImageView iv_icon_next;

    @BindView(R.id.rl_check_box)
    RelativeLayout rl_check_box;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Delete button. Its label and background switch between two forms, and in either form a click
     * goes to delete().
     */
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;

    /**
     * Null until initData creates it. Every forwarding method below dereferences it.
     */
    private CacheLiveManageContract.Presenter mPresenter;
    /**
     * Created in initView from the presenter's download manager. showRecyclerView and
     * refreshRecyclerView both go through it.
     */
    private CacheLiveManageAdapter mAdapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_cache_live_manage;
    }

    @Override
    protected void obtainParam(Intent mIntent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    public void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        include_ll_downloading.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Registering here makes receiveDownloadingEvent active from this point until onDestroy
        // unregisters it. The presenter is built right after, with the repository obtained for
        // this context.
        EventBus.getDefault().register(this);
        mPresenter = new CacheLiveManagePresenter(this, CacheLiveManageRepository.getInstance(this));
    }

    /**
     * Reads mPresenter, so it must run after initData. The edit label is set visible, but its
     * parent click area is set GONE, so the label does not appear.
     */
    @Override
    public void initView() {
        tv_title.setText("直播缓存管理");
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
        rl_top_right_click_area.setVisibility(View.GONE);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLinearLayoutManager);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size, so it can skip relayout of the RecyclerView itself when items change.
        recycler_view.setHasFixedSize(true);
        mAdapter = new CacheLiveManageAdapter(this, mPresenter.getDownloadManager(), this);
        recycler_view.setAdapter(mAdapter);
    }

    /**
     * Every click goes to VdsAgent.onClick first, even for ids that have no case below. Dispatch
     * then goes by view id: the back area closes the screen, the summary row opens the downloading
     * list, and the delete button goes through delete().
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_top_left_click_area:
                finish();
                break;
            case R.id.include_ll_downloading:
                startActivity(new Intent(this, CacheLiveDownloadingActivity.class));
                break;
            case R.id.tv_delete:
                delete();
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the flag to the presenter unchanged; the activity keeps no selection state of its
     * own.
     */
    @Override
    public void setSelected(boolean isSelected) {
        mPresenter.setSelected(isSelected);
    }

    @Override
    public void onTopRightClick() {

    }

    @Override
    public void refreshActivityData() {

    }

    /**
     * rl_error is the empty-state panel, and only these two methods change its visibility.
     */
    @Override
    public void showNoDataView() {
        rl_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoDataView() {
        rl_error.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    /**
     * Visibility and data are set together, so a call after hideRecyclerView brings the list back
     * with the new items.
     */
    @Override
    public void showRecyclerView(List<DownloadInfo> downloadInfoList) {
        recycler_view.setVisibility(View.VISIBLE);
        mAdapter.setData(downloadInfoList);
    }

    @Override
    public void hideRecyclerView() {
        recycler_view.setVisibility(View.GONE);
    }

    /**
     * Both arguments must be non-null. The title counts the list, so three items give 正在缓存（3）. The
     * progress bar and the speed text both use info.percent, so 42 gives a bar at 42 and the text
     * 42%. The visibility calls that follow undo what hideDownloadingView and
     * hideDownloadingInfoArea may have set, and the icon switches back to the downloading one.
     */
    @Override
    public void showDownloadingView(List<DownloadInfo> downloadInfoList, DownloadInfo info) {
        iv_download_icon.setImageResource(R.drawable.icon_folder_downloading);
        tv_downloading_name.setText("正在缓存（" + downloadInfoList.size() + "）");
        tv_download_name.setText(info.name);
        pb_downloading_progress.setProgress(info.percent);
        tv_downloading_speed.setText(info.percent + "%");

        ll_progress_root.setVisibility(View.VISIBLE);
        pb_downloading_progress.setVisibility(View.VISIBLE);
        tv_download_name.setVisibility(View.VISIBLE);

        include_ll_downloading.setVisibility(View.VISIBLE);
        ll_download_info_area.setVisibility(View.VISIBLE);
        ll_download_info_bottom.setVisibility(View.VISIBLE);
        tv_downloading_current_size.setVisibility(View.VISIBLE);
        tv_downloading_total_size.setVisibility(View.VISIBLE);
        tv_downloading_speed.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshRecyclerView() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideDownloadingView() {
        include_ll_downloading.setVisibility(View.GONE);
    }

    /**
     * Turns the summary row into an idle folder entry with the downloaded icon. Most details
     * become INVISIBLE and keep their space, while the bottom line becomes GONE and frees its
     * space. showDownloadingView reverses each of these changes.
     */
    @Override
    public void hideDownloadingInfoArea() {
        iv_download_icon.setImageResource(R.drawable.icon_folder_downloaded);
        ll_download_info_area.setVisibility(View.INVISIBLE);
        ll_download_info_bottom.setVisibility(View.GONE);
        tv_downloading_current_size.setVisibility(View.INVISIBLE);
        tv_downloading_total_size.setVisibility(View.INVISIBLE);
        tv_downloading_speed.setVisibility(View.INVISIBLE);
    }

    @Override
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    /**
     * Fills the delete_count format string with selectCount and uses the primary color as the
     * background. setDeleteBtnDisable restores the delete_all label and the c999999 color.
     */
    @Override
    public void setDeleteBtnEnable(int selectCount) {
        tv_delete.setText(String.format(getString(R.string.delete_count), selectCount));
        tv_delete.setBackgroundColor(getResources().getColor(R.color.video_primary_color));
    }

    @Override
    public void setDeleteBtnDisable() {
        tv_delete.setText(getString(R.string.delete_all));
        tv_delete.setBackgroundColor(getResources().getColor(R.color.c999999));
    }

    /**
     * Both bars get width 0 and a 40dp height converted to pixels, so their widths split by weight
     * in the ratio chachedSize to availabelSize. With 1.5 and 4.5, the two bars split their space
     * one quarter to three quarters. The text then puts cacheTotalSize and totalaSize, each
     * formatted by formatFileSize, into the storage_info template.
     */
    @Override
    public void refreshStorageView(float chachedSize, float availabelSize, long cacheTotalSize, long totalaSize) {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                0, DensityUtils.dip2px(this, 40), chachedSize);
        iv_left.setLayoutParams(mParams);
        mParams = new LinearLayout.LayoutParams(
                0, DensityUtils.dip2px(this, 40), availabelSize);
        iv_right.setLayoutParams(mParams);
        String tempCatchedSize = StringUtils.formatFileSize(cacheTotalSize);
        String tempAvailableSize = StringUtils.formatFileSize(totalaSize);
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), tempCatchedSize, tempAvailableSize));
    }

    @Override
    public void delete() {
        mPresenter.delete();
    }

    /**
     * Any String posted to the default EventBus triggers this on the main thread. The string's
     * value is ignored; the presenter is only told that a download event arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDownloadingEvent(String dialog) {
        mPresenter.receiveDownloadEvent();
    }


    /**
     * super runs first, so the base activity resumes before the presenter's onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    /**
     * Unregistering pairs with the register call in initData, so no bus event reaches the activity
     * after it is destroyed. The presenter is told last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }

}
