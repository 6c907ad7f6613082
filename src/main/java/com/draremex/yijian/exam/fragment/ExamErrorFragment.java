/*
 * Shows the user's wrong-answer book for one category and subject as an expandable outline tree,
 * backed by ExamErrorPresenter, with a header showing the count passed as
 * EXAM_YESTODAY_ERROR_COUNT. Setup registers for bus events, reads the ids and that count from the
 * arguments, builds the presenter and starts the tree request. The contract callbacks below switch
 * the screen between the loading, network-error, empty and tree panels. A successful list goes to
 * the presenter's calculateTreeLevelAndSetData and is shown through setTwoLevelTreeData, after
 * which the header is filled from the stored count. Node taps go to the presenter, while
 * doChapterExam and doScanExam open ExamLibDetailActivity; the header opens its own detail screen,
 * and a reload tap or a "refresh_error_book" event repeats the request.
 */
package com.draremex.yijian.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.adapter.ThreeLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.contract.ExamErrorContract;
import com.draremex.yijian.exam.presenter.ExamErrorPresenter;
import com.draremex.yijian.exam.repository.ExamErrorRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamErrorFragment extends BaseFragment  implements View.OnClickListener,
        ExamErrorContract.View,DefaultCommonView.ReloadClickListener{
    private TwoLevelOutLineTreeAdapter mTwoLevelOutLineTreeAdapter;
    @BindView(R.id.ev_exam)
    ExpandableListView examExpandLv;

    @BindView(R.id.ll_no_error)
    LinearLayout llNoError;

    @BindView(R.id.ll_no_collection)
    LinearLayout llNoCollection;

    @BindView(R.id.yesterday_error_header)
    RelativeLayout rlYesterdayErrorHeader;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_expand_test)
    ImageView ivExpandTest;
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


    private int categoryId;
    private int subjectId;


    private ExamErrorPresenter mPresenter;

    private ArrayList<ExamTreeData> examTreeDatas;
    private ThreeLevelOutLineTreeAdapter threeLevelOutLineTreeAdapter;
    /**
     * Read once in initData, so refreshes reuse the same value; a missing key reads as 0, which
     * shows the header without the arrow.
     */
    private int yestodayErrorCount;
    @Override
    protected int getContentView() {
        return R.layout.activity_error_exam;
    }

    /**
     * initData sends the tree request before initView and initListener run, so the header click
     * and reload listeners are attached while the request is already in flight.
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
        // getArguments() must be non-null here; each missing key reads as 0 through Bundle.getInt.
        categoryId=getArguments().getInt("category_id");
        subjectId=getArguments().getInt("subject_id");
        yestodayErrorCount=getArguments().getInt("EXAM_YESTODAY_ERROR_COUNT");
        mPresenter=new ExamErrorPresenter(getActivity(),this, ExamErrorRepository.getInstance(getActivity()));
        getDataForServer();
    }
    private void getDataForServer(){
        // Same adapter class as the collection screen, built with 1 where that one passes 2, and
        // created before the request so setTwoLevelTreeData finds it set.
        mTwoLevelOutLineTreeAdapter=new TwoLevelOutLineTreeAdapter(getActivity(),1);
        mPresenter.examErrorTreeForServer(categoryId,subjectId);
    }
    private void initListener(){
        default_common_view.setReloadClickListener(this);
        // The header shares this fragment's onClick, which dispatches on
        // R.id.yesterday_error_header.
        rlYesterdayErrorHeader.setOnClickListener(this);
    }

    /**
     * Empty state hides the loading/error view and the tree and shows the no-error panel; the
     * header is not touched here.
     */
    private void showNoErrorExam(){
        default_common_view.setVisibility(View.GONE);
        examExpandLv.setVisibility(View.GONE);
        llNoError.setVisibility(View.VISIBLE);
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
     * Reinstalls the adapter on every call with the new list, the ids and a fresh listener, then
     * sets it on the list again before notifyDataSetChanged, so a reload replaces the whole tree.
     * Node taps are forwarded to the presenter's doChapterExam, and group expansions update
     * groupIndex.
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
        // Only the yesterday header is routed here; any other id falls through the switch.
        switch (v.getId()){
            case R.id.yesterday_error_header:
                doExamErrorYesterday();
                break;
        }
    }

    @Override
    public void onReloadClick() {
        // Retries with the stored ids; the existing adapter is refilled rather than rebuilt.
        mPresenter.examErrorTreeForServer(categoryId,subjectId);
    }

    /**
     * Delivered on the main thread; only "refresh_error_book" triggers a reload, and any other
     * posted String is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        switch (event){
            case "refresh_error_book":
                mPresenter.examErrorTreeForServer(categoryId,subjectId);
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
     * The tree panel is shown, then the data is handed on, then the header is filled; the header
     * runs after every successful load, including reloads, but always with the count read at
     * setup.
     */
    @Override
    public void examErrorSuccess(ArrayList<ExamTreeData> examTreeDataTemps) {
        showExam();
        setTreeData(examTreeDataTemps);
        showYesterdayErrorView();
    }

    /**
     * Example: a count of 3 shows the header and the arrow, with the text formatted from 3; a
     * count of 0 shows the header without the arrow; -1 changes nothing and leaves the header as
     * the layout had it.
     */
    private void showYesterdayErrorView(){
        if(yestodayErrorCount>=0){
            rlYesterdayErrorHeader.setVisibility(View.VISIBLE);
            if(yestodayErrorCount>0){
                ivExpandTest.setVisibility(View.VISIBLE);
            }else{
                ivExpandTest.setVisibility(View.GONE);
            }
            // exam_home_tree_error_count is formatted with the count as its argument through
            // getString.
            tvCount.setText(getActivity().getString(R.string.exam_home_tree_error_count,yestodayErrorCount));
        }
    }

    @Override
    public void examErrorEmpty() {
        showNoErrorExam();
    }

    @Override
    public void examErrorFail() {
        showNetWorkFail();
    }

    /**
     * Opens the detail screen for the tapped outline node with browse_mode 0 and type 3; the list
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
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("type",3);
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
        intent.putExtra("exam_type", "exam_lib_enter");
        intent.putExtra("type",3);
        startActivity(intent);
    }

    /**
     * Opens the detail screen with outline_id 0, type 7 and the exam_error_yesterday title, so a
     * count of 0 makes the tap do nothing. Before showYesterdayErrorView has run, the check reads
     * whatever visibility the layout gave the arrow.
     */
    private void doExamErrorYesterday(){
        // the arrow is only shown when yesterday had wrong answers
        if(ivExpandTest.getVisibility()!=View.GONE) {
            Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
            intent.putExtra("category_id", categoryId);
            intent.putExtra("subject_id", subjectId);
            intent.putExtra("browse_mode", 0);
            intent.putExtra("outline_id", 0);
            intent.putExtra("outline_name", getString(R.string.exam_error_yesterday));
            intent.putExtra("exam_type", "exam_lib_enter");
            intent.putExtra("type", 7);
            startActivity(intent);
        }
    }
}
