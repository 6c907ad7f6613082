/*
 * Drives the practice screens through the repository's callbacks, and for handing in through
 * direct API calls run on the io scheduler with the results delivered on the main thread. Each
 * constructor sets one of the three view fields and leaves the other two null; the public methods
 * that talk to a view check it first, and onDestroy nulls all three so that late callbacks do
 * nothing. A reply counts as a success only when it is non-null and its s field is 1. Loaded
 * questions are flattened and stamped with the practice's ids, and a record's answers are put back
 * on them. Handing in updates the local unfinished rows through LiteOrm and posts the report on
 * the EventBus.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.ExamConstants;
import com.draremex.yijian.exam.bean.DayExamVo;
import com.draremex.yijian.exam.bean.ExamInfoForDay;
import com.draremex.yijian.exam.bean.ExamInfoForLib;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.ExamRecordVo;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.ExamWrapForLib;
import com.draremex.yijian.exam.bean.ExamYesterdayError;
import com.draremex.yijian.exam.bean.Material;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.exam.bean.PaperCategoryWrap;
import com.draremex.yijian.exam.bean.PaperExamVo;
import com.draremex.yijian.exam.bean.RecordAnalysisVo;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.bean.ReportVo;
import com.draremex.yijian.exam.bean.SaveExamBackBean;
import com.draremex.yijian.exam.bean.SaveTrueExamBackBean;
import com.draremex.yijian.exam.bean.TrueExamReport;
import com.draremex.yijian.exam.bean.TrueExamWrap;
import com.draremex.yijian.exam.bean.TrueExamWrapInfo;
import com.draremex.yijian.exam.bean.UploadExamRecord;
import com.draremex.yijian.exam.bean.UploadExamRecordWrap;
import com.draremex.yijian.exam.bean.UploadTrueExamRecordWrap;
import com.draremex.yijian.exam.contract.ExamLibFunctionContract;
import com.draremex.yijian.exam.repository.ExamLibFunctionRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamLibFunctionDataSource;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.ExamDataLibStore;
import com.draremex.yijian.utils.ExamTreeDataLibStore;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.WhereBuilder;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the practice screens: the question pages (View), the answer sheet (SheetView) and
 * the report (ReportView). Each constructor serves one of the three; calls meant for the others do
 * nothing. It loads the questions of a practice by its type (ExamConstants.DoExamType), restores
 * an unfinished record, hands the questions between the screens through ExamDataLibStore, hands
 * in the answers, records the last chapter practice and lays out the answer sheet by question
 * kind.
 */
public class ExamLibFunctionPresenter implements ExamLibFunctionContract.Presenter {

    /**
     * Media type of the JSON bodies that Gson builds from the upload wraps.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** Below this light (lux) the night skin is switched on while the light sensor is listened to. */
    private static final float NIGHT_LUX = 10f;

    /**
     * Used for the network checks, the strings, the toasts and the sensor service; the context
     * arguments of the upload methods are not read.
     */
    private Context mContext;
    /**
     * At most one of the three views is set, chosen by the constructor.
     */
    private ExamLibFunctionContract.View mView;
    private ExamLibFunctionContract.ReportView mReportView;
    private ExamLibFunctionContract.SheetView mSheetView;
    private ExamLibFunctionRepository mRepository;
    /**
     * Source of the user id, the points balance and the skin choice.
     */
    private SpUtil mSputil;

    /** The question shown, set by the view through setCurrentExam (collect, delete). */
    private ExamLib mCurrentExam;
    /** Points earned by the right answers of the report shown, kept until they are synced. */
    private int mIntegral;

    private SensorManager mSensorManager;
    private SensorEventListener mLightListener;

    /**
     * The three constructors differ only in which view field they fill.
     */
    public ExamLibFunctionPresenter(Context context, ExamLibFunctionContract.View view, ExamLibFunctionRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
        mSputil = SpUtil.getInstance(context);
    }

    public ExamLibFunctionPresenter(Context context, ExamLibFunctionContract.ReportView view, ExamLibFunctionRepository repository) {
        mContext = context;
        mReportView = view;
        mRepository = repository;
        mSputil = SpUtil.getInstance(context);
    }

    public ExamLibFunctionPresenter(Context context, ExamLibFunctionContract.SheetView view, ExamLibFunctionRepository repository) {
        mContext = context;
        mSheetView = view;
        mRepository = repository;
        mSputil = SpUtil.getInstance(context);
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        // The light listener is released before the views are dropped, so no skin change reaches a
        // cleared view.
        closeLightSensorManager();
        mView = null;
        mReportView = null;
        mSheetView = null;
    }

    /** The question on the page shown; collect, cancel and delete act on it. */
    public void setCurrentExam(ExamLib examLib) {
        mCurrentExam = examLib;
    }

    // ---- questions ----------------------------------------------------------------------------

    /**
     * Loads the questions of a practice: outlineId names the chapter section, or the paper for
     * papers; doExamType is the practice type; page the page of questions asked.
     */
    @Override
    public void getExamDataForServer(final int categoryId, final int subjectId, final int outlineId, final int doExamType, int page) {
        // Only the question pages load questions; presenters built for the sheet or the report
        // return here.
        if (mView == null) {
            return;
        }
        // Offline, nothing is requested and the loading view is never shown.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.showNoNetworkView();
            return;
        }
        mView.showLoadingView();
        ExamLibFunctionDataSource.ExamLibFunctionDataCallback callback = new ExamLibFunctionDataSource.ExamLibFunctionDataCallback() {
            @Override
            public void onExamDataSuccess(ExamInfoForLib data) {
                // A null reply, a null data or an s other than 1 all end in the same failure view.
                if (data == null || data.s != 1 || data.data == null) {
                    showLoadFail();
                    return;
                }
                ArrayList<ExamLib> exams = parseExamData(data.data.examVos, categoryId, subjectId, outlineId, 0, doExamType);
                showExams(exams, data.data.examRecordVo, doExamType);
            }

            @Override
            public void onExamDataFail() {
                showLoadFail();
            }
        };
        // The practice type picks the request; papers and day questions use their own reply
        // shapes, and the other types share the callback above.
        switch (doExamType) {
            case ExamConstants.DoExamType.DO_TRUE_EXAM:
            case ExamConstants.DoExamType.DO_SIMULATION_EXAM:
                // For papers, outlineId is passed as the paper id here and again to parsePaper
                // below.
                mRepository.getTrueDataForServer(outlineId, subjectId, page, new ExamLibFunctionDataSource.ExamLibFunctionTrueDataCallback() {
                    @Override
                    public void onExamTrueDataSuccess(TrueExamWrapInfo data) {
                        if (data == null || data.s != 1 || data.data == null) {
                            showLoadFail();
                            return;
                        }
                        ArrayList<ExamLib> exams = parsePaper(data.data, categoryId, subjectId, outlineId, doExamType);
                        if (data.data.paperRecordVo != null && data.data.paperRecordVo.status == 0) {
                            // an unfinished paper: its answers and time come back
                            applyRecord(exams, data.data.paperRecordVo.examRecordAnswerVos, ExamConstants.DoChapterMode.PAPER_MODE);
                            // The paper record reaches the view before the questions do. showExams
                            // is then given no record, so a paper opens at its first page.
                            if (mView != null) {
                                mView.returnTrueExamRecord(data.data.paperRecordVo);
                            }
                        }
                        showExams(exams, null, doExamType);
                    }

                    @Override
                    public void onExamTrueDataFail() {
                        showLoadFail();
                    }
                });
                break;
            case ExamConstants.DoExamType.DO_ERROR_LIST_EXAM:
                mRepository.getErrorDataForServer(outlineId, subjectId, page, callback);
                break;
            case ExamConstants.DoExamType.DO_COLLECTIVON_EXAM:
                mRepository.getCollectionDataForServer(outlineId, subjectId, page, callback);
                break;
            case ExamConstants.DoExamType.DO_INTELLIGENT_EXAM:
                mRepository.getIntelligentDataForServer(subjectId, categoryId, page, callback);
                break;
            case ExamConstants.DoExamType.DO_DAY_EXAM:
                // Today's date, in the device's time zone and with Locale.US so the digits stay
                // ASCII, is sent as both the start and the end of the range.
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                mRepository.getDayDataForServer(subjectId, page, today, today, new ExamLibFunctionDataSource.ExamLibFunctionDayDataCallback() {
                    @Override
                    public void onExamDayDataSuccess(ExamInfoForDay data) {
                        if (data == null || data.s != 1 || data.data == null) {
                            showLoadFail();
                            return;
                        }
                        ArrayList<ExamWrapForLib> wraps = new ArrayList<>();
                        // Each day entry wraps at most one item; entries without one are skipped
                        // before flattening.
                        for (DayExamVo day : data.data) {
                            if (day.examVo != null) {
                                wraps.add(day.examVo);
                            }
                        }
                        showExams(parseExamData(wraps, categoryId, subjectId, outlineId, 0, doExamType), null, doExamType);
                    }

                    @Override
                    public void onExamDayDataFail() {
                        showLoadFail();
                    }
                });
                break;
            case ExamConstants.DoExamType.DO_ERROR_YESTERDAY_EXAM:
                mRepository.getErrorYesterdayDataForServer(subjectId, page, new ExamLibFunctionDataSource.ExamErrorYesterdayCallback() {
                    @Override
                    public void onExamErrorYesterdaySuccess(ExamYesterdayError data) {
                        if (data == null || data.s != 1 || data.data == null) {
                            showLoadFail();
                            return;
                        }
                        showExams(parseExamData(data.data, categoryId, subjectId, outlineId, 0, doExamType), null, doExamType);
                    }

                    @Override
                    public void onExamErrorYesterdayFail() {
                        showLoadFail();
                    }
                });
                break;
            default:
                // Every type not listed above, chapter practice included, goes to the chapter
                // request, which also receives the type itself.
                mRepository.getChapterDataForServer(outlineId, doExamType, subjectId, page, callback);
                break;
        }
    }

    private void showLoadFail() {
        if (mView != null) {
            mView.showNetWorkErrorView();
        }
    }

    /** Hands the loaded questions to the question pages, with the page to open and the mode. */
    private void showExams(ArrayList<ExamLib> exams, ExamRecordVo recordVo, int doExamType) {
        if (mView == null) {
            return;
        }
        // An empty result shows the empty view, and no record is applied.
        if (exams.isEmpty()) {
            mView.showEmptyView();
            return;
        }
        // Passed to the view with the page, so it can tell paper mode from practice mode.
        boolean paper = doExamType == ExamConstants.DoExamType.DO_TRUE_EXAM || doExamType == ExamConstants.DoExamType.DO_SIMULATION_EXAM;
        int position = 0;
        if (recordVo != null) {
            // The answers are put back before the questions reach the view, so the pages open
            // already filled in.
            applyRecord(exams, recordVo.examRecordAnswerVos, ExamConstants.DoChapterMode.NORMAL_MODE);
            mView.returnExamRecord(recordVo);
            // The saved page is clamped into the list. For example, currPageNo 12 with 10
            // questions opens page 9, and -3 opens page 0.
            position = Math.max(0, Math.min(recordVo.currPageNo, exams.size() - 1));
        }
        // Only the error list gets the delete button.
        if (doExamType == ExamConstants.DoExamType.DO_ERROR_LIST_EXAM) {
            mView.showDeleteErrorButton();
        }
        mView.showDaTiView();
        mView.returnExamData(exams);
        mView.showCollectionView(exams);
        mView.returnDoChapterMode(position, paper);
    }

    /**
     * Flattens the server's items into one list of questions: a material item gives one entry per
     * question under it, carrying the material's title, kind and numbering. Every entry gets the
     * practice's ids and an id of its own (question id and practice type).
     */
    private ArrayList<ExamLib> parseExamData(List<ExamWrapForLib> wraps, int categoryId, int subjectId, int outlineId, int paperId, int doExamType) {
        // The server objects are changed in place and returned; a null list gives an empty one.
        ArrayList<ExamLib> exams = new ArrayList<>();
        if (wraps == null) {
            return exams;
        }
        // Counts material items only, so plain questions do not advance it. It restarts on each
        // call, so for papers the numbering is per part.
        int materialIndex = 0;
        for (ExamWrapForLib wrap : wraps) {
            // An item marked as material but without its material body falls through to the
            // plain-question test; an item with neither body is dropped.
            if (wrap.isMaterial && wrap.examMaterialVo != null) {
                Material material = wrap.examMaterialVo;
                ArrayList<ExamLib> questions = material.examQuestionVos == null ? new ArrayList<ExamLib>() : material.examQuestionVos;
                for (int j = 0; j < questions.size(); j++) {
                    ExamLib exam = questions.get(j);
                    exam.isMaterial = true;
                    exam.materiaId = material.examMaterialId;
                    exam.materialName = material.title;
                    exam.materialTypeNamee = material.examMaterialType;
                    // For example, items [plain, material of 3, plain, material of 2] give 7
                    // entries. The first material's questions get questionIndex 0 to 2,
                    // questionCount 3 and materialIndexInPaper 0, while the second material's get
                    // 1.
                    exam.questionCount = questions.size();
                    exam.questionIndex = j;
                    exam.materialIndexInPaper = materialIndex;
                    // A question with no kind of its own takes the material's kind and kind id.
                    if (exam.examQuestionType == null) {
                        exam.examQuestionType = material.examMaterialType;
                        exam.examQuestionTypeId = material.examMaterialTypeId;
                    }
                    exams.add(stamp(exam, categoryId, subjectId, outlineId, paperId, doExamType));
                }
                materialIndex++;
            } else if (wrap.examQuestionVo != null) {
                exams.add(stamp(wrap.examQuestionVo, categoryId, subjectId, outlineId, paperId, doExamType));
            }
        }
        return exams;
    }

    private ExamLib stamp(ExamLib exam, int categoryId, int subjectId, int outlineId, int paperId, int doExamType) {
        exam.categoryId = categoryId;
        exam.subjectId = subjectId;
        // A section id that the server already set is kept; only 0 is replaced by the practice's
        // outline.
        if (exam.outlineId == 0) {
            exam.outlineId = outlineId;
        }
        exam.paperId = paperId;
        exam.type = doExamType;
        // For example, question 1234 in practice type 5 gets "1234_5", so the same question has a
        // different id in each practice type.
        exam.id = exam.examQuestionId + "_" + doExamType;
        exam.createAt = System.currentTimeMillis();
        return exam;
    }

    private ArrayList<ExamLib> parsePaper(PaperExamVo paper, int categoryId, int subjectId, int paperId, int doExamType) {
        ArrayList<ExamLib> exams = new ArrayList<>();
        // A paper without parts gives an empty list and therefore the empty view.
        if (paper.paperCategoryVos == null) {
            return exams;
        }
        for (TrueExamWrap part : paper.paperCategoryVos) {
            // Each part is parsed with outline 0 and the paper id, then tagged with its part id,
            // title and scoring rules.
            for (ExamLib exam : parseExamData(part.examVos, categoryId, subjectId, 0, paperId, doExamType)) {
                exam.paperCategoryId = part.paperCategoryId;
                exam.paperTitle = part.title;
                exam.scoringRules = part.scoringRule;
                // The paper's title and advised time go on every question when the paper block is
                // present.
                if (paper.paperVo != null) {
                    exam.paperNameTitle = paper.paperVo.title;
                    exam.adviseAnswerTime = paper.paperVo.adviseAnswerTime;
                }
                exams.add(exam);
            }
        }
        return exams;
    }

    /**
     * Puts a record's answers back on its questions. In practice mode an answered choice question
     * shows its result at once; in paper mode only the choice is shown.
     */
    private void applyRecord(ArrayList<ExamLib> exams, List<ExamRecordVo.ExamRecordAnswerVo> answers, int doExamMode) {
        if (answers == null) {
            return;
        }
        for (ExamRecordVo.ExamRecordAnswerVo answer : answers) {
            // Blank answers are skipped and leave the question as it was.
            if (answer.answer == null || answer.answer.isEmpty()) {
                continue;
            }
            for (ExamLib exam : exams) {
                // Matches question id to record item id. The inner loop does not stop at the first
                // match, so a question listed twice gets the answer on each copy.
                if (exam.examQuestionId != answer.itemId) {
                    continue;
                }
                // Earlier choices are cleared first, so applying a record twice does not pile up
                // options.
                exam.removeAllChoice();
                if (ExamUtil.isSingleChoiceExam(exam) || ExamUtil.isMultiChoiceExam(exam)) {
                    // A choice answer is split into one option per character; for example, "ACD"
                    // gives A, C and D.
                    for (char option : answer.answer.toCharArray()) {
                        exam.addUserChoice(String.valueOf(option));
                    }
                    // Practice mode takes the result from the server's isCorrect flag; paper mode
                    // leaves the status untouched.
                    if (ExamUtil.isNormalMode(doExamMode)) {
                        exam.examRecord.setStatus(answer.isCorrect ? ExamUtil.ExamRecordStatus.RIGHT : ExamUtil.ExamRecordStatus.ERROR);
                    }
                } else {
                    // Any other kind keeps the whole answer text as one choice.
                    exam.addUserChoice(answer.answer);
                }
            }
        }
    }

    /** Browsing only the wrong answers: the questions whose record is wrong. */
    @Override
    public void getErrorData(ArrayList<ExamLib> data) {
        ArrayList<ExamLib> errors = new ArrayList<>();
        if (data != null) {
            for (ExamLib exam : data) {
                // Questions without a record are left out, as are those not marked wrong.
                if (exam.examRecord != null && exam.examRecord.getStatus() == ExamUtil.ExamRecordStatus.ERROR) {
                    errors.add(exam);
                }
            }
        }
        if (mView != null) {
            mView.returnErrorExamData(errors);
        }
    }

    // ---- report -------------------------------------------------------------------------------

    /** The report of a record from the history: its questions with the answers, and the figures. */
    @Override
    public void getRecord(final int recordId, final int doExamType) {
        if (mReportView == null) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mReportView.showNoNetWorkView();
            return;
        }
        mReportView.showLoadingView();
        // Papers and all other practices have separate record requests and reply shapes.
        if (doExamType == ExamConstants.DoExamType.DO_TRUE_EXAM || doExamType == ExamConstants.DoExamType.DO_SIMULATION_EXAM) {
            mRepository.getRecordByTrue(recordId, new ExamLibFunctionDataSource.ExamReportTrueRecordCallback() {
                @Override
                public void onExamReportTrueSuccess(TrueExamWrapInfo data) {
                    if (mReportView == null) {
                        return;
                    }
                    if (data == null || data.s != 1 || data.data == null || data.data.paperRecordVo == null) {
                        mReportView.showNetWorkErrorView();
                        return;
                    }
                    // A paper with no paper block is reported with paper id 0.
                    int paperId = data.data.paperVo == null ? 0 : data.data.paperVo.paperId;
                    ArrayList<ExamLib> exams = parsePaper(data.data, ExamUtil.getCategoryId(mContext), 0, paperId, doExamType);
                    // Applied in practice mode, so the report shows each choice question as right
                    // or wrong, unlike the resumed paper.
                    applyRecord(exams, data.data.paperRecordVo.examRecordAnswerVos, ExamConstants.DoChapterMode.NORMAL_MODE);
                    showRecordReport(exams, data.data.paperRecordVo.doneTime);
                    // Runs after showRecordReport, so the score joins the counts computed from the
                    // answers.
                    setPointDataForTrue(data.data.paperRecordVo.paperReportVo);
                }

                @Override
                public void onExamReportTrueFail() {
                    if (mReportView != null) {
                        mReportView.showNetWorkErrorView();
                    }
                }
            });
        } else {
            mRepository.getRecord(recordId, new ExamLibFunctionDataSource.ExamReportRecordCallback() {
                @Override
                public void onExamReportSuccess(RecordAnalysisVo data) {
                    if (mReportView == null) {
                        return;
                    }
                    if (data == null || data.s != 1 || data.data == null) {
                        mReportView.showNetWorkErrorView();
                        return;
                    }
                    // The category comes from ExamUtil; the subject, outline and paper ids are all
                    // 0 here.
                    ArrayList<ExamLib> exams = parseExamData(data.data.examVos, ExamUtil.getCategoryId(mContext), 0, 0, 0, doExamType);
                    if (data.data.examRecordVo != null) {
                        applyRecord(exams, data.data.examRecordVo.examRecordAnswerVos, ExamConstants.DoChapterMode.NORMAL_MODE);
                    }
                    // A reply without a record shows 0 seconds and no answers.
                    showRecordReport(exams, data.data.examRecordVo == null ? 0 : data.data.examRecordVo.doneTime);
                    setPointData(data.data.reportVo);
                }

                @Override
                public void onExamReportFail() {
                    if (mReportView != null) {
                        mReportView.showNetWorkErrorView();
                    }
                }
            });
        }
    }

    private void showRecordReport(ArrayList<ExamLib> exams, int doneTime) {
        // No view check here: both callers return beforehand when mReportView is null.
        mReportView.returnExamData(exams);
        setTimeData(doneTime);
        setSelfData(exams);
        mReportView.setTypesetting(exams);
    }

    /** The counts the report shows from the answers themselves. */
    @Override
    public void setSelfData(ArrayList<ExamLib> data) {
        if (mReportView == null || data == null) {
            return;
        }
        int right = 0;
        int error = 0;
        for (ExamLib exam : data) {
            // Only single and multiple choice questions are judged; the others count toward the
            // total only.
            if (!ExamUtil.isSingleChoiceExam(exam) && !ExamUtil.isMultiChoiceExam(exam)) {
                continue;
            }
            if (isRight(exam)) {
                right++;
            } else {
                // An unanswered choice question falls here and counts as wrong.
                error++;
            }
        }
        mReportView.returnTotalCount(data.size());
        mReportView.returnRightCount(String.valueOf(right));
        mReportView.returnErrorCount(error);
        int judged = right + error;
        // Integer percentage of the judged questions. For example, 7 right of 9 gives 700 / 9 =
        // 77, so "77%". With none judged it shows "0%".
        mReportView.returnRightCorrect(judged == 0 ? "0%" : (right * 100 / judged) + "%");
    }

    private boolean isRight(ExamLib exam) {
        // Exact string equality between the key and the user's options, so any difference in order
        // or form fails.
        return exam.examRecord != null && exam.examResult != null
                && exam.examResult.equals(exam.examRecord.getUserChoiceOptionString());
    }

    /** The server's figures of a handed-in practice. */
    @Override
    public void setPointData(ReportVo.DataEntity dataEntity) {
        if (mReportView == null) {
            return;
        }
        if (dataEntity != null) {
            // The server's right count and rate replace those that setSelfData worked out from the
            // answers.
            mReportView.returnRightCount(String.valueOf(dataEntity.doneExamCorrectCount));
            // correctRate is a fraction; for example, 0.856 gives round(85.6) = 86, so "86%".
            mReportView.returnRightCorrect(Math.round(dataEntity.correctRate * 100) + "%");
            showKnow(dataEntity.outlineTreeVo);
        }
        // The report opens even without figures.
        mReportView.showReportView();
    }

    /** The server's figures of a handed-in paper: the score replaces the count. */
    @Override
    public void setPointDataForTrue(TrueExamReport.DataEntity dataEntity) {
        if (mReportView == null) {
            return;
        }
        if (dataEntity != null) {
            // The score is set, while the right count and rate from setSelfData stay.
            mReportView.returnScoreData(String.valueOf(dataEntity.score));
            showKnow(dataEntity.outlineTreeVo);
        }
        mReportView.showReportView();
    }

    private void showKnow(OutLineTreeNode outlineTreeVo) {
        // The knowledge breakdown shows only when the tree has at least one child.
        if (outlineTreeVo != null && outlineTreeVo.children != null && outlineTreeVo.children.size() > 0) {
            mReportView.showExamKnowViewAndData(outlineTreeVo.children);
        }
    }

    /** Time taken, in seconds, as "mm:ss". */
    @Override
    public void setTimeData(int finishingTime) {
        if (mReportView != null) {
            // Minutes are not capped at 60: 125 gives "02:05" and 3725 gives "62:05".
            mReportView.returnTimeData(String.format(Locale.US, "%02d:%02d", finishingTime / 60, finishingTime % 60));
        }
    }

    /** Points for the right answers of the report (one a question); none earned shows the tip instead. */
    @Override
    public void setIntegralData(ArrayList<ExamLib> data) {
        if (mReportView == null || data == null) {
            return;
        }
        int integral = 0;
        for (ExamLib exam : data) {
            // One point per right choice question; for example, 6 right choice questions earn 6.
            if ((ExamUtil.isSingleChoiceExam(exam) || ExamUtil.isMultiChoiceExam(exam)) && isRight(exam)) {
                integral++;
            }
        }
        // Kept for saveIntegralLocal, and replaced on each call.
        mIntegral = integral;
        if (integral > 0) {
            mReportView.showIntegralView(integral);
        } else {
            mReportView.showInegralTipView(integral);
        }
    }

    /** Adds the report's points to the balance kept on the device, once. */
    @Override
    public void saveIntegralLocal() {
        if (mIntegral > 0) {
            mSputil.setIntegralSize(mSputil.getIntegralSize() + mIntegral);
            // Reset, so a second call adds nothing until setIntegralData runs again.
            mIntegral = 0;
        }
    }

    /**
     * The answer sheet's layout: one block per run of questions of one kind, each with the
     * position of its first question.
     */
    @Override
    public void setTypesetting(ArrayList<ExamLib> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = 0;
        // i runs up to size inclusive, so the last run is flushed too.
        for (int i = 1; i <= data.size(); i++) {
            // A run ends where the kind changes. For example, kinds [single, single, multi,
            // single] give blocks at 0 (2 questions), at 2 (1) and at 3 (1); the same kind
            // appearing again later forms a new block.
            if (i == data.size() || !sameKind(data.get(i), data.get(start))) {
                ArrayList<ExamLib> block = new ArrayList<>(data.subList(start, i));
                if (mReportView != null) {
                    mReportView.returnTypesettingData(block, start);
                }
                if (mSheetView != null) {
                    mSheetView.returnTypesettingData(block, start);
                }
                start = i;
            }
        }
    }

    private static boolean sameKind(ExamLib a, ExamLib b) {
        // Two questions without a kind count as the same kind.
        return a.examQuestionType == null ? b.examQuestionType == null : a.examQuestionType.equals(b.examQuestionType);
    }

    // ---- handing over between screens ---------------------------------------------------------

    @Override
    public void saveExamDataLib(ArrayList<ExamLib> examDataLib) {
        // The store is a single instance shared by the screens, so whatever one screen saves here
        // the next one reads.
        ExamDataLibStore.getInstance().saveExamDataLib(examDataLib);
    }

    @Override
    public void getExamDataLibStore() {
        ArrayList<ExamLib> exams = ExamDataLibStore.getInstance().getExamList();
        // A store with no list hands out an empty one, so the views need no null check.
        if (exams == null) {
            exams = new ArrayList<>();
        }
        if (mView != null) {
            mView.returnExamDataLibStore(exams);
        }
        if (mReportView != null) {
            mReportView.returnExamDataLibStore(exams);
        }
        if (mSheetView != null) {
            mSheetView.returnExamDataLibStore(exams);
        }
    }

    @Override
    public void clearExamDataLibStore() {
        ExamDataLibStore.getInstance().clear();
    }

    @Override
    public void toAnswerSheetActivity() {
        if (mView != null) {
            mView.toAnswerSheetActivity();
        }
    }

    @Override
    public void showMenuView() {
        if (mView != null) {
            mView.showMenuView();
        }
    }

    // ---- handing in -----------------------------------------------------------------------------

    /** Hand in only when every question has an answer; otherwise ask first. */
    @Override
    public void doJiaoJuan(ArrayList<ExamLib> mExamDataLib) {
        if (mSheetView == null) {
            return;
        }
        // A null list counts as unfinished; an empty list counts as all answered.
        boolean allDone = mExamDataLib != null;
        if (mExamDataLib != null) {
            for (ExamLib exam : mExamDataLib) {
                // The first question without a record, or with no option chosen, is enough to ask
                // before handing in.
                if (exam.examRecord == null || exam.examRecord.getUserChoiceOption().isEmpty()) {
                    allDone = false;
                    break;
                }
            }
        }
        if (allDone) {
            mSheetView.uploadExamRecord();
        } else {
            mSheetView.showNoFinishedDialog();
        }
    }

    /** Only the answer sheet (0) may hand in; browsing the report's questions (1) never does. */
    @Override
    public void commitButtonVisible(int doExamType, int browseMode) {
        if (mSheetView == null) {
            return;
        }
        // Only the browse mode decides; the practice type plays no part.
        if (browseMode == 0) {
            mSheetView.showCommitButton();
        } else {
            mSheetView.hideCommitButton();
        }
    }

    /**
     * Saves a practice's answers on the server. textStatus is ExamConstants.EXAM_UPLOAD when it is
     * handed in and EXAM_CONTINUE when it is left to be continued; the answer sheet (uploadType 1)
     * then gets the report, the question pages (0) just keep the record. currPageNo is the page to
     * continue at.
     */
    @Override
    public void doAssignment(final ArrayList<ExamLib> mExamDataLib, final int textStatus, Context context, final int doExamType,
                             final int uploadType, int totalTime, int recordId) {
        if (mExamDataLib == null || mExamDataLib.isEmpty()) {
            return;
        }
        ExamLib first = mExamDataLib.get(0);
        // The category, subject and outline ids come from the first question. currentPage is read
        // now, so setCurrentPage must run before this call.
        UploadExamRecordWrap wrap = new UploadExamRecordWrap(first.categoryId, first.subjectId, first.outlineId,
                textSourcese(doExamType), uploadRecords(mExamDataLib), mSputil.getUid(), currentPage);
        wrap.setTextStatus(textStatus);
        wrap.setTotalTime(totalTime);
        wrap.setRecordId(recordId);
        // Offline, the wrap is dropped and nothing is saved locally or remotely.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.public_network_error_text));
            return;
        }
        // Sent on the io scheduler with the reply handled on the main thread; the subscription is
        // not kept.
        ApiService.createNewApiService3().saveExamRecord(RequestBody.create(JSON, new Gson().toJson(wrap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReportVo>() {
                    @Override
                    public void call(ReportVo reportVo) {
                        if (reportVo != null && reportVo.s == 1) {
                            // The local unfinished row is keyed by the first question's outline
                            // id, with paper type 0.
                            keepUnfinished(mExamDataLib, reportVo.data.recordId, textSourcese(doExamType), 0,
                                    mExamDataLib.get(0).outlineId, textStatus == ExamConstants.EXAM_CONTINUE);
                            // Only an upload from the answer sheet posts the report event; the
                            // question pages only keep the record.
                            if (uploadType == ExamConstants.ExamUploadType.UPLOAD_FOR_SHEET) {
                                EventBus.getDefault().post(new SaveExamBackBean(reportVo.data));
                            }
                        } else {
                            // A reply that is not a success only shows the toast, and no local row
                            // changes.
                            ToastUtil.toastShow(mContext, mContext.getString(R.string.exam_report_commit));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.toastShow(mContext, mContext.getString(R.string.exam_report_commit));
                    }
                });
    }

    /**
     * Saves a paper's answers, by its parts, on the server. isSubmit is
     * ExamConstants.TRUE_EXAM_UPLOAD when it is handed in (the answer sheet then gets the report)
     * and TRUE_EXAM_CONTINUE when it is left to be continued; paperType is EXAM_TRUE or
     * EXAM_SIMALATION; time the seconds spent.
     */
    @Override
    public void doTrueAssignment(final ArrayList<ExamLib> mExamDataLib, final int isSubmit, int doneExamMode, int customerId,
                                 final int paperType, int time, Context context, int uploadType) {
        if (mExamDataLib == null || mExamDataLib.isEmpty()) {
            return;
        }
        ExamLib first = mExamDataLib.get(0);
        ArrayList<PaperCategoryWrap> parts = new ArrayList<>();
        int start = 0;
        // Groups consecutive questions by part id. For example, ids [10, 10, 11, 11, 11] give part
        // 10 with 2 records and part 11 with 3; a part id that comes back after a different one
        // starts a new group.
        for (int i = 1; i <= mExamDataLib.size(); i++) {
            if (i == mExamDataLib.size() || mExamDataLib.get(i).paperCategoryId != mExamDataLib.get(start).paperCategoryId) {
                parts.add(new PaperCategoryWrap(mExamDataLib.get(start).paperCategoryId,
                        uploadRecords(new ArrayList<>(mExamDataLib.subList(start, i)))));
                start = i;
            }
        }
        UploadTrueExamRecordWrap wrap = new UploadTrueExamRecordWrap(first.categoryId, first.subjectId, first.paperId,
                time, parts, customerId, paperType);
        wrap.setIsSubmit(isSubmit);
        wrap.setDoneExamMode(doneExamMode);
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.public_network_error_text));
            return;
        }
        ApiService.createNewApiService3().savePaperRecord(RequestBody.create(JSON, new Gson().toJson(wrap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrueExamReport>() {
                    @Override
                    public void call(TrueExamReport report) {
                        if (report != null && report.s == 1) {
                            // Paper rows use EXAM_PAPER and the paper id as their key, so each
                            // paper has its own row.
                            keepUnfinished(mExamDataLib, report.data.recordId, ExamConstants.EXAM_PAPER, paperType,
                                    mExamDataLib.get(0).paperId, isSubmit == ExamConstants.TRUE_EXAM_CONTINUE);
                            // The report event is posted on a hand-in, whatever uploadType says.
                            if (isSubmit == ExamConstants.TRUE_EXAM_UPLOAD) {
                                EventBus.getDefault().post(new SaveTrueExamBackBean(report.data));
                            }
                        } else {
                            ToastUtil.toastShow(mContext, mContext.getString(R.string.exam_report_commit));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.toastShow(mContext, mContext.getString(R.string.exam_report_commit));
                    }
                });
    }

    /**
     * Keeps a practice left to be continued in the unfinished practice history (the local RecordVo
     * rows that ExamPracticeHistoryUnfinishedLocalDataSource reads by subject and user), one row a
     * practice; one handed in is dropped from it.
     */
    private void keepUnfinished(List<ExamLib> exams, int recordId, int textSourcese, int paperType, int businessId,
                                boolean unfinished) {
        ExamLib first = exams.get(0);
        LiteOrm orm = YiJianApplication.getDb();
        // Any earlier row of this user, source and practice is deleted first, so each practice
        // keeps at most one row, and handing in clears it.
        orm.delete(new WhereBuilder(RecordVo.class).where("customerId=? and textSourcese=? and businessId=?",
                mSputil.getUid(), textSourcese, businessId));
        // A handed-in practice ends here, after the delete.
        if (!unfinished) {
            return;
        }
        // Counts the questions with at least one option chosen, for the history's progress.
        int done = 0;
        for (ExamLib exam : exams) {
            if (exam.examRecord != null && !exam.examRecord.getUserChoiceOption().isEmpty()) {
                done++;
            }
        }
        RecordVo record = new RecordVo();
        record.setRecordId(recordId);
        record.setCustomerId(mSputil.getUid());
        record.setCategoryId(first.categoryId);
        record.setSubjectId(first.subjectId);
        record.setBusinessId(businessId);
        record.setTextSourcese(textSourcese);
        record.setPaperType(paperType);
        // The title is the paper's name, else the first outline's name, else an empty string.
        record.setTitle(first.paperNameTitle != null ? first.paperNameTitle
                : first.outlineVo != null && !first.outlineVo.isEmpty() ? first.outlineVo.get(0).outlineName : "");
        record.setTotalQuestionNum(exams.size());
        record.setDoneQuestionCount(done);
        record.setCreateAt(System.currentTimeMillis());
        // The display time is derived from the same createAt stored above.
        record.setTime(TimeUtils.getFormatDatex(record.getCreateAt()));
        orm.save(record);
    }

    /** The page the question pages were on when the record is saved (set by the view). */
    private int currentPage;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    private static int textSourcese(int doExamType) {
        // Error-list and yesterday-error practice share EXAM_ERROR; any type not listed goes to
        // EXAM_CHAPTER.
        switch (doExamType) {
            case ExamConstants.DoExamType.DO_ERROR_LIST_EXAM:
            case ExamConstants.DoExamType.DO_ERROR_YESTERDAY_EXAM:
                return ExamConstants.EXAM_ERROR;
            case ExamConstants.DoExamType.DO_COLLECTIVON_EXAM:
                return ExamConstants.EXAM_COLLECTION;
            case ExamConstants.DoExamType.DO_INTELLIGENT_EXAM:
                return ExamConstants.EXAM_INTELLIGENT;
            case ExamConstants.DoExamType.DO_DAY_EXAM:
                return ExamConstants.EXAM_DAY;
            case ExamConstants.DoExamType.DO_TRUE_EXAM:
            case ExamConstants.DoExamType.DO_SIMULATION_EXAM:
                return ExamConstants.EXAM_PAPER;
            default:
                return ExamConstants.EXAM_CHAPTER;
        }
    }

    private static List<UploadExamRecord> uploadRecords(List<ExamLib> exams) {
        ArrayList<UploadExamRecord> records = new ArrayList<>();
        for (ExamLib exam : exams) {
            ExamRecordForLib record = exam.examRecord;
            String answer = "";
            if (record != null) {
                // Choice questions send their options, and the other kinds the material answer
                // text. A question without a record sends an empty answer.
                answer = ExamUtil.isSingleChoiceExam(exam) || ExamUtil.isMultiChoiceExam(exam)
                        ? record.getUserChoiceOptionString() : record.getUserChoiceOptionStringForMaterial();
            }
            // "Yes" only when the key equals the sent answer exactly.
            String isCorrect = exam.examResult != null && exam.examResult.equals(answer) ? "Yes" : "No";
            records.add(new UploadExamRecord(exam.examQuestionId, exam.isMaterial ? "Yes" : "No", exam.materiaId,
                    answer, isCorrect, exam.examQuestionTypeId));
        }
        return records;
    }

    /**
     * Records the chapter practice just handed in as the last practice of the subject, with where
     * to go on: doneType 1 the next section of the chapter, 2 the next chapter, 3 all done. A
     * practice not handed in is recorded with doneType 0 (open it again). Only chapter practice
     * of the section kept in ExamTreeDataLibStore (started from the chapter tree) is recorded.
     */
    @Override
    public void saveExamLastPractice(ArrayList<ExamLib> examDataLib, int outlineId, String outlineName,
                                     int subjectId, int doExamType, String enterType, int doExamMode) {
        saveLastPractice(outlineId, outlineName, subjectId, doExamType, enterType, doExamMode, true);
    }

    /** The same for a chapter practice left without handing it in. */
    public void saveUnfinishedLastPractice(int outlineId, String outlineName, int subjectId, int doExamType,
                                           String enterType, int doExamMode) {
        saveLastPractice(outlineId, outlineName, subjectId, doExamType, enterType, doExamMode, false);
    }

    private void saveLastPractice(int outlineId, String outlineName, int subjectId, int doExamType, String enterType,
                                  int doExamMode, boolean handedIn) {
        ExamTreeDataLibStore store = ExamTreeDataLibStore.getInstance();
        ArrayList<ExamTreeData> tree = store.getExamTreeDataList();
        // Only chapter practice with a stored tree and a chapter position inside it is recorded.
        if (doExamType != ExamConstants.DoExamType.DO_CHAPTER_EXAM || tree == null || store.getGroupPosition() < 0
                || store.getGroupPosition() >= tree.size()) {
            return;
        }
        int group = store.getGroupPosition();
        int child = store.getChildPosition();
        ArrayList<ExamTreeData> sections = tree.get(group).children;
        // The section at the stored position must carry this outline id; otherwise nothing is
        // recorded.
        if (sections == null || child < 0 || child >= sections.size() || sections.get(child).id != outlineId) {
            // opened elsewhere than from the tree kept (e.g. the history): no place to go on from
            return;
        }
        ExamLastPractice lastPractice = new ExamLastPractice();
        lastPractice.uid = mSputil.getUid();
        lastPractice.categoryId = ExamUtil.getCategoryId(mContext);
        lastPractice.subjectId = subjectId;
        lastPractice.outlineId = outlineId;
        lastPractice.outlineName = outlineName;
        lastPractice.type = doExamType;
        lastPractice.examEnterType = enterType;
        lastPractice.examBrowseMode = doExamMode;
        lastPractice.groupPosition = group;
        lastPractice.childPosition = child;
        lastPractice.examTreeDataList = tree;
        // doneType is chosen in this order. For example, in a tree of 3 chapters where chapter 1
        // has 4 sections, handing in section 3 of chapter 1 fails the first test (3 + 1 is not
        // below 4) and passes the second (1 + 1 < 3), so it gets 2. The last section of the last
        // chapter gets 3.
        if (!handedIn) {
            lastPractice.doneType = 0;
        } else if (child + 1 < sections.size()) {
            lastPractice.doneType = 1;
        } else if (group + 1 < tree.size()) {
            lastPractice.doneType = 2;
        } else {
            lastPractice.doneType = 3;
        }
        // The id is generated only after every field is set.
        lastPractice.genId();
        mRepository.saveExamLastPractice(lastPractice);
    }

    // ---- collect, delete --------------------------------------------------------------------------

    /** Collects the question shown (setCurrentExam). */
    @Override
    public void collectionExamForServer(int categoryId, int subjectId) {
        // The question is taken now, so turning the page before the reply arrives does not change
        // which question gets flagged.
        final ExamLib exam = mCurrentExam;
        if (mView == null || exam == null) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.networkErrorToast();
            return;
        }
        mRepository.collectionExamForServer(categoryId, exam.examQuestionId, new ExamLibFunctionDataSource.ExamCollectionCallback() {
            @Override
            public void onExamCollectionSuccess(BaseInfo data) {
                if (mView == null) {
                    return;
                }
                if (data != null && data.s == 1) {
                    // The flag is set on the question itself, so its page shows the new state
                    // without a reload.
                    if (exam.analysisVo != null) {
                        exam.analysisVo.favorite = true;
                    }
                    mView.collectionSuccess();
                } else {
                    mView.collectionErrorToast();
                }
            }

            @Override
            public void onExamCollectionFail() {
                if (mView != null) {
                    mView.collectionErrorToast();
                }
            }
        });
    }

    @Override
    public void collectionCancelExamForServer(int categoryId, int subjectId) {
        final ExamLib exam = mCurrentExam;
        if (mView == null || exam == null) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.networkErrorToast();
            return;
        }
        mRepository.collectionCancelExamForServer(categoryId, exam.examQuestionId, new ExamLibFunctionDataSource.ExamCancelCollectionCallback() {
            @Override
            public void onExamCancelCollectionSuccess(BaseInfo data) {
                if (mView == null) {
                    return;
                }
                if (data != null && data.s == 1) {
                    if (exam.analysisVo != null) {
                        exam.analysisVo.favorite = false;
                    }
                    mView.collectionCancelSuccess();
                } else {
                    mView.collectionCancelErrorToast();
                }
            }

            @Override
            public void onExamCancelCollectionFail() {
                if (mView != null) {
                    mView.collectionCancelErrorToast();
                }
            }
        });
    }

    /** Removes the question shown from the error book. */
    @Override
    public void deleteErrorExamForServer(int categoryId, int subjectId) {
        // Same pattern as collecting: the question is taken at call time and the view is checked
        // again in each callback.
        ExamLib exam = mCurrentExam;
        if (mView == null || exam == null) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.networkErrorToast();
            return;
        }
        mRepository.deleteErrorExamForServer(exam.examQuestionId, categoryId, new ExamLibFunctionDataSource.ExamDeleteErrorCallback() {
            @Override
            public void onExamDeleteErrorSuccess(BaseInfo data) {
                if (mView == null) {
                    return;
                }
                if (data != null && data.s == 1) {
                    mView.deleteErrorSuccess();
                } else {
                    mView.deleteErrorFailToast();
                }
            }

            @Override
            public void onExamDeleteErrorFail() {
                if (mView != null) {
                    mView.deleteErrorFailToast();
                }
            }
        });
    }

    // ---- skins ------------------------------------------------------------------------------------

    /** Tells the view which status bar colour the skin wants (true: night). */
    @Override
    public void changeStatusBar() {
        // Any skin other than the default counts as night.
        boolean night = !mSputil.isDefaultSkin();
        if (mView != null) {
            mView.changeStatusBar(night);
        }
        if (mReportView != null) {
            mReportView.changeStatusBar(night);
        }
        if (mSheetView != null) {
            mSheetView.changeStatusBar(night);
        }
    }

    @Override
    public void changeSkinForDay() {
        // Only the question pages change skin; the sheet and the report do not.
        if (mView != null) {
            mView.showDaySkin();
        }
    }

    @Override
    public void changeSkinForNight() {
        if (mView != null) {
            mView.showNightSkin();
        }
    }

    /** Follows the room's light: the night skin in the dark, the day skin otherwise. */
    @Override
    public void startLightSensorManager() {
        // Without a sensor service or a light sensor, nothing is registered and the skin stays as
        // it is.
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            return;
        }
        Sensor light = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light == null) {
            return;
        }
        mLightListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Light readings are in lux and the threshold is strict: 4 lux gives night and 10
                // gives day. Each reading reapplies the skin, even when it is unchanged.
                if (event.values[0] < NIGHT_LUX) {
                    changeSkinForNight();
                } else {
                    changeSkinForDay();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // Readings come at the normal rate until closeLightSensorManager runs.
        mSensorManager.registerListener(mLightListener, light, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void closeLightSensorManager() {
        // When nothing was started, this only clears the listener field.
        if (mSensorManager != null && mLightListener != null) {
            mSensorManager.unregisterListener(mLightListener);
        }
        mLightListener = null;
    }
}
