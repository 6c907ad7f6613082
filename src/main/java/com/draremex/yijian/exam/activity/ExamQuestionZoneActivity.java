/*
 * Shows the question-and-answer list for one exam question, identified by the EXAM_QUESTION_ID
 * intent extra, with paged loading and a button to ask a new question. Data requests go through
 * ExamQaPresenter, which calls back into this activity's view methods to show loading, error or
 * list states and to advance or stop paging. Pages build up in a local list that is handed whole
 * to the adapter. The activity also listens on EventBus for a refresh string that clears
 * everything and starts again at page 1.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ExamQuestionListAdapter;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.contract.ExamQaContract;
import com.draremex.yijian.exam.presenter.ExamQaPresenter;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 试题问答区域页面
 */
public class ExamQuestionZoneActivity extends BaseActivity implements View.OnClickListener,ExamQaContract.View,DefaultCommonView.ReloadClickListener{

    /**
     * Next page to request; starts at 1, goes up by one in addCurrentPage and returns to 1 on a
     * refresh event.
     */
    private int mCurrentPage=1;

    /**
     * -1 when the launching intent carries no id; the value is passed to the presenter as is.
     */
    private int mExamQuestionId;

    @BindView(R.id.ll_question_zone_root)
    LinearLayout mLLQuestionZoneRootView;

    @BindView(R.id.iv_left_button)
    ImageView backIv;

    @BindView(R.id.tv_right_button)
    TextView tv_right_button;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;

    ExamQuestionListAdapter questionListAdapter;

    private ExamQaPresenter mPresenter;

    /**
     * Every item received since the last refresh, in arrival order; the adapter is always given
     * this whole list, not a single page.
     */
    private ArrayList<QAListDataForExam.DataBean> dataBeanArrayList = new ArrayList<>();

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_question_zone;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mExamQuestionId=getIntent().getIntExtra("EXAM_QUESTION_ID",-1);
    }

    @Override
    protected void findView() {

    }


    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so refresh events reach the activity only
        // between those calls.
        EventBus.getDefault().register(this);
        mPresenter=new ExamQaPresenter(this,this, DoFragmentRepository.getInstance(this));
        initAdapter();
        mPresenter.getQaDataForServer(mExamQuestionId,mCurrentPage);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        questionListAdapter = new ExamQuestionListAdapter(this);
        mRecyclerView.setAdapter(questionListAdapter);
    }


    @Override
    protected void initView() {
        initAnswerView();
        initTitle(getResources().getString(R.string.exam_question_zone_title));
        // mPresenter is assigned only in initData, so this line needs initData to have run first.
        mPresenter.changeStatusBar();
    }

    /**
     * 标题栏提问按钮
     */
    private void initAnswerView() {
        tv_right_button.setVisibility(View.VISIBLE);
        tv_right_button.setText(getResources().getString(R.string.exam_question_zone_answer));
    }

    @Override
    protected void initListener() {
        tv_right_button.setOnClickListener(this);
        default_common_view.setReloadClickListener(this);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
               // After stopLoadMore switches load-more off, this check stops further pulls from
               // requesting another page.
               if(refreshlayout.isEnableLoadmore()) {
                   mPresenter.getQaDataForServer(mExamQuestionId, mCurrentPage);
               }
            }
        });
    }


    @Override
    public void toAskQuestionActivity() {
        Intent intent = new Intent(this, AskQuestionActivity.class);
        intent.putExtra("EXAM_QUESTION_ID", mExamQuestionId);
        startActivity(intent);
    }

    @Override
    public void changeStatusBar(boolean isChecked) {
        // true selects the night status-bar colour, false the normal one.
        if(isChecked){
            StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_night_color));
        }else{
            StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_color));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells subscribers of the refresh string to reload their question lists.
        EventBus.getDefault().post("REFRESH_EXAM_QUESTION");
        EventBus.getDefault().unregister(this);
        // Lets the presenter release its own resources after the view is gone.
        if(mPresenter!=null)
        mPresenter.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the view id is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_right_button:
                // Goes through the presenter rather than starting AskQuestionActivity directly.
                mPresenter.toAskQuestionActivity();
                break;

        }
    }

    @Override
    public void onReloadClick() {
        // Retries the page last requested rather than restarting at page 1, so items already
        // loaded are kept.
        mPresenter.getQaDataForServer(mExamQuestionId, mCurrentPage);
    }

    @Override
    public void showNetworkErrorView() {
        mLLQuestionZoneRootView.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
    }

    @Override
    public void showLoadingView() {
        mLLQuestionZoneRootView.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
    }

    @Override
    public void showQuestionView(ArrayList<QAListDataForExam.DataBean> dataBeen) {
        mLLQuestionZoneRootView.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        // Appending and then passing the full list means that, for example, two pages of 10 items
        // leave the adapter with 20.
        dataBeanArrayList.addAll(dataBeen);
        questionListAdapter.setData(dataBeanArrayList);
    }

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(this,getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void stopLoadMore() {
        // The footer is inflated against mRecyclerView without attaching it, so its layout params
        // come from the list while the adapter decides where it is placed.
        View view = LayoutInflater.from(this).inflate(R.layout.item_exam_question_list_footer, mRecyclerView, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.toAskQuestionActivity();
            }
        });
        // Once the last page is reached, the footer offers to ask a question, and load-more stays
        // off until a refresh event turns it back on.
        questionListAdapter.setFooterView(view);
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void addCurrentPage() {
        // Example: after page 1 arrives, the next load-more requests page 2.
        mCurrentPage = mCurrentPage + 1;
        mRefreshLayout.finishLoadmore();
    }

    /**
     * Runs on the main thread because it changes the adapter and the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        //刷新试题问答
        if (event.equals("REFRESH_EXAM_QUESTION")) {
            // The adapter exists only after initData, so an event that arrives before then is
            // ignored.
            if (questionListAdapter != null) {
                // Clearing both the adapter and the local list, resetting to page 1 and
                // re-enabling load-more returns paging to its starting state before page 1 is
                // fetched again.
                questionListAdapter.clearData();
                dataBeanArrayList.clear();
                mCurrentPage=1;
                mRefreshLayout.setEnableLoadmore(true);
                mPresenter.getQaDataForServer(mExamQuestionId, mCurrentPage);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so Umeng analytics can track how long this screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
