/*
 * Shows and scores one question from its arguments: initViews reads them and builds the presenter,
 * and initDatas, which needs both, asks the presenter to lay out the titles, options or text box,
 * the analysis and the Q&A preview. The presenter calls back through the
 * DoExamFragmentContract.View methods. Answers change the ExamLib held in data in place, and
 * notifyData passes it to the pager each time. EventBus is registered in initDatas and
 * unregistered in onDestroy, and its "refresh_anayles" event reaches every live page.
 */
package com.draremex.yijian.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.AskQuestionActivity;
import com.draremex.yijian.exam.activity.ExamErrorCorrectionActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.activity.ExamQuestionZoneActivity;
import com.draremex.yijian.exam.adapter.ExamQuestionListAdapter;
import com.draremex.yijian.exam.adapter.WordsAdapter;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.contract.DoExamFragmentContract;
import com.draremex.yijian.exam.outlineanalysis.OutlineAnalysisActivity;
import com.draremex.yijian.exam.presenter.DoExamFragmentPresenter;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.exam.view.OptionViewForLib;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.uibase.BaseExamFragment;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.widget.StaggeredTextGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One question page of ExamLibDetailActivity: the material (if any), the question and its
 * options, or a text box for a written answer; once answered (or when browsing) the right answer,
 * the analysis, the figures of the question and its outline points, with a preview of the
 * question's Q&amp;A. The presenter decides what shows in which answering mode (DO_EXAM_MODE).
 */
public class DoExamFragmentForLib extends BaseExamFragment implements DoExamFragmentContract.View,
        OptionViewForLib.OnOptionClickListener, View.OnClickListener {

    /**
     * Told each time the page's answer changes, so the pager keeps it for pages built again.
     */
    public interface OnFragmentDataCallBackListener {
        /**
         * Receives the same ExamLib this page changed and the page's zero-based index.
         */
        void onFragmentData(ExamLib examLib, int pos);
    }

    LinearLayout rl_title_header_bg;
    TextView tv_chapter_name;
    TextView tv_exam_tixing;
    TextView tv_exam_question_index;
    TiikuDataView tv_exam_answer_content;
    RelativeLayout rl_question_material;
    TiikuDataView tv_exam_question_name;
    TextView tv_exam_count;
    TextView tv_exam_total;
    OptionViewForLib ov_option;
    LinearLayout ll_analyze_box;
    RelativeLayout ll_me_answer_box;
    View view_line3;
    LinearLayout ll_analyze_statistics;
    TextView tv_right_result;
    TextView tv_my_result;
    TextView tv_record;
    TiikuDataView tv_analyze;
    TextView tv_analyze_name;
    LinearLayout ll_answer_exam_hint;
    EditText et_material_answer_content;
    TextView btn_analyze;
    TextView tv_exam_do_info;
    TextView tv_kaodian;
    StaggeredTextGridView gv_kaodian;
    TextView tv_more_question;
    LinearLayout ll_question_zone_root;
    RecyclerView mRecyclerViewQuestionList;
    TextView tv_report_exam_error;
    LinearLayout ll_exam_question_empty;
    TextView btn_answer_question;
    TextView tv_analyze_video;
    LinearLayout ll_video_analyze;
    ImageView iv_analyze_video_close;

    /**
     * May be null, in which case notifyData does nothing.
     */
    private OnFragmentDataCallBackListener onFragmentDataCallBackListener;
    private DoExamFragmentPresenter mPresenter;
    private ExamQuestionListAdapter mQaAdapter;

    /**
     * The question of this page. computerExam writes its record status here, and notifyData hands
     * this same object to the pager.
     */
    private ExamLib data;
    private int pos;
    private int count;
    private String videoName;
    private int doExamType;
    private int browseMode;
    private int doExamMode;
    /**
     * The first outline point whose videoCount is above zero, or null. It decides whether the
     * video analysis row shows and which point its link opens.
     */
    private ExamLib.OutlineVosEntity videoOutline;

    public void setOnFragmentDataCallBackListener(OnFragmentDataCallBackListener listener) {
        onFragmentDataCallBackListener = listener;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_do_exam_for_lib, container, false);
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        // Needs a non-null "data" ExamLib in the arguments. pos is zero-based, so pos 4 with count
        // 20 shows 5 and /20.
        data = (ExamLib) arguments.getSerializable("data");
        pos = arguments.getInt("pos");
        count = arguments.getInt("count");
        videoName = arguments.getString("video_name");
        doExamType = arguments.getInt("type");
        browseMode = arguments.getInt("BROWSER_MODE");
        doExamMode = arguments.getInt("DO_EXAM_MODE");
        mPresenter = new DoExamFragmentPresenter(getActivity(), this, DoFragmentRepository.getInstance(getActivity()));

        tv_chapter_name.setText(videoName);
        tv_exam_tixing.setText(data.examQuestionType);
        tv_exam_count.setText(String.valueOf(pos + 1));
        tv_exam_total.setText("/" + count);
        tv_exam_question_name.setImageClickable(true);
        // LinkMovementMethod makes the tappable spans in the question and analysis text receive
        // touches.
        tv_exam_question_name.setMovementMethod(LinkMovementMethod.getInstance());
        tv_analyze.setImageClickable(true);
        tv_analyze.setMovementMethod(LinkMovementMethod.getInstance());
        // The analysis box, its button and the video row start hidden, and the presenter or an
        // answer reveals them.
        ll_analyze_box.setVisibility(View.GONE);
        btn_analyze.setVisibility(View.GONE);
        ll_video_analyze.setVisibility(View.GONE);

        mQaAdapter = new ExamQuestionListAdapter(getActivity());
        mRecyclerViewQuestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewQuestionList.setAdapter(mQaAdapter);
    }

    @Override
    protected void initDatas() {
        EventBus.getDefault().register(this);
        // Question numbers are passed one-based, the same as the counter.
        mPresenter.setExamMaterialTitle(pos + 1, data);
        mPresenter.setExamTitle(pos + 1, doExamMode, data);
        mPresenter.setExamOptionView(doExamMode, data);
        // A question without options leaves the option view unbound. The dark flag is the opposite
        // of the default skin.
        if (data.optionVos != null && data.optionVos.size() > 0) {
            ov_option.setData(data, pos, !spUtils.isDefaultSkin(),
                    getResources().getDimensionPixelSize(R.dimen.exam_option_text_size), doExamMode);
        }
        setOutlinePoints();
        mPresenter.checkAnalysicVisible(doExamMode, data);
        // Asks for the first page of this question's Q&A.
        mPresenter.getQaDataForServer(data.examQuestionId, 1);
    }

    @Override
    protected void initListener() {
        ov_option.setOnOptionClickListener(this);
        btn_analyze.setOnClickListener(this);
        tv_more_question.setOnClickListener(this);
        btn_answer_question.setOnClickListener(this);
        tv_report_exam_error.setOnClickListener(this);
        tv_analyze_video.setOnClickListener(this);
        iv_analyze_video_close.setOnClickListener(this);
        et_material_answer_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // a written answer is kept as it is typed (the hidden box of a choice question keeps none)
                if ((ExamUtil.isNormalMode(doExamMode) || ExamUtil.isPaperMode(doExamMode))
                        && !ExamUtil.isSingleChoiceExam(data) && !ExamUtil.isMultiChoiceExam(data)) {
                    mPresenter.addMaterialTextData(s.toString(), data);
                    // Every keystroke reaches the pager, so the typed text survives if this page
                    // is built again.
                    notifyData();
                }
            }
        });
    }

    /** The outline points of the question; a point with videos offers its video analysis. */
    private void setOutlinePoints() {
        // With no outline points, both the label and the grid are hidden and videoOutline stays
        // null.
        if (data.outlineVo == null || data.outlineVo.isEmpty()) {
            tv_kaodian.setVisibility(View.GONE);
            gv_kaodian.setVisibility(View.GONE);
            return;
        }
        WordsAdapter adapter = new WordsAdapter(getActivity(), data.outlineVo);
        adapter.setOnItemClickListener(new WordsAdapter.OnWordsItemClickListener() {
            @Override
            public void onItemClick(ExamLib.OutlineVosEntity outline) {
                openOutlineAnalysis(outline);
            }
        });
        gv_kaodian.setmAdapter(adapter);
        // The first point with videos wins: for points with videoCount 0, 3 and 2, the second one
        // is chosen.
        for (ExamLib.OutlineVosEntity outline : data.outlineVo) {
            if (outline.videoCount > 0) {
                videoOutline = outline;
                break;
            }
        }
    }

    /** The outline point's analysis (its videos and related questions). */
    private void openOutlineAnalysis(ExamLib.OutlineVosEntity outline) {
        OutlineAnalysisActivity.startAction(getActivity(), outline, data.examQuestionId, data.materiaId,
                data.analysisVo != null && data.analysisVo.favorite, data.subjectId);
    }

    private void notifyData() {
        if (onFragmentDataCallBackListener != null) {
            onFragmentDataCallBackListener.onFragmentData(data, pos);
        }
    }

    @Override
    public void onOptionClick(ExamLib examLib, int position) {
        // The pager gets the changed question first. Then refreshClick lets the presenter react
        // according to the answering mode.
        notifyData();
        mPresenter.refreshClick(1, data, doExamMode, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        // Every String event on the bus arrives here, but only "refresh_anayles" is acted on, and
        // each registered page refreshes its own question.
        if ("refresh_anayles".equals(event)) {
            mPresenter.refreshClickForMulti(data, doExamMode);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_analyze:
                mPresenter.doAnalysic(data);
                break;
            case R.id.tv_more_question:
                // The three following screens each receive only this question's id.
                intent = new Intent(getActivity(), ExamQuestionZoneActivity.class);
                intent.putExtra("EXAM_QUESTION_ID", data.examQuestionId);
                startActivity(intent);
                break;
            case R.id.btn_answer_question:
                intent = new Intent(getActivity(), AskQuestionActivity.class);
                intent.putExtra("EXAM_QUESTION_ID", data.examQuestionId);
                startActivity(intent);
                break;
            case R.id.tv_report_exam_error:
                intent = new Intent(getActivity(), ExamErrorCorrectionActivity.class);
                intent.putExtra("EXAM_QUESTION_ID", data.examQuestionId);
                startActivity(intent);
                break;
            case R.id.tv_analyze_video:
                // The link does nothing when no outline point has videos.
                if (videoOutline != null) {
                    openOutlineAnalysis(videoOutline);
                }
                break;
            case R.id.iv_analyze_video_close:
                ll_video_analyze.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDatas, so the fragment no longer receives events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    // ---- DoExamFragmentContract.View --------------------------------------------------------------

    @Override
    public void setTitleText(String title) {
        tv_exam_question_name.setText(title);
    }

    @Override
    public void hideExamTitle() {
        tv_exam_question_name.setVisibility(View.GONE);
    }

    @Override
    public void showExamTitle() {
        tv_exam_question_name.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMaterialTitle() {
        rl_question_material.setVisibility(View.GONE);
    }

    @Override
    public void showMaterialTitle() {
        rl_question_material.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMaterialTitleData(String title) {
        tv_exam_answer_content.setText(title);
    }

    @Override
    public void setMaterialTitleIndex(String index) {
        tv_exam_question_index.setText(index);
    }

    @Override
    public void hideAnalyzeButton() {
        btn_analyze.setVisibility(View.GONE);
    }

    @Override
    public void showAnalyzeButton() {
        btn_analyze.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOptionView() {
        ov_option.setVisibility(View.VISIBLE);
        // The options and the text box share the place, so showing the options hides the box.
        ll_me_answer_box.setVisibility(View.GONE);
    }

    @Override
    public void hideOptionView() {
        ov_option.setVisibility(View.GONE);
    }

    /** A written answer: the text box, with its hint. */
    @Override
    public void showJianDaView() {
        ll_me_answer_box.setVisibility(View.VISIBLE);
        ll_answer_exam_hint.setVisibility(View.VISIBLE);
        // In self-study mode the box is read-only, so a shown answer cannot be edited.
        et_material_answer_content.setEnabled(!ExamUtil.isSelfStudyMode(doExamMode));
    }

    @Override
    public void showMaterialText(String content) {
        et_material_answer_content.setText(content);
    }

    @Override
    public void delayShowNextView() {
        // Only ExamLibDetailActivity has the next-question step; in any other host this does
        // nothing.
        if (getActivity() instanceof ExamLibDetailActivity) {
            ((ExamLibDetailActivity) getActivity()).delayShowNextQuestion();
        }
    }

    /** Marks a choice question right or wrong and shows its analysis. */
    @Override
    public void computerExam(ExamLib examLib) {
        if (examLib.examRecord != null) {
            String choice = examLib.examRecord.getUserChoiceOptionString();
            // The comparison is exact: a choice "B" against the result "B" is RIGHT, while an
            // empty choice or a null result gives ERROR. A question without a record gets no
            // status but still shows its analysis.
            examLib.examRecord.setStatus(choice.equals(examLib.examResult)
                    ? ExamUtil.ExamRecordStatus.RIGHT : ExamUtil.ExamRecordStatus.ERROR);
            notifyData();
        }
        showAnalyze(examLib);
    }

    /** Takes the written answer as it stands and shows the reference answer. */
    @Override
    public void computerExamForJianDa(ExamLib examLib) {
        mPresenter.addMaterialTextData(et_material_answer_content.getText().toString(), examLib);
        notifyData();
        showAnalyzeForOther(examLib);
    }

    @Override
    public void showAnalyze(ExamLib examLib) {
        // The option view marks the options before the texts below are filled.
        ov_option.computerExam();
        btn_analyze.setVisibility(View.GONE);
        ll_analyze_box.setVisibility(View.VISIBLE);
        // Html.fromHtml renders the markup in the string resources. My answer falls into one of
        // three cases: none, right or wrong.
        tv_right_result.setText(Html.fromHtml(getString(R.string.exam_right_answer, examLib.examResult)));
        String mine = examLib.examRecord == null ? "" : examLib.examRecord.getUserChoiceOptionString();
        if (mine.isEmpty()) {
            tv_my_result.setText(R.string.exam_my_answer_none);
        } else if (mine.equals(examLib.examResult)) {
            tv_my_result.setText(Html.fromHtml(getString(R.string.exam_my_answer_right, mine)));
        } else {
            tv_my_result.setText(Html.fromHtml(getString(R.string.exam_my_answer_error, mine)));
        }
        showAnalysisText(examLib);
    }

    @Override
    public void showAnalyzeForOther(ExamLib examLib) {
        btn_analyze.setVisibility(View.GONE);
        ll_analyze_box.setVisibility(View.VISIBLE);
        // Unlike showAnalyze, a null result shows as empty here, and the written answer is shown
        // as plain text, not as HTML.
        tv_right_result.setText(Html.fromHtml(getString(R.string.exam_right_answer, examLib.examResult == null ? "" : examLib.examResult)));
        String mine = examLib.examRecord == null ? "" : examLib.examRecord.getUserChoiceOptionStringForMaterial();
        tv_my_result.setText(mine.isEmpty() ? getString(R.string.exam_my_answer_none) : getString(R.string.exam_my_answer_text, mine));
        showAnalysisText(examLib);
    }

    /** The analysis (or the answer when there is none), the question's figures and its video analysis. */
    private void showAnalysisText(ExamLib examLib) {
        // Falls back to the answer itself when the analysis is null or empty.
        if (examLib.analysisVo != null && examLib.analysisVo.analysis != null && !examLib.analysisVo.analysis.isEmpty()) {
            tv_analyze.setText(examLib.analysisVo.analysis);
        } else {
            tv_analyze.setText(examLib.examResult);
        }
        if (examLib.analysisVo != null) {
            ll_analyze_statistics.setVisibility(View.VISIBLE);
            // The statistics show only when analysisVo exists, and a null correct rate is shown as
            // "0%".
            tv_record.setText(getString(R.string.exam_my_record, examLib.analysisVo.iDoneCount, examLib.analysisVo.iDoneErrorCount));
            tv_exam_do_info.setText(getString(R.string.exam_do_info, examLib.analysisVo.doneCustomerCount,
                    examLib.analysisVo.doneCorrectRate == null ? "0%" : examLib.analysisVo.doneCorrectRate));
        } else {
            ll_analyze_statistics.setVisibility(View.GONE);
        }
        // The video row appears only when a point with videos was found, and it stays visible
        // until its close button is tapped.
        if (videoOutline != null) {
            ll_video_analyze.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showQaView(List<QAListDataForExam.DataBean> dataList) {
        ll_exam_question_empty.setVisibility(View.GONE);
        mRecyclerViewQuestionList.setVisibility(View.VISIBLE);
        // The adapter gets a new list holding the same items, so later changes to dataList do not
        // reach it.
        mQaAdapter.setData(new ArrayList<>(dataList));
    }

    @Override
    public void showQaEmptyView() {
        mRecyclerViewQuestionList.setVisibility(View.GONE);
        ll_exam_question_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQaCount(String count) {
        // The text is put on the link that opens the full Q&A for this question.
        tv_more_question.setText(count);
    }
}
