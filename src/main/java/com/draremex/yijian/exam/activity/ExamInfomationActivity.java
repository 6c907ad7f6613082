/*
 * Shows one reward task for the signed-in user. It loads a task list, takes the first task's id,
 * loads that task's details, and then shows one of three panels (in progress, unfinished or
 * finished) based on the task status and the user's completion status. The detail payload is kept
 * in dataEntity, which the click handlers, the reward dialog and sharing all read, so each of them
 * depends on a detail load having succeeded. Confirming a reward requests it and opens its content
 * page, and a flag set at that point makes onResume reload the details once. Failed or rejected
 * requests replace the scroll view with a retry panel.
 */
package com.draremex.yijian.exam.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ExamInfomationAdapter;
import com.draremex.yijian.other.adapter.TaskRewardsAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.other.bean.CustomerRewards;
import com.draremex.yijian.other.bean.TaskDetailResponse;
import com.draremex.yijian.bean.TaskInfoResponse;
import com.draremex.yijian.bean.TaskListResponse;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.other.bean.TaskRewardsInfo;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.widget.ListViewForScrollView;
import com.draremex.yijian.widget.TaskCompletedView;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhuge.analysis.stat.ZhugeSDK;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Handles clicks on the share, view-reward and retry buttons, and is the listener through which
 * the reward list in the dialog reports the chosen row.
 */
public class ExamInfomationActivity extends BaseNotifyColorActivity implements View.OnClickListener, TaskRewardsAdapter.OnExchangeListener {


    @BindView(R.id.iv_left_button)
    ImageView closeIv;

    @BindView(R.id.bt_share)
    Button bt_share;

    @BindView(R.id.lv_user_info)
    ListViewForScrollView lvUserInfo;

    /**
     * These three panels take turns: activeLoadingShow, activeNoFinishedShow and
     * activeFinishedShow each make one of them visible and hide the other two.
     */
    @BindView(R.id.ll_active_loading)
    LinearLayout llActiveLoading;
    @BindView(R.id.ll_active_no_finished)
    LinearLayout llActiveNoFinished;
    @BindView(R.id.ll_active_finished)
    LinearLayout llActiveFinished;

    @BindView(R.id.tv_active_endtime)
    TextView tvActiveEndtime;
    @BindView(R.id.tv_active_title)
    TextView tvActiveTitle;
    @BindView(R.id.tv_finished_per)
    TextView tvFinishedPer;
    @BindView(R.id.iv_look)
    ImageView ivLook;
    /**
     * slView and llNoNetwork are toggled as a pair, so the screen shows either the content or the
     * retry panel.
     */
    @BindView(R.id.sl_view)
    ScrollView slView;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.btn_load_too)
    Button btnLoadToo;
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.tv_network_error)
    TextView tvNetworkError;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;

    @BindView(R.id.ll_finished_qingk)
    LinearLayout llFinishedQingk;
    @BindView(R.id.ll_finished_percent)
    LinearLayout llFinishedPercent;
    /**
     * Loading overlay. getTaskList shows it, and it is hidden when the detail response arrives or
     * when any error path in the list or detail request runs.
     */
    @BindView(R.id.dialog_view)
    LinearLayout llDialogView;
    // not in the binding: looked up in initView
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;

    /**
     * Found by id in initViews rather than through the view binder.
     */
    private TaskCompletedView mTasksView;
    /**
     * Copied from the detail payload in activeLoadingShow and pushed into mTasksView by
     * ProgressRunable.
     */
    private int mCurrentProgress = 0;
    private int mTotalProgress;
    private ExamInfomationAdapter examInfomationAdapter;

    private Dialog startDialog;
    /**
     * Row chosen in the reward dialog. While it is -1 the confirm button does nothing; only
     * onExchangeClick changes it.
     */
    private int index = -1;
    /**
     * Id of the first task in the list. onResume reuses it to reload the details.
     */
    private long taskId;
    /**
     * Set when a reward request succeeds. onResume reads it once, reloads the details, and clears
     * it.
     */
    private boolean isShowDialog;
    private Dialog shareDialog;
    /**
     * Id of the user's own record for the task, taken from customerTask and sent with each reward
     * request.
     */
    private long userTaskId;

    /**
     * Latest detail payload. It is null until the first successful detail response and is replaced
     * on each reload.
     */
    private TaskDetailResponse.DataEntity dataEntity;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_infomation;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // All three buttons are routed to onClick, which switches on the view id.
        bt_share.setOnClickListener(this);
        ivLook.setOnClickListener(this);
        btnLoadToo.setOnClickListener(this);
    }

    /**
     * The category id is the one chosen by the user signed in (SpUtil keeps it per user), so
     * guests and logged-in users can get different task lists.
     */
    @Override
    protected void initData() {
        // The adapter is attached before any request starts, so activeLoadingShow and setData
        // always have a target for setDatas.
        examInfomationAdapter = new ExamInfomationAdapter(this);
        lvUserInfo.setAdapter(examInfomationAdapter);

        SpUtil sp = SpUtil.getInstance(this);
        // The stored category id is what getTaskList receives as its userId argument.
        getTaskList(sp.getCategoryId());
    }

    @Override
    protected void initView() {
        closeIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle(getResources().getString(R.string.mine_jiangli));
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        // The spinner starts here and keeps running while the request chain is in flight.
        AnimationUtil.getInstance().startLoadingAnimation(ivLoading);
        tvLoading.setText(R.string.loading);
        initViews();
    }

    private void initViews() {
        mTasksView = (TaskCompletedView) findViewById(R.id.tasks_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The analytics SDK is initialised again on every resume.
        ZhugeSDK.getInstance().init(getApplicationContext());
        // The flag is cleared after the reload is started, so a later return without a new claim
        // does not fetch again.
        if (isShowDialog) {
            getTaskDetail(taskId);
            isShowDialog = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_load_too:
                SpUtil sp = SpUtil.getInstance(this);
                // Retry repeats the whole list-then-detail chain from the start.
                getTaskList(sp.getCategoryId());
                break;
            case R.id.iv_look:
                // A rewardStatus of 0 opens the reward-choice dialog, and 1 opens the first
                // reward's content page directly. Any other value, or a null dataEntity, does
                // nothing.
                if (dataEntity != null && dataEntity.customerTask.rewardStatus == 0) {
                    showExitDialog();
                } else if (dataEntity != null && dataEntity.customerTask.rewardStatus == 1) {
                    startTaskDetailActivity(dataEntity.customerRewards.get(0).content);
                }
                break;
            case R.id.bt_share:
                AnalyzeUtils.trackEvent("我的奖励-点击邀请注册", "我的奖励", "点击邀请注册");
                showShare();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish share flows started from this
        // screen and report them through umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onExchangeClick(int index) {
        // Stores the row for the confirm button in showExitDialog to read.
        this.index = index;
    }

    /**
     * 获取当前任务列表
     */
    private void getTaskList(long userId) {

        // When offline no request is made: the content is hidden and the retry panel shows the
        // network_error text.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Shown here and hidden later by getTaskDetail's callbacks or by the error branches
            // below.
            llDialogView.setVisibility(View.VISIBLE);

            // The request runs on the io scheduler and results come back on the main thread,
            // because every callback touches views.
            ApiService.getInstance().getTaskList(userId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<TaskListResponse>() {
                        @Override
                        public void call(TaskListResponse taskListResponse) {
                            handleTaskList(taskListResponse);
                        }

                        public void handleTaskList(TaskListResponse taskListResponse) {

                            // Only the first task is used; its id becomes taskId and starts the
                            // detail request, which keeps the overlay up. If s is not 1 or data is
                            // null, the overlay is hidden and the retry panel is shown.
                            if (taskListResponse.s == 1 && taskListResponse.data != null) {
                                TaskInfoResponse taskInfoResponse = taskListResponse.data.get(0);
                                taskId = taskInfoResponse.id;
                                getTaskDetail(taskId);
                            } else {
                                llDialogView.setVisibility(View.GONE);
                                netWorkError();
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleTaskListError(throwable);
                        }

                        public void handleTaskListError(Throwable throwable) {
                            llDialogView.setVisibility(View.GONE);
                            // A thrown error is treated exactly like a rejected response.
                            netWorkError();
                        }
                    });


        } else {
            // The overlay is not shown on this branch, so nothing here hides it.
            slView.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
            tvNetworkError.setText(R.string.network_error);
        }
    }

    /**
     * 获取任务详情
     */
    private void getTaskDetail(Long taskId) {
        // Called after a successful list response and from onResume after a reward claim.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiService.getInstance().getTaskDetail(taskId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<TaskDetailResponse>() {
                        @Override
                        public void call(TaskDetailResponse taskDetailResponse) {
                            handleTaskDetail(taskDetailResponse);
                        }

                        public void handleTaskDetail(TaskDetailResponse taskDetailResponse) {
                            // Hidden before the status check, so the overlay goes away for both
                            // accepted and rejected responses.
                            llDialogView.setVisibility(View.GONE);
                            if (taskDetailResponse.s == 1 && taskDetailResponse.data != null) {
                                if (dataEntity == null) {
                                    dataEntity = new TaskDetailResponse().data;
                                }
                                dataEntity = taskDetailResponse.data;
                                // Refreshed from each payload, so a reward request always uses the
                                // most recent user task record.
                                userTaskId = dataEntity.customerTask.id;
                                slView.setVisibility(View.VISIBLE);
                                llNoNetwork.setVisibility(View.GONE);
                                // The new payload decides which panel is shown.
                                getTaskStatus();
                            } else {

                                netWorkError();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleTaskDetailError(throwable);
                        }

                        public void handleTaskDetailError(Throwable throwable) {
                            llDialogView.setVisibility(View.GONE);
                            netWorkError();
                        }
                    });
        } else {
            slView.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
            tvNetworkError.setText(R.string.network_error);
            // Unlike the offline branch in getTaskList, this branch also hides the overlay,
            // because getTaskList may already have shown it before calling here.
            llDialogView.setVisibility(View.GONE);
        }


    }

    /**
     * Used for failed or rejected responses and shows no_network_text, while the offline branches
     * show network_error.
     */
    private void netWorkError() {
        slView.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.VISIBLE);
        tvNetworkError.setText(R.string.no_network_text);
    }

    /**
     * 获取任务奖励
     */
    private void getTaskRewards(long rewardsId, long userTaskId) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            ApiService.getInstance().getCustomerRewards(rewardsId, userTaskId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CustomerRewards>() {
                        @Override
                        public void call(CustomerRewards customerRewards) {
                            handleTaskRewards(customerRewards);
                        }

                        public void handleTaskRewards(CustomerRewards customerRewards) {

                            if (customerRewards.s == 1 && customerRewards.data != null) {
                                // Set before the page opens, so returning to this activity
                                // triggers a detail reload in onResume.
                                isShowDialog = true;
                                startTaskDetailActivity(customerRewards.data.get(0).content);
                            } else {
                                ToastUtil.toastShow(ExamInfomationActivity.this, getResources().getString(R.string.no_network_text));
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleTaskRewardsError(throwable);
                        }

                        public void handleTaskRewardsError(Throwable throwable) {
                            ToastUtil.toastShow(ExamInfomationActivity.this, getResources().getString(R.string.no_network_text));
                        }
                    });
        } else {
            // When offline no request is sent; only a toast is shown.
            ToastUtil.toastShow(this, getResources().getString(R.string.network_error));
        }
    }


    private void getTaskStatus() {
        // Task status 2 hides the percent row and shows the in-progress panel, unless
        // completedStatus is 2, which shows the finished panel. Status 3 shows the percent row and
        // the unfinished panel under the same completedStatus check. For example, status 3 with
        // completedStatus 1 leads to activeNoFinishedShow. Any other status leaves the panels
        // unchanged.
        switch (dataEntity.task.status) {
            case 2:
                llFinishedPercent.setVisibility(View.GONE);
                if (dataEntity.customerTask.completedStatus != 2) {
                    activeLoadingShow();
                } else {
                    activeFinishedShow();
                }
                break;
            case 3:
                llFinishedPercent.setVisibility(View.VISIBLE);
                if (dataEntity.customerTask.completedStatus != 2) {
                    activeNoFinishedShow();
                } else {
                    activeFinishedShow();
                }

                break;
        }
    }

    private void activeFinishedShow() {
        llActiveFinished.setVisibility(View.VISIBLE);
        llActiveNoFinished.setVisibility(View.GONE);
        llActiveLoading.setVisibility(View.GONE);
        // Both the finished and the unfinished views fill their fields through setData, which
        // turns sharing off.
        setData();
    }

    private void activeNoFinishedShow() {
        llActiveNoFinished.setVisibility(View.VISIBLE);
        llActiveLoading.setVisibility(View.GONE);
        llActiveFinished.setVisibility(View.GONE);
        setData();
    }

    /**
     * Fills its fields itself instead of calling setData: it adds the end time and the progress
     * ring, and enables the share button.
     */
    private void activeLoadingShow() {
        llActiveLoading.setVisibility(View.VISIBLE);
        llActiveNoFinished.setVisibility(View.GONE);
        llActiveFinished.setVisibility(View.GONE);
        //进度条显示
        if (dataEntity != null) {
            // The total comes from the task standard's content and the current value from
            // peopleCompleted. ProgressRunable reads both when it runs.
            mTotalProgress = dataEntity.task.apiTaskStandard.content;
            mCurrentProgress = dataEntity.peopleCompleted;
            new Thread(new ProgressRunable()).start();

            // The fixed text appended here follows the formatted end time.
            tvActiveEndtime.setText(TimeUtils.formatTime(dataEntity.task.realEndTime) + "前完成就能得到考前资料");
            tvActiveTitle.setText(dataEntity.task.taskName);
            bt_share.setEnabled(true);
            // completedPercentage is a fraction that is scaled by 100 and truncated, so 0.756
            // shows as 75%.
            tvFinishedPer.setText((int) (dataEntity.customerTask.completedPercentage * 100) + "%");
            // The completion list is shown only when there are detail rows; otherwise its section
            // is hidden.
            if (dataEntity.customerTaskDetails.size() > 0) {
                llFinishedQingk.setVisibility(View.VISIBLE);
                examInfomationAdapter.setDatas(dataEntity.customerTaskDetails);
            } else {
                llFinishedQingk.setVisibility(View.GONE);
            }
        }
        llAllView.setVisibility(View.VISIBLE);
        v_top.setFocusable(true);
        v_top.setFocusableInTouchMode(true);
        v_top.requestFocus();
    }

    /**
     * Compared with activeLoadingShow, this disables sharing, sets no end time or progress, and
     * leaves llFinishedQingk's visibility alone. With no detail rows, the adapter keeps whatever
     * it held before.
     */
    private void setData() {
        if (dataEntity != null) {
            tvActiveTitle.setText(dataEntity.task.taskName);
            bt_share.setEnabled(false);
            tvFinishedPer.setText((int) (dataEntity.customerTask.completedPercentage * 100) + "%");

            if (dataEntity.customerTaskDetails.size() > 0) {

                examInfomationAdapter.setDatas(dataEntity.customerTaskDetails);
            }
            llAllView.setVisibility(View.VISIBLE);
            v_top.setFocusable(true);
            v_top.setFocusableInTouchMode(true);
            v_top.requestFocus();
        }
    }

    /**
     * 进度条赋值runnable
     */
    private class ProgressRunable implements Runnable {

        @Override
        public void run() {

            mTasksView.setProgress(mCurrentProgress);
            mTasksView.setTotalProgress(mTotalProgress);
        }
    }

    /**
     * The dialog is built on the first call and reused afterwards. Its reward list is filled from
     * dataEntity.taskRewards only at build time, so a later detail reload does not change the rows
     * shown.
     */
    private void showExitDialog() {
        if (startDialog == null) {
            startDialog = new Dialog(this, R.style.public_dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_exam_infomation, null);

            startDialog.setCanceledOnTouchOutside(true);

            startDialog.setContentView(view);

            // 设置内容区域的点击事件
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored until a row has been chosen. The index is then applied to the
                    // taskRewards of the current dataEntity.
                    if (index != -1) {
                        startDialog.dismiss();
                        TaskRewardsInfo taskRewardsInfo = dataEntity.taskRewards.get(index);
                        getTaskRewards(taskRewardsInfo.id, userTaskId);

                    }
                }
            });
            ListView listView = (ListView) view.findViewById(R.id.lv_exam_info);
            // This activity is passed as the listener, so choosing a row reaches onExchangeClick.
            TaskRewardsAdapter adapter = new TaskRewardsAdapter(this, this);
            listView.setAdapter(adapter);
            adapter.setDatas(dataEntity.taskRewards);

            Window dialogWindow = startDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog window is sized to its content.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        startDialog.show();

    }


    /**
     * Shows a toast for each share outcome. A success on the WEIXIN_FAVORITE platform, matched by
     * enum name, gets its own message.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(ExamInfomationActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ExamInfomationActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ExamInfomationActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ExamInfomationActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Shares a fixed text to the platform picked on a share board, using the same callback as
     * shareData.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            new ShareAction(ExamInfomationActivity.this).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withText("多平台分享")
                    .share();
        }
    };

    private void showShare() {

        // The sheet is built once. Each platform button shares to that platform and then dismisses
        // the sheet.
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.share_dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_shareboard, null);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setContentView(view);
            // 设置内容区域的点击事件
            view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.QQ);
                    shareDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_qzon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.QZONE);
                    shareDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.WEIXIN);
                    shareDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_cicle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.WEIXIN_CIRCLE);
                    shareDialog.dismiss();
                }
            });

            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    shareDialog.dismiss();
                }
            });
            Window dialogWindow = shareDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width and pinned to the bottom, so it appears as a bottom sheet.
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
        shareDialog.show();

    }

    private void shareData(SHARE_MEDIA platform) {
        // Shares the icon image, a fixed title and text, and the invite link from dataEntity, so a
        // detail load must have succeeded before this is called.
        UMImage image = new UMImage(this, R.drawable.share_icon);
        new ShareAction(ExamInfomationActivity.this).setPlatform(platform)//传入平台
                .withTitle("我获得了2016年的一建考前资料！")
                .withText("快来，我给你一份")
                .withMedia(image)
                .withTargetUrl(dataEntity.inviteUrl)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    private void startTaskDetailActivity(String url) {
        // Opens the reward's content page.
        WebViewActivity.startAction(this, url, getResources().getString(R.string.mine_jiangli));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed so their windows are not left attached to the destroyed
        // activity.
        if (startDialog != null) {
            startDialog.dismiss();
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }
}
