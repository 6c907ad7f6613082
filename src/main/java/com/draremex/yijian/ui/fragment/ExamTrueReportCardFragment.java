/*
 * Shows an answer-sheet report for the list of exam questions passed in the "data" argument. The
 * type of the first question decides the layout. For the case-analysis type, the report card is
 * hidden and the separate text view is shown. For any other type, the card shows the question
 * count and total score, and the grid adapter is filled with the questions plus skin and report
 * flags.
 */
package com.draremex.yijian.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.AnswerSheetForLibAdapter;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.widget.WrapContentGridView;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

public class ExamTrueReportCardFragment extends BaseFragment {
    @BindView(R.id.gv_answer_sheet)
    WrapContentGridView gridView;
    @BindView(R.id.ll_report_card)
    LinearLayout llReportCard;
    @BindView(R.id.tv_report_count)
    TextView tvReportCount;
    @BindView(R.id.tv_anli)
    TextView tvAnLi;

    private ArrayList<ExamLib> examLibList = new ArrayList<>();
    private int head = 0;
    private AnswerSheetForLibAdapter answerSheetAdapter;


    private SpUtil spUtil;

    private int questionTypeId = -1;//题目的类型id

    @Override
    protected int getContentView() {
        return R.layout.item_answer_report;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // This may be null, which is checked before the report is built.
        examLibList = (ArrayList<ExamLib>) getArguments().getSerializable("data");
        head = getArguments().getInt("head");
        spUtil = SpUtil.getInstance(getActivity());
        answerSheetAdapter = new AnswerSheetForLibAdapter(getActivity());
        gridView.setAdapter(answerSheetAdapter);
        // showReportCard reads index 0, so it only runs for a non-empty list.
        if (examLibList != null && examLibList.size() > 0) {
            showReportCard();
        }
    }

    public void showReportCard() {
        // The first question's type stands in for the whole list.
        questionTypeId = examLibList.get(0).examQuestionTypeId;
        if (!ExamUtil.getQuestionTypeName(questionTypeId).equals("案例分析题")) {
            llReportCard.setVisibility(View.VISIBLE);
            tvAnLi.setVisibility(View.GONE);
            float score = examLibList.get(0).score;
            // The total assumes every question has the first one's score, truncated to int. For
            // example, 20 questions at 1.5 give 30, and 3 at 0.5 give (int)1.5 = 1.
            int total = (int) (score * examLibList.size());
            tvReportCount.setText(Html.fromHtml(getString(R.string.examtrue_info, examLibList.size(), total)));
            // The grey shade of the summary text follows the skin setting.
            if (!spUtil.isDefaultSkin()) {
                tvReportCount.setTextColor(getResources().getColor(R.color.c999999));
            } else {
                tvReportCount.setTextColor(getResources().getColor(R.color.c666666));
            }
            // The adapter receives the skin state and the questions, and is put into paper and
            // report mode for this answer sheet.
            answerSheetAdapter.setSkin(!spUtil.isDefaultSkin());
            answerSheetAdapter.setChangeSkin(true);
            answerSheetAdapter.setDatas(examLibList);
            answerSheetAdapter.setPaper(true);
            answerSheetAdapter.setReport(true);
        } else {
            llReportCard.setVisibility(View.GONE);
            tvAnLi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
