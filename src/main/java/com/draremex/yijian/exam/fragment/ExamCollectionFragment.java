/*
 * Shows the user's collected exam questions for one category and subject as an expandable outline
 * tree, backed by ExamCollectionPresenter. Setup registers for bus events, reads the two ids from
 * the arguments, builds the presenter and starts the tree request. The contract callbacks below
 * are how results come back, and they switch the screen between the loading, network-error, empty
 * and tree panels. A successful list is passed to the presenter's calculateTreeLevelAndSetData,
 * and setTwoLevelTreeData installs a tree in the two-level adapter. Node taps go to the presenter,
 * while doChapterExam and doScanExam open ExamLibDetailActivity; a reload tap or a
 * "refresh_collection" event repeats the same request.
 */
package com.draremex.yijian.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.adapter.ThreeLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.contract.ExamCollectionContract;
import com.draremex.yijian.exam.presenter.ExamCollectionPresenter;
import com.draremex.yijian.exam.repository.ExamErrorRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamCollectionFragment extends BaseFragment implements View.OnClickListener ,
        ExamCollectionContract.View,DefaultCommonView.ReloadClickListener{
    private TwoLevelOutLineTreeAdapter mTwoLevelOutLineTreeAdapter;
    @BindView(R.id.ev_exam)
    ExpandableListView examExpandLv;

    @BindView(R.id.ll_no_error)
    LinearLayout llNoError;

    @BindView(R.id.ll_no_collection)
    LinearLayout llNoCollection;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;

    /**
     * groupIndex is the only one of these four written in this class, set from the adapter's
     * onExpandGroupIndex callback.
     */
    public int groupIndex;
    public int childGroupIndex;
    public int childIndex;
    public int childChildIndex;


    /**
     * Read once from the fragment arguments in initData and sent with every tree request and every
     * detail-screen intent.
     */
    private int categoryId;
    private int subjectId;


    private ExamCollectionPresenter mPresenter;

    private ArrayList<ExamTreeData> examTreeDatas;
    private ThreeLevelOutLineTreeAdapter threeLevelOutLineTreeAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_error_exam;
    }

    /**
     * Bus registration comes first and initData already sends the request, so initView and
     * initListener run while it is in flight; the reload listener is attached last.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initData();
        initView();
        initListener();
    }

    private void initView(){
        examExpandLv.setGroupIndicator(null);
        examExpandLv.setAdapter(threeLevelOutLineTreeAdapter);
    }
    private void initData(){
        // getArguments() must be non-null here; a missing key reads as 0 through Bundle.getInt.
        categoryId=getArguments().getInt("category_id");
        subjectId=getArguments().getInt("subject_id");
        mPresenter=new ExamCollectionPresenter(getActivity(),this, ExamErrorRepository.getInstance(getActivity()));
        getDataForServer();
    }
    private void getDataForServer(){
        // The adapter is created before the request is sent, so setTwoLevelTreeData, which fills
        // it, finds the field set; ExamErrorFragment builds the same adapter class with 1 instead
        // of 2.
        mTwoLevelOutLineTreeAdapter=new TwoLevelOutLineTreeAdapter(getActivity(),2);
        mPresenter.examCollectionTreeForServer(categoryId,subjectId);
    }
    private void initListener(){
        default_common_view.setReloadClickListener(this);
    }

    private void showNoCollection(){
        default_common_view.setVisibility(View.GONE);
        examExpandLv.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.VISIBLE);
    }

    private void showLoading(){
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        examExpandLv.setVisibility(View.GONE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);
    }

    private void showExam(){
        examExpandLv.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);
    }

    private void showNetWorkFail(){
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        examExpandLv.setVisibility(View.GONE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);
    }

    /**
     * examTreeDatas ends up holding the caller's list itself, or null if null was passed, and that
     * same list goes to the presenter's calculateTreeLevelAndSetData.
     */
    private void setTreeData(ArrayList<ExamTreeData> treeDatas){
        if(examTreeDatas==null)
            examTreeDatas=new ArrayList<>();
        examTreeDatas=treeDatas;
        mPresenter.calculateTreeLevelAndSetData(treeDatas);
    }

    /**
     * Reinstalls the two-level adapter on every call: it gets the new list and ids and a fresh
     * listener, and is set on the list again before notifyDataSetChanged, so a reload replaces the
     * whole tree. Node taps are forwarded to the presenter's doChapterExam with the adapter's
     * position and type, and group expansions update groupIndex.
     */
    @Override
    public void setTwoLevelTreeData(ArrayList<ExamTreeData> datas) {
        mTwoLevelOutLineTreeAdapter.setDatas(datas);
        mTwoLevelOutLineTreeAdapter.setIds(categoryId,subjectId);
        mTwoLevelOutLineTreeAdapter.setOnNodeClickListener(new TwoLevelOutLineTreeAdapter.OnNodeClickListener() {
            @Override
            public void onNodeClick(ExamTreeData examTreeData, ArrayList<ExamTreeData> subNode, int position, int type) {
                mPresenter.doChapterExam(examTreeData,subNode,position,type);
            }

            @Override
            public void onExpandGroupIndex(int index) {
                groupIndex=index;
            }
        });
        examExpandLv.setAdapter(mTwoLevelOutLineTreeAdapter);
        mTwoLevelOutLineTreeAdapter.notifyDataSetChanged();

    }

    @Override
    public void setThreeLevelTreeData(ArrayList<ExamTreeData> datas) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
        }
    }

    /**
     * Retries with the stored ids; the adapter is not rebuilt, so setTwoLevelTreeData refills the
     * one created in getDataForServer.
     */
    @Override
    public void onReloadClick() {
        mPresenter.examCollectionTreeForServer(categoryId,subjectId);
    }

    /**
     * Delivered on the main thread; only the string "refresh_collection" triggers a reload, and
     * any other posted String is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        switch (event){
            case "refresh_collection":
                mPresenter.examCollectionTreeForServer(categoryId,subjectId);
                break;
        }
    }
    /**
     * Unregistering from the bus stops refresh events from reaching this fragment once it is
     * destroyed; the presenter's onDestroy is called after that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(getActivity(),getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showNoNetworkView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        examExpandLv.setVisibility(View.GONE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    /**
     * The tree panel is made visible before the data is handed on, so the list is showing when the
     * adapter is installed.
     */
    @Override
    public void examCollectionSuccess(ArrayList<ExamTreeData> examTreeDataTemps) {
        showExam();
        setTreeData(examTreeDataTemps);
    }

    @Override
    public void examCollectionEmpty() {
        showNoCollection();
    }

    @Override
    public void examCollectionFail() {
        showNetWorkFail();
    }

    /**
     * Opens the detail screen for the tapped outline node with browse_mode 0 and type 4; the list
     * and position arguments are not forwarded.
     */
    @Override
    public void doChapterExam(ExamTreeData examTreeData, ArrayList<ExamTreeData> subNodeList, int groupPosition, int childPosition) {
        Intent intent=new Intent(getActivity(),ExamLibDetailActivity.class);
        intent.putExtra("category_id",categoryId);
        intent.putExtra("subject_id",subjectId);
        intent.putExtra("browse_mode",0);
        intent.putExtra("outline_id",examTreeData.id);
        intent.putExtra("outline_name",examTreeData.name);
        intent.putExtra("exam_type","exam_lib_enter");
        intent.putExtra("type",4);
        startActivity(intent);
    }

    /**
     * Same intent as doChapterExam except browse_mode is 2.
     */
    @Override
    public void doScanExam(ExamTreeData examTreeData) {
        Intent intent=new Intent(getActivity(),ExamLibDetailActivity.class);
        intent.putExtra("category_id",categoryId);
        intent.putExtra("subject_id",subjectId);
        intent.putExtra("browse_mode",2);
        intent.putExtra("outline_id",examTreeData.id);
        intent.putExtra("outline_name",examTreeData.name);
        intent.putExtra("exam_type","exam_lib_enter");
        intent.putExtra("type",4);
        startActivity(intent);
    }
}
