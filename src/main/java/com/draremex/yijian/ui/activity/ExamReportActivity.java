/*
 * Shows the report for a finished self-test on one video: the right rate, a count summary, and
 * answer-sheet grids grouped by question type. initData reads "tag", "video_name" and "video_id"
 * from the intent. With tag "other" it counts the answers held in GlobalVariable.examList, saves
 * and uploads the records and clears UserRecord rows. With any other tag it loads the exams and
 * records from the local database and joins them by exam id. The three bottom buttons set flags in
 * GlobalVariable and open ExamDetailActivity. When that activity returns for
 * GOTO_EXAMDETAILACTIVITY, the counts, grids and skin are rebuilt from the database.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.adapter.AnswerSheetAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.bean.exam.UserRecord;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamReportActivity extends BaseNotifyColorActivity implements View.OnClickListener {
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.tv_exam_info)
    TextView tvExamInfo;
    @BindView(R.id.tv_my_right_lv)
    TextView tvMyRightLv;
    @BindView(R.id.ll_exam_sheet_tag_box)
    LinearLayout llExamSheetTagBox;
    @BindView(R.id.tv_error_exam_analyze)
    TextView tvErrorExamAnalyze;
    @BindView(R.id.tv_all_analyze)
    TextView tvAllAnalyze;
    @BindView(R.id.tv_re_do)
    TextView tvReDo;
    @BindView(R.id.ll_report_bg)
    RelativeLayout llReportBg;
    @BindView(R.id.v_exam_report_bg)
    View vExamReportBg;
    @BindView(R.id.tv_right_rate_name)
    TextView tvRightRateName;
    @BindView(R.id.rl_exam_report_bg)
    RelativeLayout rlExamReportBg;
    @BindView(R.id.tv_exam_qingkuang)
    TextView tvExamQingKuang;
    @BindView(R.id.tv_dati_qingkuang)
    TextView tvDatiQingKuang;
    @BindView(R.id.v_exam_report_line)
    View vExamReportLine;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.ll_exam_answer_box)
    LinearLayout llExamAnswerBox;
    @BindView(R.id.ll_exam_dati_qingk)
    LinearLayout llExamDatiQingk;
    @BindView(R.id.ll_exam_bottom_box)
    LinearLayout llExamBottomBox;
    @BindView(R.id.ll_exam_report_line)
    LinearLayout llExamReportLine;
    @BindView(R.id.iv_exam_dati)
    ImageView ivExamDati;
    @BindView(R.id.iv_exam_kaoshi)
    ImageView ivExamKaoshi;

    /**
     * Counters that the setSelfData and setSelfDataLocal methods only add to, so they must be
     * zeroed before any recount, as onActivityResult does.
     */
    private int rightCount;
    private int errorCount;
    /**
     * Recomputed by setData as total minus right minus error, so values counted earlier are
     * replaced there.
     */
    private int notDoCount;
    private int videoId;
    private String tag;
    private String videoName;
    /**
     * Holds only the adapter built by the latest getLayout call; earlier sections keep their own
     * adapters through their grids.
     */
    private AnswerSheetAdapter answerSheetAdapter;
    /**
     * Request code for the analysis paths; onActivityResult reloads only for this code.
     */
    private static final int GOTO_EXAMDETAILACTIVITY = 1888;
    SpUtil spUtils = SpUtil.getInstance(this);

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
        // The intent must carry "tag", because equals is called on it directly.
        tag = getIntent().getStringExtra("tag");
        videoName = getIntent().getStringExtra("video_name");
        videoId = getIntent().getIntExtra("video_id", 0);
        // Stored globally so the database queries, deleteUserRecord and the extras passed to
        // ExamDetailActivity all use the same video.
        GlobalVariable.videoId = videoId;
        // "other" means the answers are still in memory and must be counted, saved and uploaded;
        // otherwise the report is rebuilt from stored rows.
        if (tag.equals("other")) {
            setSelfData();
            // Passes these fixed status and job values, with the user id, to
            // ExamUtil.buildUploadRecord.
            uploadRecord(102, false, 108);
            deleteUserRecord();
        } else {
            setSelfDataLocal();
        }
        // Runs after either counting path, so GlobalVariable.examList is already set when the
        // grids are built.
        layoutQuestionCard();
    }

    private void deleteUserRecord() {
        WhereBuilder whereBuilder = new WhereBuilder(UserRecord.class);
        // Removes every UserRecord row for the current video, whoever created it.
        whereBuilder.where("videoId=?", new Object[]{GlobalVariable.videoId});
        orm.delete(whereBuilder);
    }

    /**
     * 上报答题记录
     */
    private void uploadRecord(int status, boolean isSRight, int jobId) {
        JSONObject jsonObject = ExamUtil.buildUploadRecord(status, spUtils.getUid(), isSRight, jobId);
        // Nothing is sent when ExamUtil.buildUploadRecord returns null.
        if (jsonObject != null && !"".equals(jsonObject)) {
            uploadExamRecord(jsonObject);
        }
    }


    private void setSelfDataLocal() {
        // Replaces the global exam list with fresh rows from the database, in createAt order.
        GlobalVariable.examList = queryExam();
        List<ExamRecord> examRecords = queryExamRecord();
        if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0 && examRecords.size() > 0) {
            for (int i = 0; i < GlobalVariable.examList.size(); i++) {
                // Each exam is matched against every record; if several records share an exam id,
                // the last one in createAt order wins.
                for (int j = 0; j < examRecords.size(); j++) {
                    if (GlobalVariable.examList.get(i).id.equals(examRecords.get(j).getExamId())) {
                        GlobalVariable.examList.get(i).examRecord = examRecords.get(j);
                    }
                }
            }
            // Only RIGHT and ERROR are counted here; any other status ends up in the undone count
            // through the subtraction in setData.
            for (int i = 0; i < examRecords.size(); i++) {
                switch (examRecords.get(i).getStatus()) {
                    case RIGHT:
                        rightCount++;
                        break;
                    case ERROR:
                        errorCount++;
                        break;
                }
            }
        }
        setData();
    }


    /**
     * Counts answers held in memory. An exam with no record is unanswered. Each answered record is
     * marked finished before being passed to orm.save.
     */
    private void setSelfData() {
        int size = GlobalVariable.examList == null ? 0 : GlobalVariable.examList.size();
        List<ExamRecord> examRecords = new ArrayList<ExamRecord>();
        if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0) {
            for (int i = 0; i < size; i++) {
                Exam exam = GlobalVariable.examList.get(i);
                if (exam.examRecord == null) {
                    notDoCount++;
                } else {
                    exam.examRecord.finished = true;
                    examRecords.add(exam.examRecord);
                    // Multiple and indefinite choice answers that still have the NOT_SHOW_ANALYZE
                    // status are judged now, from the exam's answer and the user's option string,
                    // so they are counted as right or wrong rather than left unjudged.
                    if ((ExamUtil.isMultipleChoice(exam.questionTypeName) || ExamUtil.isIndefiniteChoice(exam.questionTypeName)) && (exam.examRecord.getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE)) {
                        exam.examRecord.setStatus(ExamUtil.judgeStatus(exam.examResult, exam.examRecord.getUserChoiceOptionString()));
                    }
                    switch (exam.examRecord.getStatus()) {
                        case RIGHT:
                            rightCount++;
                            break;
                        case ERROR:
                            errorCount++;
                            break;
                        case NORMAL:
                            notDoCount++;
                            break;
                    }
                }
            }
            // Called only for a non-empty exam list, and then even if no record was collected.
            orm.save(examRecords);
        }
        setData();
    }

    private void setData() {
        // With no exams, the rate and summary views keep their layout defaults.
        if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0) {
            // Division is done in floating point before rounding to one decimal place. For
            // example, 7 right out of 9 gives 700 / 9, about 77.8.
            float result = StringUtils.round(rightCount * 100f / GlobalVariable.examList.size(), 1);
            // Bands: below 60 uses the low background, 60 up to but not including 80 the middle
            // one, and 80 or more the high one; 77.8 picks the middle.
            if (result < 60) {
                llReportBg.setBackgroundResource(R.drawable.exam_result_low);
            } else if (result >= 60 && result < 80) {
                llReportBg.setBackgroundResource(R.drawable.exam_result_bettwn);
            } else {
                llReportBg.setBackgroundResource(R.drawable.exam_result_high);
            }
            tvMyRightLv.setText(result + "%");
            // For example, 9 exams with 7 right and 1 wrong give 9 - 7 - 1 = 1 undone.
            notDoCount = GlobalVariable.examList.size() - rightCount - errorCount;
            // The string resource is formatted with total, right, wrong and undone, then parsed as
            // HTML, so it may carry markup; the day and night skins use separate strings.
            if (SpUtil.getInstance(this).isDefaultSkin()) {
                tvExamInfo.setText(Html.fromHtml(getString(R.string.q_m_exam_info, GlobalVariable.examList.size(), rightCount, errorCount, notDoCount)));
            } else {
                tvExamInfo.setText(Html.fromHtml(getString(R.string.q_m_exam_info_night, GlobalVariable.examList.size(), rightCount, errorCount, notDoCount)));
            }
        }
    }

    @Override
    protected void initView() {
        initStyle();
    }


    private void layoutQuestionCard() {
        // Without exams no answer sheet is drawn.
        if (GlobalVariable.examList == null || GlobalVariable.examList.size() <= 0)
            return;
        int typeId = GlobalVariable.examList.get(0).questionTypeId; //第一个元素的questionTypeId
        // Cleared first so that a rebuild after onActivityResult does not stack duplicate
        // sections.
        llExamSheetTagBox.removeAllViews();
        int lastCount = 0;
        int count = 0;
        for (Exam exam : GlobalVariable.examList) {
            // A section closes when the type changes. For type ids 1,1,2,2,2,3, the loop emits
            // sections for the sublists 0..2 and 2..5, and the final check emits 5..6. A type that
            // reappears later in the list gets a second section.
            if (exam.questionTypeId != typeId) {
                // subList is a view of the global list, not a copy, so the section adapter reads
                // the same Exam objects.
                View view = getLayout(GlobalVariable.examList.subList(lastCount, count), lastCount, ExamUtil.getQuestionTypeName(typeId));
                llExamSheetTagBox.addView(view);
                lastCount = count; //确定起始点
            }
            typeId = exam.questionTypeId;
            count++;
        }
        if (lastCount < GlobalVariable.examList.size()) {
            View view = getLayout(GlobalVariable.examList.subList(lastCount, GlobalVariable.examList.size()), lastCount, ExamUtil.getQuestionTypeName(typeId));
            llExamSheetTagBox.addView(view);
        }
    }

    private View getLayout(List<Exam> examList, int position, String typeName) {
        View view = View.inflate(this, R.layout.item_answer_box, null);
        GridView gv_answerSheet = (GridView) view.findViewById(R.id.gv_answer_sheet);
        TextView tvExamType = (TextView) view.findViewById(R.id.tv_exam_type);
        tvExamType.setText(typeName);
        tvExamType.setTextColor(getResources().getColor(R.color.a5a5a5));
        // position is the section's start index in the full list; both the grid tag and the
        // adapter receive it.
        gv_answerSheet.setTag(position);
        answerSheetAdapter = new AnswerSheetAdapter(this, position);
        //皮肤 是否日间模式
        answerSheetAdapter.setSkin(spUtils.isDefaultSkin());
        // The adapter is given the current skin and is set to report mode rather than paper mode.
        answerSheetAdapter.setChangeSkin(true);
        answerSheetAdapter.setDatas(examList);
        answerSheetAdapter.setPaper(false);
        answerSheetAdapter.setReport(true);
        gv_answerSheet.setId(examList.size());
        gv_answerSheet.setAdapter(answerSheetAdapter);
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_button:
                finish();
                break;
            case R.id.tv_re_do:
                AnalyzeUtils.trackEvent("\u81ea\u6d4b-\u7b54\u9898\u62a5\u544a-\u518d\u505a\u4e00\u904d", "\u518d\u505a\u4e00\u904d", "\u6309\u94ae\u70b9\u51fb");
                GlobalVariable.reDo = true;
                // Gives ExamDetailActivity a static reference to this report. The re-do path is
                // the only one started without a request code, so onActivityResult does not reload
                // afterwards.
                ExamDetailActivity.examReportActivity = this;
                toExamDetailActivity();
                break;
            case R.id.tv_all_analyze:
                AnalyzeUtils.trackEvent("\u81ea\u6d4b-\u7b54\u9898\u62a5\u544a-\u5168\u90e8\u89e3\u6790", "\u5168\u90e8\u89e3\u6790", "\u6309\u94ae\u70b9\u51fb");
                GlobalVariable.allAnalyze = true;
                // Reloads the exams from the database before opening all analyses.
                GlobalVariable.examList = queryExam();
                toExamDetailActivity();
                break;
            case R.id.tv_error_exam_analyze:
                // errorCount comes from the latest count; with none, only a toast is shown.
                if (errorCount > 0) {
                    AnalyzeUtils.trackEvent("\u81ea\u6d4b-\u7b54\u9898\u62a5\u544a-\u9519\u9898\u89e3\u6790", "\u9519\u9898\u89e3\u6790", "\u6309\u94ae\u70b9\u51fb");
                    GlobalVariable.errorAnalyze = true;
                    toExamDetailActivity();
                } else {
                    ToastUtil.show(ExamReportActivity.this, "\u6ca1\u6709\u505a\u9519\u7684\u9898\u54e6");
                }
                break;
        }
    }

    private void toExamDetailActivity() {
        // The cast needs the global list to be an ArrayList; queryExam returns one, and another
        // list type would throw ClassCastException. The list goes into the intent as a
        // Serializable extra, so every Exam in it must be serializable.
        ArrayList<Exam> exams = (ArrayList<Exam>) GlobalVariable.examList;
        Intent intent = new Intent(ExamReportActivity.this, ExamDetailActivity.class);
        intent.putExtra("exam_data_entity", exams);
        intent.putExtra("video_id", GlobalVariable.videoId);
        intent.putExtra("video_name", videoName);
        intent.putExtra("local_exam", true);
        // reDo is read after onClick has set it.
        if (GlobalVariable.reDo) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, GOTO_EXAMDETAILACTIVITY);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked, so a cancelled return also triggers the reload.
        if (requestCode == GOTO_EXAMDETAILACTIVITY) {
            // The counters are zeroed because setSelfDataLocal only increments them.
            rightCount = 0;
            errorCount = 0;
            notDoCount = 0;
            setSelfDataLocal();
            layoutQuestionCard();
            // The night skin colours the right-rate text by band, so the style is applied again
            // after the recount.
            initStyle();
        }

    }

    /**
     * 查询考试数据
     */
    private ArrayList<Exam> queryExam() {
        // Exams for GlobalVariable.videoId, with "createAt" passed to queryBuilder.appendOrderAscBy.
        QueryBuilder<Exam> queryBuilder = new QueryBuilder<Exam>(Exam.class);
        queryBuilder.where("videoId=?", new Object[]{GlobalVariable.videoId});
        queryBuilder.appendOrderAscBy("createAt");
        final ArrayList<Exam> examArrayList = orm.query(queryBuilder);
        return examArrayList;
    }

    private ArrayList<ExamRecord> queryExamRecord() {
        QueryBuilder<ExamRecord> queryBuilder = new QueryBuilder<ExamRecord>(ExamRecord.class);
        // Unlike queryExam, this query is also limited to the current user's uid, taken through
        // the application context.
        queryBuilder.where("videoId=? and uid=?", GlobalVariable.videoId, SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
        queryBuilder.appendOrderAscBy("createAt");
        ArrayList<ExamRecord> examRecordArrayList = orm.query(queryBuilder);
        return examRecordArrayList;
    }

    public void uploadExamRecord(JSONObject jsonObject) {
        // Without a network the upload is skipped and not retried here.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The request runs on the IO scheduler and both callbacks are delivered on the main
            // thread.
            ApiService.getInstance().uploadExamRecord(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseInfo>() {
                @Override
                public void call(BaseInfo baseInfo) {
                    onUploadSucceeded(baseInfo);
                }

                public void onUploadSucceeded(BaseInfo baseInfo) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    onUploadFailed(throwable);
                }

                public void onUploadFailed(Throwable e) {

                }
            });

        }
    }


    /**
     * Switches every report view between the day and night colour sets; nothing else changes.
     */
    private void initStyle() {
        if (SpUtil.getInstance(this).isDefaultSkin()) {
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
            // Only the night skin colours the right-rate text by score band; the day skin always
            // uses white.
            if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0) {
                // The product and quotient are computed in int, so 7 of 9 gives 700 / 9 = 77
                // before rounding, which still falls in the 60 to 80 band.
                float result = StringUtils.round(rightCount * 100 / GlobalVariable.examList.size(), 2);
                if (result < 60) {
                    tvMyRightLv.setTextColor(getResources().getColor(R.color.abafb1));
                    tvRightRateName.setTextColor(getResources().getColor(R.color.abafb1));
                } else if (result >= 60 && result < 80) {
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
        // Umeng analytics session tracking; onPause ends it with the matching MobclickAgent call.
        MobclickAgent.onResume(this);
        // The analytics SDK is initialised on every resume with the application context.
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
