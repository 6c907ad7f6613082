/*
 * Splits the study tab's work with a presenter. loadData sends three requests (banner, today's
 * lives, goods list), and the presenter answers through the StudyContract.View methods here, each
 * of which shows or hides its own part of the screen. Two pieces of state outlive a callback:
 * mTodayLives, which the marquee's displayed index reads back, and mRecommendLive, which the
 * playback tap reads. A pull-down refresh, the error view's reload and a login or logout event all
 * rerun loadData. The goods callbacks and netError end a running refresh.
 */
package com.draremex.yijian.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.study.activity.StudyFreeVideoActivity;
import com.draremex.yijian.study.activity.StudyIntegralVideoActivity;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.adapter.StudyGoodsListAdapter;
import com.draremex.yijian.study.contract.StudyContract;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.presenter.StudyPresenter;
import com.draremex.yijian.study.repository.StudyRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.StickyScrollView;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.SimpleMF;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Study tab of the home screen: the category's banner, today's lives, the recommended live
 * playback, the free and points video entries and the goods on sale, reloaded by pulling down.
 * HomeActivity creates it with {@code new StudyFragment()}.
 */
public class StudyFragment extends BaseFragment implements StudyContract.View, View.OnClickListener {

    /**
     * None of these views is assigned in this class. initView and initListener dereference them,
     * so they must be filled before afterCreate calls those two methods.
     */
    SmartRefreshLayout smartRefreshLayout;
    StickyScrollView scroll_view;
    RelativeLayout rl_top_left_click_area;
    ImageView iv_left_button;
    RelativeLayout rl_top_right_click_area;
    TextView tv_right_button;
    TextView tv_title;
    BGABanner mBannerDiscover;
    LinearLayout include_rl_today_live;
    MarqueeView mMarqueeView;
    TextView tv_live_name;
    LinearLayout free_live_layout;
    LinearLayout include_ll_record_video;
    ImageView iv_free_video;
    ImageView iv_point_video;
    TextView tv_goods_choose;
    ListView goods_listView;
    DefaultCommonView everyErrorView;
    RelativeLayout no_net_error_layout;
    RelativeLayout no_data_layout;

    /**
     * Created in afterCreate and released in onDestroy. Every load, banner tap and video tap goes
     * through it.
     */
    private StudyContract.Presenter mPresenter;
    private StudyGoodsListAdapter mGoodsListAdapter;
    /**
     * Today's lives in marquee order, and the recommended playback with its goods.
     */
    private ArrayList<LiveCourse> mTodayLives = new ArrayList<>();
    /**
     * Null until getRecomendLive delivers one, and null again after getRecomendLiveFaild. The
     * playback tap does nothing while it is null.
     */
    private LiveCourse mRecommendLive;

    @Override
    protected int getContentView() {
        return R.layout.fragment_study;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The presenter comes first because loadData, at the end of this method, sends every
        // request through it.
        mPresenter = new StudyPresenter(this, StudyRepository.getInstance(getActivity()));
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        // Runs last, so the banner adapter, the goods adapter and the listeners are in place
        // before any answer arrives.
        loadData();
    }

    private void initView() {
        tv_title.setText(R.string.study_title);
        // A home tab has nothing to go back to.
        rl_top_left_click_area.setVisibility(View.GONE);
        tv_right_button.setVisibility(View.VISIBLE);
        tv_right_button.setText(R.string.my_class);
        mBannerDiscover.setAdapter(new BGABanner.Adapter<ImageView, Advo>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Advo model, int position) {
                // Glide.with(this fragment) ties each image request to the fragment's lifecycle.
                // banner_default shows until the image arrives.
                Glide.with(StudyFragment.this).load(model.imgUrl).placeholder(R.drawable.banner_default).into(itemView);
            }
        });
        mBannerDiscover.setDelegate(new BGABanner.Delegate<ImageView, Advo>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Advo model, int position) {
                // The presenter decides what the tapped ad opens, using the view's go methods or
                // goRewardDetails.
                mPresenter.onBannerClick(getActivity(), model);
            }
        });
        mGoodsListAdapter = new StudyGoodsListAdapter(getActivity());
        goods_listView.setAdapter(mGoodsListAdapter);
        // Only pull-down refresh is offered; the goods list never pages.
        smartRefreshLayout.setEnableLoadmore(false);
    }

    private void initListener() {
        rl_top_right_click_area.setOnClickListener(this);
        include_rl_today_live.setOnClickListener(this);
        free_live_layout.setOnClickListener(this);
        iv_free_video.setOnClickListener(this);
        iv_point_video.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads all three parts. The spinner stops when refreshGoodsList,
                // refreshGoodsListFaild, netError or setPtrRefreshView(false) calls finishRefresh.
                loadData();
            }
        });
        everyErrorView.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                loadData();
            }
        });
        goods_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's goods picks the screen in openGoods.
                openGoods(mGoodsListAdapter.getData(position));
            }
        });
    }

    /**
     * Loads the banner, today's lives and the goods of the chosen category (and direction, when
     * one is chosen).
     */
    private void loadData() {
        // -1 means no direction is chosen, and then null is sent instead of the number as text.
        String directionId = spUtil.getDirectionId() == -1 ? null : spUtil.getDirectionId() + "";
        // The three requests go out at once. Each answer comes back through its own callback, in
        // whatever order the replies arrive.
        mPresenter.getBannerData(getActivity(), spUtil.getCategoryId(), spUtil.getCategoryChildId(), directionId);
        mPresenter.getTodayLive(getActivity(), spUtil.getUid());
        // Unlike the banner request, the goods request also passes two nulls.
        mPresenter.getGoodsList(getActivity(), spUtil.getCategoryId(), spUtil.getCategoryChildId(), null, directionId, null);
    }

    /**
     * Book goods (kind 5) open the goods page, all others the course page; goods sold per subject
     * carry their subjects along.
     */
    private void openGoods(Goods4SaleVo goods) {
        Intent intent;
        if (goods.goodsKind == 5) {
            intent = new Intent(getActivity(), GoodsInfoActivity.class);
        } else {
            intent = new Intent(getActivity(), LiveInfoActivity.class);
        }
        // Cast to long so the extra is stored as a long, the same type goLiveInfo and goGoodsInfo
        // put under "goods_id". A long read of an int extra would fall back to its default.
        intent.putExtra("goods_id", (long) goods.goodsId);
        // Both lists are passed as they are. A goods without per-subject lists sends whatever its
        // fields hold.
        intent.putExtra("goods_id_list", goods.goodsIdList);
        intent.putExtra("goods_name_list", goods.goodsNameList);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_right_click_area:
                // The right title button opens the user's own courses.
                startActivity(new Intent(getActivity(), StudyMyCourseActivity.class));
                break;
            case R.id.include_rl_today_live:
                // The live the marquee shows at the moment of the tap; a logged-out user logs in first.
                if (!spUtil.isLogin()) {
                    goLogin();
                } else if (mTodayLives.size() > 0) {
                    // The marquee's children follow the order of mTodayLives, because
                    // refreshToadyLive builds the names from that list. If the index is out of
                    // range it falls back to 0. With 3 lives and a displayed child of 4, the first
                    // live opens.
                    int shown = mMarqueeView.getDisplayedChild();
                    goLivingActivity(true, "liveInfo", mTodayLives.get(shown < mTodayLives.size() ? shown : 0));
                }
                break;
            case R.id.id_free_live:
                if (mRecommendLive != null) {
                    // The recommendation opens as a playback (isLive false).
                    goLivingActivity(false, "liveInfo", mRecommendLive);
                }
                break;
            case R.id.iv_free_video:
                // The presenter gets the uid and answers through goFreeVideo, goPointVideo or
                // goLogin.
                mPresenter.onFreeVideoClick(getActivity(), spUtil.getUid());
                break;
            case R.id.iv_point_video:
                mPresenter.onPointVideoClick(getActivity(), spUtil.getUid());
                break;
            default:
                break;
        }
    }

    @Override
    public void goLiveInfo(long id) {
        // Opens a course page by id alone, without the subject lists that openGoods adds.
        Intent intent = new Intent(getActivity(), LiveInfoActivity.class);
        intent.putExtra("goods_id", id);
        startActivity(intent);
    }

    @Override
    public void goGoodsInfo(long id) {
        Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
        intent.putExtra("goods_id", id);
        startActivity(intent);
    }

    @Override
    public void goFreeVideo() {
        startActivity(new Intent(getActivity(), StudyFreeVideoActivity.class));
    }

    @Override
    public void goPointVideo() {
        startActivity(new Intent(getActivity(), StudyIntegralVideoActivity.class));
    }

    @Override
    public void goLogin() {
        LoginActivity.startAction(getActivity(), 3);
    }

    @Override
    public void refreshBanner(ArrayList<Advo> data) {
        mBannerDiscover.setVisibility(View.VISIBLE);
        // The banner is shown again here in case an earlier hideBanner hid it. The second argument
        // passes no list.
        mBannerDiscover.setData(data, null);
    }

    @Override
    public void hideBanner() {
        mBannerDiscover.setVisibility(View.GONE);
    }

    @Override
    public void refreshGoodsList(ArrayList<Goods4SaleVo> data) {
        // Clears every error and empty layer, so a success after netError or an empty result
        // brings the list back.
        everyErrorView.setVisibility(View.GONE);
        no_net_error_layout.setVisibility(View.GONE);
        no_data_layout.setVisibility(View.GONE);
        tv_goods_choose.setVisibility(View.VISIBLE);
        goods_listView.setVisibility(View.VISIBLE);
        mGoodsListAdapter.setDatas(data);
        smartRefreshLayout.finishRefresh();
    }

    /**
     * No goods for the category (or the request failed): the empty fill replaces the list.
     */
    @Override
    public void refreshGoodsListFaild() {
        goods_listView.setVisibility(View.GONE);
        no_data_layout.setVisibility(View.VISIBLE);
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void refreshToadyLive(ArrayList<LiveCourse> data) {
        mTodayLives = data;
        // Each marquee line is the start time from TimeUtils.getHM, two spaces, then the live's
        // name. If getHM gave "19:30" and the name were "Math", the line would read "19:30  Math".
        ArrayList<String> names = new ArrayList<>();
        for (LiveCourse course : data) {
            names.add(TimeUtils.getHM(course.startTime) + "  " + course.liveName);
        }
        // A new factory replaces the previous entries on every refresh.
        SimpleMF<String> marqueeFactory = new SimpleMF<>(getActivity());
        marqueeFactory.setData(names);
        mMarqueeView.setMarqueeFactory(marqueeFactory);
        mMarqueeView.startFlipping();
        // With an empty list the area still shows, but the tap handler's size check ignores taps.
        include_rl_today_live.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshToadyLiveFaild() {
        // Emptied so a tap cannot open a live from an earlier load.
        mTodayLives = new ArrayList<>();
        include_rl_today_live.setVisibility(View.GONE);
    }

    @Override
    public void showWrongParamToast() {
        ToastUtil.show(getActivity(), getString(R.string.study_wrong_param));
    }

    @Override
    public void showWrongNetworkToast() {
        ToastUtil.show(getActivity(), getString(R.string.public_network_error_text));
    }

    /**
     * Offline: the network error replaces the goods, and a running pull-to-refresh stops.
     */
    @Override
    public void netError() {
        goods_listView.setVisibility(View.GONE);
        everyErrorView.setVisibility(View.VISIBLE);
        everyErrorView.showNoNetwork();
        no_net_error_layout.setVisibility(View.VISIBLE);
        smartRefreshLayout.finishRefresh();
    }

    /**
     * isLive joins the live; otherwise its playback plays. The course goes under the key given.
     */
    @Override
    public void goLivingActivity(boolean isLive, String description, LiveCourse liveCourse) {
        Intent intent = new Intent(getActivity(), LiveActivity.class);
        intent.putExtra("isLive", isLive);
        intent.putExtra(description, liveCourse);
        startActivity(intent);
    }

    @Override
    public void getRecomendLive(LiveCourse data, Goods4SaleVo goods) {
        mRecommendLive = data;
        // The label joins the goods name and the live name with two spaces. The course is kept for
        // the playback tap.
        tv_live_name.setText(goods.goodsName + "  " + data.liveName);
        free_live_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getRecomendLiveFaild() {
        mRecommendLive = null;
        free_live_layout.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String successBack) {
        ToastUtil.show(getActivity(), successBack);
    }

    @Override
    public void showNewCustomGiftToast() {
        ToastUtil.show(getActivity(), getString(R.string.study_new_custom_gift));
    }

    @Override
    public void goRewardDetails(String url) {
        WebViewActivity.startAction(getActivity(), url, "");
    }

    /**
     * false stops a running pull-to-refresh.
     */
    @Override
    public void setPtrRefreshView(boolean enable) {
        // Only false acts; true changes nothing. The null check covers a call that arrives while
        // the layout field is unset.
        if (!enable && smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(getActivity(), true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    /**
     * A login or logout changes which goods are bought, so the goods and recommendation reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        // Any other string posted on the bus is ignored. ThreadMode.MAIN delivers on the UI
        // thread, so the view changes below run there.
        if ("LOGIN_STATUS_CHANGED_LOGIN".equals(event) || "LOGIN_STATUS_CHANGED_LOGOUT".equals(event)) {
            if (!spUtil.isLogin()) {
                // On logout the recommendation is hidden and cleared at once, before any reply to
                // the reload arrives.
                getRecomendLiveFaild();
            }
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no login event can reach loadData while the presenter is being
        // released.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
