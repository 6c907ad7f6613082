/*
 * Builds the home screen: a banner carousel, a seasonal hot-sale item, a commodity list and
 * shortcut icons, all driven by the category id and subject choices kept in SpUtil. afterCreate
 * wires the views, then loads banners (from the SpUtil cache when offline, from ApiService
 * otherwise) and the commodity list. RxJava callbacks run on the main thread and switch view
 * visibility. Banner autoplay runs on a single-thread scheduler that only advances currentItem and
 * posts message 100 to myhandler, which moves the ViewPager. Pull-to-refresh repeats both loads,
 * and onDestroyView stops autoplay so a new view can start it again.
 */
package com.draremex.yijian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.adapter.CommodityListAdapter;
import com.draremex.yijian.study.adapter.ImagePaperAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BannerList;
import com.draremex.yijian.other.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.GetLiveByIdResponse;
import com.draremex.yijian.bean.goods.CommodityInfoResponse;
import com.draremex.yijian.bean.goods.CommodityListBean;
import com.draremex.yijian.bean.goods.LiveCourse;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.ui.activity.MasterTeacherActivity;
import com.draremex.yijian.ui.activity.MyRewardActivity;
import com.draremex.yijian.ui.activity.MyRewardDetailsActivity;
import com.draremex.yijian.ui.activity.SpecialExampleActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.widget.StickyScrollView;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.yalantis.phoenix.PullToRefreshView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for the shortcut icons, switching on view id in onClick, and as the
 * item-click listener for the commodity ListView.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.myviewPager)
    ViewPager myviewPager;
    @BindView(R.id.slideView)
    RelativeLayout slideView;
    @BindView(R.id.dotLayout)
    LinearLayout dotLayout;
    @BindView(R.id.ptr_frame)
    PullToRefreshView ptr_frame;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    StickyScrollView scrollView;
    @BindView(R.id.iv_master_teacher)
    ImageView ivMasterTeacher;
    @BindView(R.id.iv_special_example)
    ImageView ivSpecialExample;
    @BindView(R.id.iv_mission)
    ImageView iv_right_button;
    @BindView(R.id.tv_yinying)
    TextView tvYinYing;
    @BindView(R.id.iv_hot_sale)
    ImageView ivHotSale;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.ll_no_network_hot)
    LinearLayout llNoNetworkHot;
    @BindView(R.id.ll_hot_sale)
    LinearLayout llHotSale;
    @BindView(R.id.ll_mianfei)
    LinearLayout llMianFei;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;

    /**
     * Created once in initView; setHotSale replaces its data with the same list that onItemClick
     * indexes, so row positions and list indexes stay aligned.
     */
    private CommodityListAdapter commodityListAdapter;
    /**
     * Autoplay scheduler, non-null only between startPlay and onDestroyView.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Pager pages built in initBanner, one per banner with a non-null image URL; SlideShowTask
     * wraps currentItem by its size.
     */
    private List<ImageView> list;
    /**
     * Indicator dots, filled only when there is more than one banner; index i is the dot for page
     * i.
     */
    private List<ImageView> dotViewList;
    private LayoutInflater inflater;
    /**
     * Item shown in the hot-sale slot after being taken out of the list; null when the last
     * response had no hot item, which also makes the iv_hot_sale click do nothing.
     */
    private CommodityInfoResponse commdityHotSale;
    /**
     * Rows currently shown; empty means nothing has loaded yet, which the offline branches use to
     * decide whether to show the no-network placeholder.
     */
    private List<CommodityInfoResponse> commodityInfoResponses = new ArrayList<>();
    private List<GetCategoryIdResponse.DataEntity> mSelectedSubjectList = new ArrayList<>();
    private SpUtil spUtil;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void afterCreate(final Bundle savedInstanceState) {
        spUtil = SpUtil.getInstance(getActivity());
        initView();
        initBannerData();
        initPtrView();
        initData();
        initListeners();
    }

    private void initListeners() {
        scrollView.setStickTop(0);
        ivMasterTeacher.setOnClickListener(this);
        ivSpecialExample.setOnClickListener(this);
        iv_right_button.setOnClickListener(this);
        ivHotSale.setOnClickListener(this);
    }


//拿分类ID

    public void initData() {
        if (spUtil == null) {
            spUtil = SpUtil.getInstance(getActivity());
        }
        if (spUtil.isLogin()) {
            setCategoryId(spUtil.getCategoryId());
        } else {
            setCategoryId(spUtil.getCategoryId());
        }
    }


    //根据类型设置布局和请求网络数据

    private void setCategoryId(int categoryId) {
        String subjectListIds = "";
//拿本地数据开始请求网络
        if (spUtil.getUid() != -1) {
            mSelectedSubjectList = spUtil.getSubjectIdForUid(String.valueOf(spUtil.getUid()));
        } else {
            mSelectedSubjectList = spUtil.getSubjectList();
        }
        if (mSelectedSubjectList.size() > 0) {
            for (int i = 0; i < mSelectedSubjectList.size(); i++) {
                if (i == mSelectedSubjectList.size() - 1) {
                    subjectListIds = subjectListIds + mSelectedSubjectList.get(i).subjectId;
                } else {
                    subjectListIds = subjectListIds + mSelectedSubjectList.get(i).subjectId + ",";
                }
            }
        }

        if (categoryId == 9) {
            ivMasterTeacher.setImageResource(R.drawable.home_yijian_mastteacher);
            ivSpecialExample.setImageResource(R.drawable.home_yijian_special);
            getCommodityList(categoryId, 100343);
        } else if (categoryId == 16) {
            ivMasterTeacher.setImageResource(R.drawable.home_erjian_mastteacher);
            ivSpecialExample.setImageResource(R.drawable.home_erjian_special);
            getCommodityList(categoryId, 100347, subjectListIds);
        }

    }

    /**
     * Sets the reward icon and binds the adapter and item listener before any request is made, so
     * responses always have an adapter to fill.
     */
    private void initView() {
        iv_right_button.setImageResource(R.drawable.liwu);
        commodityListAdapter = new CommodityListAdapter(getContext());
        listView.setAdapter(commodityListAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 初始化轮播数据
     */

    private void initBannerData() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            List<BannerList.DataBean> data = spUtil.getBannerList();
            if (data.size() > 0) {
                initBanner(data);
                // startPlay clears isAutoPlay, so at most one autoplay executor is started per
                // fragment view.
                if (isAutoPlay)
                    startPlay();
            }
        } else {
            initBannerDataForNet();
        }
    }

    //请求轮播数据
    public void initBannerDataForNet() {
        if (spUtil == null) {
            spUtil = SpUtil.getInstance(getActivity());
        }
        if (spUtil.getUid() != -1) {
            getBannerData(spUtil.getCategoryId(), 1);
        } else {
            getBannerData(spUtil.getCategoryId(), 1);
        }
    }

    /**
     * 获取轮播图数据
     */

    private void getBannerData(long cId, int parentId) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiService.getService()
                    .getBannerList(cId, parentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BannerList>() {
                        @Override
                        public void call(BannerList bannerList) {
                            if (bannerList != null) {
                                if (bannerList.s == 1) {
                                    if (bannerList.data != null) {
                                        try {
                                            spUtil.saveBannerList(bannerList.data);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (bannerList.data.size() > 0) {
                                            initBanner(bannerList.data);
                                            if (isAutoPlay)
                                                startPlay();
                                        } else {
                                            slideView.setVisibility(View.GONE);
                                            tvYinYing.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            // Runs after any reply, so a rejected or empty one still ends the
                            // pull-to-refresh animation, as the error and offline paths below also
                            // do.
                            ptr_frame.setRefreshing(false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ptr_frame.setRefreshing(false);
                        }
                    });
        } else {
            if (ptr_frame != null) {
                ptr_frame.setRefreshing(false);
            }
        }
    }

    /*
    初始化banner
     */
    private void initBanner(List<BannerList.DataBean> dataBeen) {
        slideView.setVisibility(View.VISIBLE);
        tvYinYing.setVisibility(View.VISIBLE);
        dotLayout.removeAllViews();
        inflater = LayoutInflater.from(getActivity());
        dotViewList = new ArrayList<ImageView>();
        list = new ArrayList<>();
        int size = dataBeen.size();
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = 10;
                layoutParams.rightMargin = 10;
                layoutParams.height = 10;
                layoutParams.width = 10;
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.point_pressed);
                } else {
                    imageView.setBackgroundResource(R.drawable.point_unpressed);
                }
                dotLayout.addView(imageView, layoutParams);
                dotViewList.add(imageView);
            }
        }
        for (int i = 0; i < size; i++) {
            final BannerList.DataBean banner = dataBeen.get(i);
            // Banners without an image URL get no page.
            if (banner.imgUrl != null) {
                ImageView imageView = (ImageView) inflater.inflate(R.layout.scroll_vew_item, null);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (spUtil.isLogin()) {
                            if (banner.adName != null && spUtil.getCategoryId() == 9) {
                                AnalyzeUtils.trackEvent("Banner位" + banner.adName + "一建点击量", "Banner位" + banner.adName, "点击次数");
                            } else if (banner.adName != null && spUtil.getCategoryId() == 16) {
                                AnalyzeUtils.trackEvent("Banner位" + banner.adName + "二建点击量", "Banner位" + banner.adName, "点击次数");
                            }
                            if (banner.paramType == 0) {//h5页面
                                toRewardDetails(banner.contentUrl);
                            } else if (banner.paramType == 1 && StringUtils.isNumeric(banner.paramValue.trim())) {//直播
                                getLive(Integer.parseInt(banner.paramValue.trim()));//根据id获取直播课
                            }
                        } else {
                            // Without a login the banner target is not followed; login opens with
                            // tag "other" instead.
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("tag", "other");
                            startActivity(intent);
                        }
                    }
                });
                //1、检查文件是否存在
                //2：若存在则为设置图片
                //3：若不存则加载图片并保存图片
                String rootPath = spUtil.getString("bannerImages");
                // Cache file name is the text after the last '/', so "img/banner/a1.png" is stored
                // as "a1.png" under the directory FileUtils.getFilePath returns for the
                // "bannerImages" setting.
                String pathImg = dataBeen.get(i).imgUrl.substring(dataBeen.get(i).imgUrl.lastIndexOf("/") + 1);
                String iconRootPath = FileUtils.getFilePath(rootPath);
                String path = iconRootPath + "/" + pathImg;
                File file = new File(path);
                // A banner not yet on disk is downloaded to that path and shown straight from its
                // URL; later builds, including offline ones, load the local file.
                if (!file.exists()) {
                    FileUtils.downloadImg(dataBeen.get(i).imgUrl, path);
                    Glide.with(this).load(dataBeen.get(i).imgUrl).placeholder(R.drawable.banner_default).into(imageView);
                } else {
                    Glide.with(this).load(file).placeholder(R.drawable.banner_default).into(imageView);
                }
                list.add(imageView);

            }
        }
        // The cast holds because list is created as an ArrayList above.
        ImagePaperAdapter adapter = new ImagePaperAdapter((ArrayList<ImageView>) list);
        myviewPager.setAdapter(adapter);
        myviewPager.setCurrentItem(0);
        myviewPager.setOnPageChangeListener(new MyPageChangeListener());
        // Taking focus on the carousel keeps focus at the top of the scroll view when list content
        // arrives later.
        slideView.setFocusable(true);
        slideView.setFocusableInTouchMode(true);
        slideView.requestFocus();
    }
    //根据id获取直播

    private void getLive(int id) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
        } else {
            DialogUtil.showLoadingDialog(getActivity(), true);
            ApiService.getLiveService().getLiveById(id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<GetLiveByIdResponse>() {
                        @Override
                        public void call(GetLiveByIdResponse getLiveByIdResponse) {
                            if (getLiveByIdResponse.s == 1) {
                                LiveCourse liveCourse = BeanUtil.toLiveCourse(getLiveByIdResponse.data);
                                toLivingActivity(liveCourse);
                            }
                            DialogUtil.hideDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            DialogUtil.hideDialog();
                        }
                    });
        }
    }

    /**
     * Keeps the dots and currentItem in step with swipes and wraps the carousel at both ends.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Set when the pager enters settling (state 2) and cleared when a drag starts (state 1),
         * so at idle it tells whether the last drag moved to another page.
         */
        boolean isSettling = false;

        @Override
        public void onPageSelected(int position) {
            synchronized (myviewPager) {
                currentItem = position;
            }
            for (int i = 0; i < dotViewList.size(); i++) {
                if (i == position) {
                    dotViewList.get(position).setBackgroundResource(R.drawable.point_pressed);
                } else {
                    dotViewList.get(i).setBackgroundResource(R.drawable.point_unpressed);
                }
            }

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // ViewPager reports 1 for dragging, 2 for settling and 0 for idle.
            switch (arg0) {
                case 1:// 手势滑动中
                    isSettling = false;
                    break;
                case 2:// 界面切换中
                    isSettling = true;
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕
                    // Idle after a drag that never settled means the finger was released without a
                    // page change. With three pages, doing that on page 2 jumps to page 0, and on
                    // page 0 jumps to page 2. A smooth programmatic move passes through settling
                    // and so does not wrap.
                    if (myviewPager.getCurrentItem() == myviewPager.getAdapter().getCount() - 1 && !isSettling) {
                        myviewPager.setCurrentItem(0);
                    } else if (myviewPager.getCurrentItem() == 0 && !isSettling) {
                        myviewPager.setCurrentItem(myviewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }
    }

    /**
     * Page index shared by the autoplay thread and onPageSelected; both update it under the
     * myviewPager lock, and myhandler reads it to move the pager.
     */
    private int currentItem = 0;

    /**
     * 开启轮播
     */
    boolean isAutoPlay = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_master_teacher:
                AnalyzeUtils.trackEvent("首页-点击名师精讲", "名师精讲", "点击次数");
                startActivity(new Intent(getActivity(), MasterTeacherActivity.class));
                break;
            case R.id.iv_special_example:
                AnalyzeUtils.trackEvent("首页-点击案例专讲", "案例专讲", "点击次数");
                startActivity(new Intent(getActivity(), SpecialExampleActivity.class));
                break;
            case R.id.iv_mission:
                AnalyzeUtils.trackEvent("首页-点击我的奖励icon", "我的奖励icon", "点击次数");
                goMission();
                break;
            case R.id.iv_hot_sale://商品的点击事件
                if (commdityHotSale != null) {
                    AnalyzeUtils.trackEvent("首页-点击当季热卖", "当季热卖", "点击次数");
                    toGoodsInfoActivity();
                }
                break;
        }
    }

    /**
     * Reached only from onClick after commdityHotSale was checked non-null.
     */
    private void toGoodsInfoActivity() {

        Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
        intent.putExtra("goods_id", commdityHotSale.goodsId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnalyzeUtils.trackEvent("首页-点击精品书", "精品书", "点击次数");
        Intent intent = null;
        if (commodityInfoResponses.get(position).goodsKind == 1) {
            intent = new Intent(getActivity(), LiveInfoActivity.class);
            intent.putExtra("goods_id", commodityInfoResponses.get(position).goodsId);
        } else if (commodityInfoResponses.get(position).goodsKind == 3) {
            intent = new Intent(getActivity(), GoodsInfoActivity.class);
            intent.putExtra("goods_id", commodityInfoResponses.get(position).goodsId);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 开始轮播
     */
    private void startPlay() {
        isAutoPlay = false;
        scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1,
                5, TimeUnit.SECONDS);
    }

    @Override
    public void onDestroyView() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
            isAutoPlay = true;
        }
        myhandler.removeMessages(100);
        super.onDestroyView();
    }

    /**
     * 执行轮播图切换任务
     */
    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            synchronized (myviewPager) {
                currentItem = (currentItem + 1) % list.size();
                myhandler.sendEmptyMessage(100);
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; message 100 moves the pager to currentItem and is skipped once the pager
     * reference is null.
     */
    private Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100 && myviewPager != null) {
                myviewPager.setCurrentItem(currentItem);
            }
        }

    };

    /**
     * Opens the reward details screen with the banner's contentUrl in the "path" extra.
     */
    private void toRewardDetails(String url) {
        Intent intent = new Intent(getActivity(), MyRewardDetailsActivity.class);
        intent.putExtra("path", url);
        startActivity(intent);
    }

    //根据直播的数据类型跳转不同的页面

    private void toLivingActivity(LiveCourse liveCourse) {
        if (liveCourse.status == 2 && liveCourse.playBackList.size() > 0) {
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            intent.putExtra("isLive", false);
            intent.putExtra("liveInfo", liveCourse);
            startActivity(intent);
        } else if (liveCourse.status == 2 && liveCourse.playBackList.size() == 0) {
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            intent.putExtra("isLive", true);
            intent.putExtra("todayLive", liveCourse);
            startActivity(intent);
        } else if (liveCourse.status == 0 && liveCourse.playBackList.size() == 0) {
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            intent.putExtra("isLive", true);
            intent.putExtra("todayLive", liveCourse);
            startActivity(intent);
        } else if (liveCourse.status == 0 && liveCourse.playBackList.size() > 0) {
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            intent.putExtra("isLive", false);
            intent.putExtra("liveInfo", liveCourse);
            startActivity(intent);
        }
    }

    /**
     * Pull-to-refresh reloads banners and then the commodity list; only the banner callbacks end
     * the refresh spinner.
     */
    private void initPtrView() {
        ptr_frame.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initBannerDataForNet();
                initData();
            }
        });
    }

    /**
     * Rewards open only for a logged-in user; otherwise login opens with tag "other".
     */
    private void goMission() {
        iv_right_button.setVisibility(View.VISIBLE);
        if (spUtil.isLogin()) {
            startActivity(new Intent(getActivity(), MyRewardActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("tag", "other");
            startActivity(intent);
        }
    }

    /**
     * 获取书籍列表数据
     */

    private void getCommodityList(long categoryId, long page, String subjectListId) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiService
                    .getService()
                    .getCommodityListBySubjects(categoryId, page, subjectListId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CommodityListBean>() {
                        @Override
                        public void call(final CommodityListBean commodityListBean) {
                            if (commodityListBean.s == 1) {
                                if (commodityListBean.data != null) {
                                    listView.setVisibility(View.VISIBLE);
                                    llNoNetwork.setVisibility(View.GONE);
                                    tvGoodTitle.setVisibility(View.VISIBLE);
                                    if (commodityListBean.data.size() > 0) {
                                        setHotSale(commodityListBean.data);
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        llHotSale.setVisibility(View.GONE);
                                        tvGoodTitle.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        } else {
            if (commodityInfoResponses.size() == 0) {
                listView.setVisibility(View.GONE);
                llNoNetwork.setVisibility(View.VISIBLE);
                tvGoodTitle.setVisibility(View.GONE);

            }
            if (commdityHotSale == null) {
                ivHotSale.setVisibility(View.GONE);
                llNoNetworkHot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same flow as the subject-filtered overload, without the subject filter and without touching
     * the list title.
     */
    private void getCommodityList(long categoryId, long page) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiService
                    .getService()
                    .getCommodityList(categoryId, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CommodityListBean>() {
                        @Override
                        public void call(final CommodityListBean commodityListBean) {
                            if (commodityListBean.s == 1) {
                                if (commodityListBean.data != null) {
                                    listView.setVisibility(View.VISIBLE);
                                    llNoNetwork.setVisibility(View.GONE);
                                    if (commodityListBean.data.size() > 0) {//通过isSeasonHotSale判断是否热卖
                                        setHotSale(commodityListBean.data);
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        llHotSale.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        } else {
            if (commodityInfoResponses.size() == 0) {
                listView.setVisibility(View.GONE);
                llNoNetwork.setVisibility(View.VISIBLE);
            }
            if (commdityHotSale == null) {
                ivHotSale.setVisibility(View.GONE);
                llNoNetworkHot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置热门商品
     */
    private void setHotSale(List<CommodityInfoResponse> commodityInfoResponseList) {
        ivHotSale.setVisibility(View.VISIBLE);
        llNoNetworkHot.setVisibility(View.GONE);
        //如果有热销产品单独摘出来，显示。否则不显示。
        for (int i = 0; i < commodityInfoResponseList.size(); i++) {
            if (commodityInfoResponseList.get(i).isSeasonHotSale == 1) {
                if (commdityHotSale == null) {
                    commdityHotSale = new CommodityInfoResponse();
                }
                commdityHotSale = commodityInfoResponseList.get(i);
                llHotSale.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(commdityHotSale.imgUrl).placeholder(R.drawable.hot_sale_default).into(ivHotSale);
                // Removal is followed at once by break, so the loop never reads past the changed
                // list.
                commodityInfoResponseList.remove(i);
                break;
            } else {
                commdityHotSale = null;
                llHotSale.setVisibility(View.GONE);
            }
        }
        commodityInfoResponses = commodityInfoResponseList;
        commodityListAdapter.setDatas(commodityInfoResponses);
        commodityListAdapter.notifyDataSetChanged();
        //防止数据异步加载抢焦点
        requestForMianFei();
    }

    /**
     * 防止数据异步加载抢焦点
     */
    private void requestForMianFei() {
        if (slideView.getVisibility() == View.GONE && llHotSale.getVisibility() == View.GONE) {
            llMianFei.setFocusable(true);
            llMianFei.setFocusableInTouchMode(true);
            llMianFei.requestFocus();
        }
    }

}
