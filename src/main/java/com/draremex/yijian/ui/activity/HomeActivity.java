/*
 * Main screen that hosts four bottom tabs in a FragmentTabHost, whose fragments are shown inside
 * frame_content. The base-class hooks read push extras from the intent, build the tabs, fetch the
 * unread feedback count and route a push to the video, live or goods screen. EventBus subscribers
 * on the main thread start shares through the share SDK, toggle the red badge icon on the personal
 * tab and jump to the my-courses tab. While GlobalVariable.hasCheckedUpdate is false, a version
 * check may show an update dialog. That dialog downloads the APK on a worker thread, compares its
 * signature with the installed app and launches the installer, and any failure returns through the
 * Handler as a DOWN_ERROR message that opens an error dialog.
 */
package com.draremex.yijian.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.bean.GetLiveByIdResponse;
import com.draremex.yijian.bean.ShareAndGrabBean;
import com.draremex.yijian.bean.ShareAndGrabNotifyBean;
import com.draremex.yijian.bean.SpecialExampleShareBean;
import com.draremex.yijian.bean.UpdateVersionResponse;
import com.draremex.yijian.bean.UserAgreementBean;
import com.draremex.yijian.bean.goods.LiveCourse;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
import com.draremex.yijian.ui.fragment.ExamLibFragment;
import com.draremex.yijian.ui.fragment.HomeFragment;
import com.draremex.yijian.ui.fragment.MyCourseFragment;
import com.draremex.yijian.ui.fragment.PersonalFragment;
import com.draremex.yijian.ui.view.FragmentTabHost;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.GsonUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.excetpion.PauseException;
import com.litesuits.orm.LiteOrm;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 主界面
 */
public class HomeActivity extends BaseNotifyColorActivity implements TabHost.OnTabChangeListener {
    /**
     * Values for Message.what sent to the handler: DOWN_ERROR opens the download-failure dialog,
     * and SUCCESS is accepted but does nothing.
     */
    private static final int DOWN_ERROR = 10;
    private static final int       SUCCESS    = 11;
    /**
     * Parallel arrays indexed by tab position 0 to 3: fragment class, label and icon selector.
     * initTabs loops over fragmentArray.length and indexes the other two arrays, so all three must
     * keep the same length and order.
     */
    private Class[] fragmentArray = new Class[]{HomeFragment.class, MyCourseFragment.class,
            ExamLibFragment.class, PersonalFragment.class};

    /**
     * Each label is also the tab's tag. onTabChanged compares the tab id with
     * getString(R.string.home) and the other string resources, so those resources must equal these
     * texts for the refresh branches to run.
     */
    private String[] mTabStrArray = new String[]{"首页", "我的课程", "题库精练", "我"};

    private int[] mTabImgArray = new int[]{R.drawable.tab1_home_selector, R.drawable.tab3_my_course_selector,
            R.drawable.tab2_exam_lib_selector, R.drawable.tab4_personal_selector};
    /**
     * Overlay with an animated image, shown while live-course details load after a "live" push.
     */
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.iv_loading)
    ImageView iv_loading;
    @Bind(R.id.frame_content)
    public FrameLayout frame_content;
    public FragmentTabHost tabHost;
    /**
     * True for two seconds after a first back press. A second press inside that window falls
     * through to the default key handling.
     */
    private boolean isBackPressed;

    /**
     * Cancel request for the APK download. The progress dialog's cancel listener sets it, and
     * checkCancel reads and resets it between buffer writes.
     */
    private boolean    downLoading;
    /**
     * Holds whichever mobile-data warning or download-failure dialog was created last, so
     * onDestroy can dismiss it.
     */
    private Dialog         dialog;
    private Thread mThread;
    /**
     * Request code sent with the installer intent. onActivityResult passes every result on to the
     * share SDK.
     */
    private int    INSTALL_CODE = 5;

    private LiteOrm orm;
    private SpUtil      spUtil;


    @Override
    protected void beforeSetContentView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // A missing string extra yields null, and FROM_PUSH defaults to false, so an ordinary
        // launch leaves handlePush doing nothing.
        mFromPush = intent.getBooleanExtra("FROM_PUSH", false);
        mPushTarget = intent.getStringExtra("PUSH_TARGET");
        mPushSubjectId = intent.getStringExtra("subject_id");
        mPushModuleId = intent.getStringExtra("module_id");
        mPushGoodsId = intent.getStringExtra("goods_id");
        mPushLiveId = intent.getStringExtra("liveId");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an existing instance receives a new intent. The push fields are overwritten
        // from that intent, and the push is handled right here.
        super.onNewIntent(intent);
        mFromPush = intent.getBooleanExtra("FROM_PUSH", false);
        mPushTarget = intent.getStringExtra("PUSH_TARGET");
        mPushSubjectId = intent.getStringExtra("subject_id");
        mPushModuleId = intent.getStringExtra("module_id");
        mPushGoodsId = intent.getStringExtra("goods_id");
        mPushLiveId = intent.getStringExtra("liveId");
        if (mFromPush) {
            handlePush();
        }
    }

    @Override
    protected void findView() {
        // initTabs looks the host up again by the same framework id before configuring it.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    @Override
    protected void initListener() {
        tabHost.setOnTabChangedListener(this);
    }

    @Override
    protected void initData() {
        // Registration enables the @Subscribe methods below, and onDestroy unregisters.
        // SettingActivity.MAIN receives a static reference to this activity.
        EventBus.getDefault().register(this);
        SettingActivity.MAIN = this;
        orm = YiJianApplication.getDb();
        spUtil = SpUtil.getInstance(this);
        if (!GlobalVariable.hasCheckedUpdate) {
            updateVersion();
        }
    }

    @Override
    protected void initView() {
        // Tabs are built before handlePush, so the home screen exists underneath any screen a push
        // opens.
        initTabs();
        getPersonData();
        handlePush();
    }

    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup ties the host to the support fragment manager and the container id, and it must
        // come before any addTab call.
        tabHost.setup(this, getSupportFragmentManager(), R.id.frame_content);
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setBackgroundColor(getResources().getColor(R.color.white));

        int count = fragmentArray.length;
        // Clearing first keeps a repeated call from appending a second set of four tabs.
        tabHost.clearAllTabs();

        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(mTabStrArray[i]).setIndicator(getTabItemView(i));
            tabHost.addTab(tabSpec, fragmentArray[i], null);
        }
    }

    private View getTabItemView(int index) {
        // Each indicator is a fresh inflation of tab_item_view. receiveUserAgreement later finds
        // R.id.iv inside the fourth indicator to swap its icon.
        View view = View.inflate(this, R.layout.tab_item_view, null);

        //图标
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setImageResource(mTabImgArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.tv_tab);
        textView.setText(mTabStrArray[index]);

        return view;
    }


    @Override
    public void onTabChanged(String tabId) {
        // Refreshes the fragment behind the chosen tab and logs one analytics event per tab.
        // getFragment returns null until that tab's fragment has been added, so each refresh is
        // guarded.
        if (tabId.equals(getString(R.string.home))) {
            //首页
            HomeFragment homeFragment = (HomeFragment) getFragment(getString(R.string.home));
            if (homeFragment != null) {
                //刷新数据
                homeFragment.initBannerDataForNet();
                homeFragment.initData();
            }
            AnalyzeUtils.trackEvent("底部Tab-点击首页", "底部Tab-点击首页", "底部Tab-点击首页");
        } else if (tabId.equals(getString(R.string.my_course))) {
            //我的课程
            MyCourseFragment myCoursesFragment = (MyCourseFragment) getFragment(getString(R.string.my_course));
            if (myCoursesFragment != null) {
                //重新加载数据
                myCoursesFragment.loadData();
            }
            AnalyzeUtils.trackEvent("底部Tab-点击我的课程", "底部Tab-点击我的课程", "底部Tab-点击我的课程");
        } else if (tabId.equals(getString(R.string.exam_lib))) {
            //题库精练
            ExamLibFragment examLibFragment = (ExamLibFragment) getFragment(getString(R.string.exam_lib));
            if (examLibFragment != null) {
                //刷新专业
                examLibFragment.onCategoryChanged();
                examLibFragment.refreshLoginState();
            }
            AnalyzeUtils.trackEvent("底部Tab-点击题库精练", "底部Tab-点击题库精练", "底部Tab-点击题库精练");
        } else if (tabId.equals(getString(R.string.personal))) {
            //个人中心
            PersonalFragment personalFragment = (PersonalFragment) getFragment(getString(R.string.personal));
            if (personalFragment != null) {
                personalFragment.refresh();
            }
            AnalyzeUtils.trackEvent("底部Tab-点击我", "底部Tab-点击我", "底部Tab-点击我");
        }
    }

    private Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShareBean(SpecialExampleShareBean bean) {
        // The id is kept in mShareVideoID because the share callback and shareAndGrabRecord read
        // it after the platform returns.
        mShareVideoID = bean.mVideoID;
        share(bean.mShareType, bean.mVideoName, String.valueOf(bean.mVideoID));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserAgreement(UserAgreementBean bean) {
        // The count string comes from getPersonData; for example "3" parses to 3 and selects the
        // red selector, and "0" restores the plain one. Child index 3 is the personal tab, so this
        // depends on the tab order in the arrays above.
        int num = Integer.parseInt(bean.count);
        View view = tabHost.getTabWidget().getChildAt(3);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        if (num > 0) {
            iv.setImageResource(R.drawable.tab4_personal_selector_red);
        } else {
            iv.setImageResource(R.drawable.tab4_personal_selector);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveString(String tempString) {
        // Any String posted on the bus arrives here, but only "GO_TO_MY_CLASS" acts; it selects
        // tab index 1, my courses.
        if (tempString.equals("GO_TO_MY_CLASS")) {
            //切换到"我的课程"
            tabHost.setCurrentTab(1);
            ifFirstPurchase();
        }
    }

    /**
     * A stored FIRST_PURCHASE of 0 means the notice has not yet been shown. After a one-second
     * delay the toast appears and the value becomes 1, so later purchases skip it.
     */
    private void ifFirstPurchase() {
        final SpUtil sp = SpUtil.getInstance(this);
        Integer number = sp.getInt("FIRST_PURCHASE");
        if (number == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(HomeActivity.this, "课程刷新需要大约1分钟，再等等看哦");
                    sp.putInt("FIRST_PURCHASE", 1);
                }
            }, 1000);
        }
    }

    //推送跳转准备相关参数
    private String  mPushModuleId;
    private String  mPushSubjectId;
    private String  mPushGoodsId;
    private String  mPushLiveId;
    private boolean mFromPush;
    private String  mPushTarget;

    /**
     * A "video" push needs both subject and module ids, parsed to Integer. A "live" push fetches
     * the course first, and a "goods" push parses the goods id to Long. A missing id, or any other
     * target, starts nothing.
     */
    private void handlePush() {
        if (mFromPush) {
            switch (mPushTarget) {
                case "video"://视频
                    Intent videoIntent = new Intent(this, VideoActivity.class);
                    if (!TextUtils.isEmpty(mPushSubjectId) && !TextUtils.isEmpty(mPushModuleId)) {
                        videoIntent.putExtra("from", 1);
                        videoIntent.putExtra("subject_id", Integer.valueOf(mPushSubjectId));
                        videoIntent.putExtra("module_id", Integer.valueOf(mPushModuleId));
                        startActivity(videoIntent);
                    }
                    break;
                case "live"://直播
                    if (!TextUtils.isEmpty(mPushLiveId)) {
                        getLive(Integer.valueOf(mPushLiveId));
                    }
                    break;
                case "goods"://商品
                    Intent goodsIntent = new Intent(this, GoodsInfoActivity.class);
                    if (!TextUtils.isEmpty(mPushGoodsId)) {
                        goodsIntent.putExtra("goods_id", Long.valueOf(mPushGoodsId));
                        startActivity(goodsIntent);
                    }
                    break;
            }
        }
    }

    /**
     * The overlay and its animation start here. The request runs on the io scheduler and its
     * result is observed on the main thread, where a success hides the overlay inside goLive and a
     * failure or error hides it directly.
     */
    private void getLive(int id) {
        rl_loading.setVisibility(View.VISIBLE);
        AnimationUtil.getInstance().startLoadingAnimation(iv_loading);


        ApiService.getLiveInstance()
                .getLiveById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<GetLiveByIdResponse>() {
                    @Override
                    public void call(GetLiveByIdResponse getLiveByIdResponse) {
                        onLiveLoaded(getLiveByIdResponse);
                    }

                    public void onLiveLoaded(GetLiveByIdResponse getLiveByIdResponse) {
                        // s == 1 marks a successful response. Only then is the payload converted
                        // to the parcelable LiveCourse that LiveActivity receives.
                        if (getLiveByIdResponse.s == 1) {
                            LiveCourse liveCourse = BeanUtil.toLiveCourse(getLiveByIdResponse.data);
                            HomeActivity.this.goLive(liveCourse);
                        } else {
                            HomeActivity.this.rl_loading.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLiveError(throwable);
                    }

                    public void onLiveError(Throwable throwable) {
                        HomeActivity.this.rl_loading.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Statuses 2 and 0 behave the same: with playbacks present, LiveActivity opens as replay
     * (isLive false, key "liveInfo"), and without them it opens as live (isLive true, key
     * "todayLive"). Any other status opens nothing, but the overlay is still hidden.
     */
    private void goLive(LiveCourse courseData) {
        if (courseData.status == 2 && courseData.playBackList.size() > 0) {
            Intent intent = new Intent(this, LiveActivity.class);
            intent.putExtra("isLive", false);
            intent.putExtra("liveInfo", courseData);
            startActivity(intent);
        } else if (courseData.status == 2 && courseData.playBackList.size() == 0) {
            Intent intent = new Intent(this, LiveActivity.class);
            intent.putExtra("isLive", true);
            intent.putExtra("todayLive", courseData);
            startActivity(intent);
        } else if (courseData.status == 0 && courseData.playBackList.size() == 0) {
            Intent intent = new Intent(this, LiveActivity.class);
            intent.putExtra("isLive", true);
            intent.putExtra("todayLive", courseData);
            startActivity(intent);
        } else if (courseData.status == 0 && courseData.playBackList.size() > 0) {
            Intent intent = new Intent(this, LiveActivity.class);
            intent.putExtra("isLive", false);
            intent.putExtra("liveInfo", courseData);
            startActivity(intent);
        }
        rl_loading.setVisibility(View.GONE);

    }

    //友盟分享
    public void share(int shareType, String videoName, String videoID) {
        // Picks the wording for a share. Type 2 uses the recommendation line as title and a slogan
        // as content, and other types swap the two. The slogan depends on the stored category of
        // the current customer: 16 picks one text, and any other id the other.
        String title = "";
        String content = "";
        if (shareType == 2) {
            title = "通过考试的小伙伴们都向我推荐它";
            int intStage = spUtil.getCategoryId("" + spUtil.getCustomerId());
            if (intStage == 16) {
                content = "让二建实务变简单";
            } else {
                content = "让一建实务变简单";
            }
        } else {
            int intStage = spUtil.getCategoryId("" + spUtil.getCustomerId());
            if (intStage == 16) {
                title = "让二建实务变简单";
            } else {
                title = "让一建实务变简单";
            }
            content = "通过考试的小伙伴们都向我推荐它";

        }

        // UTF-8 is always supported in Java, so the catch is not reached in practice. The encoded
        // name and the id go into the share link as query parameters.
        String encodeName = null;
        try {
            encodeName = URLEncoder.encode(videoName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String targetURL = "http://api.sharehost.example//share/share-zhuan.html?name=" + encodeName + "&id=" + videoID;//分享文章内链接地址
        UMImage image = new UMImage(this, R.drawable.share_icon);//分享图片

        // Case 0 has no break, so types 0 and 1 both share to QQ. Type 2 goes to QZone with text
        // and title passed in swapped order, and types 3 and 4 go to WeChat Moments and WeChat.
        // Any other type shares nothing.
        switch (shareType) {
            case 0:
                //手机QQ
            case 1:
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withTitle(title)
                        .withText(content)
                        .withMedia(image)
                        .withTargetUrl(targetURL)
                        .share();
                break;
            case 2:
                //QQ空间
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText(title)
                        .withTitle(content)
                        .withMedia(image)
                        .withTargetUrl(targetURL)
                        .share();
                break;
            case 3:
                //微信朋友圈
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withTitle(title)
                        .withText(content)
                        .withMedia(image)
                        .withTargetUrl(targetURL)
                        .share();
                break;
            case 4:
                //微信
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withTitle(title)
                        .withText(content)
                        .withMedia(image)
                        .withTargetUrl(targetURL)
                        .share();
                break;
        }
    }

    /**
     * On success, shows a toast that is different for the WeChat favourite target, records the
     * share on the server, and posts a ShareAndGrabNotifyBean of type 2 carrying the shared video
     * id for other subscribers.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {

                Toast.makeText(HomeActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(HomeActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }
            shareAndGrabRecord();

            ShareAndGrabNotifyBean classCommodityNotifyBean = new ShareAndGrabNotifyBean();
            classCommodityNotifyBean.type = 2;

            classCommodityNotifyBean.videoID = mShareVideoID;
            EventBus.getDefault().post(classCommodityNotifyBean);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HomeActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HomeActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
    private int mShareVideoID;
    /**
     * Shares fixed text to whichever platform is picked on a share board, reporting through the
     * same umShareListener.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
            new ShareAction(HomeActivity.this)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withText("多平台分享")
                    .share();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int i1, Intent intent) {
        super.onActivityResult(requestCode, i1, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, i1, intent);
    }

    /**
     * Sends a one-element list describing this share to the server: type 2, subType 2, both
     * content and involvedId set to the video id, and the time in milliseconds. Success and error
     * callbacks do nothing, so a failed upload goes unnoticed.
     */
    private void shareAndGrabRecord() {
        List<ShareAndGrabBean> shareAndGrabList = new ArrayList<>();
        ShareAndGrabBean b = new ShareAndGrabBean();

        //分享精选试题
        b.customerId = spUtil.getCustomerId();
        b.type = 2;
        b.subType = 2;
        b.content = mShareVideoID;
        b.involvedId = mShareVideoID;
        b.createTime = System.currentTimeMillis();
        shareAndGrabList.add(b);
        //使用Gson生成json，不要手动拼接
        String json = GsonUtils.toJson(shareAndGrabList);
        ApiService.getInstance()
                .saveShareAndGrab(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        onRecordSaved(baseInfo);
                    }

                    public void onRecordSaved(BaseInfo baseInfo) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRecordError(throwable);
                    }

                    public void onRecordError(Throwable throwable) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus delivery to a destroyed activity. Both dialogs are dismissed so
        // that their windows do not outlive it.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions start in onResume and end in onPause, so each pair must stay matched.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press only shows a hint and arms a two-second timer. A second back press,
        // or any other key, goes to the default handler; for back this normally closes the
        // activity.
        if((keyCode == KeyEvent.KEYCODE_BACK) && !isBackPressed){
            isBackPressed = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            },2000);

        }else{
            return super.onKeyDown(keyCode , event);
        }
        return true;
    }


    /**
     * Runs only with network access. The id sent is the stored category for the logged-in
     * customer, or the category stored under an empty key when logged out, widened to long. A null
     * response, s other than 1, or a version that is not newer ends silently, and so do errors.
     */
    private void updateVersion() {
        // 检测更新
        if (NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
            boolean isLogin = spUtil.isLogin();
            int userId = 0;
            if (isLogin) {
                userId = spUtil.getCategoryId("" + spUtil.getCustomerId());
            } else {
                userId = spUtil.getCategoryId("");
            }

            ApiService.getInstance()
                    .getUpdateVersion((long) userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UpdateVersionResponse>() {
                        @Override
                        public void call(UpdateVersionResponse updateVersionResponse) {
                            onVersionLoaded(updateVersionResponse);
                        }

                        public void onVersionLoaded(UpdateVersionResponse updateVersionResponse) {
                            if (updateVersionResponse == null) return;
                            if (updateVersionResponse.s != 1) {
                                return;
                            }
                            // The installed versionName is compared with the server version. A
                            // non-empty remark is persisted before the dialog is shown.
                            if (SystemUtil.isNewVersion(CommonUtils.getVersionName(HomeActivity.this), updateVersionResponse.data.version)) {
                                if (StringUtils.isNotEmpty(updateVersionResponse.data.remark)) {
                                    spUtil.saveUpdateRemark(updateVersionResponse.data.remark);
                                }
                                showEmptyDialog(updateVersionResponse.data);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onVersionError(throwable);
                        }

                        public void onVersionError(Throwable throwable) {

                        }
                    });
        }
    }
    private Dialog mDialog;
    /**
     * Full-width update dialog. Back dismisses it, but touches outside do not. "Cancel" only
     * closes it, and the update button closes it and then calls doUpdate with the server URL.
     */
    private void showEmptyDialog(final UpdateVersionResponse.DataEntity data) {
        mDialog = new Dialog(this, R.style.public_dialog_style);
        mDialog.setContentView(R.layout.dialog_update_version);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView tv_version_size = (TextView) mDialog.findViewById(R.id.tv_version_size);
        TextView tv_version_remark = (TextView) mDialog.findViewById(R.id.tv_version_remark);
        TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView tv_upload_fast = (TextView) mDialog.findViewById(R.id.tv_upload_fast);
        tv_version_remark.setText(data.remark);
        try {
            tv_version_size.setText("新版本: V" + data.version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tv_upload_fast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                doUpdate(data.url);
            }
        });

        mDialog.show();
    }

    /**
     * 升级数据
     */
    private void doUpdate(final String url) {
        // On Wi-Fi the download starts at once. On other networks, a dialog that cannot be
        // cancelled asks for confirmation first. With no network, only an error toast appears.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isWifi(this)) {
                // 是wifi网络
                loadApkFile(url);
            } else {
                dialog = new Dialog(this, R.style.public_dialog_style);
                dialog.setContentView(R.layout.dialog_network_tipn);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                Window window1 = dialog.getWindow();
                WindowManager.LayoutParams lp1 = window1.getAttributes();
                lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window1.setAttributes(lp1);

                TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        loadApkFile(url);
                    }
                });
                dialog.show();
            }


        } else {
            ToastUtil.showShort(this, getResources().getString(R.string.network_error));
        }
    }

    public void loadApkFile(String url) {

        final String path = url;
        // Progress and max are set in whole megabytes, which the "%1d MB/%2d MB" format displays.
        final ProgressDialog pBar = new ProgressDialog(this);    // 进度条，在下载的时候实时更新进度，提高用户友好度
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setMessage("正在下载更新");
        pBar.setProgressNumberFormat("%1d MB/%2d MB");
        pBar.setCanceledOnTouchOutside(false);
        // Cancelling only requests an abort while the download thread is alive. The thread stops
        // at its next checkCancel and then takes the error path.
        pBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mThread != null && mThread.isAlive()) {
                    downLoading = true;
                }
            }
        });
        pBar.show();
        Log.i("uploading", "-----path=" + path);
        // The download runs on its own thread so the UI thread never blocks on network I/O. Any
        // exception, including a cancel or a signature mismatch, dismisses the progress bar and
        // sends DOWN_ERROR to the handler.
        mThread = new Thread() {
            @Override
            public void run() {
                try {
                    // 把版本更新的工作放在子线程中进行，以免服务器等待超时或者其他原因造成的ANR
                    File file = getFileFromServer(path, pBar);
                    // A file whose signature does not match is deleted, and the thrown exception
                    // routes it into the error branch instead of the installer.
                    if (file != null && !hasMatchingSignature(file)) {
                        file.delete();
                        throw new IllegalStateException("apk signature mismatch");
                    }
                    installApk(file);// 安装apk
                    pBar.dismiss();// 结束掉进度条对话框

                } catch (Exception e) {
                    e.printStackTrace();
                    pBar.dismiss(); // 结束掉进度条对话框
                    Message msg = new Message();

                    msg.what = DOWN_ERROR;
                    msg.obj = "-----" + e.toString() + "-----" + e.getMessage();
                    handler.sendMessage(msg);
                }
            }
        };

        mThread.start();

    }


    /**
     * The file name is everything after the last '/': for ".../app.apk" it is "app.apk", saved in
     * the external storage root. The result is null when external storage is not mounted.
     * Connecting has a 10-second timeout.
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        int fileNameIndex = path.lastIndexOf("/");
        String filename = path.substring(fileNameIndex + 1);
        Log.i("uploading", "-----fiename=" + filename);
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.connect();
            int sumSize = conn.getContentLength();
            // The maximum is the content length in whole megabytes; for example, 25,000,000 bytes
            // gives 23.
            pd.setMax(sumSize / (1024 * 1024));
            InputStream is = conn.getInputStream();
            File file = new File(Environment.getExternalStorageDirectory(), filename);
            FileOutputStream fos = null;
            BufferedInputStream bis = new BufferedInputStream(is);
            try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                // Data is copied 1 KB at a time. checkCancel before each write lets a cancel abort
                // the copy with PauseException.
                while ((len = bis.read(buffer)) != -1) {
                    checkCancel();
                    fos.write(buffer, 0, len);
                    total += len;
                    int progress = total / sumSize;
                    pd.setProgress(total / (1024 * 1024));
                }
            } finally {
                // The nested finally blocks close the output, then the input streams, then
                // disconnect, so a failure in one close does not skip the rest.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } finally {
                    try {
                        bis.close();
                        is.close();
                    } finally {
                        conn.disconnect();
                    }
                }
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * Returns false when the archive cannot be parsed, carries no signatures, has a different
     * package name, or has signatures that differ from the installed app's. Arrays.equals compares
     * the signatures element by element in order.
     */
    private boolean hasMatchingSignature(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reading the flag also resets it, so one cancel aborts exactly one download.
     */
    private void checkCancel() throws PauseException {
        if (downLoading) {
            downLoading = false;
            throw new PauseException();
        }
    }

    //安装下载好的apk
    public void installApk(File file) {
        // Opens the system installer for the file via a file Uri with the APK MIME type.
        // FLAG_ACTIVITY_NEW_TASK is set because this is called from the download thread.
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivityForResult(intent, INSTALL_CODE);
    }

    /**
     * Created while the activity is built, so messages are handled on the main thread, where
     * dialogs may be shown. The failure dialog is skipped while the activity is finishing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    break;
                case DOWN_ERROR:
                    if (!isFinishing()) {
                        dialog = new Dialog(HomeActivity.this, R.style.public_dialog_style);
                        dialog.setContentView(R.layout.dialog_download_fail);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        final Window window = dialog.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);

                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                    break;
            }
        }
    };

    /**
     * 获取反馈的未读消息数量
     */
    private void getPersonData() {
        // Asks the feedback SDK for the unread count. The first callback argument is turned into a
        // string and posted as a UserAgreementBean, which receiveUserAgreement uses to set the
        // personal-tab badge. Errors and progress are ignored.
        FeedbackAPI.getFeedbackUnreadCount(this, "", new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                String count = objects[0].toString();
                UserAgreementBean bean = new UserAgreementBean();
                bean.count = count;

                EventBus.getDefault().post(bean);
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }


}
