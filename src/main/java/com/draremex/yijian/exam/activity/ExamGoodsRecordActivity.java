/*
 * Lists exam records in a RecyclerView, in one of two modes chosen from intent extras. With a
 * paper id and no subject id, it loads that paper's recent records and sets adapter type 2. With a
 * subject id, it clears the presenter's record data and loads the subject's practice history for
 * today, with adapter type 1. The presenter then calls one of the view methods, which show
 * loading, no network, network error, the records or the empty notice. The reload button repeats
 * the same choice.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ExamGoodsRecordAdapter;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.contract.ExamGoodsRecordContract;
import com.draremex.yijian.exam.presenter.ExamGoodsRecordPresenter;
import com.draremex.yijian.exam.repository.ExamGoodsRecordRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.widget.DefaultCommonView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ExamGoodsRecordActivity extends BaseNotifyColorActivity implements ExamGoodsRecordContract.View, DefaultCommonView.ReloadClickListener {
    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;

    @BindView(R.id.ll_no_practice_history)
    LinearLayout llNoPracticeHistory;

    private ExamGoodsRecordAdapter adapter;
    private ExamGoodsRecordPresenter mPresenter;
    private String mTitle;
    /**
     * -1 marks an id that was not passed in the intent.
     */
    private int mPaperId, mSubjectId;
    @Override
     protected void beforeSetContentView() {

     }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_goods_record;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Null if PAPER_NAME is missing. It is used as the title and returned by getPaperTitle.
        mTitle = getIntent().getStringExtra("PAPER_NAME");
        mPaperId = getIntent().getIntExtra("PAPER_ID", -1);
        mSubjectId = getIntent().getIntExtra("subject_id", -1);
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
        mPresenter = new ExamGoodsRecordPresenter(this, this, ExamGoodsRecordRepository.getInstance(this));
        initTitle(mTitle);
        initAdapter();
        // Example: PAPER_ID 5 with no subject_id gives paper mode. subject_id 3 gives subject mode
        // whatever PAPER_ID is. If both are missing, nothing is requested and the views keep their
        // layout state.
        if (mPaperId != -1 && mSubjectId == -1) {
            adapter.setDoExamType(2);
            mPresenter.getRecentRecordsByPaperId(mPaperId);
        } else if (mSubjectId != -1) {
            adapter.setDoExamType(1);
            mPresenter.clearRecordData();
            // The date argument comes from TimeUtils.getFormatDateForDay, so each call asks for
            // that day's history.
            mPresenter.getTruePracticeHistoryRecords(mSubjectId, 102, TimeUtils.getFormatDateForDay());
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no data, and showRecordView fills it later through setData.
        adapter = new ExamGoodsRecordAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void showNoNetworkView() {
        // Each state method makes one of the three containers visible and hides the other two, so
        // only one state shows at a time.
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        mRecyclerView.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkErrorView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        mRecyclerView.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        mRecyclerView.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showRecordView(ArrayList<RecordVo> recordList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        llNoPracticeHistory.setVisibility(View.GONE);
        default_common_view.setVisibility(View.GONE);
        // The list is made visible before the new data is handed to the adapter.
        adapter.setData(recordList);
    }

    @Override
    public String getPaperTitle() {
        return mTitle;
    }

    @Override
    public void showPracticeHistoryDataEmpty() {
        llNoPracticeHistory.setVisibility(View.VISIBLE);
        default_common_view.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onReloadClick() {
        // Repeats the mode choice from initData, so a change to one branch must be made in both
        // places.
        if (mPaperId != -1 && mSubjectId == -1) {
            adapter.setDoExamType(2);
            mPresenter.getRecentRecordsByPaperId(mPaperId);
        } else if (mSubjectId != -1) {
            adapter.setDoExamType(1);
            mPresenter.clearRecordData();
            mPresenter.getTruePracticeHistoryRecords(mSubjectId, 102, TimeUtils.getFormatDateForDay());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips cleanup if the presenter was never created.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
