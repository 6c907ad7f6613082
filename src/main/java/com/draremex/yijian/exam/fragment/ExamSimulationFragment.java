/*
 * Shows a grid of simulation exam papers for one subject and opens the tapped paper in
 * ExamLibDetailActivity. On creation it reads the category and subject ids from its arguments and
 * builds a presenter that receives this fragment as its view. It then asks that presenter for
 * locally stored papers. The data callbacks either display a cached list and then request the
 * server, or go straight to the server. The list in simulationExams is always the same one handed
 * to the grid adapter, so a grid position indexes it directly. A string EventBus event reruns the
 * local load, and the reload button re-requests the server.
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
import com.draremex.yijian.exam.adapter.ExamSimulationTwoAdapter;
import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.exam.contract.ExamSimulationContract;
import com.draremex.yijian.exam.presenter.ExamSimulationPresenter;
import com.draremex.yijian.exam.repository.ExamSimulationRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟试卷页面
 */

public class ExamSimulationFragment extends BaseFragment implements AdapterView.OnItemClickListener, ExamSimulationContract.View, DefaultCommonView.ReloadClickListener {
    @BindView(R.id.gv_exam_true) GridView gvExamTrue;
    @BindView(R.id.default_common_view) DefaultCommonView default_common_view;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    private ExamSimulationTwoAdapter adapter;
    private ExamSimulationPresenter mPresenter;
    /**
     * Each data callback replaces this field and passes the same list to the adapter, which keeps
     * grid positions and list indexes aligned.
     */
    private ArrayList<SimulationExamListData> simulationExams = new ArrayList<SimulationExamListData>();
    private int categoryId;
    private int subjectId;

    @Override
    protected int getContentView() {
        return R.layout.activity_ture_exam;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        // initData must come before loadData, which needs the presenter and subjectId set here.
        initData();
        initView();
        initListener();
        loadData();
    }

    private void initData() {
        // The fragment must be created with arguments: a null bundle throws here, and a missing
        // key reads as 0.
        categoryId = getArguments().getInt("category_id");
        subjectId = getArguments().getInt("subject_id");
        mPresenter = new ExamSimulationPresenter(getActivity(), this, ExamSimulationRepository.getInstance(getActivity()));

    }

    private void initView() {
        adapter = new ExamSimulationTwoAdapter(getActivity());
        gvExamTrue.setAdapter(adapter);
    }

    private void loadData() {
        mPresenter.queryExamsimulationListLocalData(subjectId);

    }

    private void initListener() {

        default_common_view.setReloadClickListener(this);
        gvExamTrue.setOnItemClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String message) {
        // Only the exact string REFRESH_EXAM_SIMULATION triggers a reload; any other string posted
        // on the bus is ignored.
        switch (message){
            case "REFRESH_EXAM_SIMULATION":
                // 刷新数据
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
     * The only state helper that also hides rl_empty, so showing data clears an empty state left
     * by showEmptyView; the loading and error helpers leave rl_empty as it is.
     */
    private void showDati() {
        default_common_view.setVisibility(View.GONE);
        rl_empty.setVisibility(View.GONE);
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
        // The click goes to the VdsAgent hook first, then the grid position goes to the presenter;
        // it is the same index that doExamsimulation below reads from simulationExams.
        VdsAgent.onItemClick(this, parent, view, position, id);
        mPresenter.doExamsimulation(position);

    }


    @Override
    public void onReloadClick() {
        // A reload passes false as the last argument, as the no-local-data path does; only the
        // cached-data path passes true.
        mPresenter.simulationExamDataForServer(categoryId, subjectId, 1025, false);
    }

    @Override
    public void simulationExamHasLocalData(ArrayList<SimulationExamListData> trueExams) {
        //有本地包地数据
        this.simulationExams = trueExams;
        // The cached list is displayed before the server request is made, so the grid already
        // shows papers while that request runs.
        showDati();
        adapter.setData(simulationExams);
        //请求网络数据更新缓存
        mPresenter.simulationExamDataForServer(categoryId, subjectId, 1025, true);
    }

    @Override
    public void simulationExamHasNoLocalData() {
        //没有本地数据
        mPresenter.simulationExamDataForServer(categoryId, subjectId, 1025, false);
    }

    @Override
    public void noNetWork() {
        showNoNetWork();
    }

    @Override
    public void networkErrorToast() {
        // Only a toast: whatever is on screen, such as a cached grid, stays visible, unlike
        // networkError, which hides the grid behind the error page.
        ToastUtil.toastShow(getActivity(), getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void networkError() {
        showNetworkError();
    }

    @Override
    public void showEmptyView() {
        // Hides both the grid and the status view; only showDati hides rl_empty again.
        rl_empty.setVisibility(View.VISIBLE);
        gvExamTrue.setVisibility(View.GONE);
        default_common_view.setVisibility(View.GONE);
    }

    @Override
    public void refreshExamData(ArrayList<SimulationExamListData> trueExams) {
        showDati();
        this.simulationExams = trueExams;
        adapter.setData(simulationExams);

    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void doExamsimulation(int position) {
        // position must be a valid index of simulationExams, or get() throws
        // IndexOutOfBoundsException; the paper's id and title are sent as outline_id and
        // outline_name.
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("outline_id", simulationExams.get(position).paperId);
        intent.putExtra("outline_name", simulationExams.get(position).title);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("exam_type", "exam_lib_enter"); //入口
        intent.putExtra("browse_mode", 0); //浏览模式
        intent.putExtra("type", 2); // 2 代表模拟试卷
        startActivity(intent);
    }



}
