/*
 * Shows the answer sheet for the current video's exam. Questions in GlobalVariable.examList are
 * split into consecutive runs of the same question type, and each run becomes a titled grid;
 * tapping a cell stores that question's overall index in GlobalVariable.selectPage and closes the
 * screen. Answer records in the local ORM database are attached to matching questions by exam id.
 * In browse mode the submit button is hidden and cells are shown as finished, and browse mode 2
 * also reloads the question list from the database first. Submitting counts answered questions,
 * asks for confirmation when some are unanswered, then finishes examDetailActivity and opens
 * ExamReportActivity.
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

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.adapter.AnswerSheetAdapter;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.bean.exam.UserRecord;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.base.BaseExamSkinActivity;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡
 */
public class AnswerSheetActivity extends BaseExamSkinActivity implements View.OnClickListener {

    @BindView(R.id.tv_commit_answer)
    TextView tvCommitAnswer;

    @BindView(R.id.sv_box)
    LinearLayout svBox;

    @BindView(R.id.iv_left_button)
    ImageView closeIv;

    @BindView(R.id.rl_answer_sheet)
    RelativeLayout rlAnswerSheet;
    @BindView(R.id.v_head_lin)
    View vHeadLin;

    /**
     * Static reference that toReportActivity finishes directly, so it must point to a live exam
     * detail screen before the user submits.
     */
    public static ExamDetailActivity examDetailActivity;
    SpUtil spUtils = SpUtil.getInstance(AnswerSheetActivity.this);
    private Dialog alertDialog;
    /**
     * Recomputed from zero on every submit press and not read anywhere else.
     */
    private int finishedCount = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_answer_sheet;
    }

    @Override
    protected void beforeSetContentView() {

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
        ZhugeSDK.getInstance().init(getApplicationContext());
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
        // Both extras default to 0 when absent. A browseMode of 0 means normal answering and any
        // other value means browse mode.
        doExamType = getIntent().getIntExtra("STATUS", 0);
        browseMode = getIntent().getIntExtra("BROWSER_MODE", 0);		//浏览模式，0表示不是浏览模式
        if (isBrowserModel()) {		//若是“浏览模式”
            // Only mode 2 replaces the global question list with the database copy for
            // GlobalVariable.videoId before the grids are built.
            if (browseMode == 2) {	//先查询该视频的做题进度
                setSelfDataLocal();
            }
            tvCommitAnswer.setVisibility(View.GONE);		//隐藏“交卷”按钮
        } else			//若不是“浏览模式”，则“交卷”显示
            tvCommitAnswer.setVisibility(View.VISIBLE);
        // Runs after the optional reload, so the grids reflect the list and records loaded just
        // above.
        setData();
    }


    /**
     * Each question is compared with every record, so 3 questions and 4 records make 12
     * comparisons. When several records share an exam id, the later one wins, and because records
     * are ordered by ascending createAt that is the newest.
     */
    private void setSelfDataLocal() {
        GlobalVariable.examList = queryExam();
        List<ExamRecord> examRecords = queryExamRecord();
        if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0 && examRecords.size() > 0) {
            for (int i = 0; i < GlobalVariable.examList.size(); i++) {
                for (int j = 0; j < examRecords.size(); j++) {
                    if (GlobalVariable.examList.get(i).id.equals(examRecords.get(j).getExamId())) {
                        GlobalVariable.examList.get(i).examRecord = examRecords.get(j);  //设置答题记录
                    }
                }
            }
        }

    }

    //查询试题
    private ArrayList<Exam> queryExam() {
        QueryBuilder qb = new QueryBuilder(Exam.class);
        qb.where("videoId=?", GlobalVariable.videoId);
        // Ascending createAt order sets the question sequence, which the grid indices and
        // selectPage positions follow.
        qb.appendOrderAscBy("createAt");
        return (ArrayList<Exam>) orm.query(qb);
    }

    //查询答题记录
    private ArrayList<ExamRecord> queryExamRecord() {
        QueryBuilder qb = new QueryBuilder(ExamRecord.class);
        // Filtering by the logged-in uid keeps other users' answers on this device out of the
        // sheet.
        qb.where(" videoId=? and uid=?", GlobalVariable.videoId, SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
        qb.appendOrderAscBy("createAt");
        return orm.query(qb);
    }

    /**
     * setData only checks whether this returns any UserRecord rows for the current video and user.
     */
    private List<UserRecord> queryLoacl() {
        QueryBuilder qb = new QueryBuilder(UserRecord.class);
        qb.where("videoId=? and uid=?", GlobalVariable.videoId, spUtils.getUid());
        return orm.query(qb);
    }

    /**
     * Trace for question types [1,1,2,2,2,3]: lastType starts at 1. At index 2, type 2 emits grid
     * subList(0,2), then start becomes 2. At index 5, type 3 emits subList(2,5), then start
     * becomes 5. The trailing block adds subList(5,6). A type that appears again after another
     * type gets a second, separate grid.
     */
    private void setData() {
        if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0) {
            Exam last = GlobalVariable.examList.get(0);
            int lastType = last.questionTypeId;
            // Records are attached only when a UserRecord exists for this video and user.
            if (queryLoacl().size() > 0) {
                List<ExamRecord> examRecords = queryExamRecord();
                if (examRecords.size() > 0) {
                    for (int i = 0; i < GlobalVariable.examList.size(); i++) {
                        for (int j = 0; j < examRecords.size(); j++) {
                            if (GlobalVariable.examList.get(i).id.equals(examRecords.get(j).getExamId())) {
                                GlobalVariable.examList.get(i).examRecord = examRecords.get(j);  //设置答题记录
                            }
                        }
                    }
                }
            }
            int start = 0;
            int index = 0;
            for (Exam exam : GlobalVariable.examList) {
                if (exam.questionTypeId != lastType) {
                    // subList returns a view backed by the global list, so the adapter sees the
                    // same Exam objects that examRecord was set on.
                    View view = getLayout(GlobalVariable.examList.subList(start, index), start, ExamUtil.getExamTypeName(lastType), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            int pos = 0;
                            try {
                                // The grid's tag holds its group's start index, so tag plus
                                // position is the index in the full list. For example, start 2 and
                                // the third cell (position 2) give page 4. If the cast fails, the
                                // offset falls back to 0.
                                pos = (int) parent.getTag();
                            } catch (ClassCastException e) {
                            }
                            setSelectPage(pos + position);
                        }
                    });
                    svBox.addView(view);
                    lastType = exam.questionTypeId;
                    start = index;
                }
                index++;
            }
            // start always indexes an existing element, so this holds for any non-empty list and
            // emits the final group.
            if (start < GlobalVariable.examList.size()) {
                View aView = getLayout(GlobalVariable.examList.subList(start, GlobalVariable.examList.size()), start, ExamUtil.getExamTypeName(lastType), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int pos = 0;
                        try {
                            pos = (int) parent.getTag();
                        } catch (ClassCastException e) {
                        }
                        setSelectPage(pos + position);
                    }
                });
                svBox.addView(aView);
            }
        }
    }

    private boolean isBrowserModel() {
        return browseMode != 0;
    }

    private View getLayout(List<Exam> list, int start, String title, AdapterView.OnItemClickListener listener) {
        View v = View.inflate(this, R.layout.item_answer_box, null);
        GridView gv = (GridView) v.findViewById(R.id.gv_answer_sheet);
        TextView tv = (TextView) v.findViewById(R.id.tv_exam_type);
        tv.setText(title);
        // Read back as the index offset in the click listener.
        gv.setTag(start);
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(this, start);
        adapter.setSkin(spUtils.isDefaultSkin());
        adapter.setDatas(list);
        adapter.setPaper(false);
        // Browse mode marks every cell as finished so the answers cannot be changed.
        if (isBrowserModel()) {		//若是“浏览模式”，则将每一个item都设置成完成的状态，不能修改
            adapter.setReport(true);
        }
        gv.setId(list.size());
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(listener);
        return v;
    }

    /**
     * The chosen index is handed back only through GlobalVariable.selectPage. No result intent is
     * set before finishing.
     */
    private void setSelectPage(int position) {
        GlobalVariable.selectPage = position;
        finishThis();
    }

    private void finishThis() {
        finish();

    }


    /**
     * The dialog is built on the first call and reused after that, so its day or night layout is
     * chosen from the skin at that first call. Touching outside does not dismiss it. Confirm
     * dismisses it, opens the report and closes this screen.
     */
    private void showCommitDialog() {
        if (null == alertDialog) {
            alertDialog = new Dialog(this, R.style.public_dialog_style);
            View dialogContent;
            if (spUtils.isDefaultSkin()) {
                dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_commit_answer, null);
            } else {
                dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_commit_answer_night, null);
            }
            dialogContent.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != alertDialog) {
                        alertDialog.dismiss();
                    }
                }
            });
            dialogContent.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != alertDialog) {
                        alertDialog.dismiss();
                    }
                    toReportActivity();

                    finishThis();
                }
            });
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setContentView(dialogContent);
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams params = window
                    .getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        alertDialog.show();
    }

    private void toReportActivity() {
        // The exam detail screen is finished before the report starts, so going back from the
        // report does not return to it.
        examDetailActivity.finish();
        Intent intent = new Intent(this, ExamReportActivity.class);
        // The report receives the tag "other" plus the video name and id taken from
        // GlobalVariable.
        intent.putExtra("tag", "other");
        intent.putExtra("video_name", GlobalVariable.videoName);
        intent.putExtra("video_id", GlobalVariable.videoId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit_answer:
                doJiaoJuan();
                break;
        }
    }

    /**
     * 交卷
     */
    private void doJiaoJuan() {
        // For example, 10 questions with 8 where isSelect() is true show the confirmation dialog,
        // while 10 out of 10 go straight to the report. An empty list does nothing.
        finishedCount = 0;
        if (GlobalVariable.examList.size() > 0) {
            for (int i = 0; i < GlobalVariable.examList.size(); i++) {
                if (GlobalVariable.examList.get(i).isSelect()) {
                    finishedCount++;
                }
            }

            if (finishedCount < GlobalVariable.examList.size()) {
                showCommitDialog();
            } else {
                toReportActivity();
                finish();
            }
        }
    }

    @Override
    protected void setStyle() {
        super.setStyle();
        if (SpUtil.getInstance(this).isDefaultSkin()) {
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
        // Dismissing here keeps an open dialog from outliving its window when the activity is
        // destroyed.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
