/*
 * Screen for live-replay downloads still in progress. It offers start-all, stop-all, per-item
 * start or pause, and a select-and-delete edit mode. initData builds CacheLiveDownloadingPresenter
 * over the repository singleton and has it register a broadcast receiver and the VOD link with
 * this activity, and each resume reloads storage usage and the list. The presenter owns edit mode,
 * selection and counts, and calls back into this view to redraw rows, relabel the bottom button or
 * show toasts. The single bottom button deletes the selection in edit mode; otherwise its tap goes
 * to onBottomButtonClick and its label is set through setStartAllBtn or setStopAllBtn.
 */
package com.draremex.yijian.cache.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.adapter.CacheLiveDownloadingAdapter;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveDownloadingContract;
import com.draremex.yijian.cache.presenter.CacheLiveDownloadingPresenter;
import com.draremex.yijian.cache.repository.CacheLiveDownloadingRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 直播回放下载中页面
 */
public class CacheLiveDownloadingActivity extends BaseNotifyColorActivity implements View.OnClickListener, CacheLiveDownloadingContract.View {
    /**
     * Filled from the layout by view binding, so these fields are null before binding.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;
    @BindView(R.id.tv_left_button)
    TextView tv_left_button;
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
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_button_bottom)
    TextView tv_button_bottom;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * Each branch in onClick that touches the two menus shows one of ll_edit_menu and
     * ll_normal_menu and hides the other.
     */
    @BindView(R.id.ll_edit_menu)
    LinearLayout ll_edit_menu;
    @BindView(R.id.ll_normal_menu)
    LinearLayout ll_normal_menu;
    @BindView(R.id.tv_all_start)
    TextView tv_all_start;
    @BindView(R.id.tv_all_stop)
    TextView tv_all_stop;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Null until initData runs. Every handler and lifecycle override here dereferences it, so
     * initData must come before any resume or click.
     */
    private CacheLiveDownloadingContract.Presenter mPresenter;
    private CacheLiveDownloadingAdapter liveDownloadingListAdapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_live_downloading;
    }

    @Override
    protected void obtainParam(Intent intent) {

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
        tv_all_start.setOnClickListener(this);
        tv_all_stop.setOnClickListener(this);
        tv_button_bottom.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        spUtil = SpUtil.getInstance(this);
        // Created here rather than in beforeSetContentView. That works because obtainParam reads
        // no intent values and never touches the presenter.
        mPresenter = new CacheLiveDownloadingPresenter(this, CacheLiveDownloadingRepository.getInstance(this));
        // Both registrations get this activity as context. onDestroy only calls
        // mPresenter.onDestroy, so undoing them is the presenter's job.
        mPresenter.registerReceiver(this);//广播监听下载状态
        mPresenter.registerVod(this);
    }

    @Override
    protected void initView() {
        tv_title.setText("正在缓存");
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
        tv_left_button.setText("全选");
        tv_left_button.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // true tells RecyclerView that adapter changes never alter its own size, so it need not
        // relayout itself on them.
        recycler_view.setHasFixedSize(true);
        liveDownloadingListAdapter = new CacheLiveDownloadingAdapter(this, this);
        recycler_view.setAdapter(liveDownloadingListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloaded on every resume, so progress made while another screen was showing appears on
        // return.
        mPresenter.getStorageUsePercent();
        mPresenter.loadDownloadData();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Hands the click to the VdsAgent instrumentation hook before dispatch.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_top_left_click_area:
                //监听全选按钮
                if(mPresenter.getEditStatus()){
                    // Passes the negation of checkSelectAll: true from it clears every item, false
                    // selects every item. The recount follows.
                    selectAll(!mPresenter.checkSelectAll());
                    calcSelectedNum();
                }else {
                    finish();
                }
                break;
            case R.id.rl_top_right_click_area:
                //是否是编辑状态 下一个状态是相反的
                mPresenter.setEditStatus(!mPresenter.getEditStatus());
                if (mPresenter.getEditStatus()) {
                    // 点右上角显示取消按钮
                    tv_right_button.setText(getString(R.string.cancel));
                    //禁用左上角的按钮
                    iv_left_button.setVisibility(View.GONE);
                    //显示全选
                    tv_left_button.setVisibility(View.VISIBLE);
                    //菜单切换
                    ll_normal_menu.setVisibility(View.GONE);
                    ll_edit_menu.setVisibility(View.VISIBLE);
                } else {
                    tv_right_button.setText(getString(R.string.edit));
                    iv_left_button.setVisibility(View.VISIBLE);
                    tv_left_button.setVisibility(View.GONE);
                    // Swaps in the selector color list in place of the fixed black or disabled
                    // color that setDeleteBtnEnable and setDeleteBtnUnable apply in edit mode.
                    tv_button_bottom.setTextColor(getResources().getColorStateList(R.color.cache_button_text_color_selector));
                    //菜单切换
                    ll_normal_menu.setVisibility(View.VISIBLE);
                    ll_edit_menu.setVisibility(View.GONE);

                    // Clears the selection, forces edit mode off again and recounts downloads for
                    // the bottom label.
                    exitEditModel();
                }
                // One full redraw, so every row is rebound under the new mode.
                liveDownloadingListAdapter.notifyDataSetChanged();
                // In edit mode this recounts selected items; otherwise it counts downloads.
                changeBottomBtn();

                // setDeleteBtnUnable may have left the button unclickable during edit mode.
                // Outside edit mode it must accept taps again for start-all or stop-all.
                if (!mPresenter.getEditStatus()) {
                    tv_button_bottom.setClickable(true);
                }
                break;
            case R.id.tv_all_select:
                // Same toggle as the left area, routed through changeSelectStatus with a redraw.
                changeSelectStatus(!mPresenter.checkSelectAll(), true);
                break;
            case R.id.tv_all_start://全部开始
                startAll();
                break;
            case R.id.tv_all_stop:
                //全部暂停
                stopAll();
                break;
            case R.id.tv_button_bottom:
                //删除/全部暂停/全部开始
                if (mPresenter.getEditStatus()) {
                    delete();
                } else {
                    mPresenter.onBottomButtonClick();
                }
                break;
            case R.id.tv_delete:
                //删除按钮
                delete();
                tv_right_button.setText(getString(R.string.edit));
                ll_edit_menu.setVisibility(View.GONE);
                ll_normal_menu.setVisibility(View.VISIBLE);
                tv_button_bottom.setTextColor(getResources().getColorStateList(R.color.cache_button_text_color_selector));
                exitEditModel();
                tv_button_bottom.setClickable(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshStorageView(float leftWeight,float rightWeight,long available,long total) {
        //显示剩余空间和 全部/占用 空间
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                0,
                DensityUtils.dip2px(this, 40),
                leftWeight);
        iv_left.setLayoutParams(lp2);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                0,
                DensityUtils.dip2px(this, 40),
                rightWeight);
        iv_right.setLayoutParams(lp3);

        String availableSpace = StringUtils.formatFileSize(available);
        String totalSpace = StringUtils.formatFileSize(total);
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), availableSpace, totalSpace));
    }

    @Override
    public void showRecyclerView(List<DownloadInfo> lst) {
        liveDownloadingListAdapter.setData(lst);
    }

    @Override
    public void showNoDataView() {
        ll_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDeleteBtnEnable(final int selectedNums) {
        tv_button_bottom.setTextColor(getResources().getColor(R.color.black));
        // delete_count receives the selected number, for example 4 when four items are picked.
        tv_button_bottom.setText(String.format(getString(R.string.delete_count), selectedNums));
        tv_button_bottom.setSelected(false);
        tv_button_bottom.setClickable(true);
    }

    @Override
    public void setDeleteBtnUnable() {
        tv_button_bottom.setTextColor(getResources().getColor(R.color.video_cache_delete_btn_disable_color));
        tv_button_bottom.setText(getString(R.string.delete_all));
        tv_button_bottom.setSelected(true);
        // Taps are ignored while this state holds. Leaving edit mode through onClick makes the
        // button clickable again.
        tv_button_bottom.setClickable(false);

    }

    @Override
    public void changeBottomBtn() {
        // The label source depends on mode: the selected count while editing, the downloading
        // count otherwise.
        if (mPresenter.getEditStatus()) {
            calcSelectedNum();
        } else {
            mPresenter.calcDownloadingNum();
        }
    }

    @Override
    public void setStopAllBtn() {
        // Only the text changes; color and clickability stay as last set.
        tv_button_bottom.setText(getString(R.string.stop_all));
    }

    @Override
    public void setStartAllBtn() {
        tv_button_bottom.setText(getString(R.string.start_all));
    }

    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    @Override
    public void doFinish() {
        finish();
    }

    private void startAll() {
        mPresenter.startAll();
    }

    private void stopAll() {
        mPresenter.stopAll();
    }

    @Override
    public void refreshRecyclerView() {
        liveDownloadingListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoNetworkToast() {
        ToastUtil.show(this, getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showMonetToast() {
        ToastUtil.show(this, getString(R.string.no_monet_cache));
    }

    @Override
    public void showSingleDownloadToast() {
        ToastUtil.show(this, "当前已有下载任务 。目前的机制是单任务下载");
    }

    @Override
    public boolean getEditStatus() {
        return mPresenter.getEditStatus();
    }

    @Override
    public void delete() {
        mPresenter.delete();
    }

    public void exitEditModel() {
        // false skips the redraw here because the single notifyDataSetChanged at the end covers
        // every change in this method.
        changeSelectStatus(false, false);
        // Must come before changeBottomBtn so that call takes the downloading-count branch, not
        // the selected-count one.
        mPresenter.setEditStatus(false);
        changeBottomBtn();
        iv_left_button.setVisibility(View.VISIBLE);
        tv_left_button.setVisibility(View.GONE);
        liveDownloadingListAdapter.notifyDataSetChanged();
    }


    /**
     * Sets the presenter's all-selected state. The redraw is optional so callers that change
     * several things can notify once.
     */
    private void changeSelectStatus(boolean selectStatus, boolean isNotifyDataSetChanged) {
        mPresenter.setSelectAll(selectStatus);
        if (isNotifyDataSetChanged) {
            liveDownloadingListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as changeSelectStatus with the redraw always on.
     */
    private void selectAll(boolean selectStatus) {
        mPresenter.setSelectAll(selectStatus);
        liveDownloadingListAdapter.notifyDataSetChanged();

    }

    /**
     * 处理item下载按钮点击状态，结合列表适配器
     *
     * @param downloadInfo 单条信息
     */
    public void onItemDownloadBtnClick(DownloadInfo downloadInfo) {
        // Passes this activity along with the tapped row's info. The presenter chooses whether to
        // start or pause.
        mPresenter.onItemDownloadBtnClick(this, downloadInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This override does nothing besides presenter cleanup, so undoing the receiver and VOD
        // registrations from initData has to happen inside mPresenter.onDestroy.
        mPresenter.onDestroy();
    }
}
