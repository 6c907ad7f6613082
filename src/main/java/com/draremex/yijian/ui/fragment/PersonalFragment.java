package com.draremex.yijian.ui.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.bean.GetUserStatisResponse;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.bean.UserAgreementBean;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.activity.CacheClassifyActivity;
import com.draremex.yijian.ui.activity.FollowWechatActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.ui.activity.MyOrderActivity;
import com.draremex.yijian.ui.activity.MyRewardActivity;
import com.draremex.yijian.ui.activity.PersonInfoActivity;
import com.draremex.yijian.generalpart.setting.SettingActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.widget.GlideCircleTransform;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *  描述：    个人中心fragment
 */

public class PersonalFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.iv_sex_avarta)
    ImageView ivSexAvarta;
    @BindView(R.id.ll_userinfo)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_watch_live)
    TextView tvWatchLive;
    @BindView(R.id.tv_finish_question)
    TextView tvFinishQuestion;
    @BindView(R.id.tv_right_rate)
    TextView tvRightRate;
    @BindView(R.id.tv_qiandao_always)
    TextView tvQiandaoAlways;
    @BindView(R.id.btn_qiandao)
    Button btnQiandao;
    @BindView(R.id.tv_download_count)
    TextView tv_download_count;
    @BindView(R.id.ll_me_setting)
    LinearLayout llMeSetting;
    @BindView(R.id.tv_topic)
    TextView tvDescription;
    @BindView(R.id.ll_yijian)
    LinearLayout llYijian;
    @BindView(R.id.cache_manage)
    LinearLayout cache_manage;
    @BindView(R.id.tv_no_read)
    TextView tvNoRead;
    @BindView(R.id.ll_mine_jiangli)
    LinearLayout llMineJiangLi;
    @BindView(R.id.ll_jiaoliu)
    LinearLayout llJiaoLiu;
    @BindView(R.id.ll_mine_order)
    LinearLayout llMineOrder;

    /**
     * Taken from GlobalVariable.loginData on each loadUserInfo; stays null until login data
     * exists.
     */
    private LoginResponse.DataBean userData;

    /** 心得统计的返回 */
    private GetUserStatisResponse userStatisResponse;

    /** 为true时忽略下一次获取到的未读数量 */
    private boolean suppressUnreadUpdate;

    /** 缓存信息 */
    private SpUtil spUtil;

    private Dialog jiaoliuDialog;

    /** 下载中+下载完成 */
    private int downloadCount;

    private static final int DELAY_MS = 300;

    /**
     * Bound to the looper of the thread that creates the fragment, so counts sent from the
     * feedback callback reach the views on that thread. Only what == 1 is handled, and obj must be
     * a string holding an integer.
     */
    private Handler unreadHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int count = Integer.parseInt(msg.obj.toString());
                    // Zero or less hides the badge; for example "3" shows 3 and "0" hides it.
                    if (count > 0) {
                        tvNoRead.setVisibility(View.VISIBLE);
                        tvNoRead.setText("" + count);
                    } else {
                        tvNoRead.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    protected int getContentView() {
        return R.layout.fragment_personal;
    }

    protected void afterCreate(Bundle savedInstanceState) {
        ZhugeSDK.getInstance().init(getActivity());
        spUtil = SpUtil.getInstance(getActivity());
        // downloadCount is still 0 here, so the label shows 0 until refresh runs from onResume.
        refreshLoginState();
        bindClickListeners();

        // Restores cached login data keyed by the account; a missing entry leaves
        // GlobalVariable.loginData as it was.
        LoginResponse.DataBean dataBean  = SpUtil.getInstance(getActivity()).getLoginData(String.valueOf(SpUtil.getInstance(getActivity()).getAccount()));
        if(dataBean!=null){
            GlobalVariable.loginData = dataBean;
        }
    }

    /**
     * Fills the header from GlobalVariable.loginData when present and recounts downloads for the
     * current user. An empty nickname or description falls back to a default string. An empty
     * avatar URL or gender leaves the image unchanged.
     */
    private void loadUserInfo(){
        if (GlobalVariable.loginData != null) {
            userData = GlobalVariable.loginData;
            if (StringUtils.isNotEmpty(userData.headImageUrl)) {
                loadAvatar(userData.headImageUrl);
            }
            if (StringUtils.isNotEmpty(userData.nickName)) {
                tvNickName.setText(userData.nickName);
            } else if (StringUtils.isEmpty(userData.nickName)) {
                tvNickName.setText(R.string.nick_name);
            }
            if (StringUtils.isNotEmpty(userData.description)) {
                tvDescription.setText(userData.description);
            } else if (StringUtils.isEmpty(userData.description)) {
                tvDescription.setText(R.string.description_default);
            }
            if (StringUtils.isNotEmpty(userData.gendar)) {
                // "m" picks the boy icon; every other non-empty value picks the girl icon.
                if (userData.gendar.equals("m")) {
                    ivSexAvarta.setImageResource(R.drawable.mine_boy);
                } else{
                    ivSexAvarta.setImageResource(R.drawable.mine_girl);
                }
            }
        }
        // Downloads are stored per user id. When logged in, the id is looked up by account;
        // otherwise it is looked up by an empty account string.
        int userId;
        if (spUtil.isLogin()) {
            userId = spUtil.getUid();
        } else{
            userId = spUtil.getUid();
        }
        DownloadManager downloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        List<DownloadInfo> downloadingList = downloadManager.getDb().queryDownloadInfosNotComplete();
        List<DownloadInfo> downloadFinishedList = downloadManager.getDb().queryDownloadInfosComplete();
        int downloadingNum = downloadingList == null ? 0 : downloadingList.size();
        int finishNum = downloadFinishedList == null ? 0 : downloadFinishedList.size();
        // A null list counts as 0; for example 2 downloading and 3 finished gives 5.
        downloadCount = downloadingNum+finishNum;
    }
    /**
     * 获取反馈的未读消息总数
     */
    private void fetchFeedbackUnread() {
        loadUserStatis();
        FeedbackAPI.getFeedbackUnreadCount(getActivity(), "", new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                // The count arrives as the first callback argument. It is passed on as text and
                // parsed by the handler.
                String count = arg0[0].toString();
                // The flag covers a single callback: it is cleared here, and the fetch after that
                // updates the badge again.
                if (!suppressUnreadUpdate) {
                    updateUnreadCount(count);
                } else {
                    suppressUnreadUpdate = false;
                }
            }

            // Errors are ignored, so the badge keeps its last value.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onProgress(int arg0) {
            }
        });
    }

    /** 绑定点击事件 */
    private void bindClickListeners() {
        llMeSetting.setOnClickListener(this);
        btnQiandao.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvDescription.setOnClickListener(this);
        llYijian.setOnClickListener(this);
        llYijian.setOnClickListener(this);
        cache_manage.setOnClickListener(this);
        llMineJiangLi.setOnClickListener(this);
        llJiaoLiu.setOnClickListener(this);
        llMineOrder.setOnClickListener(this);
    }


    private void loadAvatar(String url) {
        Glide.with(PersonalFragment.this)
                .load(url)
                .placeholder(R.drawable.avarta_default)
                .transform(new GlideCircleTransform(getActivity()))
                .into(ivAvatar);
    }

    /** 刷新登录状态 */
    private void refreshLoginState() {
        // When logged out, nickname and avatar are reset and the description is hidden but keeps
        // its space. When logged in, only the description is shown again; nickname and avatar come
        // from loadUserInfo.
        if (spUtil.isLogin()) {
            tvDescription.setVisibility(View.VISIBLE);
        } else{
            tvNickName.setText("未登录");
            tvDescription.setVisibility(View.INVISIBLE);
            Glide.with(PersonalFragment.this)
                    .load(R.drawable.avarta_default)
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(ivAvatar);
        }
        // Shows downloadCount as last computed by loadUserInfo.
        tv_download_count.setText(downloadCount+"个");
    }

    @Override
    public void onClick(View v) {
        // Analytics events are sent before the login check, so clicks are counted even when the
        // user is redirected to login. Cache management and the WeChat page open without login.
        switch (v.getId()) {
            // 跳转到个人信息页面
            case R.id.iv_avatar:
                if(spUtil.isLogin()){
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                }else{
                    openLoginActivity();
                }

                break;
            // The description text opens the profile page, the same as the avatar.
            case R.id.tv_topic:
                if(spUtil.isLogin()){
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                }else{
                    openLoginActivity();
                }

                break;
            // 跳转到订单列表页面
            case R.id.ll_mine_order:
                AnalyzeUtils.trackEvent("我的-我的订单", "我的订单", "点击次数");
                if(spUtil.isLogin()){
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                }else{
                    openLoginActivity();
                }

                break;
            // 跳转到缓存管理页面
            case R.id.cache_manage:
                AnalyzeUtils.trackEvent("我的-缓存管理", "缓存管理", "点击推送");
                startActivity(new Intent(getActivity(), CacheClassifyActivity.class));
                break;
            /** 我要签到 */
            case R.id.btn_qiandao:
                AnalyzeUtils.trackEvent("我的-签到", "签到", "点击推送");
                if(spUtil.isLogin()){
                    signIn();
                }else{
                    openLoginActivity();
                }

                break;
            // 跳转到我的奖励页面
            case R.id.ll_mine_jiangli:
                AnalyzeUtils.trackEvent("我的-我的奖励", "我的奖励", "按钮点击");
                if(spUtil.isLogin()){
                    startActivity(new Intent(getActivity(), MyRewardActivity.class));
                }else{
                    openLoginActivity();
                }

                break;
            // 跳转到意见反馈页面
            case R.id.ll_yijian:
                AnalyzeUtils.trackEvent("我的-意见反馈", "意见反馈", "点击推送");
                // Set before opening feedback so the count fetched on the next resume is dropped
                // once, and the badge is zeroed at once instead of showing the count from before
                // the visit. The flag is set even when the user is sent to login instead.
                suppressUnreadUpdate = true;
                openFeedback();
                updateUnreadCount("0");
                break;
            case R.id.ll_jiaoliu:
                openFollowWechat();
                break;
            case R.id.ll_me_setting:
                if(spUtil.isLogin()){
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }else{
                    openLoginActivity();
                }

                break;
            default:
                break;
        }
    }

    private void openFollowWechat(){
        startActivity(new Intent(getActivity(), FollowWechatActivity.class));
    }

    /**
     * openFeedback builds the same intent with the same tag for logged-out users.
     */
    private void openLoginActivity(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("tag","other");
        startActivity(intent);
    }

    /** qq加入群 */
    private void joinQqGroup() {
        String packageName = "";
        String QQ = "com.tencent.mobileqq";
        String QQi = "com.tencent.mobileqqi";
        String QQLITE = "com.tencent.qqlite";//QQ轻聊版

        List<PackageInfo> packages = getActivity().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo pi = packages.get(i);
            packageName = pi.packageName;
            if (packageName.equals(QQ)) {
                copyQqGroupNumber(packageName);
                break;
            } else if (packageName.equals(QQi)) {
                copyQqGroupNumber(packageName);
                break;
            } else if (packageName.equals(QQLITE)) {
                copyQqGroupNumber(packageName);
                break;
            }
            packageName = "";//初始化
        }

        if ("".equals(packageName)) {
            ToastUtil.show(getActivity(), "您还未安装QQ");
        }

    }

    private void copyQqGroupNumber(String packageName) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);  // 剪贴板
        clipboard.setText("123456789");// 群号码
        showJiaoliuDialog(packageName);
    }

    private void showJiaoliuDialog(final String packageName) {
        if (jiaoliuDialog == null) {
            jiaoliuDialog = new Dialog(getActivity(), R.style.public_dialog_style);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_jiaoliu, null);

            view.findViewById(R.id.tv_dialog_cancel)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (jiaoliuDialog != null) {
                                jiaoliuDialog.dismiss();
                            }
                        }
                    });
            view.findViewById(R.id.tv_dialog_confirm)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (jiaoliuDialog != null) {
                                jiaoliuDialog.dismiss();
                            }
                            if(!TextUtils.isEmpty(packageName)){
                                startActivity(getActivity().getPackageManager().getLaunchIntentForPackage(packageName));
                            }
                        }
                    });

            jiaoliuDialog.setCanceledOnTouchOutside(false);
            jiaoliuDialog.setContentView(view);
            Window dialogWindow = jiaoliuDialog.getWindow();
            WindowManager.LayoutParams dialogLayoutParams = dialogWindow.getAttributes();
            dialogLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(dialogLayoutParams);
        }
        jiaoliuDialog.show();
    }

    /** 更新未读数量 */
    private void updateUnreadCount(String count) {
        Message unreadMsgEvent = new Message();
        unreadMsgEvent.what=1;
        unreadMsgEvent.obj=count;
        unreadHandler.sendMessage(unreadMsgEvent);
        //通过EventBus发布未读数量
        UserAgreementBean bean=new UserAgreementBean();
        bean.count = count;
        EventBus.getDefault().post(bean);
    }

    /** 打开反馈页面 */
    private void openFeedback() {
        // When logged out, the login screen opens instead of feedback.
        if(spUtil.isLogin()){
            Map<String, String> map = new HashMap<>();
            map.put("themeColor", "#000000");
            if (GlobalVariable.loginData != null) {
                // The avatar is passed only when known; otherwise only the theme color is set.
                if (GlobalVariable.loginData.headImageUrl != null) {
                    map.put("avatar", GlobalVariable.loginData.headImageUrl);
                }
            }
            JSONObject appExtInfo = new JSONObject();
            try {
                String[] strings = SpUtil.getInstance(getActivity()).getLoginAccount();
                // The first element of getLoginAccount is sent as the username; null gives an
                // empty name.
                appExtInfo.put("username", strings == null ? "" : strings[0]);
                FeedbackAPI.setAppExtInfo(appExtInfo);
                // Login type 1 prefills the contact field with the account; any other type shows a
                // phone-number prompt instead.
                if ((SpUtil.getInstance(getActivity()).getLoginAPPType() == 1)) {
                    FeedbackAPI.setCustomContact(strings == null ? "" : strings[0], false);
                } else{
                    FeedbackAPI.setCustomContact("请输入手机号码", false);
                }
                FeedbackAPI.setUICustomInfo(map);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            FeedbackAPI.openFeedbackActivity(getActivity());
        }else{
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("tag","other");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so login state, downloads, statistics and the
        // unread badge are re-read each time.
        refresh();
    }

    /** 刷新内容 */
    public void refresh() {
        // Order matters. loadUserInfo computes downloadCount before refreshLoginState prints it.
        // refreshLoginState runs second so the logged-out nickname replaces any stale login data
        // shown.
        loadUserInfo();
        refreshLoginState();
        // This also reloads the learning statistics, because fetchFeedbackUnread starts with
        // loadUserStatis.
        fetchFeedbackUnread();
    }

    /*************************** 以下是签到 *****************************/
    /** 加载学习统计 */
    private void loadUserStatis() {
        // When online, fetches the statistics and shows them. When offline, shows the copy cached
        // by the last successful fetch.
        if (NetworkUtils.isNetWorkConnected(getActivity())) {
            ApiService.getInstance().getUserStatis(9)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetUserStatisResponse>() {
                        @Override
                        public void call(GetUserStatisResponse response) {
                            onStatisLoaded(response);
                        }

                        public void onStatisLoaded(GetUserStatisResponse response) {
                            // Only a response with s == 1 and non-null data is cached and shown.
                            // Anything else leaves the current figures on screen.
                            if (null != response && response.s == 1 && response.data != null) {
                                // Kept so that a later sign-in can raise the streak count locally.
                                userStatisResponse = response;
                                try {
                                    spUtil.saveUserStatis(SpUtil.getInstance(getActivity()).getAccount() + "", response.data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                showStatis(response.data);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onStatisError(throwable);
                        }

                        // Errors are ignored, so the previous figures stay on screen.
                        public void onStatisError(Throwable throwable) {
                        }
                    });
        } else{
            GetUserStatisResponse.DataEntity dataEntity = spUtil.getUserStatis(spUtil.getAccount() + "");

            if (!dataEntity.equals("0")) {
                showStatis(dataEntity);
            }
        }

    }

    /** 签到请求 */
    private void signIn() {
        // When offline, only a toast is shown and no request is sent.
        if (NetworkUtils.isNetWorkConnected(getActivity())) {
            int userId;
            if (spUtil.isLogin()) {
                userId = spUtil.getUid();
            } else{
                userId = spUtil.getUid();
            }
            ApiService.getInstance().signIn(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseInfo>() {
                        @Override
                        public void call(BaseInfo baseInfo) {
                            onSignInSuccess(baseInfo);
                        }


                        public void onSignInSuccess(BaseInfo response) {
                            if (null != response && response.s == 1) {
                                // On success the button is disabled and the streak from the last
                                // statistics response is incremented locally instead of reloading
                                // the statistics.
                                btnQiandao.setEnabled(false);
                                btnQiandao.setText(R.string.yiqiandao);
                                if (userStatisResponse != null && userStatisResponse.data != null) {
                                    userStatisResponse.data.allSigninDays++;
                                    tvQiandaoAlways.setVisibility(View.VISIBLE);
                                    tvQiandaoAlways.setText(String.format(getResources().getString(R.string.always_qiandao),
                                            userStatisResponse.data.allSigninDays));
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onSignInError(throwable);
                        }

                        public void onSignInError(Throwable throwable) {
                        }
                    });
        } else{
            ToastUtil.show(getActivity(), getResources().getString(R.string.network_error));
        }
    }

    /**
     * sumDuration is divided by 3600 and passed to StringUtils.round with 2; for example 5400
     * gives 1.5. correctRate is scaled by 100 and shown without a percent sign; for example 0.856
     * gives 85.6.
     */
    private void showStatis(GetUserStatisResponse.DataEntity statisEntity) {

        /** 观看直播 */
        float liveTime = StringUtils.formatDecimal(statisEntity.sumDuration / 3600f, 2);
        tvWatchLive.setText(String.valueOf(liveTime));
        /** 完成题量 */
        tvFinishQuestion.setText(String.valueOf(statisEntity.examCount));
        /** 正确率 */
        tvRightRate.setText(StringUtils.formatDecimal(statisEntity.correctRate * 100f, 2) + "");
        // When already signed in today, the button is disabled and the streak is always shown.
        // Otherwise the button is enabled and the streak is shown only when it is above 0.
        if (statisEntity.signToday) {
            btnQiandao.setEnabled(false);
            btnQiandao.setText(R.string.yiqiandao);
            tvQiandaoAlways.setVisibility(View.VISIBLE);
            tvQiandaoAlways.setText(String.format(getResources().getString(R.string.always_qiandao),
                    statisEntity.allSigninDays));
        } else{
            btnQiandao.setEnabled(true);
            btnQiandao.setText(R.string.qiandao);
            if (statisEntity.allSigninDays > 0) {
                tvQiandaoAlways.setVisibility(View.VISIBLE);
                tvQiandaoAlways.setText(String.format(getResources().getString(R.string.always_qiandao),
                        statisEntity.allSigninDays));
            } else{
                tvQiandaoAlways.setVisibility(View.GONE);
            }
        }
    }

    /** 关闭对话框 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (jiaoliuDialog != null) {
            jiaoliuDialog.dismiss();
        }
    }

}
