/*
 * Runs the "downloads in progress" screen: a list of downloads, a storage bar, a video/audio mode
 * switch, and a bottom button whose job depends on edit mode. It is the view half of a presenter
 * pair. The presenter is created before the layout, and mPresenter.start() runs on every resume.
 * The presenter then calls back into methods here, such as showRecyclerView, refreshStorageView
 * and setStartAllBtn. Edit mode lives only in the presenter, and the click handler reads it to
 * decide what the top-left and bottom buttons do. Single-item progress arrives as EventBus
 * DownloadInfo events, and bottom-button refreshes can be deferred through a weakly held Handler.
 */
package com.draremex.yijian.cache.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
import com.draremex.yijian.cache.adapter.CacheVideoDownloadingAdapter;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoDownloadingContract;
import com.draremex.yijian.cache.presenter.CacheVideoDownloadingPresenter;
import com.draremex.yijian.cache.repository.CacheVideoDownloadingRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheVideoDownloadingActivity extends BaseNotifyColorActivity implements View.OnClickListener, CacheVideoDownloadingContract.View {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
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

    @BindView(R.id.ll_video_mode)
    LinearLayout ll_video_mode;
    @BindView(R.id.tv_video_mode)
    TextView tv_video_mode;
    @BindView(R.id.ll_audio_mode)
    LinearLayout ll_audio_mode;
    @BindView(R.id.tv_audio_mode)
    TextView tv_audio_mode;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    public CacheVideoDownloadingAdapter recyclerAdapter;

    @BindView(R.id.tv_button_bottom)
    TextView tv_button_bottom;

    @BindView(R.id.rl_error)
    RelativeLayout rl_error;

    private CacheVideoDownloadingHandler handler;

    private CacheVideoDownloadingContract.Presenter mPresenter;

    @Override
    protected void beforeSetContentView() {
        // The presenter gets this activity as its view plus the shared repository instance. Most
        // click and view methods here delegate to mPresenter, so it has to exist before listeners
        // fire or onResume runs.
        mPresenter = new CacheVideoDownloadingPresenter(this, CacheVideoDownloadingRepository.getInstance(this));
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_cache_video_downloading;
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
        tv_button_bottom.setOnClickListener(this);
        ll_video_mode.setOnClickListener(this);
        ll_audio_mode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy. Without it, receiverEvent never gets
        // DownloadInfo updates.
        EventBus.getDefault().register(this);
        // The handler backs changeBottom's delayed refresh and holds this activity only weakly.
        handler = new CacheVideoDownloadingHandler(this);
    }

    @Override
    protected void initView() {
        tv_title.setText("正在缓存");

        tv_button_bottom.setVisibility(View.VISIBLE);

        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);

        tv_left_button.setText("全选");
        // The "select all" label stays hidden until edit mode. Until then the top-left area shows
        // iv_left_button and closes the screen.
        tv_left_button.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);


        // Tells the RecyclerView its own size does not depend on adapter contents, so item changes
        // need not re-measure the whole view.
        recycler_view.setHasFixedSize(true);

        recyclerAdapter = new CacheVideoDownloadingAdapter(this, this);
        recycler_view.setAdapter(recyclerAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only at first creation, so whatever the presenter loads
        // is reloaded each time the screen comes back.
        mPresenter.start();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent is handed every click before the switch below handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_top_left_click_area:
                // In edit mode this area toggles selection: if the presenter reports everything
                // selected it clears all, otherwise it selects all. The recount then updates the
                // delete button. Outside edit mode the area closes the screen.
                if (mPresenter.getEditStatus()) {
                    selectAll(mPresenter.checkSelectAll() ? false : true);
                    //修改底部布局
                    calcSelectedNum();
                } else {
                    finish();
                }
                break;
            case R.id.rl_top_right_click_area:
                // The status is flipped first, so the branch below and changeBottomBtn both read
                // the new value.
                mPresenter.setEditStatus(!mPresenter.getEditStatus());
                if (mPresenter.getEditStatus()) {

                    tv_right_button.setText(getString(R.string.cancel));
                    iv_left_button.setVisibility(View.GONE);
                    tv_left_button.setVisibility(View.VISIBLE);
                } else {

                    tv_right_button.setText(getString(R.string.edit));
                    iv_left_button.setVisibility(View.VISIBLE);
                    tv_left_button.setVisibility(View.GONE);
                    // Leaving edit mode restores the selector colour list, because
                    // setDeleteEnableBtn and setDeleteUnableBtn replace it with fixed colours.
                    // selectAll(false) then clears any selection so none carries into the next
                    // edit session.
                    tv_button_bottom.setTextColor(getResources().getColorStateList(R.color.cache_button_text_color_selector));
                    selectAll(false);

                }
                //修改底部布局
                changeBottomBtn();
                // Redraws every row after the mode change, since the rows are drawn from the same
                // presenter edit status.
                recyclerAdapter.notifyDataSetChanged();
                // setDeleteUnableBtn may have made the bottom button unclickable while editing, so
                // clickability is restored once edit mode ends.
                if (!mPresenter.getEditStatus())
                    tv_button_bottom.setClickable(true);
                break;
            case R.id.tv_button_bottom:
                // In edit mode the bottom button deletes the selected items. Otherwise the
                // presenter handles it, with the label set by setStartAllBtn or setStopAllBtn.
                if (mPresenter.getEditStatus()) {
                    delete();
                } else {
                    mPresenter.onBottomButtonClick();
                }
                break;
            case R.id.ll_video_mode:
                mPresenter.onVideoModeClick();
                break;
            case R.id.ll_audio_mode:
                mPresenter.onAudioModeClick();
                break;
        }
    }

    @Override
    public void refreshStorageView(float surplusProportion, float usedProportion, long surplusSize, long usedSize) {
        // Both bars get width 0 and a layout weight, so the LinearLayout splits its width by the
        // two proportions. For example, surplus 0.75 and used 0.25 give the left bar three
        // quarters of the row. Height is fixed at 40dp.
        LinearLayout.LayoutParams surplusParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), surplusProportion);
        iv_left.setLayoutParams(surplusParams);
        LinearLayout.LayoutParams usedParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), usedProportion);
        iv_right.setLayoutParams(usedParams);

        String surplusStr = StringUtils.formatFileSize(surplusSize);
        String usedStr = StringUtils.formatFileSize(usedSize);

        // The storage_info format takes the remaining size first, then the used size, both already
        // formatted as human-readable file sizes.
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), surplusStr, usedStr));
    }

    @Override
    public void changeVideoAudioSwitchBar(int selectedItem) {
        // 1 selects video and 2 selects audio. Any other value leaves the bar and the adapter mode
        // unchanged. The adapter is told true only for audio.
        if (selectedItem == 1) {
            tv_video_mode.setSelected(true);
            tv_audio_mode.setSelected(false);
            setVideoAudioSelected(tv_video_mode, R.drawable.video_mode);
            setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode_default);
            recyclerAdapter.setVideoAudioMode(false);
        } else if (selectedItem == 2) {
            tv_video_mode.setSelected(false);
            tv_audio_mode.setSelected(true);
            setVideoAudioSelected(tv_video_mode, R.drawable.video_mode_default);
            setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode);
            recyclerAdapter.setVideoAudioMode(true);
        }
    }

    private void setVideoAudioSelected(TextView tv, int imageId) {
        Drawable drawable = getResources().getDrawable(imageId);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set to its minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void showRecyclerView(ArrayList<DownloadInfo> downloadInfoArrayList) {
        recycler_view.setVisibility(View.VISIBLE);
        rl_error.setVisibility(View.GONE);
        // Besides the list, the adapter receives the presenter's download manager.
        recyclerAdapter.setData(downloadInfoArrayList, mPresenter.getDownloadManager());
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoDataView() {
        // An empty list swaps the RecyclerView for the rl_error layout. showRecyclerView reverses
        // the swap.
        recycler_view.setVisibility(View.GONE);
        rl_error.setVisibility(View.VISIBLE);
    }


    @Override
    public void selectAll(boolean selectAll) {
        mPresenter.selectAll(selectAll);
    }

    @Override
    public void changeBottom() {
        // Posts message 1 after 200 ms, and the handler turns it into changeBottomBtn. Calling
        // this several times queues several refreshes rather than one.
        handler.sendEmptyMessageDelayed(1, 200);
    }

    @Override
    public void changeBottomBtn() {
        // In edit mode the bottom button reflects the selection count. Otherwise the presenter
        // recomputes from the items still downloading.
        if (mPresenter.getEditStatus()) {
            calcSelectedNum();

        } else {
            mPresenter.calcDownloadingNum();
        }
    }

    @Override
    public void setStartAllBtn() {
        tv_button_bottom.setText(getString(R.string.start_all));
    }

    @Override
    public void setStopAllBtn() {
        tv_button_bottom.setText(getString(R.string.stop_all));
    }

    @Override
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    @Override
    public void setDeleteEnableBtn(int selectNum) {
        tv_button_bottom.setTextColor(getResources().getColor(R.color.black));
        // The delete_count format fills in selectNum. Unselected and clickable marks the button as
        // usable.
        tv_button_bottom.setText(String.format(getString(R.string.delete_count), selectNum));
        tv_button_bottom.setSelected(false);
        tv_button_bottom.setClickable(true);
    }

    @Override
    public void setDeleteUnableBtn() {
        // With nothing selected the button turns grey, is marked selected and stops taking clicks,
        // so delete() cannot be reached from it.
        tv_button_bottom.setTextColor(getResources().getColor(R.color.video_cache_delete_btn_disable_color));
        tv_button_bottom.setText(getString(R.string.delete_all));
        tv_button_bottom.setSelected(true);
        tv_button_bottom.setClickable(false);
    }

    @Override
    public void delete() {
        mPresenter.delete();
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    public void refreshRecyclerView() {
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoNetworkToast() {
        ToastUtil.show(this, getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showNoMemoryToast() {
        ToastUtil.show(this, R.string.no_memory);
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    @Override
    public boolean getEditStatus() {
        return mPresenter.getEditStatus();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it, so the
     * adapter can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadInfo downloadInfo) {
        //adapter中对某一个item做更新
        recyclerAdapter.receiveEvent(downloadInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching the adapter. The presenter is shut down
        // last.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }

    /**
     * Being static, the class holds no implicit reference to the activity, only the weak one
     * below.
     */
    private static class CacheVideoDownloadingHandler extends Handler {
        WeakReference<CacheVideoDownloadingActivity> reference;

        CacheVideoDownloadingActivity activity;

        public CacheVideoDownloadingHandler(CacheVideoDownloadingActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped.
            CacheVideoDownloadingActivity activity = reference.get();
            if (activity != null) {
                // Only what = 1, sent by changeBottom, is acted on. Other messages are ignored.
                switch (msg.what) {
                    case 1:
                        activity.changeBottomBtn();
                        break;
                }
            }
        }
    }
}
