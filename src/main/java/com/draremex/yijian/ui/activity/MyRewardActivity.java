/*
 * Shows the reward task list for one category. initData attaches an empty adapter, reads
 * categoryID from SpUtil and calls getTaskList. getTaskList checks connectivity, fetches on the IO
 * scheduler and handles the result on the main thread. The result picks which panel is shown:
 * loading, list, empty notice or error. The retry button repeats the same request with the stored
 * categoryID.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.MyRewardAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.TaskListResponse;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyRewardActivity extends BaseNotifyColorActivity implements View.OnClickListener {
    @BindView(R.id.iv_left_button)
    ImageView closeIv;
    @BindView(R.id.lv_reward)
    ListView lvReward;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetWork;
    @BindView(R.id.dialog_view)
    LinearLayout dialogView;
    @BindView(R.id.tv_network_error)
    TextView tvNetWorkError;
    @BindView(R.id.btn_load_too)
    Button btnLoadToo;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.ll_no_reward)
    LinearLayout llNoReward;

    /**
     * Kept after the first load so the retry button in onClick requests the same category again.
     */
    private int categoryID;
    private MyRewardAdapter myRewardAdapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_reward;
    }

    @Override
    protected void obtainParam(Intent data) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

        btnLoadToo.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // The adapter starts empty and gets its rows only through setDatas in the success callback
        // of getTaskList.
        myRewardAdapter = new MyRewardAdapter(this);
        lvReward.setAdapter(myRewardAdapter);
        SpUtil util = SpUtil.getInstance(this);
        if (util.isLogin()) {
            categoryID = util.getCategoryId();
        } else {
            categoryID = util.getCategoryId();
        }
        // The int field is widened to the long parameter of getTaskList.
        getTaskList(categoryID);

    }

    @Override
    protected void initView() {
        closeIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle(getResources().getString(R.string.mine_jiangli));
        AnimationUtil.getInstance().startLoadingAnimation(ivLoading);
        tvLoading.setText(R.string.loading);
    }

    /**
     * Without connectivity it shows the offline panel and sends nothing. Otherwise it shows the
     * loading panel and fetches the list, branching on the response status and on how many items
     * come back.
     */
    private void getTaskList(long id) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Hides the list, error and empty panels left by an earlier attempt, so a retry starts
            // from the loading panel alone.
            showLoading();
            ApiService.getInstance().getTaskList(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<TaskListResponse>() {
                        @Override
                        public void call(TaskListResponse taskListResponse) {
                            // Only a status of 1 with non-null data counts as success; any other
                            // status, or null data, shows the same error panel as a thrown error.
                            if (taskListResponse.s == 1 && taskListResponse.data != null) {
                                // A successful but empty list, for example size 0, shows
                                // llNoReward instead of an empty ListView.
                                if (taskListResponse.data.size() > 0) {
                                    showListView();
                                    myRewardAdapter.setDatas(taskListResponse.data);
                                } else {
                                    showEmpty();
                                }
                            } else {
                                netWorkError();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors from the request arrive here on the main thread, because
                            // observeOn moved delivery there.
                            netWorkError();

                        }
                    });
        } else {
            // No request is made in this branch, so the loading panel is never shown.
            showNoNetWork();
        }
    }

    /**
     * Differs from showNoNetWork only in the message string; neither method changes llNoReward.
     */
    private void netWorkError() {
        lvReward.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
        llNoNetWork.setVisibility(View.VISIBLE);
        tvNetWorkError.setText(R.string.no_network_text);
    }

    private void showNoNetWork() {
        lvReward.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
        llNoNetWork.setVisibility(View.VISIBLE);
        tvNetWorkError.setText(R.string.network_error);
    }

    private void showLoading() {
        lvReward.setVisibility(View.GONE);
        dialogView.setVisibility(View.VISIBLE);
        llNoNetWork.setVisibility(View.GONE);
        llNoReward.setVisibility(View.GONE);
    }

    private void showListView() {
        lvReward.setVisibility(View.VISIBLE);
        dialogView.setVisibility(View.GONE);
        llNoNetWork.setVisibility(View.GONE);
        llNoReward.setVisibility(View.GONE);
    }

    private void showEmpty() {
        llNoReward.setVisibility(View.VISIBLE);
        lvReward.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
        llNoNetWork.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_load_too:
                // Reruns the full flow, including the connectivity check, with the categoryID
                // stored by initData.
                getTaskList(categoryID);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired with the onPause call, so each resume is matched by a
        // pause.
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
