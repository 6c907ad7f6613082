/*
 * Lists questions and answers for the tag read from its arguments, fetched page by page from the
 * server through ExamQaPresenter. The first request goes out from initData through
 * getUserQaGoodsForServer. Pull-up load-more and the reload button both call getQaDataForServer
 * with the current page. mCurrentPage advances only when the presenter's callback addCurrentPage
 * runs, and stopLoadMore switches load-more off. The remaining callbacks switch between the status
 * view, the refresh layout and the no-question layout.
 */
package com.draremex.yijian.exam.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ExamQuestionListAdapter;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.bean.QaResponseCount;
import com.draremex.yijian.exam.contract.ExamQaContract;
import com.draremex.yijian.exam.presenter.ExamQaPresenter;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.widget.DefaultCommonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QaResponseFragment extends BaseFragment implements ExamQaContract.QaCenterView, DefaultCommonView.ReloadClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @BindView(R.id.ll_no_question)
    LinearLayout ll_no_question;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ExamQaPresenter mPresenter;
    private int tag;
    /**
     * Starts at 1 and only grows, in addCurrentPage; every request here sends its current value.
     */
    private int mCurrentPage = 1;
    ExamQuestionListAdapter questionListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_qalist_response;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initData already starts the first server request, so the adapter is built before that
        // request and the listeners are attached only afterwards.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        tag = getArguments().getInt("tag");
        mPresenter = new ExamQaPresenter(getActivity(), this, DoFragmentRepository.getInstance(getActivity()));
        // The adapter must exist before getDataForServer runs, because showQuestionView calls
        // setData on it.
        initAdapter();
        getDataForServer();
    }

    private void getDataForServer() {
        mPresenter.getUserQaGoodsForServer(mCurrentPage, tag);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        questionListAdapter = new ExamQuestionListAdapter(getActivity());
        mRecyclerView.setAdapter(questionListAdapter);
    }

    private void initView() {

    }

    private void initListener() {
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Skips the request once stopLoadMore has disabled load-more; nothing in this
                // fragment enables it again.
                if (refreshLayout.isEnableLoadmore()) {
                    mPresenter.getQaDataForServer(mCurrentPage, tag);
                }
            }
        });
        default_common_view.setReloadClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }


    @Override
    public void showNoNetworkView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkErrorView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showQuestionView(ArrayList<QAListDataForExam.DataBean> qaList) {
        if(tag == 0){
            EventBus eventBus = EventBus.getDefault();
            // Only tag 0 reports a count: a QaResponseCount carrying the size of the list passed
            // in is posted on the default EventBus.
            eventBus.post(new QaResponseCount(qaList.size()));
        }
        refreshLayout.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        questionListAdapter.setData(qaList);
    }

    @Override
    public void stopLoadMore() {
        refreshLayout.finishLoadmore();
        // Ends the pending load-more indicator first, then disables further load-more.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void addCurrentPage() {
        // The page is advanced before load-more finishes, so the next onLoadmore requests the
        // following page, for example page 2 after the first addCurrentPage.
        mCurrentPage++;
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showEmptyView() {
        // Shows ll_no_question in place of the status view; no callback in this fragment hides
        // ll_no_question again.
        default_common_view.setVisibility(View.GONE);
        ll_no_question.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReloadClick() {
        // Retries with the current page, which is still 1 if no page has been added yet, and uses
        // getQaDataForServer rather than the initial getUserQaGoodsForServer.
        mPresenter.getQaDataForServer(mCurrentPage,tag);
    }
}
