/*
 * Loads the current user's practice-history records for one subject from the local ORM database,
 * filtered by the finished flag passed in as "tag" and ordered newest first. It then splits them
 * into groups, each a run of adjacent records that share the same time string, and passes the
 * groups to the list adapter. An empty result shows the placeholder layout instead of the list,
 * and the placeholder's button closes the hosting activity. Each resume logs an analytics event
 * that depends on the tag.
 */
package com.draremex.yijian.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.ExamPracticeHistoryAdapter;
import com.draremex.yijian.bean.exam.ExamPracticeHistory;
import com.draremex.yijian.bean.exam.ExamPracticeHistoryBean;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

public class ExamPracticeHistoryFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lv_practice_history)
    ListView lvPracticeHistory;
    @BindView(R.id.ll_no_practice_history)
    LinearLayout llNoPracticeHistory;
    @BindView(R.id.tv_to_doexam)
    TextView tvToDoExam;

    private ExamPracticeHistoryAdapter practiceHistoryAdapter;
    private SpUtil spUtil;

    private int tag = 0;//0=未完成；1=已完成

    private int subjectId = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_practice_history;
    }

    /**
     * The arguments must hold "tag" and "subject_id". initAdapter has to run before loadHistory,
     * because loadHistory hands its groups to the adapter.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //获取科目ID
        tag = getArguments().getInt("tag");
        subjectId = getArguments().getInt("subject_id");
        initAdapter();
        loadHistory();
        setListeners();
    }

    private void setListeners() {
        tvToDoExam.setOnClickListener(this);
    }

    private void initAdapter() {
        practiceHistoryAdapter = new ExamPracticeHistoryAdapter(getActivity());
        lvPracticeHistory.setAdapter(practiceHistoryAdapter);
    }

    /**
     * spUtil is assigned here because queryHistories reads the user id from it.
     */
    private void loadHistory() {
        spUtil = SpUtil.getInstance(getActivity());
        ArrayList<ExamPracticeHistory> historyList = queryHistories(subjectId, tag);
        if (historyList.size() == 0) {
            llNoPracticeHistory.setVisibility(View.VISIBLE);
            lvPracticeHistory.setVisibility(View.GONE);
        } else {
            ArrayList<ExamPracticeHistoryBean> datas = new ArrayList<ExamPracticeHistoryBean>();
            ExamPracticeHistoryBean data = null;
            ArrayList<ExamPracticeHistory> childList = new ArrayList<ExamPracticeHistory>();

            // i is the index of the record being visited, and lastSep is the index where the
            // current run of equal times began.
            int i = 0;
            String time = "";
            int lastSep = 0;
            if (historyList.size() > 0) {
                time = historyList.get(0).getTime();
                for (ExamPracticeHistory history : historyList) {
                    // A change of time closes the previous run. For times [A, A, B], at i=2 the
                    // run A covers indices 0 and 1, and lastSep becomes 2.
                    if (!history.getTime().equals(time)) {
                        buildGroup(data, time, childList, lastSep, i, historyList, datas);
                        lastSep = i;
                    }
                    time = history.getTime();
                    i++;
                }
                // The last run is never closed inside the loop, so it is built here. In the
                // example above, B covers index 2 up to size 3.
                if (lastSep < historyList.size()) {
                    buildGroup(data, time, childList, lastSep, historyList.size(), historyList, datas);
                }
            }

            practiceHistoryAdapter.setDatas(datas);


        }

    }

    /**
     * Builds a new bean whose list holds historyList entries from lastSep up to but not including
     * i, then appends it to datas. The data and childList arguments are replaced inside the
     * method, so the caller's variables stay as they were.
     */
    private void buildGroup(ExamPracticeHistoryBean data, String time, ArrayList<ExamPracticeHistory> childList, int lastSep, int i, ArrayList<ExamPracticeHistory> historyList, ArrayList<ExamPracticeHistoryBean> datas) {
        data = new ExamPracticeHistoryBean();
        data.time = time;
        childList = new ArrayList<ExamPracticeHistory>();
        for (int j = lastSep; j < i; j++) {
            childList.add(historyList.get(j));
        }
        data.examPracticeHistories = childList;
        datas.add(data);
    }


    private ArrayList<ExamPracticeHistory> queryHistories(int subjectId, int tag) {
        QueryBuilder<ExamPracticeHistory> query = new QueryBuilder<>(ExamPracticeHistory.class);
        // The tag value is matched against the finished column. Only records of the current uid
        // are returned.
        query.where("subjectId=? and uid=? and finished=?", subjectId, spUtil.getUid(), tag);//0为未完成，1为已完成
        // Newest first. Equal times that are not adjacent in this order end up in separate groups.
        query.appendOrderDescBy("createAt");
        return orm.query(query);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_doexam:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any tag other than 0 logs the finished-list event.
        if (tag == 0) {
            AnalyzeUtils.trackEvent("练习历史-未完成点击量","练习历史-未完成点击量","按钮点击");
        }else {
            AnalyzeUtils.trackEvent("练习历史-已完成点击量","练习历史-已完成点击量","按钮点击");
        }
    }
}
