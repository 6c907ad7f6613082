/*
 * Shows the answer card for an exam session and submits the session's answers. initView reads the
 * session kind and mode from the intent and takes the question list from ExamDataLibStore. setData
 * attaches saved local answer records to each question and builds one titled grid per run of equal
 * question type. Tapping a cell stores its absolute index in GlobalVariable.selectedPage and
 * closes the card. Tapping submit counts answered questions, asks for confirmation if any are
 * unanswered, then uploads through ApiService. On success it opens the matching report screen and
 * finishes both this activity and the shared detail activity; onDestroy clears the shared question
 * store.
 */
package com.draremex.yijian.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.AnswerSheetForLibAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.bean.exam.ExamLastPractice;
import com.draremex.yijian.bean.exam.ExamLib;
import com.draremex.yijian.bean.exam.ExamPracticeHistory;
import com.draremex.yijian.bean.exam.ExamRecordForLib;
import com.draremex.yijian.bean.exam.ExamTreeData;
import com.draremex.yijian.bean.exam.TrueExamReport;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.base.BaseExamActivity;
import com.draremex.yijian.ui.base.BaseExamSkinActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.ExamDataLibStore;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AnswerSheetForLibActivity extends BaseExamSkinActivity implements View.OnClickListener {

    @Bind(R.id.iv_left_button)
    ImageView closeIv;
    @Bind(R.id.sv_box)
    LinearLayout svBox;
    @Bind(R.id.tv_commit_answer)
    TextView tvCommitAnswer;
    @Bind(R.id.rl_answer_sheet)
    RelativeLayout rlAnswerSheet;
    @Bind(R.id.v_head_lin)
    View vHeadLin;
    SpUtil spUtils = SpUtil.getInstance(this);
    private int finishedCount = 0;
    private Dialog alertDialog;
    /**
     * Static reference used by toReportActivity to stop the paper timer and to finish the detail
     * screen. It must be non-null whenever a submission succeeds.
     */
    public static ExamLibDetailActivity examDetailActivity;
    private int paperId;
    /**
     * 真题试卷
     */
    private String paperName;
    /**
     * Outline id for chapter-style sessions (STATUS 0, 11, 12). It defaults to -1 when the extra
     * is absent.
     */
    private int outlinaeId;
    private ExamTreeData examTreeData;
    /**
     * 错题本和章节练习名称
     */
    private String outlineName;
    private int subjectId;
    /**
     * 试题集合
     */
    private ArrayList<ExamLib> currentExams = new ArrayList<ExamLib>();

    /**
     * Score returned by the paper submission. It is set before savePracticeHistory and
     * toReportActivity run, because both read it.
     */
    private String score;

    /**
     * 进入的名称
     */
    private String enter_type;


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_answer_sheet;
    }

    @Override
    protected void obtainParam(Intent intent) {
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tvCommitAnswer.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        ZhugeSDK.c().a(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initView() {
        setStyle();
        initTitle(getResources().getString(R.string.answer_card));
        doExamType = getIntent().getIntExtra("STATUS", 0);
        browseMode = getIntent().getIntExtra("BROWSER_MODE", 0);
        if (doExamType == 0 || doExamType == 11 || doExamType == 12) {// 章节练习
            outlinaeId = getIntent().getIntExtra("outline_id", -1);
            outlineName = getIntent().getStringExtra("outline_name");
            examTreeData = (ExamTreeData) getIntent().getSerializableExtra("exam_tree_data");
        } else if (doExamType == 1 || doExamType == 13) {// 真题
            paperId = getIntent().getIntExtra("paper_id", -1);
            paperName = getIntent().getStringExtra("paper_name");
        }
        // The list comes from a shared store filled before this screen opens. onDestroy clears
        // that store, so the list is only valid while this activity lives.
        currentExams = ExamDataLibStore.getInstance().getExamList();
        subjectId = getIntent().getIntExtra("subject_id", -1);

        enter_type = getIntent().getStringExtra("exam_type");

        // In browse mode the card is read-only, so the submit button is hidden.
        if (isBrowserModel()) {
            tvCommitAnswer.setVisibility(View.GONE);
        } else {
            tvCommitAnswer.setVisibility(View.VISIBLE);
        }
        setData();
    }

    /**
     * Reloads the questions from the database instead of the shared store, then attaches records
     * whose isErrorBook is 0. For each question, the last matching record in the list is kept.
     */
    private void setSelfDataLocal() {

        // 当前试卷所有的试题
        currentExams = queryExam();
        // 当前试卷所有的纪录
        List<ExamRecordForLib> recordList = ExamRecordForExamId(0);

        if (currentExams != null && currentExams.size() > 0 && recordList.size() > 0) {

            for (int i = 0; i < currentExams.size(); i++) {
                for (int k = 0; k < recordList.size(); k++) {

                    if (currentExams.get(i).id.equals(recordList.get(k).getExamId())) {
                        currentExams.get(i).examRecord = recordList.get(k);
                    }
                }

            }
        }
    }

    /**
     * 查询试题是否有练习记录
     *
     * @param recordType 根据对应的 TYPE来查询,即有传递进来的参数来添加查询条件
     */
    private List<ExamRecordForLib> ExamRecordForExamId(int recordType) {
        List<ExamRecordForLib> totalRecordList = new ArrayList<ExamRecordForLib>();// 记录集合
        if (currentExams != null && currentExams.size() > 0) {

            int size = currentExams.size();
            // 拿到所有的试题Id
            for (int i = 0; i < size; i++) {

                String examId = currentExams.get(i).id;
                if (examId != null) {

                    // 根据试题ID 查询考试纪录
                    ArrayList<ExamRecordForLib> recordList = queryExamRecordForChapter(examId,
                            recordType);

                    if (recordList.size() > 0) {
                        totalRecordList.addAll(recordList);
                    }
                }
            }

        }
        return totalRecordList;
    }

    /**
     * 查询指定试卷的试题
     */
    private ArrayList<ExamLib> queryExam() {
        // Filters by outline for STATUS 0 and by paper for STATUS 1 or 13. For any other status no
        // where clause is added, so every ExamLib row is returned, ordered by createAt.
        QueryBuilder<ExamLib> builder = new QueryBuilder<>(ExamLib.class);
        if (doExamType == 0) {// 章节练习
            builder.where("outlineId=?", outlinaeId);
        } else if (doExamType == 1 || doExamType == 13) {// 真题
            builder.where("paperId=?", paperId);

        }

        builder.appendOrderAscBy("createAt");
        return orm.query(builder);
    }

    /**
     * @param examId     试题ID
     * @param recordType 根据对应的 TYPE来查询
     */
    private ArrayList<ExamRecordForLib> queryExamRecordForChapter(String examId, int recordType) {
        QueryBuilder<ExamRecordForLib> builder = new QueryBuilder<>(ExamRecordForLib.class);
        builder.where("examId=? and uid=? and isErrorBook=?", examId, spUtils.getUid(), recordType);
        builder.appendOrderAscBy("createAt");
        return orm.query(builder);
    }

    /**
     * 查询同一试卷的练习记录
     */
    private ArrayList<ExamRecordForLib> queryExamRecordForTrue() {
        QueryBuilder<ExamRecordForLib> builder = new QueryBuilder<>(ExamRecordForLib.class);
        builder.where("paperId=? and uid=?", paperId, spUtils.getUid());
        builder.appendOrderAscBy("createAt");
        return orm.query(builder);
    }

    /**
     * 展示数据
     */
    private void setData() {
        List<ExamRecordForLib> recordList = null;
        if (currentExams != null && currentExams.size() > 0) {
            // 动态获取考试类型
            int tempQuestionTypeId = currentExams.get(0).questionTypeId;
            // STATUS 2 matches no branch, so recordList stays null and questions keep only the
            // records they already carry.
            if (doExamType == 0) {// 章节练习
                recordList = ExamRecordForExamId(0);
            } else if (doExamType == 11) {
                recordList = ExamRecordForExamId(1);
            } else if (doExamType == 1
                    || doExamType == 13) {// 真题
                recordList = queryExamRecordForTrue();
            } else if (doExamType == 12) {
                recordList = ExamRecordForExamId(2);
            }

            if (recordList != null && recordList.size() > 0) {

                // Nested match by question id. Because each query sorts ascending by createAt, the
                // last matching record wins, which is the one with the greatest createAt for that
                // question.
                for (int i = 0; i < currentExams.size(); i++) {
                    for (int k = 0; k < recordList.size(); k++) {

                        if (currentExams.get(i).id.equals(recordList.get(k).getExamId())) {
                            currentExams.get(i).examRecord = recordList.get(k);
                        }
                    }

                }
            }

            // sum is the index of the current question; startIndex is where the current run began.
            int sum = 0;
            int startIndex = 0;

            // 按题型分组，每组一个答题格
            for (ExamLib examLib : currentExams) {

                // A type change closes the run [startIndex, sum). Example with types A,A,B,B,B,C:
                // at index 2 the sublist 0..2 is emitted, at index 5 the sublist 2..5 is emitted,
                // and the final block after the loop emits 5..6. Non-adjacent questions of the
                // same type end up in separate sections.
                if (examLib.questionTypeId != tempQuestionTypeId) {

                    List<ExamLib> examLibs = currentExams.subList(startIndex, sum);
                    View viewItem = getLayout(examLibs, startIndex, ExamUtil.getTypeName(tempQuestionTypeId), new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            int startIndex2;
                            try {

                                // The grid's tag holds the run's start index, set in getLayout.
                                // Adding the cell position gives the absolute question index, e.g.
                                // start 2 and position 1 select page 3. A non-Integer tag falls
                                // back to 0.
                                startIndex2 = (Integer) parent.getTag(); // 取出标签对象
                            } catch (ClassCastException e) {

                                startIndex2 = 0;
                            }

                            setSelectPage(startIndex2 + position);

                        }
                    });

                    svBox.addView(viewItem);
                    tempQuestionTypeId = examLib.questionTypeId;
                    startIndex = sum;
                }
                sum += 1;
            }


            // Emits the last run, which the loop never closes because no later type change follows
            // it.
            if (startIndex < currentExams.size()) {
                View viewItem = getLayout(currentExams.subList(startIndex, currentExams.size()), startIndex, ExamUtil.getTypeName(tempQuestionTypeId), new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int startIndex2;
                        try {
                            startIndex2 = (Integer) parent.getTag(); // 取出标签对象
                        } catch (ClassCastException e) {

                            startIndex2 = 0;
                        }
                        setSelectPage(startIndex2 + position);

                    }
                });
                svBox.addView(viewItem);
            }

        }

    }

    private boolean isBrowserModel() {
        if (browseMode != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inflates one section: a type title plus a grid. The adapter receives the run's sublist and
     * its start offset, so cells can be numbered globally. Paper mode is on for STATUS 1 and 13.
     * Report mode is on when browsing.
     */
    private View getLayout(List<ExamLib> examLibs, int startIndex, String typeName, AdapterView.OnItemClickListener onItemClickListener) {
        View contentView = View.inflate(this, R.layout.item_answer_box, null);
        GridView gvAnswerBox = (GridView) contentView.findViewById(R.id.gv_answer_sheet);
        TextView tvExamType = (TextView) contentView.findViewById(R.id.tv_exam_type);

        tvExamType.setText(typeName);
        // Read back by the click listeners to turn a cell position into an absolute index.
        gvAnswerBox.setTag(startIndex);

        AnswerSheetForLibAdapter adapter = new AnswerSheetForLibAdapter(this, startIndex);
        adapter.setSkin(spUtils.isDay());
        adapter.setDatas(examLibs);
        if (doExamType == 1 || doExamType == 13) {
            adapter.setPaper(true);
        } else {
            adapter.setPaper(false);
        }

        if (isBrowserModel()) {
            adapter.setReport(true);
        }
        gvAnswerBox.setId(examLibs.size());
        gvAnswerBox.setAdapter(adapter);
        // 为gridView设置监听事件
        gvAnswerBox.setOnItemClickListener(onItemClickListener);

        return contentView;
    }

    /**
     * Hands the chosen index back through a global rather than a result intent, then closes this
     * screen.
     */
    private void setSelectPage(int pageCount) {

        GlobalVariable.selectedPage = pageCount;
        finishThis();
    }

    private void finishThis() {
        this.finish();
    }

    /**
     * 打开未作答弹窗
     */
    private void showCommitDialog() {
        setAnalyzeUtils("未作答弹窗展现量");

        if (alertDialog == null) {
            alertDialog = new Dialog(this, R.style.public_dialog_style);
            View view;
            if (spUtils.isDay()) {
                view = LayoutInflater.from(this).inflate(R.layout.dialog_commit_answer, null);
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.dialog_commit_answer_night, null);
            }

            view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setAnalyzeUtils("未作答-继续作答");
                    if (alertDialog != null) {

                        alertDialog.dismiss();
                    }

                }
            });
            view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Confirming submits even though some questions are unanswered.
                    setAnalyzeUtils("未作答-交卷");
                    if (alertDialog != null) {
                        alertDialog.dismiss();

                    }

                    upload();
                }
            });
            // Only the two buttons close the dialog; touching outside does nothing.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setContentView(view);

            Window dialogWindow = alertDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
        }

        alertDialog.show();
    }

    private void upload() {
        // Maps the session kind to an upload. Chapter (0), smart (2), wrong-question (11) and
        // STATUS 12 all send answer card 102 with enter types 101, 108, 104 and 105; only smart
        // practice passes mode true. Papers (1, 13) go through the paper upload with the detail
        // screen's remaining time. Other values upload nothing.
        if (doExamType == 0) {// 章节练习
            uploadRecord(102, false,
                    101);
        } else if (doExamType == 1 || doExamType == 13) {// 真题
            int time = ExamLibDetailActivity.remainingTime;
            uploadRecordForTrue(0, 1, spUtils.getCategoryId(spUtils.getUid() + ""), subjectId, paperId, time);
        } else if (doExamType == 2) {// 智能练习
            uploadRecord(102, true,
                    108);
        } else if (doExamType == 11) {
            uploadRecord(102, false,
                    104);
        } else if (doExamType == 12) {
            uploadRecord(102, false,
                    105);
        }
    }

    /**
     * 跳转到成绩单页面
     */
    private void toReportActivity() {
        // Clears the saved resume point for this subject and user before leaving. The report
        // intent carries different extras per kind; only the paper branch stops the detail
        // screen's timer and passes score and time.
        Intent intentReport = null;
        deleteLastPractice();
        if (doExamType == 0 || doExamType == 11 || doExamType == 12) {// 章节练习
            intentReport = new Intent(this, ExamReportForLibActivity.class);
            intentReport.putExtra("tag", "other");
            intentReport.putExtra("subject_id", subjectId);
            intentReport.putExtra("STATUS", doExamType);
            intentReport.putExtra("outline_name", outlineName);
            intentReport.putExtra("outline_id", outlinaeId);
            intentReport.putExtra("exam_tree_data", examTreeData);

            intentReport.putExtra("exam_type", enter_type);
        } else if (doExamType == 1 || doExamType == 13) {// 真题
            examDetailActivity.stopTime();
            intentReport = new Intent(this, ExamTrueReportForLibActivity.class);
            intentReport.putExtra("tag", "other");
            intentReport.putExtra("subject_id", subjectId);
            intentReport.putExtra("STATUS", doExamType);
            intentReport.putExtra("paper_name", paperName);
            intentReport.putExtra("paper_id", paperId);
            intentReport.putExtra("score", score);
            intentReport.putExtra("true_exam_time", ExamLibDetailActivity.remainingTime);

            intentReport.putExtra("exam_type", enter_type);
        } else if (doExamType == 2) {// 智能练习
            intentReport = new Intent(this, ExamReportForLibActivity.class);
            intentReport.putExtra("tag", "other");
            intentReport.putExtra("subject_id", subjectId);
            intentReport.putExtra("STATUS", doExamType);

            intentReport.putExtra("exam_type", enter_type);
        }

        startActivity(intentReport);
        // The detail screen is finished as well, so going back from the report does not return to
        // the finished exam.
        examDetailActivity.finish();
    }

    private void deleteLastPractice() {
        WhereBuilder deleteBuild = new WhereBuilder(ExamLastPractice.class);
        deleteBuild.where("subjectId=? and uid=?", subjectId, spUtils.getUid());
        orm.delete(deleteBuild);
    }

    /**
     * 上传练习记录
     */
    private void uploadRecord(int answerCard, boolean mode, int enterType) {
        JSONObject exe = ExamUtil.buildExamJson(answerCard, spUtils.getUid(), mode, enterType);
        if (exe != null && !"".equals(exe)) {
            uploadExamRecord(exe);
        }
    }

    /**
     * Offline, only a network-error toast is shown. Online, a blocking progress dialog is shown,
     * submitExam runs on the io scheduler, and the result is handled on the main thread.
     */
    public void uploadExamRecord(JSONObject jsonObject) {
        if (NetworkUtils.isNetworkConnected(this)) {//有网络
            DialogUtil.show(this, false);
            ApiService.getInstance().submitExam(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseInfo>() {
                        @Override
                        public void call(BaseInfo baseInfo) {
                            handleCommitResult(baseInfo);
                        }

                        public void handleCommitResult(BaseInfo baseInfo) {
                            // s == 1 means success here. The progress dialog is not dismissed on
                            // this path; onDestroy dismisses it when this screen finishes. Any
                            // other status, or an error, dismisses it and shows the commit-failed
                            // toast.
                            if (baseInfo.s == 1) {
                                toReportActivity();
                                EventBus.a().d("REFRESH_CHART_DATA");
                                EventBus.a().d("refresh_exam_tree");
                                EventBus.a().d("refresh_exam_last_practice");
                                finishThis();
                            } else {
                                DialogUtil.dismiss();
                                ToastUtil.showToast(AnswerSheetForLibActivity.this, getResources().getString(R.string.exam_report_commit));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleCommitError(throwable);
                        }

                        public void handleCommitError(Throwable throwable) {
                            DialogUtil.dismiss();
                            ToastUtil.showToast(AnswerSheetForLibActivity.this, AnswerSheetForLibActivity.this.getResources().getString(R.string.exam_report_commit));
                        }
                    });

        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.network_error));
        }
    }

    /**
     * 上传真题试卷的练习记录
     */
    private void uploadRecordForTrue(long trueExamInt, int paperNum, long categoryId, long subjectId,
                                     long paperId2, int time) {
        JSONObject exe = ExamUtil.buildTrueExamJson(trueExamInt, paperNum, categoryId, subjectId, paperId2, time);
        if (exe != null && !"".equals(exe)) {
            uploadTrueExamRecord(exe);
        }
    }

    public void uploadTrueExamRecord(JSONObject jsonObject) {
        if (NetworkUtils.isNetworkConnected(this)) {//有网络
            DialogUtil.show(this, false);
            ApiService.getInstance().submitTrueExam(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<TrueExamReport>() {
                        @Override
                        public void call(TrueExamReport trueExamReport) {
                            handleTrueCommitResult(trueExamReport);
                        }

                        public void handleTrueCommitResult(TrueExamReport trueExamReport) {
                            // A report body is required as well as s == 1, since the score is read
                            // from data.
                            if (trueExamReport.s == 1 && trueExamReport.data != null) {
                                // Set before the two calls below, because the saved history and
                                // the report intent both read score.
                                score = trueExamReport.data.score;
                                savePracticeHistory(BaseExamActivity.getIndex());
                                toReportActivity();
                                EventBus.a().d("REFRESH_CHART_DATA");
                                EventBus.a().d("refresh_exam_last_practice");
                                EventBus.a().d("refresh_practice_history");
                                finishThis();
                            } else {
                                DialogUtil.dismiss();
                                ToastUtil.showToast(AnswerSheetForLibActivity.this, AnswerSheetForLibActivity.this.getResources().getString(R.string.exam_report_commit));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleTrueCommitError(throwable);
                        }

                        public void handleTrueCommitError(Throwable throwable) {
                            DialogUtil.dismiss();
                            ToastUtil.showToast(AnswerSheetForLibActivity.this, AnswerSheetForLibActivity.this.getResources().getString(R.string.exam_report_commit));
                        }
                    });


        } else {

            ToastUtil.showToast(this, getResources().getString(R.string.network_error));
        }
    }

    /**
     * 保存真题和模拟练习记录
     */
    private void savePracticeHistory(int practiceTime) {
        ExamPracticeHistory examPracticeHistory = new ExamPracticeHistory();
        examPracticeHistory.setUid(spUtils.getUid());
        examPracticeHistory.setCategoryId(spUtils.getCategoryId(spUtils.getUid() + ""));
        examPracticeHistory.setSubjectId(subjectId);
        examPracticeHistory.setType(doExamType);
        examPracticeHistory.setFinished(1);
        if (GlobalVariable.doneList != null && GlobalVariable.doneList.size() > 0) {
            examPracticeHistory.setHasDone(GlobalVariable.doneList.size());
        }
        examPracticeHistory.setExamEnterType(enter_type);
        examPracticeHistory.setScore(score);
        examPracticeHistory.setTime(TimeUtils.formatTime(new Date().getTime()));
        examPracticeHistory.setCreateAt(System.currentTimeMillis());

        if (doExamType == 1) {
            examPracticeHistory.setTypeId(paperId);
            examPracticeHistory.setTitleName("历年真题 (" + paperName + ")");
            examPracticeHistory.setPaperId(paperId);
            examPracticeHistory.setPaperName(paperName);

        } else if (doExamType == 13) {
            examPracticeHistory.setTypeId(paperId);
            examPracticeHistory.setTitleName("模拟试卷 (" + paperName + ")");
            examPracticeHistory.setPaperId(paperId);
            examPracticeHistory.setPaperName(paperName);

        }

        // The row id comes from genIdForFinished.
        examPracticeHistory.genIdForFinished();
        orm.save(examPracticeHistory);
        // After saving, deletes the history row whose id is the concatenation
        // subjectId+uid+type+"0"+typeId. For example, 5, 42, 1 and paper 7 give "542107".
        deleteExamHistory(String.valueOf(examPracticeHistory.getSubjectId())
                + String.valueOf(examPracticeHistory.getUid())
                + String.valueOf(examPracticeHistory.getType())
                + "0" + String.valueOf(examPracticeHistory.getTypeId()));

    }

    private void deleteExamHistory(String id) {
        WhereBuilder deleteBuild = new WhereBuilder(ExamPracticeHistory.class);
        deleteBuild.where("id=? ", id);
        orm.delete(deleteBuild);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit_answer: // 交卷
                doJiaoJuan();
                break;

            default:
                break;
        }
    }

    /**
     * Counts questions that carry a record. Any shortfall opens the confirmation dialog; otherwise
     * the upload starts directly. An empty list counts 0 of 0 and uploads. A null list does
     * nothing.
     */
    private void doJiaoJuan() {
        setAnalyzeUtils("答题卡点击交卷并查看结果");

        finishedCount = 0;
        if (currentExams != null) {
            int size = currentExams.size();
            if (size > 0) {
                for (int i = 0; i < currentExams.size(); i++) {
                    if (currentExams.get(i).examRecord != null) {
                        finishedCount++;
                    }
                }
            }
            if (finishedCount < currentExams.size()) {
                showCommitDialog();
            } else {
                upload();
            }

        }
    }

    /**
     * Tracks the event under a per-kind prefix. STATUS 12 and unknown kinds send nothing.
     */
    private void setAnalyzeUtils(String pos) {
        if (doExamType == 0) {
            AnalyzeUtils.trackEvent("章节练习-" + pos, pos, "按钮点击");
        } else if (doExamType == 1) {
            AnalyzeUtils.trackEvent("历年真题-" + pos, pos, "按钮点击");
        } else if (doExamType == 11) {
            AnalyzeUtils.trackEvent("错题本-" + pos, pos, "按钮点击");
        } else if (doExamType == 2) {
            AnalyzeUtils.trackEvent("智能练习-" + pos, pos, "按钮点击");
        } else if (doExamType == 13) {
            AnalyzeUtils.trackEvent("模拟测试-" + pos, pos, "按钮点击");
        }

    }

    @Override
    protected void setStyle() {
        super.setStyle();
        if (SpUtil.getInstance(this).isDay()) {
            rlAnswerSheet.setBackgroundResource(R.color.f1f1f1);
            vHeadLin.setBackgroundResource(R.color.d2d2d2);
        } else {
            rlAnswerSheet.setBackgroundResource(R.color.title_bar_bg_skin_night);
            vHeadLin.setBackgroundResource(R.color.c333333);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtil.dismiss();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        ExamDataLibStore.getInstance().clear();
    }
}
