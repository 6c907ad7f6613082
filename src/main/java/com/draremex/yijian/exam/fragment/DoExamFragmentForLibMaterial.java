/*
 * Shows one question of a material (case) question with its answer drawer. initViews reads the
 * question, its position and the exam mode from the fragment arguments, fills the header and
 * question text, and starts with the analysis hidden and the drawer shut. initDatas hands the
 * question to DoExamFragmentPresenter and fills the option view and the outline grid. The
 * presenter answers through the MaterialView methods below, which show or hide the options, the
 * analyze button and the analysis. Option clicks and the analyze button go back to the presenter.
 * Once an answer is graded, showAnalyze or showAnalyzeForOther fills the drawer and opens it.
 */
package com.draremex.yijian.exam.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.adapter.WordsAdapter;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.contract.DoExamFragmentContract;
import com.draremex.yijian.exam.outlineanalysis.OutlineAnalysisActivity;
import com.draremex.yijian.exam.presenter.DoExamFragmentPresenter;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.exam.view.OptionViewForLib;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.uibase.BaseExamFragment;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.widget.StaggeredTextGridView;

/**
 * A question of a material (case) question on its own page: the question with its options above,
 * and below a drawer with the answer, the analysis, the question's figures and outline points,
 * pulled open and shut by its handle. Takes the same arguments as DoExamFragmentForLib.
 */
public class DoExamFragmentForLibMaterial extends BaseExamFragment implements DoExamFragmentContract.MaterialView,
        OptionViewForLib.OnOptionClickListener, View.OnClickListener {

    LinearLayout rl_title_header_bg;
    TextView tv_chapter_name;
    TextView tv_exam_tixing;
    LinearLayout ll_exam_title_bg;
    TextView tv_exam_question_index;
    TiikuDataView tv_exam_question_name;
    TextView tv_exam_count;
    TextView tv_exam_total;
    LinearLayout ll_analyze_box;
    TiikuDataView tv_analyze;
    TextView tv_analyze_name;
    Button btn_analyze;
    TextView tv_center_line;
    TextView tv_center_line_two;
    TextView tv_center_line_three;
    View view_xuxian_two;
    View view_xuxian_three;
    LinearLayout ll_bottom_analyze;
    RelativeLayout rl_pull_bt_area;
    RelativeLayout rl_pull_bt;
    ImageView iv_pull_bt;
    ScrollView sv_analyze_box;
    TextView tv_analyze_question;
    LinearLayout llJieXi;
    ImageView ivTouYing;
    OptionViewForLib ovOption;
    LinearLayout llOption;
    TextView tv_right_result;
    TextView tv_my_result;
    TextView tv_analyze_tongji;
    TextView tv_finish_minecount;
    TextView tv_finish_error;
    TextView tv_finish_count;
    TextView tv_right_rate;
    TextView tv_yicuo;
    TextView tv_kaodian;
    StaggeredTextGridView gv_kaodian;

    /**
     * Optional host callback; notifyData checks it for null, so leaving it unset only skips the
     * reports.
     */
    private DoExamFragmentForLib.OnFragmentDataCallBackListener onFragmentDataCallBackListener;
    private DoExamFragmentPresenter mPresenter;
    /**
     * The question on this page; computerExam writes the grading result into its examRecord before
     * reporting it.
     */
    private ExamLib data;
    /**
     * Zero-based position in the run of questions; shown to the user as pos + 1.
     */
    private int pos;
    private int count;
    /**
     * Exam mode from the arguments, passed to both the option view and the presenter.
     */
    private int doExamMode;
    /** Whether the analysis drawer is pulled open. */
    private boolean drawerOpen;

    public void setOnFragmentDataCallBackListener(DoExamFragmentForLib.OnFragmentDataCallBackListener listener) {
        onFragmentDataCallBackListener = listener;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_do_exam_for_lib_material, container, false);
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        // getArguments() must not be null and "data" must hold an ExamLib, or the lines below
        // throw.
        data = (ExamLib) arguments.getSerializable("data");
        pos = arguments.getInt("pos");
        count = arguments.getInt("count");
        doExamMode = arguments.getInt("DO_EXAM_MODE");
        mPresenter = new DoExamFragmentPresenter(getActivity(), this, DoFragmentRepository.getInstance(getActivity()));

        tv_chapter_name.setText(arguments.getString("video_name"));
        tv_exam_tixing.setText(data.examQuestionType);
        // For pos 4 and count 20 the header reads "5" and "/20".
        tv_exam_count.setText(String.valueOf(pos + 1));
        tv_exam_total.setText("/" + count);
        if (data.isMaterial) {
            // materialIndexInPaper indexes ExamUtil.chineseStrs, so it must lie within that array;
            // index 0 gives the array's first entry, then "、" and the material name.
            tv_exam_question_index.setText(ExamUtil.chineseStrs[data.materialIndexInPaper] + "、" + data.materialName);
        }
        tv_exam_question_name.setImageClickable(true);
        tv_exam_question_name.setMovementMethod(LinkMovementMethod.getInstance());
        // questionIndex is zero-based: index 2 with title T shows "3、T".
        tv_exam_question_name.setText((data.questionIndex + 1) + "、" + data.title);
        tv_analyze.setImageClickable(true);
        tv_analyze.setMovementMethod(LinkMovementMethod.getInstance());
        // The analysis box, the analyze button and the drawer all start hidden; the presenter
        // calls in initDatas decide what appears.
        ll_analyze_box.setVisibility(View.GONE);
        btn_analyze.setVisibility(View.GONE);
        setDrawer(false);
    }

    @Override
    protected void initDatas() {
        // The option view is filled only when the question has options; with none, ovOption keeps
        // no data.
        mPresenter.setExamOptionViewForMaterial(data);
        if (data.optionVos != null && data.optionVos.size() > 0) {
            // The third argument is true whenever the current skin is not the default one.
            ovOption.setData(data, pos, !spUtils.isDefaultSkin(),
                    getResources().getDimensionPixelSize(R.dimen.exam_option_text_size), doExamMode);
        }
        if (data.outlineVo != null && !data.outlineVo.isEmpty()) {
            WordsAdapter adapter = new WordsAdapter(getActivity(), data.outlineVo);
            adapter.setOnItemClickListener(new WordsAdapter.OnWordsItemClickListener() {
                @Override
                public void onItemClick(ExamLib.OutlineVosEntity outline) {
                    // The favorite flag falls back to false when the question has no analysisVo.
                    OutlineAnalysisActivity.startAction(getActivity(), outline, data.examQuestionId, data.materiaId,
                            data.analysisVo != null && data.analysisVo.favorite, data.subjectId);
                }
            });
            gv_kaodian.setmAdapter(adapter);
        } else {
            // With no outline points, both the heading and the grid are hidden.
            tv_kaodian.setVisibility(View.GONE);
            gv_kaodian.setVisibility(View.GONE);
        }
        // Runs after the option view is filled, so the show/hide callbacks it triggers act on
        // views that already hold the question.
        mPresenter.checkAnalysicVisibleForMaterial(doExamMode, data);
    }

    @Override
    protected void initListener() {
        ovOption.setOnOptionClickListener(this);
        btn_analyze.setOnClickListener(this);
        rl_pull_bt_area.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_analyze:
                mPresenter.doAnalysicForMaterial(data);
                break;
            case R.id.rl_pull_bt_area:
                setDrawer(!drawerOpen);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps drawerOpen, the scroll box, the shadow image and the handle icon in step; an open
     * drawer shows the pull-down icon and a shut one shows the pull-up icon.
     */
    private void setDrawer(boolean open) {
        drawerOpen = open;
        sv_analyze_box.setVisibility(open ? View.VISIBLE : View.GONE);
        ivTouYing.setVisibility(open ? View.VISIBLE : View.GONE);
        iv_pull_bt.setImageResource(open ? R.drawable.exam_material_pull_down : R.drawable.exam_material_pull_up);
    }

    @Override
    public void onOptionClick(ExamLib examLib, int position) {
        // The host is told about the changed question before the presenter re-evaluates what to
        // show for it.
        notifyData();
        mPresenter.refreshClickForMaterial(doExamMode, data);
    }

    private void notifyData() {
        if (onFragmentDataCallBackListener != null) {
            onFragmentDataCallBackListener.onFragmentData(data, pos);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is null if the fragment is destroyed before initViews ran.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    // ---- DoExamFragmentContract.MaterialView ------------------------------------------------------

    @Override
    public void showQuestionView() {
        llJieXi.setVisibility(View.VISIBLE);
        // Showing the question area also shows the analyze button.
        showAnalyzeButton();
    }

    @Override
    public void hideQuestionView() {
        llJieXi.setVisibility(View.GONE);
    }

    @Override
    public void showAnalyzeButton() {
        btn_analyze.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAnalyzeButton() {
        btn_analyze.setVisibility(View.GONE);
    }

    @Override
    public void showOptionView() {
        llOption.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOptionView() {
        llOption.setVisibility(View.GONE);
    }

    @Override
    public void delayShowNextView() {
        // Does nothing when the fragment is hosted by any other activity.
        if (getActivity() instanceof ExamLibDetailActivity) {
            ((ExamLibDetailActivity) getActivity()).delayShowNextQuestion();
        }
    }

    @Override
    public void computerExam(ExamLib examLib) {
        // Grades by exact string match of the chosen options against examResult: chosen "AB" with
        // result "AB" gives RIGHT, chosen "A" gives ERROR. With no examRecord nothing is graded or
        // reported, but the analysis is still shown.
        if (examLib.examRecord != null) {
            examLib.examRecord.setStatus(examLib.examRecord.getUserChoiceOptionString().equals(examLib.examResult)
                    ? ExamUtil.ExamRecordStatus.RIGHT : ExamUtil.ExamRecordStatus.ERROR);
            notifyData();
        }
        showAnalyze(examLib);
    }

    @Override
    public void computerExamForJianDa(ExamLib examLib) {
        // Short-answer questions skip grading and go straight to the analysis.
        showAnalyzeForOther(examLib);
    }

    @Override
    public void showAnalyze(ExamLib examLib) {
        // The option view is told to show the result before the answer lines are filled.
        ovOption.computerExam();
        // With no record, mine is "" and the no-answer text is shown.
        String mine = examLib.examRecord == null ? "" : examLib.examRecord.getUserChoiceOptionString();
        tv_right_result.setText(Html.fromHtml(getString(R.string.exam_right_answer, examLib.examResult)));
        // Three cases: nothing chosen gives the no-answer text; a choice equal to examResult gives
        // the right-answer text; any other choice gives the wrong-answer text, each filled with
        // the chosen options.
        tv_my_result.setText(mine.isEmpty() ? getString(R.string.exam_my_answer_none)
                : Html.fromHtml(getString(mine.equals(examLib.examResult) ? R.string.exam_my_answer_right : R.string.exam_my_answer_error, mine)));
        showAnalysis(examLib);
    }

    @Override
    public void showAnalyzeForOther(ExamLib examLib) {
        // A null examResult is passed as "" so the format string still gets an argument.
        tv_right_result.setText(Html.fromHtml(getString(R.string.exam_right_answer, examLib.examResult == null ? "" : examLib.examResult)));
        tv_my_result.setText(R.string.exam_my_answer_none);
        showAnalysis(examLib);
    }

    /** Opens the drawer on the analysis and the question's figures. */
    private void showAnalysis(ExamLib examLib) {
        btn_analyze.setVisibility(View.GONE);
        ll_analyze_box.setVisibility(View.VISIBLE);
        // The analysis text falls back to the correct answer when analysisVo, or its analysis, is
        // null or empty.
        if (examLib.analysisVo != null && examLib.analysisVo.analysis != null && !examLib.analysisVo.analysis.isEmpty()) {
            tv_analyze.setText(examLib.analysisVo.analysis);
        } else {
            tv_analyze.setText(examLib.examResult);
        }
        if (examLib.analysisVo != null) {
            tv_finish_minecount.setText(getString(R.string.exam_my_done_count, examLib.analysisVo.iDoneCount));
            tv_finish_error.setText(getString(R.string.exam_my_error_count, examLib.analysisVo.iDoneErrorCount));
            tv_finish_count.setText(getString(R.string.exam_done_people_count, examLib.analysisVo.doneCustomerCount));
            // A null rate or easy-error answer leaves that line's earlier text unchanged.
            if (examLib.analysisVo.doneCorrectRate != null) {
                tv_right_rate.setText(getString(R.string.exam_done_correct_rate, examLib.analysisVo.doneCorrectRate));
            }
            if (examLib.analysisVo.easyErrorAnswer != null) {
                tv_yicuo.setText(getString(R.string.exam_easy_error_answer, examLib.analysisVo.easyErrorAnswer));
            }
        }
        // The drawer is opened every time an analysis is shown, whatever state the user left it
        // in.
        setDrawer(true);
    }
}
