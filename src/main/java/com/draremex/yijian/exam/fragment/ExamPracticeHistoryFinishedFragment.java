/*
 * Lists the finished practice records of one subject. afterCreate reads the subject id, builds the
 * presenter and the list adapter, and starts the first load. Both that load and the reload button
 * of DefaultCommonView go through loadHistory. The presenter reports back through the contract
 * methods, which switch among the loading or error view, the record list and the empty panel, and
 * hand the records to the adapter. The "去做题" button closes the host activity.
 */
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
import com.draremex.yijian.exam.contract.ExamPracticeHistoryFinishedContract;
import com.draremex.yijian.exam.presenter.ExamPracticeHistoryFinishedPresenter;
import com.draremex.yijian.exam.repository.ExamPracticeHistoryFinishedRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

/**
 * 练习历史-已完成: the finished records of one subject, fetched from the server page by page
 * from today backwards and listed with one date header per day. "去做题" closes the history
 * screen.
 */
public class ExamPracticeHistoryFinishedFragment extends BaseFragment implements View.OnClickListener,
        ExamPracticeHistoryFinishedContract.View, DefaultCommonView.ReloadClickListener {

    /** Text status of finished records, as the server and the presenter know it. */
    private static final int TEXT_STATUS_FINISHED = 102;

    /**
     * These four fields are filled by ExamPracticeHistoryFinishedFragment_ViewBinding.
     */
    @BindView(R.id.lv_practice_history)
    ListView lvPracticeHistory;
    @BindView(R.id.ll_no_practice_history)
    LinearLayout llNoPracticeHistory;
    @BindView(R.id.tv_to_doexam)
    TextView tvToDoExam;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;

    private ExamPracticeHistoryItemAdapter practiceHistoryAdapter;
    private ExamPracticeHistoryFinishedPresenter mPresenter;
    private int subjectId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_practice_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // A missing "subject_id" reads as 0.
        subjectId = getArguments().getInt("subject_id");
        mPresenter = new ExamPracticeHistoryFinishedPresenter(getActivity(), this,
                ExamPracticeHistoryFinishedRepository.getInstance(getActivity()));
        practiceHistoryAdapter = new ExamPracticeHistoryItemAdapter(getActivity());
        lvPracticeHistory.setAdapter(practiceHistoryAdapter);
        tvToDoExam.setOnClickListener(this);
        default_common_view.setReloadClickListener(this);
        // The first load starts as soon as the views are set up.
        loadHistory();
    }

    /** Starts again from today: the records gathered by an earlier load are dropped first. */
    private void loadHistory() {
        mPresenter.clearRecordData();
        // Asks for records with the finished status, starting from today's date as TimeUtils
        // formats it.
        mPresenter.examFinishedDataForServer(subjectId, TEXT_STATUS_FINISHED, TimeUtils.getFormatDateForDay());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO analytics SDK before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_to_doexam:
                // Closes the whole host activity, not only this tab.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onReloadClick() {
        // Retry from the common view repeats the full load from today.
        loadHistory();
    }

    @Override
    public void showPracticeHistoryDataEmpty() {
        // Each of the four view-state methods sets all three areas, so exactly one of them is
        // visible afterwards.
        default_common_view.setVisibility(View.GONE);
        lvPracticeHistory.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        lvPracticeHistory.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void examFinishedDataError(String message) {
        // Only a toast; the visible area is left as it was.
        ToastUtil.toastShow(getActivity(), message);
    }

    @Override
    public void showNetworkErrorView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        lvPracticeHistory.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(getActivity(), getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showNoNetworkView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        lvPracticeHistory.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
    }

    @Override
    public void showPracticeHistoryView() {
        default_common_view.setVisibility(View.GONE);
        llNoPracticeHistory.setVisibility(View.GONE);
        lvPracticeHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void returnPracticeHistoryData(ArrayList<RecordVo> data) {
        // Hands the records to the adapter only; making the list visible is left to
        // showPracticeHistoryView.
        practiceHistoryAdapter.setDatas(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counted on every resume, not once per screen.
        AnalyzeUtils.trackEvent("练习历史-已完成点击量", "练习历史-已完成点击量", "按钮点击");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
