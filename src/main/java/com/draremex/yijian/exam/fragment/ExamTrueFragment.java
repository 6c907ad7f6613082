/*
 * Shows a grid of real exam papers for one subject and opens the tapped paper in
 * ExamLibDetailActivity. It reads category and subject ids from its arguments and hands itself to
 * an ExamTruePresenter as the view. It then requests the locally stored list. When cached data
 * arrives it is displayed at once and a server request follows; with no cache the server is asked
 * directly. trueExams is always the list the adapter shows, so grid clicks can index it by
 * position. The REFRESH_EXAM_TRUE bus event and the reload button restart loading.
 */
package com.draremex.yijian.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.adapter.ExamTrueTwoAdapter;
import com.draremex.yijian.exam.bean.TrueExamListData;
import com.draremex.yijian.exam.contract.ExamTrueContract;
import com.draremex.yijian.exam.presenter.ExamTruePresenter;
import com.draremex.yijian.exam.repository.ExamTrueRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 真题解析页面
 */

public class ExamTrueFragment extends BaseFragment implements AdapterView.OnItemClickListener, ExamTrueContract.View, DefaultCommonView.ReloadClickListener {
    @BindView(R.id.gv_exam_true)
    GridView gvExamTrue;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    private ExamTrueTwoAdapter adapter;
    private ExamTruePresenter mPresenter;
    /**
     * Replaced along with the adapter data in each data callback, so its indexes track the grid's
     * positions.
     */
    private List<TrueExamListData> trueExams = new ArrayList<TrueExamListData>();
    private int categoryId;
    private int subjectId;

    @Override
    protected int getContentView() {
        return R.layout.activity_ture_exam;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Must stay paired with the unregister call in onDestroy; registering an already
        // registered subscriber makes EventBus throw.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initListener();
        loadData();
    }

    private void initData() {
        // Requires arguments on the fragment; without a bundle this throws, and an absent key
        // gives 0.
        categoryId = getArguments().getInt("category_id");
        subjectId = getArguments().getInt("subject_id");
        mPresenter = new ExamTruePresenter(getActivity(), this, ExamTrueRepository.getInstance(getActivity()));

    }

    private void initView() {

        adapter = new ExamTrueTwoAdapter(getActivity());

        gvExamTrue.setAdapter(adapter);
    }

    private void initListener() {

        gvExamTrue.setOnItemClickListener(this);
        default_common_view.setReloadClickListener(this);
    }

    private void loadData() {
        mPresenter.queryExamTrueListLocalData(subjectId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String message) {
        // Strings other than REFRESH_EXAM_TRUE fall through without effect.
        switch (message) {
            case "REFRESH_EXAM_TRUE":
                //刷新数据
                loadData();
        }
    }

    /**
     * 显示正在加载页面
     */
    private void showLoading() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        gvExamTrue.setVisibility(View.GONE);
    }

    /**
     * Clears the empty layout as well as the status view, so a data callback undoes an earlier
     * showEmptyView.
     */
    private void showDati() {
        rl_empty.setVisibility(View.GONE);
        default_common_view.setVisibility(View.GONE);
        gvExamTrue.setVisibility(View.VISIBLE);

    }

    /**
     * 显示网络错误页面
     */
    private void showNetworkError() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        gvExamTrue.setVisibility(View.GONE);
    }

    /**
     * 显示没有网络页面
     */
    private void showNoNetWork() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        gvExamTrue.setVisibility(View.GONE);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // After the VdsAgent hook, the grid position goes to the presenter; doExamTrue later uses
        // that same value as an index into trueExams.
        VdsAgent.onItemClick(this, parent, view, position, id);
        mPresenter.doExamTrue(position);


    }


    @Override
    public void onReloadClick() {
        // Reload and the no-local-data path pass false as the last argument; only
        // trueExamHasLocalData passes true.
        mPresenter.trueExamDataForServer(categoryId, subjectId, 1023, false);
    }

    @Override
    public void trueExamHasLocalData(ArrayList<TrueExamListData> trueExams) {
        //有本地包地数据
        this.trueExams = trueExams;
        // Cached papers are shown first, so the grid has content before the server request below
        // is sent.
        showDati();
        adapter.setData(this.trueExams);
        //请求网络数据更新缓存
        mPresenter.trueExamDataForServer(categoryId, subjectId, 1023, true);
    }

    @Override
    public void trueExamHasNoLocalData() {
        //没有本地数据
        mPresenter.trueExamDataForServer(categoryId, subjectId, 1023, false);
    }

    @Override
    public void noNetWork() {
        showNoNetWork();
    }

    @Override
    public void networkErrorToast() {
        // Shows a toast without changing visibility, so a grid already filled from cache remains
        // on screen.
        ToastUtil.toastShow(getActivity(), getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void networkError() {
        showNetworkError();
    }


    @Override
    public void refreshExamData(ArrayList<TrueExamListData> trueExams) {
        // Visibility is switched before the new list replaces the field and the adapter data
        // together.
        showDati();
        this.trueExams = trueExams;
        adapter.setData(this.trueExams);

    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void doExamTrue(int position) {
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        // position must lie within trueExams, or get() throws IndexOutOfBoundsException.
        intent.putExtra("outline_id", trueExams.get(position).paperId);
        intent.putExtra("outline_name", trueExams.get(position).title);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("exam_type", "exam_lib_enter"); //入口
        intent.putExtra("browse_mode", 0); //浏览模式
        intent.putExtra("type", 1); //真题解析
        startActivity(intent);
    }

    @Override
    public void showEmptyView() {
        // Shows rl_empty and hides the status view; the grid keeps whatever visibility it had
        // before.
        rl_empty.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
    }


}
