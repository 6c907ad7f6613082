/*
 * Shows the user tab: a logged-in or logged-out header, study statistics and a menu of rows that
 * open other screens. Each onStart asks the presenter to re-check status. showHasLoginView fills
 * the header and then asks the presenter for statistics and today's integral record; results land
 * in onRequestSuccess or onRequestError and in returnIntegralCount. A logout string posted on
 * EventBus switches to the logged-out layout without waiting for the next start.
 */
package com.draremex.yijian.generalpart.fragmentme;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheLiveManageActivity;
import com.draremex.yijian.cache.activity.CacheVideoManageActivity;
import com.draremex.yijian.exam.activity.QaCenterActivity;
import com.draremex.yijian.generalpart.aboutapp.AboutUsActivity;
import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.generalpart.connectus.ConnectUsActivity;
import com.draremex.yijian.generalpart.coupons.activity.MyCouponsActivity;
import com.draremex.yijian.generalpart.qqgroup.JoinQQGoupActivity;
import com.draremex.yijian.generalpart.reward.HistoryRewardActivity;
import com.draremex.yijian.generalpart.setting.SettingActivity;
import com.draremex.yijian.generalpart.userinfo.UserInfoActivity;
import com.draremex.yijian.integral.activity.IntegralStasticsActivity;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPFragment;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.goods.activity.StudyMyOrderActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseMVPFragment<MePresenter, IMeContract.View, IMeContract.Model> implements IMeContract.View {
    /**
     * Filled by ButterKnife from ids in fragment_me; the methods below null-check each field
     * before touching it, so a missing view only skips that one update.
     */
    @BindView(R.id.tv_me_fg_login_btn)
    TextView mTvMeFgLoginBtn;
    @BindView(R.id.tv_me_fg_examination_count_down_day)
    TextView mTvMeFgExaminationCountDownDay;
    @BindView(R.id.iv_me_fg_thing_statistics_arrows)
    ImageView mIvMeFgThingStatisticsArrows;
    @BindView(R.id.tv_me_fg_thing_statistics_count)
    TextView mTvMeFgThingStatisticsCount;
    /**
     * Despite its name, this field is bound to the integral statistics row, which onViewClicked
     * opens for logged-in users.
     */
    @BindView(R.id.rl_me_fg_integral_statistics_item)
    RelativeLayout mRlMeFgThingStatisticsItem;
    @BindView(R.id.civ_me_fg_user_head_portrait)
    CircleImageView mCivMeFgUserHeadPortrait;
    @BindView(R.id.tv_me_fg_user_nickname)
    TextView mTvMeFgUserNickName;
    @BindView(R.id.rl_me_fg_user_info_top)
    RelativeLayout mRlMeFgUserInfoTop;
    @BindView(R.id.tv_me_fg_my_course)
    TextView mTvMeFgMyCourse;
    @BindView(R.id.tv_me_fg_live_cache)
    TextView mTvMeFgLiveCache;
    @BindView(R.id.tv_me_fg_video_cache)
    TextView mTvMeFgVideoCache;
    @BindView(R.id.rl_me_fg_order_item)
    RelativeLayout mRlMeFgOrderItem;
    @BindView(R.id.tv_me_fg_watch_live_count)
    TextView mTvMeFgWatchLiveCount;
    @BindView(R.id.tv_me_fg_live_complete_level)
    TextView mTvMeFgLiveCompleteLevel;
    @BindView(R.id.tv_me_fg_watch_video_hours)
    TextView mTvMeFgWatchVideoHours;
    @BindView(R.id.tv_me_fg_study_hours)
    TextView mTvMeFgStudyHours;
    @BindView(R.id.ll_me_fg_user_statistics_root)
    LinearLayout mLlMeFgUserStatisticsRoot;
    @BindView(R.id.rl_me_fg_about_us_item)
    RelativeLayout mRlMeFgAboutUsItem;
    @BindView(R.id.rl_me_fg_setting_item)
    RelativeLayout mRlMeFgSettingItem;
    @BindView(R.id.rl_me_fg_join_us_item)
    RelativeLayout mRlMeFgJoinUsItem;
    @BindView(R.id.rl_me_fg_connect_us_item)
    RelativeLayout mRlMeFgConnectUsItem;
    @BindView(R.id.rl_me_fg_qa_list_item)
    RelativeLayout mRlMeFgQaListItem;
    @BindView(R.id.rl_me_fg_history_event_item)
    RelativeLayout mRlMeFgHistoryEventItem;
    @BindView(R.id.ll_me_fg_vertical_menu)
    LinearLayout mLlMeFgVerticalMenu;
    @BindView(R.id.ll_me_fg_horizontal_menu)
    LinearLayout mLlMeFgHorizontalMenu;
    @BindView(R.id.ll_me_fg_has_login_root)
    LinearLayout mLlMeFgHasLoginRoot;
    @BindView(R.id.ll_me_fg_user_info_root)
    LinearLayout mLlMeFgUserInfoRoot;
    @BindView(R.id.rl_me_coupons)
    RelativeLayout rl_me_coupons;

    /**
     * Registration here is paired with unregistration in onDestroy, so string events reach
     * receiverEvent for the fragment's whole life, not only while it is visible.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册成为订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen re-checks login state; skipped
        // while mPresenter is still null.
        if (mPresenter != null) {
            mPresenter.prepareStatus();
        }
    }

    /**
     * Unregisters before super.onDestroy so no event is delivered to a fragment being torn down.
     */
    @Override
    public void onDestroy() {
        //注销
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(String event){

        // Matched case-insensitively; every other string event is ignored by this subscriber.
        if (event.equalsIgnoreCase("LOGIN_STATUS_CHANGED_LOGOUT")) {


            showNotLoginView();
        }

    }


    @Override
    public void onRequestSuccess(GetUserStatisResponse getUserStatisResponse) {
        // Expects the response and its data to be non-null; neither is checked before the fields
        // are read.
        GetUserStatisResponse.DataEntity data = getUserStatisResponse.data;
        int customerLiveNum = data.customerLiveNum; //观看的直播数
        if (mTvMeFgWatchLiveCount != null) {

            mTvMeFgWatchLiveCount.setText(customerLiveNum + "/场");
        }
        int liveNum = data.liveNum; //参与的直播数
        int completeLiveLevel = 0; //直播课的完成程度 （已完成的直播数 / 参与的直播数）x100
        // Percentage of joined lives that were watched, capped at 100. With customerLiveNum 3 and
        // liveNum 4 the result is 75, and 2 of 3 truncates to 66. 5 of 4 gives 100, and liveNum 0
        // gives 0 without dividing.
        if (liveNum == 0 || customerLiveNum < liveNum) {
            completeLiveLevel = liveNum == 0 ? 0 : (customerLiveNum * 100 / liveNum);
        } else { //  customerLiveNum >= liveNum
            completeLiveLevel = 100;
        }
        if (mTvMeFgLiveCompleteLevel != null) {

            mTvMeFgLiveCompleteLevel.setText(completeLiveLevel + "%");
        }

        //观看视频课程小时
        if (mTvMeFgWatchVideoHours != null) {

            // sumDuration is shown as delivered, followed by the hours suffix.
            mTvMeFgWatchVideoHours.setText(data.sumDuration + "/时");
        }

        // The first two colon-separated fields of TimeUtils.getTime's text become hours and
        // minutes, so a text like 01:30:00 reads 01时30分. The text must contain at least one colon
        // for times[1] to exist.
        String totalTime = TimeUtils.getTime(data.totalTime);
        String[] times = totalTime.split(":");
        if (mTvMeFgStudyHours != null) {

            mTvMeFgStudyHours.setText( times[0]  +"时"+ times[1] + "分");
        }

    }

    @Override
    public void onRequestError(String errorMsg) {
        // Resets all four statistics to zero in the same formats the success path uses, so a
        // failed request leaves no earlier numbers on screen; errorMsg itself is not displayed.
        if (mTvMeFgWatchLiveCount != null) {

            mTvMeFgWatchLiveCount.setText("0/场");
        }
        if (mTvMeFgLiveCompleteLevel != null) {

            mTvMeFgLiveCompleteLevel.setText("0%");
        }

        //观看视频课程小时
        if (mTvMeFgWatchVideoHours != null) {

            mTvMeFgWatchVideoHours.setText("0/时");
        }
        if (mTvMeFgStudyHours != null) {

            mTvMeFgStudyHours.setText("0时0分");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }


    /**
     * These base-class hooks stay empty: views come from the ButterKnife bindings and data from
     * the presenter callbacks.
     */
    @Override
    public void getArguments(Bundle bundle) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public Loader<MePresenter> createLoader() {
        // The factory builds a MePresenter over a fresh MeModel; PresenterLoader receives the host
        // activity and that factory.
        return new PresenterLoader<>(getActivity(), new PresenterFactory<MePresenter>() {
            @Override
            public MePresenter create() {
                return new MePresenter(new MeModel());
            }
        });
    }

    @OnClick({R.id.rl_me_fg_setting_item,R.id.rl_me_coupons, R.id.rl_me_fg_about_us_item,R.id.rl_me_fg_order_item,R.id.rl_me_fg_connect_us_item,
            R.id.rl_me_fg_join_us_item,R.id.tv_me_fg_live_cache,R.id.tv_me_fg_video_cache,R.id.rl_me_fg_history_event_item,
            R.id.tv_me_fg_login_btn, R.id.rl_me_fg_qa_list_item, R.id.tv_me_fg_my_course, R.id.ll_me_fg_user_info_root, R.id.rl_me_fg_integral_statistics_item})
    public void onViewClicked(View view) {
        // Returns without acting when isFastDoubleClick(1000L) reports true, so a rapid repeat tap
        // opens nothing.
        if(AvoidDoubleClickUtil.isFastDoubleClick(1000L)){
            return;
        }
        // Seven rows need login: video cache, live cache, my course, orders, QA, integral
        // statistics and coupons. When SpUtil reports no login they show a toast and return
        // instead of navigating. The other seven rows open without a check: login, settings,
        // contact, join group, about, history and user info.
        switch (view.getId()) {

            case R.id.tv_me_fg_video_cache:
                if (!SpUtil.getInstance(getActivity()).isLogin()) {
                    showToast(this.getResources().getString(R.string.me_fg_please_login_first));
                    return;
                }

                Intent videoIntent = new Intent(getActivity(), CacheVideoManageActivity.class);
                startActivity(videoIntent);
                break;
            case R.id.tv_me_fg_live_cache:
                if (!SpUtil.getInstance(getActivity()).isLogin()) {
                    showToast(this.getResources().getString(R.string.me_fg_please_login_first));
                    return;
                }
                Intent cacheLiveManageIntent = new Intent(getActivity(), CacheLiveManageActivity.class);
                startActivity(cacheLiveManageIntent);
                break;
            case R.id.tv_me_fg_my_course:
                if (!SpUtil.getInstance(getActivity()).isLogin()) {
                    showToast(this.getResources().getString(R.string.me_fg_please_login_first));
                    return;
                }

                Intent myCourseIntent = new Intent(getActivity(), StudyMyCourseActivity.class);
                startActivity(myCourseIntent);
                break;
            case R.id.tv_me_fg_login_btn:
                LoginActivity.startAction(getActivity(),3);
                break;
            case R.id.rl_me_fg_order_item:
                if (!SpUtil.getInstance(getActivity()).isLogin()) {
                    showToast(this.getResources().getString(R.string.me_fg_please_login_first));
                    return;
                }
                Intent myOrderIntent = new Intent(getActivity(), StudyMyOrderActivity.class);
                startActivity(myOrderIntent);
                break;
            case R.id.rl_me_fg_setting_item:
                SettingActivity.startAction(getActivity());
                break;
            case R.id.rl_me_fg_connect_us_item:
                ConnectUsActivity.startAction(getActivity());
                break;
            case R.id.rl_me_fg_join_us_item:
                JoinQQGoupActivity.startAction(getActivity());
                break;
            case R.id.rl_me_fg_about_us_item:
                AboutUsActivity.startAction(getActivity());
                break;
            case R.id.rl_me_fg_qa_list_item:
                if (!SpUtil.getInstance(getActivity()).isLogin()) {
                    showToast(this.getResources().getString(R.string.me_fg_please_login_first));
                    return;
                }
                Intent qaIntent = new Intent(getActivity(), QaCenterActivity.class);
                startActivity(qaIntent);
                break;
            case R.id.rl_me_fg_history_event_item:
                HistoryRewardActivity.startAction(getActivity());
                break;
            case R.id.rl_me_fg_integral_statistics_item:
                if (!SpUtil.getInstance(getActivity()).isLogin()) {
                    showToast(this.getResources().getString(R.string.me_fg_please_login_first));
                    return;
                }
                Intent intent = new Intent(getActivity(), IntegralStasticsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_me_fg_user_info_root:
                UserInfoActivity.startAction(getActivity());
                break;
            case R.id.rl_me_coupons: //我的优惠券
                if (!SpUtil.getInstance(getActivity()).isLogin()) {
                    showToast(this.getResources().getString(R.string.me_fg_please_login_first));
                    return;
                }

                Intent couponsIntentMe = new Intent(getActivity(), MyCouponsActivity.class);
                couponsIntentMe.putExtra("from", 0);
                startActivity(couponsIntentMe);
                break;
        }
    }

    /**
     * Fills the logged-in header first, then starts the statistics and integral requests, so both
     * requests are made only from this logged-in path.
     */
    @Override
    public void showHasLoginView(LoginResponse.DataBean dataEntity) {
        if (mTvMeFgLoginBtn != null) {

            mTvMeFgLoginBtn.setVisibility(View.GONE);
        }
        if (mLlMeFgHasLoginRoot != null) {

            mLlMeFgHasLoginRoot.setVisibility(View.VISIBLE);
        }
        // Falls back to the mobile number when the nickname is null or empty, since
        // TextUtils.isEmpty treats both alike.
        if(!TextUtils.isEmpty(dataEntity.nickName)){
            if (mTvMeFgUserNickName != null) {

                mTvMeFgUserNickName.setText(dataEntity.nickName);
            }

        }else{
            if (mTvMeFgUserNickName != null) {

                mTvMeFgUserNickName.setText(dataEntity.mobile);
            }
        }
        if (mCivMeFgUserHeadPortrait != null) {

            // default_avatar serves both as the placeholder while loading and as the image shown
            // when loading fails.
            Glide.with(getActivity())
                    .load(dataEntity.headImageUrl)
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .into(mCivMeFgUserHeadPortrait);
        }

        // Statistics come back through onRequestSuccess or onRequestError. The text
        // TimeUtils.getTime1 makes from the current time names the day whose integral record is
        // read.
        if (mPresenter != null) {
            mPresenter.getUserStatistics();                            //获取学习统计
            mPresenter.getLocalDayIntegralRecord(TimeUtils.getTime1(System.currentTimeMillis())); //当天增加积分
        }
    }

    /**
     * Only swaps which of the two views is visible; no text or image is cleared, so the header
     * shows its old content again if the logged-in root reappears.
     */
    @Override
    public void showNotLoginView() {
        if (mTvMeFgLoginBtn != null) {

            mTvMeFgLoginBtn.setVisibility(View.VISIBLE);
        }
        if (mLlMeFgHasLoginRoot != null) {

            mLlMeFgHasLoginRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void setExaminationCountDownDay(String examinationCountDownDay) {
        if (mTvMeFgExaminationCountDownDay != null) {

            mTvMeFgExaminationCountDownDay.setText("" + examinationCountDownDay);
        }
    }

    @Override
    public void returnIntegralCount(int count) {
        if (mTvMeFgThingStatisticsCount != null) {
            // Prefixed with a plus sign: a count of 5 shows +5 and 0 shows +0.
            mTvMeFgThingStatisticsCount.setText("+" + count);
        }
    }
}
