package com.draremex.yijian.exam.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ExamPracticeHistoryItemAdapter;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.contract.ExamPracticeHistoryUnfinishedContract;
import com.draremex.yijian.exam.presenter.ExamPracticeHistoryUnfinishedPresenter;
import com.draremex.yijian.exam.repository.ExamPracticeHistoryUnfinishedRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

/**
 * 练习历史-未完成: the unfinished practice records of one subject kept in the local database,
 * newest first, with one date header per day. A record opens the exercise where it was left;
 * "去做题" closes the history screen.
 */
public class ExamPracticehistoryUnfinishedFragment extends BaseFragment implements View.OnClickListener,
        ExamPracticeHistoryUnfinishedContract.View {

    @BindView(R.id.lv_practice_history)
    ListView lvPracticeHistory;
    @BindView(R.id.ll_no_practice_history)
    LinearLayout llNoPracticeHistory;
    @BindView(R.id.tv_to_doexam)
    TextView tvToDoExam;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;

    private ExamPracticeHistoryItemAdapter practiceHistoryAdapter;
    private ExamPracticeHistoryUnfinishedPresenter mPresenter;
    private int subjectId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_practice_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // A missing "subject_id" reads as 0.
        subjectId = getArguments().getInt("subject_id");
        mPresenter = new ExamPracticeHistoryUnfinishedPresenter(getActivity(), this,
                ExamPracticeHistoryUnfinishedRepository.getInstance(getActivity()));
        practiceHistoryAdapter = new ExamPracticeHistoryItemAdapter(getActivity());
        lvPracticeHistory.setAdapter(practiceHistoryAdapter);
        tvToDoExam.setOnClickListener(this);
        // the records are local: no loading or network view
        default_common_view.setVisibility(View.GONE);
        // The query starts right away.
        mPresenter.queryPracticeHistory(subjectId);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_to_doexam:
                mPresenter.toDoExam();
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        // Uses DialogUtil's shared dialog; hideLoadingDialog closes it through
        // DialogUtil.hideDialog.
        DialogUtil.showLoadingDialog(getActivity(), true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    @Override
    public void showPracticeHistoryDataEmpty() {
        // The common view is not touched here; it stays hidden from afterCreate.
        lvPracticeHistory.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void toDoExam() {
        getActivity().finish();
    }

    @Override
    public void returnPracticeHistoryData(ArrayList<RecordVo> data) {
        // This contract has no separate show-list method, so delivering data also switches the
        // list on and the empty panel off.
        llNoPracticeHistory.setVisibility(View.GONE);
        lvPracticeHistory.setVisibility(View.VISIBLE);
        practiceHistoryAdapter.setDatas(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counted on every resume, not once per screen.
        AnalyzeUtils.trackEvent("练习历史-未完成点击量", "练习历史-未完成点击量", "按钮点击");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is set in afterCreate and released here.
        mPresenter.onDestroy();
    }
}
