/*
 * Drives a pager of questions through ExamLibFunctionPresenter: initData picks the source, and the
 * presenter answers through the return… callbacks, which end in showQuestions. showQuestions hands
 * the list and the answering mode to ExamDetailAdapterForLib, then brings the star and the
 * presenter in step with the shown page. currentExams, doExamMode, recordId and elapsedSeconds are
 * shared by these callbacks, the upload in exit and the answer-sheet intent. One main-thread
 * Handler runs both the one-second clock and the delayed step to the next question, and onDestroy
 * clears both. The activity stays registered on EventBus from initData to onDestroy so that a
 * FinishBean can close it.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.common.Constants;
import com.draremex.yijian.common.ExamConstants;
import com.draremex.yijian.exam.adapter.ExamDetailAdapterForLib;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordVo;
import com.draremex.yijian.exam.bean.PaperExamVo;
import com.draremex.yijian.exam.contract.ExamLibFunctionContract;
import com.draremex.yijian.exam.presenter.ExamLibFunctionPresenter;
import com.draremex.yijian.exam.repository.ExamLibFunctionRepository;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.TouchViewpager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The question pages of one practice (chapter section, past or mock paper, error book,
 * favourites, intelligent practice, daily question, yesterday's errors: the "type" extra,
 * ExamConstants.DoExamType). From the question bank ("exam_lib_enter") it loads the questions
 * through the presenter and resumes an unfinished record; from a report ("exam_report_enter") it
 * shows the reported questions with their analysis, all of them (browse_mode 2) or the wrong ones
 * (1). Papers run a clock. The answer sheet hands the practice in; leaving before that saves it to
 * be continued.
 */
public class ExamLibDetailActivity extends BaseActivity implements ExamLibFunctionContract.View,
        View.OnClickListener, DefaultCommonView.ReloadClickListener {

    /**
     * onActivityResult acts only on this request code, and only when the result is RESULT_OK with
     * data.
     */
    private static final int REQUEST_ANSWER_SHEET = 1;

    TouchViewpager vpExam;
    ImageView backIv;
    TextView tvTitle;
    ImageView moreIv;
    ImageView ivCenterButton;
    LinearLayout llContent;
    RelativeLayout rlContentRootBox;
    RelativeLayout navigationBar;
    TextView tvTime;
    ImageView ivCollection;
    ImageView ivErrorDelete;
    DefaultCommonView default_common_view;
    LinearLayout ll_no_exam;

    private ExamLibFunctionPresenter mPresenter;
    private ExamDetailAdapterForLib mAdapter;
    /**
     * Starts empty, so the range guards in onQuestionShown and currentFavorite, and the loop in
     * hasAnswers, find nothing before data arrives. It is replaced as a whole by showQuestions or
     * returnExamData, never edited in place.
     */
    private ArrayList<ExamLib> currentExams = new ArrayList<>();

    private String enterType;
    private int categoryId;
    private int subjectId;
    private int outlineId;
    private String outlineName;
    /**
     * Taken from the intent, then overwritten by the server's unfinished record in
     * returnExamRecord. It is sent with the continue upload in exit and to the answer sheet.
     */
    private int recordId;
    /**
     * Set to SELF_STUDY_MODE for a report and by returnDoChapterMode otherwise. showQuestions
     * passes it to the adapter, so it must be set before showQuestions runs.
     */
    private int doExamMode;
    /**
     * Mirrors the skin last applied through showNightSkin or showDaySkin, and showMenuView asks
     * for the opposite one.
     */
    private boolean nightSkin;
    /** Seconds spent on the practice, counted on while it is answered (the clock shows for papers). */
    private int elapsedSeconds;
    /**
     * Keeps startClock to a single chain of ticks; a second chain would add two seconds every
     * second.
     */
    private boolean clockRunning;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mClock = new Runnable() {
        @Override
        public void run() {
            // Each tick adds a second, redraws the text and reposts itself, so the clock runs
            // until onDestroy removes the callbacks.
            elapsedSeconds++;
            showTime();
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Kept as a field so delayShowNextQuestion can remove a step that is still pending.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            showNextQuestion();
        }
    };

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_lib_detail;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // category_id falls back to the stored category, and type falls back to a chapter
        // practice. The other int extras default to 0, which for browse_mode means answering.
        enterType = intent.getStringExtra("exam_type");
        doExamType = intent.getIntExtra("type", ExamConstants.DoExamType.DO_CHAPTER_EXAM);
        browseMode = intent.getIntExtra("browse_mode", 0);
        tag = intent.getIntExtra("tag", 0);
        categoryId = intent.getIntExtra("category_id", spUtil.getCategoryId());
        subjectId = intent.getIntExtra("subject_id", 0);
        outlineId = intent.getIntExtra("outline_id", 0);
        outlineName = intent.getStringExtra("outline_name");
        recordId = intent.getIntExtra("record_id", 0);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        backIv.setOnClickListener(this);
        moreIv.setOnClickListener(this);
        ivCenterButton.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
        ivErrorDelete.setOnClickListener(this);
        default_common_view.setReloadClickListener(this);
        // Swiping keeps the presenter's current question and the star in step with the page shown.
        vpExam.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onQuestionShown(position);
            }
        });
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; the FinishBean subscriber below needs it.
        EventBus.getDefault().register(this);
        mPresenter = new ExamLibFunctionPresenter(this, this, ExamLibFunctionRepository.getInstance(this));
        mAdapter = new ExamDetailAdapterForLib(getSupportFragmentManager(), this);
        mAdapter.setVideoName(outlineName);
        mAdapter.setStatus(doExamType);
        mAdapter.setDoExamType(doExamType);
        mAdapter.setBrowseMode(browseMode);
        mAdapter.setOrm(orm);
        vpExam.setAdapter(mAdapter);
        // The delete button and the timer start hidden. showDeleteErrorButton and startClock
        // reveal them later.
        ivErrorDelete.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        if (Constants.EXAM_REPORT_ENTER.equals(enterType)) {
            // the report's questions, shown with their answers and analysis
            doExamMode = ExamConstants.DoChapterMode.SELF_STUDY_MODE;
            mPresenter.getExamDataLibStore();
        } else {
            // Nothing is shown until returnDoChapterMode arrives; before that, returnExamData and
            // returnExamRecord only store the list, the record id and the time.
            loadExams();
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(outlineName);
        mPresenter.changeStatusBar();
    }

    private void loadExams() {
        mPresenter.getExamDataForServer(categoryId, subjectId, outlineId, doExamType, 1);
    }

    @Override
    public void onReloadClick() {
        loadExams();
    }

    private boolean isPaper() {
        return doExamType == ExamConstants.DoExamType.DO_TRUE_EXAM || doExamType == ExamConstants.DoExamType.DO_SIMULATION_EXAM;
    }

    private boolean isAnswering() {
        // Answering means a live practice: not browsing (browse_mode 0) and not opened from a
        // report. Only then does the clock start, does leaving upload, and does the answer sheet
        // get mode 0.
        return browseMode == 0 && !Constants.EXAM_REPORT_ENTER.equals(enterType);
    }

    /**
     * The adapter gets the mode before the data, so pages are built in the right mode. An empty
     * list shows the empty view and leaves the pager as it was. onQuestionShown is called directly
     * because the pager's listener may not fire when the page index stays the same, for example 0
     * on a fresh list.
     */
    private void showQuestions(ArrayList<ExamLib> exams, int position) {
        currentExams = exams;
        mAdapter.setDoExamMode(doExamMode);
        mAdapter.setDatas(exams);
        if (exams.isEmpty()) {
            showEmptyView();
            return;
        }
        showDaTiView();
        vpExam.setCurrentItem(position, false);
        onQuestionShown(position);
    }

    /** The star and the presenter follow the question shown. */
    private void onQuestionShown(int position) {
        // An index outside the list does nothing, for example a page callback arriving while the
        // list is still empty.
        if (position < 0 || position >= currentExams.size()) {
            return;
        }
        ExamLib exam = currentExams.get(position);
        // The presenter's current question and page are what its collect, cancel and delete calls
        // act on.
        mPresenter.setCurrentExam(exam);
        mPresenter.setCurrentPage(position);
        // The star is filled only when analysisVo exists and is marked favourite.
        showCollectionButton(exam.analysisVo != null && exam.analysisVo.favorite);
    }

    private void showCollectionButton(boolean favorite) {
        ivCollection.setImageResource(favorite ? R.drawable.exam_collection_selected : R.drawable.exam_collection_normal);
    }

    private boolean currentFavorite() {
        int position = vpExam.getCurrentItem();
        if (position < 0 || position >= currentExams.size()) {
            return false;
        }
        ExamLib exam = currentExams.get(position);
        return exam.analysisVo != null && exam.analysisVo.favorite;
    }

    /** After a single choice in paper mode: on to the next question, or to the answer sheet after the last. */
    public void delayShowNextQuestion() {
        // Removing first keeps at most one step pending, so several quick choices advance a single
        // page, 300 ms after the last one.
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, 300);
    }

    public void showNextQuestion() {
        int position = vpExam.getCurrentItem();
        // With 10 questions at index 9, 10 < 10 is false, so the answers are saved and the answer
        // sheet opens, in the same order as the centre button.
        if (position + 1 < currentExams.size()) {
            vpExam.setCurrentItem(position + 1);
        } else {
            mPresenter.saveExamDataLib(currentExams);
            mPresenter.toAnswerSheetActivity();
        }
    }

    private void showTime() {
        // For 125 seconds this shows "02:05". Minutes do not wrap, so 3725 shows "62:05".
        // Locale.US keeps the digits ASCII.
        tvTime.setText(String.format(Locale.US, "%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60));
    }

    private void startClock(boolean shown) {
        // The clock counts even while hidden, so practices that are not papers still report their
        // time spent.
        if (!clockRunning) {
            clockRunning = true;
            tvTime.setVisibility(shown ? View.VISIBLE : View.GONE);
            showTime();
            mHandler.postDelayed(mClock, 1000);
        }
    }

    private boolean hasAnswers() {
        for (ExamLib exam : currentExams) {
            // A question counts as answered only if it has a record with a non-empty choice. An
            // empty list gives false, so there is nothing to upload.
            if (exam.examRecord != null && !exam.examRecord.getUserChoiceOption().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaving a practice not handed in keeps its answers on the server (to be continued) and
     * records it as the last chapter practice; then the question bank refreshes.
     */
    private void exit() {
        // Nothing is kept when browsing, when opened from a report, or when no question has an
        // answer; the activity finishes in every case.
        if (isAnswering() && hasAnswers()) {
            // The page being left is handed to the presenter before either upload.
            mPresenter.setCurrentPage(vpExam.getCurrentItem());
            if (isPaper()) {
                // A paper goes up as a paper record with its kind (real or simulation) and the
                // seconds spent. Other practices go up with their record id and are also stored as
                // the last unfinished practice.
                mPresenter.doTrueAssignment(currentExams, ExamConstants.TRUE_EXAM_CONTINUE, doExamMode, spUtil.getUid(),
                        doExamType == ExamConstants.DoExamType.DO_TRUE_EXAM ? ExamConstants.EXAM_TRUE : ExamConstants.EXAM_SIMALATION,
                        elapsedSeconds, this, ExamConstants.ExamUploadType.UPLOAD_FOR_DETAIL);
            } else {
                mPresenter.doAssignment(currentExams, ExamConstants.EXAM_CONTINUE, this, doExamType,
                        ExamConstants.ExamUploadType.UPLOAD_FOR_DETAIL, elapsedSeconds, recordId);
                mPresenter.saveUnfinishedLastPractice(outlineId, outlineName, subjectId, doExamType, enterType, doExamMode);
            }
            // These refresh events are posted only when an upload was made.
            EventBus.getDefault().post(Constants.REFRESH_EXAM_LAST_PRACTICE);
            EventBus.getDefault().post("refresh_practice_history");
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_button:
                exit();
                break;
            case R.id.iv_center_button:
                mPresenter.saveExamDataLib(currentExams);
                mPresenter.toAnswerSheetActivity();
                break;
            case R.id.iv_right_button:
                mPresenter.showMenuView();
                break;
            case R.id.iv_collection:
                // The stored favourite flag of the current question decides whether the tap
                // collects or cancels.
                if (currentFavorite()) {
                    mPresenter.collectionCancelExamForServer(categoryId, subjectId);
                } else {
                    mPresenter.collectionExamForServer(categoryId, subjectId);
                }
                break;
            case R.id.iv_error_delete:
                mPresenter.deleteErrorExamForServer(categoryId, subjectId);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning true consumes the back key, so leaving always goes through exit and its
            // upload.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ANSWER_SHEET && resultCode == RESULT_OK && data != null) {
            // The answer sheet sends back the page to jump to; if SELECT_PAGE is absent, page 0 is
            // shown.
            vpExam.setCurrentItem(data.getIntExtra("SELECT_PAGE", 0));
        }
    }

    /** The answer sheet closes the practice once it is handed in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean finishBean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the clock and any pending next step, so neither runs against the destroyed views.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    // ---- ExamLibFunctionContract.View -------------------------------------------------------------

    @Override
    public void showLoadingView() {
        // Loading, the questions (rlContentRootBox) and ll_no_exam occupy the same place, and each
        // show method picks which of them is visible.
        rlContentRootBox.setVisibility(View.GONE);
        ll_no_exam.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
    }

    @Override
    public void showNetWorkErrorView() {
        rlContentRootBox.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
    }

    @Override
    public void showNoNetworkView() {
        rlContentRootBox.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
    }

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(this, getString(R.string.public_network_error_text));
    }

    @Override
    public void showDaTiView() {
        default_common_view.setVisibility(View.GONE);
        ll_no_exam.setVisibility(View.GONE);
        rlContentRootBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        default_common_view.setVisibility(View.GONE);
        rlContentRootBox.setVisibility(View.GONE);
        ll_no_exam.setVisibility(View.VISIBLE);
    }

    @Override
    public void returnExamData(ArrayList<ExamLib> data) {
        // Only stores the list; the pager is filled later by returnDoChapterMode.
        currentExams = data;
    }

    @Override
    public void returnExamRecord(ExamRecordVo examRecordVo) {
        // Resumes an unfinished practice with its record id and time spent, so the clock continues
        // from there; for example, a doneTime of 90 starts at 01:30.
        recordId = examRecordVo.recordId;
        elapsedSeconds = examRecordVo.doneTime;
    }

    @Override
    public void returnTrueExamRecord(PaperExamVo.PaperRecordVo paperRecordVo) {
        elapsedSeconds = paperRecordVo.doneTime;
    }

    /** Papers are answered in paper mode against the clock, the rest as practice. */
    @Override
    public void returnDoChapterMode(int position, boolean isZhenti) {
        // doExamMode is set before showQuestions reads it. The clock is visible only for papers
        // but counts for every answering practice.
        doExamMode = isZhenti ? ExamConstants.DoChapterMode.PAPER_MODE : ExamConstants.DoChapterMode.NORMAL_MODE;
        showQuestions(currentExams, position);
        if (isAnswering()) {
            startClock(isZhenti);
        }
    }

    /** The questions handed over by the report: all of them, or only the wrong ones. */
    @Override
    public void returnExamDataLibStore(ArrayList<ExamLib> examDataLib) {
        if (browseMode == 1) {
            // Browse mode 1 has the presenter keep only the wrong questions, and the reply comes
            // back through returnErrorExamData.
            mPresenter.getErrorData(examDataLib);
        } else {
            showQuestions(examDataLib, 0);
        }
    }

    @Override
    public void returnErrorExamData(ArrayList<ExamLib> data) {
        showQuestions(data, 0);
    }

    @Override
    public void showCollectionView(ArrayList<ExamLib> data) {
        ivCollection.setVisibility(View.VISIBLE);
    }

    @Override
    public void collectionSuccess() {
        // Only the icon changes here; other screens are told through "refresh_collection".
        showCollectionButton(true);
        ToastUtil.toastShow(this, getString(R.string.exam_collection_success));
        EventBus.getDefault().post("refresh_collection");
    }

    @Override
    public void collectionErrorToast() {
        ToastUtil.toastShow(this, getString(R.string.exam_collection_fail));
    }

    @Override
    public void collectionCancelSuccess() {
        showCollectionButton(false);
        ToastUtil.toastShow(this, getString(R.string.exam_collection_cancel_success));
        EventBus.getDefault().post("refresh_collection");
    }

    @Override
    public void collectionCancelErrorToast() {
        ToastUtil.toastShow(this, getString(R.string.exam_collection_cancel_fail));
    }

    @Override
    public void showDeleteErrorButton() {
        ivErrorDelete.setVisibility(View.VISIBLE);
    }

    /** The question leaves the error book and this practice; none left closes it. */
    @Override
    public void deleteErrorSuccess() {
        ToastUtil.toastShow(this, getString(R.string.exam_error_delete_success));
        EventBus.getDefault().post("refresh_error_book");
        int position = vpExam.getCurrentItem();
        // Works on a copy, so currentExams changes only through showQuestions. With 3 questions
        // and index 2 deleted, 2 remain and min(2, 1) shows index 1, the last one.
        ArrayList<ExamLib> rest = new ArrayList<>(currentExams);
        if (position >= 0 && position < rest.size()) {
            rest.remove(position);
        }
        if (rest.isEmpty()) {
            finish();
            return;
        }
        showQuestions(rest, Math.min(position, rest.size() - 1));
    }

    @Override
    public void deleteErrorFailToast() {
        ToastUtil.toastShow(this, getString(R.string.exam_error_delete_fail));
    }

    @Override
    public void refreshExamDataAdapter(ArrayList<ExamLib> examDataLib) {
        // The new data is shown on the page that is currently open.
        showQuestions(examDataLib, vpExam.getCurrentItem());
    }

    @Override
    public void toAnswerSheetActivity() {
        Intent intent = new Intent(this, AnswerSheetForLibActivity.class);
        intent.putExtra("type", doExamType);
        // When answering, the mode is 0. Otherwise browse_mode 0 becomes 2 (all questions) and 1
        // stays 1, so a report opened with browse_mode 0 passes 2.
        intent.putExtra("BROWSER_MODE", isAnswering() ? 0 : browseMode == 0 ? 2 : browseMode);
        intent.putExtra("DO_EXAM_MODE", doExamMode);
        intent.putExtra("outline_id", outlineId);
        intent.putExtra("record_id", recordId);
        intent.putExtra("EXAM_TIME", elapsedSeconds);
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("exam_type", enterType);
        // The page chosen on the sheet comes back through onActivityResult.
        startActivityForResult(intent, REQUEST_ANSWER_SHEET);
    }

    /** The menu switches between the day and the night skin. */
    @Override
    public void showMenuView() {
        // The flag changes only when the presenter calls showNightSkin or showDaySkin back, so a
        // tap before that asks for the same skin again.
        if (nightSkin) {
            mPresenter.changeSkinForDay();
        } else {
            mPresenter.changeSkinForNight();
        }
    }

    @Override
    public void showNightSkin() {
        nightSkin = true;
        llContent.setBackgroundResource(R.color.exam_bg_night_color);
        navigationBar.setBackgroundResource(R.color.exam_status_bar_bg_night_color);
        changeStatusBar(true);
    }

    @Override
    public void showDaySkin() {
        nightSkin = false;
        llContent.setBackgroundResource(R.color.exam_bg_color);
        navigationBar.setBackgroundResource(R.color.exam_status_bar_bg_color);
        changeStatusBar(false);
    }

    @Override
    public void changeStatusBar(boolean isNight) {
        // Tints the status bar with the same colour that showNightSkin and showDaySkin give the
        // navigation bar.
        StatusBarCompat.compat(this, getResources().getColor(isNight ? R.color.exam_status_bar_bg_night_color : R.color.exam_status_bar_bg_color));
    }
}
