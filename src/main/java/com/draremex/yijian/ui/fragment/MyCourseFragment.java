/*
 * Shows the signed-in user's course list and switches between four panels: a login prompt, an
 * empty-list panel, an error view with a reload button, and the pull-to-refresh list. afterCreate
 * gets SpUtil, sets up the views and listeners, then calls loadData, which either shows the login
 * prompt or goes through refresh to loadGoods. loadGoods fetches off the main thread and handles
 * the result on it, and goodsList keeps the last loaded items so that a later failure leaves them
 * on screen. The pending request is kept in subscription and cancelled in onDestroyView, and
 * returning from the login screen runs loadData again.
 */
package com.draremex.yijian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.MyCourseAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.goods.LiveGoods;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.ui.activity.MyModuleActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyCourseFragment extends BaseFragment implements View.OnClickListener, DefaultCommonView.ReloadClickListener {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    private MyCourseAdapter adapter;
    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    /**
     * Holds the last non-empty result. Every failure path checks its size to decide whether to
     * show the error view or keep the current list.
     */
    private ArrayList<LiveGoods.DataEntity> goodsList = new ArrayList<LiveGoods.DataEntity>();
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;
    @BindView(R.id.ptr_frame)
    PullToRefreshView ptr_frame;
    private SpUtil spUtil;
    /**
     * Cached by refresh so that onReloadClick can retry without reading preferences again. It
     * stays 0 until a refresh has run while logged in.
     */
    private int userId;
    private Subscription subscription;

    public MyCourseFragment() {
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Must be set before loadData runs, because loadData, unlike refresh, does not null-check
        // spUtil.
        spUtil = SpUtil.getInstance(getActivity());
        initView();
        setListeners();
        loadData();
        setRefreshListener();
    }

    private void initView() {
        tv_title.setText(getResources().getString(R.string.my_course));
        default_common_view.setBackgroundColor(getResources().getColor(R.color.transparent));
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(1);
        rv_course_list.setLayoutManager(fullyLinearLayoutManager);
        adapter = new MyCourseAdapter(getActivity(), goodsList);
        rv_course_list.setAdapter(adapter);
        // Tapping a row opens MyModuleActivity and passes the tapped entry under the "goods"
        // extra.
        adapter.setOnItemClickListener(new MyCourseAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClick(View view, LiveGoods.DataEntity o) {
                Intent intent = new Intent(getActivity(), MyModuleActivity.class);
                intent.putExtra("goods", o);
                startActivity(intent);
            }
        });
    }

    private void setListeners() {
        default_common_view.setReloadClickListener(this);
        tvToLogin.setOnClickListener(this);
    }

    /**
     * Reloads only when logged in; otherwise it only stops the spinner, so a pull while logged out leaves
     * the current panel as it is. The null check lets it run before afterCreate has set spUtil.
     */
    public void refresh() {
        if (spUtil == null) {
            spUtil = SpUtil.getInstance(getActivity());
        }
        if (spUtil.isLogin()) {
            userId = spUtil.getInt("" + spUtil.getUid());
            loadGoods(userId);
        } else if (ptr_frame != null) {
            ptr_frame.setRefreshing(false);
        }
    }

    /**
     * This is the entry point on create and after login: a logged-out user gets the login panel,
     * and a logged-in user gets a fetch.
     */
    public void loadData() {
        if (!spUtil.isLogin()) {
            showNoLogin();
        } else {
            refresh();
        }
    }


    private void loadGoods(long uid) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The request runs on the io scheduler, and its callbacks run on the main thread
            // because they change view visibility. Each call replaces the stored subscription.
            subscription = ApiService.getInstance().getLiveGoods(uid, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LiveGoods>() {
                        @Override
                        public void call(LiveGoods goods) {
                            // Code 1 with a non-empty list shows content, and code 1 with an empty
                            // list shows the no-order panel. Any other code or null data shows
                            // the error panel if nothing has been loaded yet.
                            if (goods.s == 1 && goods.getData() != null) {
                                if (goods.getData().size() > 0) {
                                    // Replacing goodsList here makes later failures see a
                                    // non-empty list, so they leave the content panel up.
                                    goodsList = goods.getData();
                                    showContent();
                                    adapter.setItems(goods.getData());
                                } else {
                                    showNoOrder();
                                }
                            } else if (goodsList.size() == 0) {
                                showNetworkError();
                            }
                            // The spinner is stopped on every success path, whichever panel was
                            // chosen.
                            ptr_frame.setRefreshing(false);

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed request stops the spinner and shows the error panel if
                            // nothing has been loaded yet.
                            ptr_frame.setRefreshing(false);
                            if (goodsList.size() == 0) {
                                showNetworkError();
                            }
                        }
                    });
        } else {
            // Offline takes the same fallback as a failed request but sends nothing.
            ptr_frame.setRefreshing(false);
            if (goodsList.size() == 0) {
                showNetworkError();
            }
        }
    }

    /**
     * 显示未登录页面 隐藏refresh_layout 加载失败和 空页面
     */
    private void showNoLogin() {
        llNoOrder.setVisibility(View.GONE);
        ptr_frame.setVisibility(View.GONE);
        default_common_view.setVisibility(View.GONE);
        llNoLogin.setVisibility(View.VISIBLE);
    }

    /**
     * 显示no order 页面 隐藏refresh_layout 加载失败和 未登录页面
     */
    private void showNoOrder() {
        llNoOrder.setVisibility(View.VISIBLE);
        ptr_frame.setVisibility(View.GONE);
        default_common_view.setVisibility(View.GONE);
        llNoLogin.setVisibility(View.GONE);
    }

    /**
     * 显示加载失败  隐藏refresh_layout 空页面 和未登录页面
     */
    private void showNetworkError() {
        llNoOrder.setVisibility(View.GONE);
        ptr_frame.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        // The reload button of this view calls back into onReloadClick, because setListeners
        // registers this fragment as its listener.
        default_common_view.showNetworkErrorView();
        llNoLogin.setVisibility(View.GONE);
    }

    /**
     * 显示有订单页面  隐藏no order 加载失败和 未登录页面
     */
    private void showContent() {
        llNoOrder.setVisibility(View.GONE);
        ptr_frame.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        llNoLogin.setVisibility(View.GONE);
    }

    @Override
    public void onReloadClick() {
        // Fetches again with the cached userId without checking login state. If refresh never ran
        // while logged in, it passes 0.
        loadGoods(userId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_login:
                goToLogin();
                break;
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("VIDEO_TO_LOGIN", true);
        // The result comes back to onActivityResult. The extra tells LoginActivity that it was
        // opened from here.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when LoginActivity returns result code 111. Any other result, including a
        // cancel, leaves the login panel showing.
        if (resultCode == 111) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request so that a late response does not reach callbacks that touch
        // this fragment's views after they are gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void setRefreshListener() {
        ptr_frame.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down calls refresh, which stops the spinner without fetching when logged
                // out.
                refresh();
            }
        });
    }
}
