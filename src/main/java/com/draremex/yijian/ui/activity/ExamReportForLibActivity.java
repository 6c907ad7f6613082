/*
 * Shows the result of a finished question set: it counts right and wrong answers, derives a
 * correct rate, colours the header by that rate and lays out an answer sheet grouped by question
 * type. initData reads the launch extras and fills the counters, either from the shared global
 * question list or from the database for the outline. It then builds the sheet and saves a
 * finished-practice history row, which needs correctRate already computed by setData. The buttons
 * open the detail screen over the same list, and leaving through back deletes the stored answer
 * records of the shown questions. EventBus events can close the screen or recount everything after
 * a skin change.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.adapter.AnswerSheetForLibAdapter;
import com.draremex.yijian.bean.FinishBean;
import com.draremex.yijian.bean.exam.ExamLib;
import com.draremex.yijian.bean.exam.ExamPracticeHistory;
import com.draremex.yijian.bean.exam.ExamRecordForLib;
import com.draremex.yijian.bean.exam.ExamTreeData;
import com.draremex.yijian.bean.exam.UserRecordForLib;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.base.BaseExamActivity;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.ExamDataLibStore;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamReportForLibActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.tv_exam_info)
    TextView tvExamInfo;
    @Bind(R.id.tv_my_right_lv)
    TextView tvMyRightLv;
    @Bind(R.id.ll_exam_sheet_tag_box)
    LinearLayout llExamSheetTagBox;


    @Bind(R.id.tv_error_exam_analyze)
    TextView tvErrorExamAnalyze;
    @Bind(R.id.tv_all_analyze)
    TextView tvAllAnalyze;
    @Bind(R.id.tv_re_do)
    TextView tvReDo;
    @Bind(R.id.ll_report_bg)
    RelativeLayout llReportBg;
    @Bind(R.id.v_exam_report_bg)
    View vExamReportBg;
    @Bind(R.id.tv_right_rate_name)
    TextView tvRightRateName;
    @Bind(R.id.rl_exam_report_bg)
    RelativeLayout rlExamReportBg;
    @Bind(R.id.tv_exam_qingkuang)
    TextView tvExamQingKuang;
    @Bind(R.id.tv_dati_qingkuang)
    TextView tvDatiQingKuang;
    @Bind(R.id.v_exam_report_line)
    View vExamReportLine;
    @Bind(R.id.v_line1)
    View vLine1;
    @Bind(R.id.v_line2)
    View vLine2;
    @Bind(R.id.v_line3)
    View vLine3;
    @Bind(R.id.ll_exam_answer_box)
    LinearLayout llExamAnswerBox;
    @Bind(R.id.ll_exam_dati_qingk)
    LinearLayout llExamDatiQingk;
    @Bind(R.id.ll_exam_bottom_box)
    LinearLayout llExamBottomBox;
    @Bind(R.id.ll_exam_report_line)
    LinearLayout llExamReportLine;
    @Bind(R.id.iv_exam_dati)
    ImageView ivExamDati;
    @Bind(R.id.iv_exam_kaoshi)
    ImageView ivExamKaoshi;

    SpUtil spUtils = SpUtil.getInstance(this);
    /**
     * Tallies filled by setSelfData or setSelfDataLocal. They only ever grow, so refreshEvent
     * zeroes them before recounting.
     */
    private int rightCount;
    private int errorCount;
    /**
     * Whatever the loading path adds here, setData overwrites it with the list size minus right
     * minus error.
     */
    private int notDoCount;
    /**
     * After initData this is the same list object as GlobalVariable.examLibList, so a change made
     * through either reference is seen through both.
     */
    private ArrayList<ExamLib> examLibs = new ArrayList<>();
    private AnswerSheetForLibAdapter answerSheetAdapter;
    /**
     * Read from the STATUS extra, with 0 as the default. The values tested in this class are 0, 1,
     * 2, 11 and 12, and the methods below branch on it to choose record flags, history titles and
     * tracking names.
     */
    private int doExamType;
    private static final int GOTO_EXAMDETAILACTIVITY = 1889;
    /**
     * 章节ID
     */
    private int outlineId;
    private int subjectId;
    private String outlineName;
    private ExamTreeData examTreeData;
    /**
     * Set by setData and read afterwards by savePracticeHistory, which stores it truncated to an
     * int, and by initStyle for the night-mode text colours. It stays 0 when the list is empty.
     */
    private float correctRate;
    /**
     * Holds the tag extra. The value other selects setSelfData on the global list; any other value
     * reloads the questions from the database.
     */
    private String tag;
    private String enter_type;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_report;
    }

    @Override
    protected void obtainParam(Intent intent) {
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tvErrorExamAnalyze.setOnClickListener(this);
        tvAllAnalyze.setOnClickListener(this);
        tvReDo.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so the two subscriber methods receive
        // events for the lifetime of this activity.
        EventBus.getDefault().register(this);
        tag = getIntent().getStringExtra("tag");
        doExamType = getIntent().getIntExtra("STATUS", 0);
        // Outline and tree extras are read only for types 0, 11 and 12. For other types outlineId
        // keeps its field default of 0 and examTreeData stays null.
        if (doExamType == 0
                || doExamType == 11
                || doExamType == 12) {
            outlineName = getIntent().getStringExtra("outline_name");
            outlineId = getIntent().getIntExtra("outline_id", -1);
            examTreeData = (ExamTreeData) getIntent().getSerializableExtra("exam_tree_data");
        }

        subjectId = getIntent().getIntExtra("subject_id", -1);
        enter_type = getIntent().getStringExtra("exam_type");

        // Takes the list the previous screen left in the global. The cast assumes that list is an
        // ArrayList.
        examLibs = (ArrayList<ExamLib>) GlobalVariable.examLibList;
        if (tag.equals("other")) {
            setSelfData();
            // On the other path, the stored user records of this outline are cleared with a flag
            // mapped from the type: 0 to 0, 11 to 1 and 12 to 2. Other types clear nothing.
            if (doExamType == 0) {
                deleteUserRecord(0);
            } else if (doExamType == 11) {
                deleteUserRecord(1);
            } else if (doExamType == 12) {
                deleteUserRecord(2);
            }
        } else {
            setSelfDataLocal();
        }
        // Runs after either loading path, because setSelfDataLocal may replace examLibs and the
        // sheet must show the final list.
        layoutQuestionCard();
        // Type 2 saves no history row. correctRate has already been set by the loading calls
        // above, which the saved row depends on.
        if (doExamType != 2) {
            savePracticeHistory(BaseExamActivity.getIndex());
        }

    }


    /**
     * 删除用户做题信息 0章节练习 1错题 2收藏
     *
     * @param isError
     */
    private void deleteUserRecord(int isError) {
        // The filter has only outlineId and isError, so every row of that outline with that flag
        // is removed, whatever else it holds.
        WhereBuilder builder = new WhereBuilder(UserRecordForLib.class);
        builder.where("outlineId=? and isError=?", outlineId, isError);
        orm.delete(builder);
    }

    private void setSelfDataLocal() {
        // This replaces the global list with the rows loaded for outlineId. examLibs is pointed
        // at the new list as well.
        examLibs = queryExam();
        GlobalVariable.examLibList = examLibs;
        ArrayList<ExamRecordForLib> recordList = queryExamRecord();
        // Each question gets the record whose examId equals its id. When several records match one
        // question, the later one in createAt order is the one left attached.
        if (GlobalVariable.examLibList != null && GlobalVariable.examLibList.size() > 0) {
            if (recordList.size() > 0) {
                for (int i = 0; i < GlobalVariable.examLibList.size(); i++) {
                    for (int i1 = 0; i1 < recordList.size(); i1++) {
                        if (GlobalVariable.examLibList.get(i).id.equals(recordList.get(i1).getExamId())) {
                            ExamLib examLib = GlobalVariable.examLibList.get(i);
                            ExamRecordForLib examRecordForLib = recordList.get(i1);
                            examLib.examRecord = examRecordForLib;
                        }
                    }
                }
                // Counts are taken over the records, not the questions, so a record whose examId
                // matches no loaded question still adds to errorCount or rightCount. Unanswered
                // questions are left for setData to derive.
                for (int i = 0; i < recordList.size(); i++) {
                    switch (recordList.get(i).getStatus()) {
                        case ERROR://错题
                            errorCount++;
                            break;
                        case RIGHT://对题
                            rightCount++;
                            break;
                        case NORMAL:
                            break;
                        case NOT_SHOW_ANALYZE:
                            break;
                    }
                }
            }
        }

        setData();
    }

    private void setSelfData() {
        int size = examLibs == null ? 0 : examLibs.size();
        ArrayList<ExamLib> examlibs = new ArrayList<>();
        if (examLibs != null && examLibs.size() > 0) {
            for (int i = 0; i < size; i++) {
                ExamLib examLibDetailBean = examLibs.get(i);
                if (null != examLibDetailBean.examRecord) {
                    // For multiple and indefinite choice records still in NOT_SHOW_ANALYZE, the
                    // status is replaced by ExamUtil.checkAnswerStatus on examResult and the
                    // user's option string. The switch below then counts that record under the new
                    // status.
                    if ((ExamUtil.isMultipleChoiceType(examLibDetailBean.questionTypeName) || ExamUtil.isIndefiniteChoiceType(examLibDetailBean.questionTypeName))
                            && examLibDetailBean.examRecord.getStatus() == ExamRecordForLib.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                        examLibDetailBean.examRecord.setStatus(ExamUtil.checkAnswerStatus(examLibDetailBean.examResult,
                                examLibDetailBean.examRecord.getUserChoiceOptionString()));
                    }

                    // A record that is still NOT_SHOW_ANALYZE after that check adds to no counter
                    // here, and setData later counts it as not done.
                    switch (examLibDetailBean.examRecord.getStatus()) {
                        case ERROR://错题
                            errorCount++;
                            break;
                        case RIGHT://对题
                            rightCount++;
                            break;
                        case NORMAL:
                            notDoCount++;
                            break;
                        case NOT_SHOW_ANALYZE:
                            break;
                    }
                } else {
                    notDoCount++;
                }
            }
        }
        setData();
    }

    private void deleteExamRecordForExamId(int isErrorBook) {
        // Removes the stored answer record of each question that has one, using the given
        // isErrorBook flag and the current uid. Questions without a record are skipped.
        int size = examLibs == null ? 0 : examLibs.size();
        if (examLibs != null && examLibs.size() > 0) {
            for (int i = 0; i < size; i++) {
                ExamRecordForLib examRecord = examLibs.get(i).examRecord;
                if (examRecord != null) {
                    // examId is passed as stored, whatever its length.
                    deleteExamRecord(examRecord.getExamId(),isErrorBook);
                }
            }
        }
    }

    private void setData() {
        // Reports a page view on every call, so the refresh event path counts one as well.
        setAnalyzeUtils("答题报告页展现量");

        if (examLibs != null && examLibs.size() > 0) {
            //案例分析题和简答题不计入正确率
            ArrayList<ExamLib> jdqArrayList = new ArrayList<>();
            for (int i = 0; i < examLibs.size(); i++) {
                // Case-analysis and short-answer questions are collected only to be left out of
                // the divisor; rightCount itself is not reduced for them.
                if (ExamUtil.getQuestionTypeName(examLibs.get(i).questionTypeId).equals("案例分析题") || ExamUtil.getQuestionTypeName(examLibs.get(i).questionTypeId).equals("简答题")) {
                    jdqArrayList.add(examLibs.get(i));
                }
            }
            float f = rightCount * 100.0f;
            int countable = examLibs.size() - jdqArrayList.size();
            // Example: 20 questions with 4 excluded and 12 right give countable 16, and 1200 / 16
            // = 75, rounded to one decimal by StringUtils.round, which picks the middle
            // background. If every question is excluded, countable is 0 and the rate falls to 0,
            // the low background.
            correctRate = countable > 0 ? StringUtils.round(f / countable, 1) : 0;
            if (correctRate < 60) {
                llReportBg.setBackgroundResource(R.drawable.exam_result_low);
            } else if (correctRate >= 60 && correctRate < 80) {
                llReportBg.setBackgroundResource(R.drawable.exam_result_bettwn);
            } else {
                llReportBg.setBackgroundResource(R.drawable.exam_result_high);
            }
            tvMyRightLv.setText(String.valueOf(correctRate + "%"));
            // Derived so the three figures add up to the list size: 20 questions with 12 right and
            // 5 wrong give 3 not done.
            notDoCount = examLibs.size() - rightCount - errorCount;
            // The day and night strings take the same four arguments in the same order: total,
            // right, wrong and not done.
            if (SpUtil.getInstance(this).isDayMode()) {//白天模式
                tvExamInfo.setText(Html.fromHtml(getString(R.string.q_m_exam_info,
                        examLibs.size(), rightCount, errorCount, notDoCount)));
            } else {
                tvExamInfo.setText(Html.fromHtml(getString(R.string.q_m_exam_info_night,
                        examLibs.size(), rightCount, errorCount, notDoCount)));
            }
        }
    }

    private void savePracticeHistory(int index) {
        // Builds one finished-practice row from the fields that initData and setData filled.
        // hasDone stays unset when the list is empty.
        ExamPracticeHistory examPracticeHistory = new ExamPracticeHistory();
        examPracticeHistory.setUid(spUtils.getUid());
        examPracticeHistory.setCategoryId(spUtils.getCategoryId(spUtils.getUid() + ""));
        examPracticeHistory.setSubjectId(subjectId);
        examPracticeHistory.setType(doExamType);
        examPracticeHistory.setFinished(1);
        examPracticeHistory.setExamEnterType(enter_type);
        if (examLibs != null && examLibs.size() > 0) {
            examPracticeHistory.setHasDone(examLibs.size());
        }
        examPracticeHistory.setCorrectRate((int) correctRate);
        examPracticeHistory.setTime(TimeUtils.formatTime(new Date().getTime()));
        examPracticeHistory.setCreateAt(System.currentTimeMillis());

        // Type id and title come from examTreeData for types 0, 11 and 12, and stay unset when it
        // is null. Only type 11 also stores the browse mode, and type 12 does not attach the tree
        // data.
        if (doExamType == 0) {//章节练习
            if (examTreeData != null) {
                examPracticeHistory.setTypeId(examTreeData.id);
                examPracticeHistory.setTitleName("章节精炼"
                        + " (" + examTreeData.name + ")");
                examPracticeHistory.setExamTreeData(examTreeData);
            }
        } else if (doExamType == 11) {//错题集
            if (examTreeData != null) {
                examPracticeHistory.setTypeId(examTreeData.id);
                examPracticeHistory.setTitleName("错题集"
                        + " (" + examTreeData.name + ")");
                examPracticeHistory.setExamTreeData(examTreeData);
            }
            examPracticeHistory.setExamBrowseMode(browseMode);
        } else if (doExamType == 12) {//收藏夹
            if (examTreeData != null) {
                examPracticeHistory.setTypeId(examTreeData.id);
                examPracticeHistory.setTitleName("收藏夹"
                        + " (" + examTreeData.name + ")");
            }
        }
        examPracticeHistory.genIdForFinished();
        // The new row is saved before the matching row is deleted. The id deleted below is the
        // plain concatenation of subjectId, uid, type, a literal 0 and typeId: subject 3, uid 42,
        // type 11 and typeId 9 give 3421109.
        orm.save(examPracticeHistory);
        //删除同一练习未完成的历史记录
        deleteExamHistory(examPracticeHistory.getSubjectId() + ""
                + examPracticeHistory.getUid() + ""
                + examPracticeHistory.getType() + ""
                + 0 + ""
                + examPracticeHistory.getTypeId() + "");
    }

    private void deleteExamHistory(String s) {
        WhereBuilder builder = new WhereBuilder(ExamPracticeHistory.class);
        builder.where("id=? ", s);
        orm.delete(builder);
    }

    @Override
    protected void initView() {
        initStyle();
    }

    private void layoutQuestionCard() {
        // Splits the list into runs of consecutive questions that share a questionTypeId and adds
        // one section per run. Types 1,1,2,2,2,1 give sections [0,2), [2,5) and [5,6), so a type
        // that appears again later gets a section of its own.
        if (examLibs != null && examLibs.size() > 0) {
            int questionTypeId = examLibs.get(0).questionTypeId;
            // Existing sections are removed first, so the refresh path rebuilds the sheet without
            // duplicates.
            llExamSheetTagBox.removeAllViews();
            int startPosition = 0;
            for (int i = 0; i < examLibs.size(); i++) {
                ExamLib examLibDetailBean = examLibs.get(i);
                if (examLibDetailBean.questionTypeId != questionTypeId) {
                    // subList returns a view over examLibs, not a separate list.
                    List<ExamLib> choiceDetailBeanList = examLibs.subList(startPosition, i);
                    View view = getLayout(choiceDetailBeanList, startPosition, ExamUtil.getQuestionTypeName(questionTypeId));
                    llExamSheetTagBox.addView(view);
                    startPosition = i;
                }
                questionTypeId = examLibDetailBean.questionTypeId;
            }
            // The last run is never closed inside the loop, so it is added here. With a non-empty
            // list this condition always holds.
            if (startPosition < examLibs.size()) {
                List<ExamLib> choiceDetailBeanList = examLibs.subList(startPosition, examLibs.size());
                View view = getLayout(choiceDetailBeanList, startPosition, ExamUtil.getQuestionTypeName(questionTypeId));
                llExamSheetTagBox.addView(view);
            }
        }
    }

    private View getLayout(List<ExamLib> listEXamLib, int startIndex, String typeName) {
        // Each section inflates its own box with a type title and a grid. The grid's tag holds
        // startIndex, its offset in the full list, and its id is set to the section's size.
        View answerBoxView = View.inflate(this, R.layout.item_answer_box, null);
        GridView gvAnswerSheet = (GridView) answerBoxView.findViewById(R.id.gv_answer_sheet);
        TextView tvExamType = (TextView) answerBoxView.findViewById(R.id.tv_exam_type);
        tvExamType.setText(typeName);
        tvExamType.setTextColor(getResources().getColor(R.color.a5a5a5));
        gvAnswerSheet.setTag(startIndex);
        // This field is replaced on every call, so after layoutQuestionCard it refers only to the
        // last section's adapter.
        answerSheetAdapter = new AnswerSheetForLibAdapter(this, startIndex);
        answerSheetAdapter.setSkin(spUtils.isDayMode());
        answerSheetAdapter.setChangeSkin(true);
        answerSheetAdapter.setDatas(listEXamLib);
        answerSheetAdapter.setPaper(false);
        answerSheetAdapter.setReport(true);
        gvAnswerSheet.setId(listEXamLib.size());
        gvAnswerSheet.setAdapter(answerSheetAdapter);
        return answerBoxView;
    }

    @Override
    public void onClick(View v) {
        // Redo, full analysis and error analysis each set a different GlobalVariable flag before
        // opening the same detail screen.
        switch (v.getId()) {
            case R.id.iv_left_button:
                backToActivity();
                break;
            case R.id.tv_re_do:
                setAnalyzeUtils("答题报告页-再做一遍");
                GlobalVariable.isRedo = true;
                toExamDetailActivity();
                break;
            case R.id.tv_all_analyze:
                setAnalyzeUtils("答题报告页-全部解析");
                GlobalVariable.isAllAnalyze = true;
                toExamDetailActivity();
                break;
            case R.id.tv_error_exam_analyze:
                setAnalyzeUtils("答题报告页-错题解析");
                // Error analysis opens only when at least one answer was counted as wrong.
                // Otherwise a short toast is shown and no flag is set.
                if (errorCount > 0) {
                    GlobalVariable.isErrorAnalyze = true;
                    toExamDetailActivity();
                } else {
                    ToastUtil.showShort(this, "没有做错的题哦");
                }
                break;
        }
    }

    private void setAnalyzeUtils(String s) {
        // Event names are the practice label joined to s. Types 0, 1, 11 and 2 are tracked; any
        // other type, 12 included, sends nothing.
        if (doExamType == 0) {//章节练习
            AnalyzeUtils.trackEvent("章节练习" + "-" + s, s, "按钮点击");
        } else if (doExamType == 1) {//历年真题
            AnalyzeUtils.trackEvent("历年真题" + "-" + s, s, "按钮点击");
        } else if (doExamType == 11) {//错题本
            AnalyzeUtils.trackEvent("错题本" + "-" + s, s, "按钮点击");
        } else if (doExamType == 2) {//智能练习
            AnalyzeUtils.trackEvent("智能练习-" + s, s, "按钮点击");
        }
    }

    private void backToActivity() {
        // Answer records are deleted before leaving, with the flag mapped from the type: 0 and 2
        // to 0, 11 to 1 and 12 to 2. Other types keep their records. The string posted afterwards
        // also reaches refreshEvent here, which ignores it.
        if (doExamType == 0) {
            deleteExamRecordForExamId(0);
        } else if (doExamType == 11) {
            deleteExamRecordForExamId(1);
        } else if (doExamType == 2) {
            deleteExamRecordForExamId(0);
        } else if (doExamType == 12) {
            deleteExamRecordForExamId(2);
        }
        EventBus.getDefault().post("refresh_practice_history");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the back button, so records are deleted
        // there too. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean bean) {
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(String event) {
        // Counters are zeroed first because setSelfData only increments them. The recount uses
        // setSelfData on examLibs even when the screen was opened through the database path; the
        // sheet and the colours are then rebuilt.
        if (event.equals("refresh_true_exam_night")) {
            rightCount = 0;
            errorCount = 0;
            notDoCount = 0;
            setSelfData();
            layoutQuestionCard();
            initStyle();
        }
    }

    private void toExamDetailActivity() {
        // The question list is handed to the detail screen through the ExamDataLibStore singleton,
        // not through the intent.
        ExamDataLibStore.getInstance().setExamLibs(examLibs);
        Intent intent = new Intent(this, ExamLibDetailActivity.class);
        intent.putExtra("exam_type", "exam_report_enter");
        intent.putExtra("outline_id", outlineId);
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("type", doExamType);
        // The tree extra follows the same type rule under which initData reads it: types 0, 11 and
        // 12 only.
        if (doExamType == 0
                || doExamType == 11
                || doExamType == 12) {
            intent.putExtra("exam_tree_data", examTreeData);
        }
        startActivity(intent);
    }

    /**
     * 删除之前保存的考试记录
     *
     * @param isErrorBook
     */
    private void deleteExamRecord(String examId,int isErrorBook) {
        WhereBuilder whereBuilder = new WhereBuilder(ExamRecordForLib.class);
        // Unlike deleteUserRecord, this filter is limited to the current uid, as well as to one
        // question id and one flag.
        whereBuilder.where("examId=? and uid=? and isErrorBook=?", examId, spUtils.getUid(), isErrorBook);
        orm.delete(whereBuilder);
    }

    /**
     * 查询该章节的题目数据
     *
     * @return
     */
    private ArrayList<ExamLib> queryExam() {
        QueryBuilder<ExamLib> queryBuilder = new QueryBuilder<>(ExamLib.class);
        // Questions of this outline in createAt order, an order that fixes the numbering and
        // grouping on the sheet.
        queryBuilder.where("outlineId=?", outlineId);
        queryBuilder.appendOrderAscBy("createAt");
        ArrayList<ExamLib> query = orm.query(queryBuilder);
        return query;
    }

    private ArrayList<ExamRecordForLib> queryExamRecord() {
        QueryBuilder<ExamRecordForLib> queryBuilder = new QueryBuilder<>(ExamRecordForLib.class);
        // Only this user's records for the outline are loaded, ascending by createAt, so a later
        // record overrides an earlier one in setSelfDataLocal.
        queryBuilder.where("outlineId=? and uid=?", outlineId, SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
        queryBuilder.appendOrderAscBy("createAt");
        ArrayList<ExamRecordForLib> query = orm.query(queryBuilder);
        return query;
    }

    private void initStyle() {
        // Day mode uses white panels and white rate text. Night mode shows the dark overlay view
        // and colours the rate text by the same 60 and 80 thresholds that setData uses for the
        // background, so it relies on setData having run first.
        if (SpUtil.getInstance(this).isDayMode()) {//白天模式
            backIv.setImageResource(R.drawable.imageview_back_white_selector);
            rlExamReportBg.setBackgroundResource(R.color.f1f1f1);
            vExamReportBg.setVisibility(View.GONE);
            tvMyRightLv.setTextColor(getResources().getColor(R.color.white));
            tvRightRateName.setTextColor(getResources().getColor(R.color.white));
            tvExamQingKuang.setTextColor(getResources().getColor(R.color.c666666));
            tvDatiQingKuang.setTextColor(getResources().getColor(R.color.c666666));
            vExamReportLine.setBackgroundResource(R.color.ededed);
            vLine1.setBackgroundResource(R.color.cut_line_skin);
            vLine2.setBackgroundResource(R.color.cut_line_skin);
            vLine3.setBackgroundResource(R.color.ededed);
            llExamAnswerBox.setBackgroundResource(R.color.white);
            llExamDatiQingk.setBackgroundResource(R.color.white);
            llExamBottomBox.setBackgroundResource(R.color.white);
            llExamSheetTagBox.setBackgroundResource(R.color.white);
            llExamReportLine.setBackgroundResource(R.color.white);
            ivExamDati.setImageResource(R.drawable.icon_answer_report);
            ivExamKaoshi.setImageResource(R.drawable.icon_examination_report);
            tvReDo.setTextColor(getResources().getColor(R.color.textview_black_selector));
            tvAllAnalyze.setTextColor(getResources().getColor(R.color.textview_black_selector));
            tvErrorExamAnalyze.setTextColor(getResources().getColor(R.color.textview_black_selector));
        } else {
            backIv.setImageResource(R.drawable.imageview_back_white_selector);
            rlExamReportBg.setBackgroundResource(R.color.c1f1f1f);
            vExamReportBg.setVisibility(View.VISIBLE);
            if (examLibs != null && examLibs.size() > 0) {
                // This local value takes the rate computed and shown by setData.
                float correctRate = this.correctRate;
                if (correctRate < 60) {
                    tvMyRightLv.setTextColor(getResources().getColor(R.color.abafb1));
                    tvRightRateName.setTextColor(getResources().getColor(R.color.abafb1));
                } else if (correctRate >= 60 && correctRate < 80) {
                    tvMyRightLv.setTextColor(getResources().getColor(R.color.a7acb9));
                    tvRightRateName.setTextColor(getResources().getColor(R.color.a7acb9));
                } else {
                    tvMyRightLv.setTextColor(getResources().getColor(R.color.beb49a));
                    tvRightRateName.setTextColor(getResources().getColor(R.color.beb49a));
                }
            }
            tvExamQingKuang.setTextColor(getResources().getColor(R.color.c999999));
            tvDatiQingKuang.setTextColor(getResources().getColor(R.color.c999999));
            vExamReportLine.setBackgroundResource(R.color.c333333);
            vLine1.setBackgroundResource(R.color.cut_line_skin_night_exam);
            vLine2.setBackgroundResource(R.color.cut_line_skin_night_exam);
            vLine3.setBackgroundResource(R.color.c333333);
            llExamAnswerBox.setBackgroundResource(R.color.title_bar_bg_skin_night);
            llExamDatiQingk.setBackgroundResource(R.color.title_bar_bg_skin_night);
            llExamBottomBox.setBackgroundResource(R.color.title_bar_bg_skin_night);
            llExamSheetTagBox.setBackgroundResource(R.color.title_bar_bg_skin_night);
            llExamReportLine.setBackgroundResource(R.color.title_bar_bg_skin_night);
            ivExamDati.setImageResource(R.drawable.icon_answer_report_night);
            ivExamKaoshi.setImageResource(R.drawable.icon_examination_report_night);
            tvReDo.setTextColor(getResources().getColor(R.color.textview_gray_selector));
            tvAllAnalyze.setTextColor(getResources().getColor(R.color.textview_gray_selector));
            tvErrorExamAnalyze.setTextColor(getResources().getColor(R.color.textview_gray_selector));
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics page tracking, which onPause below ends.
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().a(this.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
