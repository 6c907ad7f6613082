/*
 * Shows the answer sheet for a question set and lets the user submit it or jump back to one
 * question. initData registers for EventBus, builds the presenter, loads the stored questions into
 * currentExams and asks the presenter to lay them out; each returnTypesettingData call appends one
 * titled grid to svBox. Submitting starts at doJiaoJuan and reaches upload either through a
 * confirmation dialog or directly. The result arrives as an event that saves the last practice,
 * opens the report, posts refresh events and closes this page. Tapping a grid cell returns that
 * question's overall index as the activity result.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.common.ExamConstants;
import com.draremex.yijian.exam.adapter.AnswerSheetForLibAdapter;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.SaveExamBackBean;
import com.draremex.yijian.exam.bean.SaveTrueExamBackBean;
import com.draremex.yijian.exam.contract.ExamLibFunctionContract;
import com.draremex.yijian.exam.presenter.ExamLibFunctionPresenter;
import com.draremex.yijian.exam.repository.ExamLibFunctionRepository;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题卡Activity
 */
public class AnswerSheetForLibActivity extends BaseActivity implements
        View.OnClickListener, ExamLibFunctionContract.SheetView {

    @BindView(R.id.iv_left_button)
    ImageView closeIv;//关闭
    @BindView(R.id.sv_box)
    LinearLayout svBox;
    @BindView(R.id.tv_commit_answer)
    TextView tvCommitAnswer;
    @BindView(R.id.rl_answer_sheet)
    RelativeLayout rlAnswerSheet;

    private ExamLibFunctionPresenter mPresenter;

    /**
     * Questions shared by upload, layout, report and last-practice saving; only
     * returnExamDataLibStore fills this, so it stays null until the presenter has answered
     * getExamDataLibStore.
     */
    private ArrayList<ExamLib> currentExams;
    /**
     * remainingTime is passed through unchanged to the upload calls and to the report page as
     * EXAM_TIME.
     */
    private int remainingTime, subjectId;
    private int outlineId;//大纲id
    private String outlineName;
    private int recordId;//已经作答的考试记录id
    private int doExamMode;//做题模式
    private String enter_type;
    @Override
    protected void beforeSetContentView() {}

    @Override
    protected int getContentView() { return R.layout.activity_answer_sheet; }

    @Override
    protected void obtainParam(Intent intent) {
        // Every int extra falls back to 0 and every string extra to null when the caller leaves it
        // out.
        doExamType = getIntent().getIntExtra("type", 0);
        browseMode = getIntent().getIntExtra("BROWSER_MODE", 0);
        doExamMode = getIntent().getIntExtra("DO_EXAM_MODE", 0);
        outlineId = getIntent().getIntExtra("outline_id", 0);
        recordId = getIntent().getIntExtra("record_id", 0);
        remainingTime = getIntent().getIntExtra("EXAM_TIME", 0);
        outlineName = getIntent().getStringExtra("outline_name");
        subjectId = getIntent().getIntExtra("subject_id", 0);
        enter_type = getIntent().getStringExtra("exam_type");
    }

    @Override
    protected void findView() { }

    @Override
    protected void initListener() {
        tvCommitAnswer.setOnClickListener(this);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; the three receiverEvent overloads depend
        // on it.
        EventBus.getDefault().register(this);
        // The presenter is created before getExamData and setTypesetting because both call into
        // it.
        mPresenter = new ExamLibFunctionPresenter(this, this, ExamLibFunctionRepository.getInstance(this));
        //获取存入的做题数据
        getExamData();
        //进行排版
        setTypesetting();
    }

    private void getExamData() {
        mPresenter.getExamDataLibStore();
    }

    private void setTypesetting() {
        // Passes the field as it stands at this moment, so the stored data must already have come
        // back through returnExamDataLibStore.
        mPresenter.setTypesetting(currentExams);
    }

    /**
     * Uses mPresenter, which initData creates, so this must run after initData;
     * commitButtonVisible answers through showCommitButton or hideCommitButton.
     */
    @Override
    protected void initView() {
        //设置页面标题
        initTitle(getResources().getString(R.string.answer_card));
        //修改状态栏状态
        mPresenter.changeStatusBar();
        //交卷按钮显示状态
        mPresenter.commitButtonVisible(doExamType,browseMode);
    }

    /**
     * 公共finish方法
     */
    private void finishThis() {
        finish();
    }


    /**
     * 显示是否交卷
     */
    private void showCommitDialog() {
        // The dialog cannot be cancelled, so it closes only through its buttons; only the confirm
        // button has a listener, and that listener uploads.
        CustomDialog dialog =new CustomDialog.Builder()
                .title(R.string.exam_sheet_commit_answer1)
                .content(R.string.exam_sheet_commit_hint)
                .confirmContent(R.string.exam_sheet_commit_answer1)
                .cancelContent(R.string.exam_sheet_continue_do)
                .cancelable(false)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        upload();
                    }
                })
                .build();
        FragmentManager manager = getSupportFragmentManager();
        // Shows the dialog on the support fragment manager with a null tag.
        VdsAgent.showDialogFragment(dialog, manager, null);
    }


    private void upload() {
        // Real and simulation exams both use doTrueAssignment in paper mode and differ only in the
        // exam-type constant; every other type goes through doAssignment, which also receives
        // recordId.
        if (doExamType == ExamConstants.DoExamType.DO_TRUE_EXAM) {
            mPresenter.doTrueAssignment(this.currentExams, ExamConstants.TRUE_EXAM_UPLOAD, ExamConstants.DoChapterMode.PAPER_MODE, spUtil.getUid(), ExamConstants.EXAM_TRUE, remainingTime, this, ExamConstants.ExamUploadType.UPLOAD_FOR_SHEET);
        } else if (doExamType == ExamConstants.DoExamType.DO_SIMULATION_EXAM) {
            mPresenter.doTrueAssignment(this.currentExams, ExamConstants.TRUE_EXAM_UPLOAD, ExamConstants.DoChapterMode.PAPER_MODE, spUtil.getUid(), ExamConstants.EXAM_SIMALATION, remainingTime, this, ExamConstants.ExamUploadType.UPLOAD_FOR_SHEET);
        } else {
            mPresenter.doAssignment(currentExams, ExamConstants.EXAM_UPLOAD, this, doExamType,ExamConstants.ExamUploadType.UPLOAD_FOR_SHEET,remainingTime,recordId);
        }
    }

    //交卷成功后跳转到报告页
    private void toReportActivity(SaveExamBackBean saveExamBackBean) {
        // Writes currentExams back to the store before the report page opens.
        mPresenter.saveExamDataLib(currentExams);
        Intent intent = new Intent(this, ExamReportForLibActivity.class);
        intent.putExtra("tag", 0);
        // A null result still opens the report, just without EXAM_BACK_DATA.
        if (saveExamBackBean != null) {
            intent.putExtra("EXAM_BACK_DATA", saveExamBackBean.dataEntity);
        }
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("EXAM_TIME", remainingTime);
        intent.putExtra("type", doExamType);
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("outline_id", outlineId);
        startActivity(intent);
    }

    //真题交卷成功后跳转到报告页
    private void toReportActivity(SaveTrueExamBackBean saveTrueExamBackBean) {
        mPresenter.saveExamDataLib(currentExams);
        Intent intent = new Intent(this, ExamReportForLibActivity.class);
        intent.putExtra("tag", 0);
        // Stored under TRUE_EXAM_BACK_DATA rather than EXAM_BACK_DATA; the other extras match the
        // other overload.
        intent.putExtra("TRUE_EXAM_BACK_DATA", saveTrueExamBackBean.dataEntity);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("EXAM_TIME", remainingTime);
        intent.putExtra("type", doExamType);
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("outline_id", outlineId);
        startActivity(intent);
    }

    /**
     * 控件点击事件
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the commit button is registered with this listener; every other id falls through.
        switch (v.getId()) {
            case R.id.tv_commit_answer:
                doJiaoJuan();// 交卷动作
                break;
            default: break;

        }
    }

    /**
     * 订阅EventBus，交卷事件
     * 收到交卷结果后跳转到报告页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(SaveExamBackBean mErrQsEntity) {
        //记录最近一次考试
        saveExamLastPractice();
        // The last practice is saved before the report opens; both read currentExams.
        toReportActivity(mErrQsEntity); // 生成报告
        // These string events go out to other subscribers so they can refresh their data.
        EventBus.getDefault().post("REFRESH_CHART_DATA");// 刷新统计图表
        EventBus.getDefault().post("refresh_exam_tree");// 刷新题库树
        EventBus.getDefault().post("refresh_exam_last_practice");
        EventBus.getDefault().post("refresh_practice_history");
        EventBus.getDefault().post("refresh_practice_finished_history");
        // This activity is also subscribed to FinishBean, so this post ends with it finishing
        // through receiverEvent(FinishBean).
        EventBus.getDefault().post(new FinishBean(1));//通知关闭页面
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(SaveTrueExamBackBean mErrQsEntity) {
        saveExamLastPractice();
        toReportActivity(mErrQsEntity); // 生成报告
        // Real and simulation results post only the two practice-history refreshes, not the chart,
        // tree or last-practice ones.
        EventBus.getDefault().post("refresh_practice_history");
        EventBus.getDefault().post("refresh_practice_finished_history");
        EventBus.getDefault().post(new FinishBean(1));//通知关闭页面
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean finishBean) {
        // Finishes on any FinishBean, whatever value it carries.
        finishThis();
    }




    private void saveExamLastPractice() {
        mPresenter.saveExamLastPractice(currentExams,outlineId,outlineName,subjectId,doExamType,enter_type,doExamMode);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void doJiaoJuan() {
        // The presenter decides what follows; showNoFinishedDialog and uploadExamRecord are the
        // view callbacks that lead on to upload.
        mPresenter.doJiaoJuan(currentExams);
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData; mPresenter is null if initData never ran.
        EventBus.getDefault().unregister(this);
        if(mPresenter != null){
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showCommitButton() {
        tvCommitAnswer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCommitButton() {
        tvCommitAnswer.setVisibility(View.GONE);
    }

    @Override
    public void showNoFinishedDialog() {
        showCommitDialog();
    }

    @Override
    public void uploadExamRecord() {
        upload();
    }

    @Override
    public void returnExamDataLibStore(ArrayList<ExamLib> currentExams) {
        if(this.currentExams == null){
            this.currentExams = new ArrayList<>();
        }
        // Replaces the shared list with the presenter's list; every later upload, save and layout
        // uses this reference.
        this.currentExams=currentExams;
    }

    /**
     * 获取排版后的数据
     * @param currentExams 包括title与每道题的题干
     * @param position 第几道题
     */
    @Override
    public void returnTypesettingData(ArrayList<ExamLib> currentExams, int position) {
        // Called once per section; the section title comes from the first question's
        // examQuestionType, so the list must not be empty.
        View layout = getLayout(currentExams, position, currentExams.get(0).examQuestionType, new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                int startPosition = 0;
                try{
                    // The grid's tag holds the section's start index, set in getLayout; if the tag
                    // is not an Integer, the start stays 0.
                    startPosition = (int) parent.getTag();
                } catch(ClassCastException e){
                }
                // The grid-local position plus the section start gives the overall index: for a
                // section starting at 10, tapping its third cell (position 2) gives 12.
                setSelectPage(startPosition+position);
            }
        });

        // Sections stack in the order the presenter returns them.
        svBox.addView(layout);
    }

    @Override
    public void changeStatusBar(boolean isNightSkin) {
        // Picks the night or day status-bar colour from resources.
        if (isNightSkin) {
            StatusBarCompat.compat(this,
                    getResources().getColor(R.color.exam_status_bar_bg_night_color));
        } else {
            StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_color));
        }
    }

    /**
     * 构造答题卡布局
     * @param list 该题型的题目
     * @param startPosition 题目位置
     * @param examType 题型名称
     * @param itemClick 每道题的点击事件
     * @return 答题卡布局
     */
    private View getLayout(List<ExamLib> list, int startPosition, String examType, AdapterView.OnItemClickListener itemClick){
        //gridview
        View gridViewLayout = View.inflate(this, R.layout.item_answer_box, null);
        GridView answerGridView = (GridView) gridViewLayout.findViewById(R.id.gv_answer_sheet);
        //title
        TextView typeTextView = (TextView) gridViewLayout.findViewById(R.id.tv_exam_type);
        typeTextView.setText(examType);
        // onItemClick reads this back to turn a cell position into an overall question index.
        answerGridView.setTag(startPosition);

        AnswerSheetForLibAdapter adapter = new AnswerSheetForLibAdapter(this);
        //这里是答题卡界面的夜间模式
        adapter.setSkin(spUtil.isDefaultSkin());
        adapter.setDatas(list);
        adapter.setStartPositon(startPosition);

        // Paper mode is set both ways, while report mode is only ever switched on here.
        if(ExamUtil.isPaperMode(doExamMode)){
            adapter.setPaper(true);
        }else{
            adapter.setPaper(false);
        }
        if(ExamUtil.isSelfStudyMode(doExamMode)){
            adapter.setReport(true);
        }
        answerGridView.setId(list.size());
        answerGridView.setAdapter(adapter);
        answerGridView.setOnItemClickListener(itemClick);
        return gridViewLayout;
    }

    /**
     * 跳转到对应题的页面
     * 到指定页面
     * @param position 选中题目的位置
     */
    private void setSelectPage(int position) {
        // Hands the chosen index back as SELECT_PAGE with RESULT_OK and closes, so the caller can
        // move to that question.
        Intent intent = new Intent();
        intent.putExtra("SELECT_PAGE", position);
        setResult(RESULT_OK, intent);
        finishThis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume and pause calls are kept paired with the activity's own lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
