/*
 * Shows the modules of one goods item, passed in as the "goods" extra, in a vertical list. Every
 * onResume fetches the module list for that goods id off the main thread, keeps only entries of
 * type 1 and hands them to the adapter. onPause unsubscribes any pending request, so results do
 * not arrive while the screen is paused. DefaultCommonView covers the list with a loading or
 * network-error state, and its reload button runs the same fetch. Whether goodsList is empty
 * decides if those states show, so once rows have loaded, later refreshes and failures leave them
 * on screen.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.MyModuleAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.goods.LiveGoods;
import com.draremex.yijian.bean.goods.LiveModules;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.draremex.yijian.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyModuleActivity extends BaseNotifyColorActivity implements DefaultCommonView.ReloadClickListener {

    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.rv_module_list)
    RecyclerView rvModuleList;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;
    private MyModuleAdapter myModuleAdapter;
    private LiveGoods.DataEntity goods;
    /**
     * Starts empty so the first fetch shows the loading view. Each successful fetch replaces the
     * list rather than changing it.
     */
    private ArrayList<LiveModules.DataEntity> goodsList = new ArrayList<>();
    /**
     * Kept only so onPause can cancel a request that is still running.
     */
    private Subscription modulesSubscription;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_module;
    }

    @Override
    protected void obtainParam(Intent data) {
        // goods must be non-null, because initView and every fetch read it without a check.
        goods = (LiveGoods.DataEntity) getIntent().getSerializableExtra("goods");
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        default_common_view.setReloadClickListener(this);
    }

    @Override
    protected void initData() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvModuleList.setLayoutManager(fullyLinearLayoutManager);
        // The adapter starts with the still-empty list, and rows arrive later through setData.
        myModuleAdapter = new MyModuleAdapter(this, goodsList, goods);
        rvModuleList.setAdapter(myModuleAdapter);
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        default_common_view.setBackgroundColor(getResources().getColor(R.color.transparent));
        initTitle(goods.getGoodsName());
    }

    private void getCourseList(long goodsId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The loading view appears only while nothing has been shown yet. With rows already on
            // screen, the overlay is hidden and the refresh runs quietly.
            if (goodsList.size() == 0) {
                default_common_view.setVisibility(View.VISIBLE);
                default_common_view.showLoadingView();
            } else {
                default_common_view.hideView();
            }
            modulesSubscription = ApiService.getInstance().getModules(goodsId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LiveModules>() {
                        @Override
                        public void call(LiveModules modulesList) {
                            // A status s other than 1, or missing data, only hides the overlay,
                            // and the list keeps whatever rows it had.
                            if (modulesList.s != 1 ||
                                    modulesList.data == null) {
                                default_common_view.setVisibility(View.GONE);
                            } else if (modulesList.data.size() > 0) {
                                ArrayList<LiveModules.DataEntity> newData = new ArrayList<>();
                                int nums = modulesList.data.size();
                                // Example: types [1, 2, 1] keep the first and third entries. If no
                                // entry has type 1, the adapter gets an empty list but the
                                // RecyclerView is still made visible.
                                for (int i = 0; i < nums; i++) {
                                    if (modulesList.data.get(i).type == 1) {
                                        newData.add(modulesList.data.get(i));
                                    }
                                }
                                goodsList = newData;
                                showRecycleView();
                                myModuleAdapter.setData(newData);
                            } else {
                                default_common_view.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors after a successful load are ignored, so the earlier rows stay
                            // visible.
                            if (goodsList.size() == 0) {
                                showNoNetwork();
                            }
                        }
                    });
        } else {
            showNoNetwork();
        }
    }

    private void showNoNetwork() {
        rvModuleList.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkErrorView();
    }

    private void showRecycleView() {
        rvModuleList.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
        // Fetching here rather than once at start refreshes the modules every time the screen
        // returns.
        getCourseList(goods.getId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Stays null if every fetch so far found no network, because no request was ever
        // subscribed.
        if (modulesSubscription != null) {
            modulesSubscription.unsubscribe();
        }
    }

    @Override
    public void onReloadClick() {
        getCourseList(goods.getId());
    }
}
