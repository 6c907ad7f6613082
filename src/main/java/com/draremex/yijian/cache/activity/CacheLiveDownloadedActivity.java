/*
 * Screen that lists finished live-replay downloads for one goods id and lets the user select and
 * delete them. It is the view half of a presenter contract: it builds CacheLiveDownloadedPresenter
 * over the repository singleton, hands it the goods id from the launching intent, and on every
 * resume asks it for storage usage and the download list. The presenter keeps edit mode and
 * selection. The activity forwards clicks to it and exposes callbacks such as refreshStorageView,
 * showRecyclerView and setDeleteBtnEnable that redraw the views. Toggling edit mode swaps the
 * title-bar buttons, shows or hides the bottom delete button and always clears the selection.
 */
package com.draremex.yijian.cache.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.draremex.yijian.cache.adapter.CacheLiveDownloadedAdapter;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveDownloadedContract;
import com.draremex.yijian.cache.presenter.CacheLiveDownloadedPresenter;
import com.draremex.yijian.cache.repository.CacheLiveDownloadedRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 直播回放下载完成页面
 */
public class CacheLiveDownloadedActivity extends BaseNotifyColorActivity implements View.OnClickListener ,CacheLiveDownloadedContract.View{
    /**
     * These fields are filled from the layout by CacheLiveDownloadedActivity_ViewBinding and set
     * back to null by its unbind, so they can only be used while that binding is live.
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
    public TextView tv_storage_info;
    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_button_bottom)
    TextView tv_button_bottom;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;


    /**
     * Holds edit mode, the selection and the goods id. The activity keeps none of that itself and
     * reads it back through this reference, even in getEditStatus.
     */
    private CacheLiveDownloadedContract.Presenter mPresenter;
    /**
     * Built with this activity both as context and as the contract view. The rows it shows come
     * only from showRecyclerView.
     */
    private CacheLiveDownloadedAdapter cacheLiveDownloadedAdapter;

    @Override
    protected void beforeSetContentView() {
        // obtainParam calls setGoodsId on the presenter, so this hook has to run before it or that
        // call hits a null reference.
        mPresenter = new CacheLiveDownloadedPresenter(this, CacheLiveDownloadedRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_live_downloaded;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // A missing extra yields 0, which is passed on to the presenter unchanged.
        int goods_id = intent.getIntExtra("goods_id",0);
        mPresenter.setGoodsId(goods_id);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        tv_button_bottom.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // spUtil is not declared in this class, so this fills a field inherited from the base
        // activity.
        spUtil = SpUtil.getInstance(this);
    }

    @Override
    protected void initView() {
        tv_title.setText("直播回放");
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
        tv_left_button.setText("全选");
        // The select-all label stays hidden until edit mode is entered. Outside edit mode the left
        // area acts as the back button instead.
        tv_left_button.setVisibility(View.GONE);
        //设置请求的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        // false means adapter changes may resize the RecyclerView itself.
        recycler_view.setHasFixedSize(false);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        cacheLiveDownloadedAdapter = new CacheLiveDownloadedAdapter(this, this);
        recycler_view.setAdapter(cacheLiveDownloadedAdapter);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Hands the click to the VdsAgent instrumentation hook before the switch acts on it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_top_left_click_area:
                //监听全选按钮
                if(mPresenter.getEditStatus()){
                    // Applies the negation of checkSelectAll: if it reports true, every item is
                    // cleared, otherwise every item is selected. The recount through the presenter
                    // follows.
                    selectAll(!mPresenter.checkSelectAll());
                    calcSelectedNum();
                }else {
                    // Outside edit mode the same area only closes the screen.
                    finish();
                }
                break;
            case R.id.rl_top_right_click_area:
                //是否是编辑状态 下一个状态是相反的
                mPresenter.setEditStatus(!mPresenter.getEditStatus());
                if (mPresenter.getEditStatus()) {
                    // 点右上角显示取消按钮
                    tv_right_button.setText("取消");
                    //禁用左上角的按钮
                    iv_left_button.setVisibility(View.GONE);
                    //显示全选
                    tv_left_button.setVisibility(View.VISIBLE);
                    //显示底部删除按钮
                    tv_button_bottom.setVisibility(View.VISIBLE);
                } else {
                    tv_right_button.setText("编辑");
                    iv_left_button.setVisibility(View.VISIBLE);
                    tv_left_button.setVisibility(View.GONE);
                    //隐藏底部删除按钮
                    tv_button_bottom.setVisibility(View.GONE);
                }
                //清空选中状态
                selectAll(false);
                calcSelectedNum();
                break;
            case R.id.tv_button_bottom:
                //点击删除按钮
                delete();
                break;

            default:
                break;
        }
    }

    @Override
    public void refreshStorageView(float leftWeight,float rightWeight,long available,long total) {
        // Width 0 plus a weight makes the two bars split the row by weight, so leftWeight 0.3 and
        // rightWeight 0.7 give the left bar 30% of the width. Both bars are 40 dp tall, converted
        // to pixels.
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
        // storage_info takes two arguments, available space first and total second, each already
        // formatted by formatFileSize.
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), availableSpace, totalSpace));
    }

    @Override
    public void refreshRecyclerView() {
        // Rebinds every row from the adapter's current data without replacing it.
        cacheLiveDownloadedAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecyclerView(List<DownloadInfo> downloadInfos) {
        cacheLiveDownloadedAdapter.setData(downloadInfos);
    }

    @Override
    public void showNoDataView() {
        ll_no_data.setVisibility(View.VISIBLE);
    }

    /**
     * 删除(包含各种状态的)所有选中
     */
    private void delete() {
        // The presenter knows which items are selected and removes them. The activity only
        // forwards the request.
        mPresenter.delete();
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    public void showLoadingView() {
        // hideLoadingView dismisses through DialogUtil.hideDialog, which takes no reference to
        // this activity.
        DialogUtil.showLoadingDialog(CacheLiveDownloadedActivity.this, true);
    }

    @Override
    public void hideLoadingView() {
        DialogUtil.hideDialog();
    }

    @Override
    public void selectAll(boolean isChecked) {
        // Only updates the presenter's selection. Callers recount separately through
        // calcSelectedNum.
        mPresenter.setSelectAll(isChecked);
    }

    @Override
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    @Override
    public boolean getEditStatus() {
        return mPresenter.getEditStatus();
    }

    @Override
    public void setDeleteBtnEnable(final int selectedNums) {
        // Enabled look: black text, a count in the delete_count format (for example 2 when two
        // items are picked), not selected, and clickable again.
        tv_button_bottom.setTextColor(getResources().getColor(R.color.black));
        tv_button_bottom.setText(String.format(getString(R.string.delete_count), selectedNums));
        tv_button_bottom.setSelected(false);
        tv_button_bottom.setClickable(true);
    }

    @Override
    public void setDeleteBtnUnable() {
        tv_button_bottom.setTextColor(getResources().getColor(R.color.video_cache_delete_btn_disable_color));
        tv_button_bottom.setText(getString(R.string.delete_all));
        // setClickable(false) stops taps from reaching onClick while this state holds. The
        // selected state carries the disabled look.
        tv_button_bottom.setSelected(true);
        tv_button_bottom.setClickable(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking relies on this call being paired with MobclickAgent.onPause in
        // onPause.
        MobclickAgent.onResume(this);
        // Storage usage and the list are both reloaded on every resume, so returning from another
        // screen shows fresh data. The goods id is the one obtainParam stored.
        mPresenter.getStorageUsePercent();//调用空间占比
        mPresenter.loadDownloadData(mPresenter.getGoodsId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs after the base class teardown.
        mPresenter.onDestroy();
    }
}
