/*
 * Builds the answer report for one exam paper: right, wrong and unanswered counts, a correct rate,
 * time used, the score and a tabbed answer card grouped by question type. initData chooses the
 * data source from the "tag" extra. "other" takes the question list already held in
 * GlobalVariable, stamps and saves each answer record, then deletes the stored
 * UserRecordForLibTrue rows. Any other tag reloads questions and records from the local ORM
 * database and joins them by question id. Both paths then fill the counters and labels, setLayout
 * builds up to three card pages, and the buttons open ExamLibDetailActivity with a GlobalVariable
 * flag and the questions placed in ExamDataLibStore.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.bean.exam.UserRecordForLibTrue;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.ui.fragment.ExamTrueReportCardFragment;
import com.draremex.yijian.ui.view.WrapContentViewPager;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.ExamDataLibStore;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题报告页
 */
public class ExamTrueReportForLibActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    /**
     * ButterKnife fills each bound field below by view id; initListener, setData and initStyle all
     * dereference them.
     */
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.tv_exam_info)
    TextView tvExamInfo;
    @BindView(R.id.tv_error_exam_analyze)
    TextView tvErrorExamAnalyze;
    @BindView(R.id.tv_all_analyze)
    TextView tvAllAnalyze;
    @BindView(R.id.tv_re_do)
    TextView tvReDo;
    @BindView(R.id.pager_tab_indicator)
    SmartTabLayout pagerTabIndicator;
    @BindView(R.id.view_pager)
    WrapContentViewPager viewPager;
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
    @BindView(R.id.ll_exam_answer_box)
    LinearLayout llExamAnswerBox;
    @BindView(R.id.ll_exam_dati_qingk)
    LinearLayout llExamDatiQingk;
    @BindView(R.id.ll_exam_bottom_box)
    LinearLayout llExamBottomBox;
    @BindView(R.id.iv_exam_dati)
    ImageView ivExamDati;
    @BindView(R.id.iv_exam_kaoshi)
    ImageView ivExamKaoshi;
    @BindView(R.id.tv_my_right_lv)
    TextView tvMyRightLv;
    @BindView(R.id.tv_adviseAnswerTime)
    TextView tvAdviseAnswerTime;
    @BindView(R.id.tv_reallyTime)
    TextView tvReallyTime;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.ll_tongji)
    LinearLayout llTongJi;
    @BindView(R.id.tv_total_score_danwei)
    TextView tvTotalScoreDanwei;
    @BindView(R.id.tv_right_rate_name)
    TextView tvRightRateName;
    @BindView(R.id.tv_advise_name)
    TextView tvAdviseName;
    @BindView(R.id.tv_reallytime_name)
    TextView tvReallyTimeName;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    /**
     * Stays null until setLayout finds one, two or three question-type runs;
     * refreshExamCardFragment checks it before reading pages.
     */
    private FragmentPagerItemAdapter adapter;
    /**
     * Page 0 and page 1 fragments are fetched from the adapter on the first night-skin refresh and
     * reused afterwards; refreshExamCardFragment touches no other page.
     */
    private ExamTrueReportCardFragment examTrueReportCardFragment;
    private ExamTrueReportCardFragment examTrueReportCardFragmentTwo;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        // Layout that holds every view bound above.
        return R.layout.activity_trueexam_report;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // All four clickable views share onClick, which branches on the view id.
        tvErrorExamAnalyze.setOnClickListener(this);
        tvAllAnalyze.setOnClickListener(this);
        tvReDo.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    /**
     * Read from the int extra on the "other" path or copied from localTime on the local path;
     * setData divides it by 60 for display.
     */
    private float time = 0.0f;   //总共考试时间
    /**
     * Stays 0 when no stored records exist, so the local path then shows 0 time.
     */
    private float localTime = 0.0f;   //本地数据库中考试时间
    private int subjectId;
    private String paperName;
    private int paperId;
    SpUtil spUtils;
    /**
     * errorCount and rightCount are only ever incremented, and onActivityResult is the one place
     * that resets them before a recount.
     */
    private int errorCount;       //错题总数
    private int rightCount;       //正确总数
    /**
     * Incremented while records are read, but setData overwrites it with total minus right minus
     * wrong.
     */
    private int notDoCount;       //未做题数
    /**
     * Assigned only on the "other" path; the local path never sets it before setData writes
     * tvTotalScore.
     */
    private String score;

    /**
     * Request code matched in onActivityResult to recount after an analysis screen returns.
     */
    private static final int GOTO_EXAMDETAILACTIVITY = 1890;

    /**
     * Compared with "other" by calling equals on it, so the intent must carry this extra.
     */
    private String tag;  //进入报告页方式, other表示直接答完所有题，弹出报告页

    /**
     * examLibs is the copy that setLayout fills and that toExamDetailActivity stores; exams is the
     * same list object as GlobalVariable.examLibList, because the cast does not copy.
     */
    private ArrayList<ExamLib> examLibs = new ArrayList<>();    //展示数据集合
    private ArrayList<ExamLib> exams = new ArrayList<>();       //带有 examRecord 的数据

    @Override
    protected void initData() {
        // Registration is paired with unregister in onDestroy, which keeps receiverEvent and
        // refreshEvent active for the whole screen lifetime.
        EventBus.getDefault().register(this);

        spUtils = SpUtil.getInstance(this);

        // The cast needs the global list to be an ArrayList at runtime, or a ClassCastException is
        // thrown here.
        exams = (ArrayList<ExamLib>) GlobalVariable.examLibList;

        tag = getIntent().getStringExtra("tag");
        paperName = getIntent().getStringExtra("paper_name");
        paperId = getIntent().getIntExtra("paper_id",-1);
        subjectId = getIntent().getIntExtra("subject_id",-1);
        // Defaults to 1 when the caller omits it; 1 and 13 each pick their own analytics labels
        // and "type" extra, and other values pick neither.
        doExamType = getIntent().getIntExtra("STATUS",1);

        if(tag.equals("other")){   //直接答完所有题
            // The int extra widens to float; setSelfData later casts it back to long when stamping
            // records.
            time = getIntent().getIntExtra("true_exam_time", 0);
            score = getIntent().getStringExtra("score");

            // Must run before deleteUserRecord because it reads the in-memory records, not the
            // deleted rows.
            setSelfData();     //统计传进来的做题数据，并保存做题记录

            //是直接做完的 准备删除保存的数据库数据
            deleteUserRecord();
        }else{    //正常从本地进入
            setSelfDataLocal();
        }

        // Runs after either branch so that exams already points at the final question list.
        setLayout();
    }

    /**
     * 删除用户所保存的数据 UserRecordforlib
     */
    private void deleteUserRecord() {
        WhereBuilder builder = new WhereBuilder(UserRecordForLibTrue.class);
        // Filters on paperId and uid, so only the current user's rows for this paper are removed.
        // deleteExamRecord also filters by uid.
        builder.where("paperId=? and uid=? ",paperId,spUtils.getUid());   //进行块删除
        orm.delete(builder);
    }

    /**
     * 删除用户所保存的数据 examrecordforlib
     */
    private void deleteExamRecord() {
        // Removes the ExamRecordForLib rows for this paper and user, the same rows setSelfData
        // saved; both back paths call it before finishing.
        WhereBuilder builder = new WhereBuilder(ExamRecordForLib.class);
        builder.where("paperId=? and uid=? ",paperId,spUtils.getUid());   //进行块删除
        orm.delete(builder);
    }

    /**
     * 从本地获取数据和ExamRecord,进行统计和解析,计算各种数据
     */
    private void setSelfDataLocal() {
        // Replaces the shared global list with the database copy ordered by createAt, so later
        // screens see the reloaded questions.
        GlobalVariable.examLibList = queryExam();     //获取保存在本地的题目数据
        exams = (ArrayList<ExamLib>) GlobalVariable.examLibList;

        // Filtered by paper and user and ordered by createAt, so index 0 is the earliest record.
        List<ExamRecordForLib> list =  queryExamRecord();  //获取保存在本地的做题数据

        // With no questions or no records, both counters and localTime stay 0.
        if (GlobalVariable.examLibList != null && GlobalVariable.examLibList.size() > 0 && list.size() > 0){
            // Joins each question to its record by comparing the question id with getExamId. If
            // two records share an id, the later one in the list overwrites the earlier one. Fifty
            // questions and fifty records mean 2,500 comparisons.
            for (int i = 0 ; i < GlobalVariable.examLibList.size(); i++){
                for (int j = 0; j < list.size(); j++){
                    if(GlobalVariable.examLibList.get(i).id.equals(list.get(j).getExamId())){
                        GlobalVariable.examLibList.get(i).examRecord = list.get(j);
                    }
                }
            }

            // Only ERROR and RIGHT are counted here; every other status is left for setData, which
            // derives the unanswered count by subtraction.
            for (int i = 0 ;i <list.size(); i++){
                switch (list.get(i).getStatus()){
                    case ERROR :
                        errorCount ++;
                        break;
                    case RIGHT :
                        rightCount ++;
                        break;
                    default:
                        break;
                }
            }
            // Takes the time from the first record, because setSelfData stamps the same time on
            // every record it saves.
            localTime = list.get(0).getDoExamTime() ;    //所有记录保存同一个时间,取第一条的
        }
        time = localTime;

        //给界面赋值
        setData(localTime);
    }

    /**
     * 统计做题数据并保存做题记录
     */
    private void setSelfData() {
        // count is 0 for a null list, but the guard below skips the loop in that case anyway.
        int count = exams == null ? 0 : exams.size();
        List<ExamRecordForLib> list = new ArrayList<>();    //准备做table数据拼接

        if(exams != null && exams.size() > 0){
            for (int j = 0 ; j < count; j++){
                ExamLib lib  = exams.get(j);
                // A question without a record was never touched and counts as unanswered.
                if(lib.examRecord == null){
                    notDoCount ++;
                }else{
                    // Marks the record finished and stamps the total time; the long cast drops any
                    // fraction.
                    lib.examRecord.finished = true;
                    lib.examRecord.setDoExamTime((long) time);      //设置考试时间
                    list.add(lib.examRecord);

                    // Only single- or multiple-choice records still in NOT_SHOW_ANALYZE are graded
                    // here, by comparing examResult with the user's chosen option string. Other
                    // question types keep the status they already carry.
                    if((ExamUtil.isSingleChoice(lib.examQuestionType) || ExamUtil.isMultipleChoice(lib.examQuestionType)) && lib.examRecord.getStatus() == ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE){
                         // judgeStatus returns some enum whose name is mapped onto
                         // ExamRecordStatus through valueOf, so both enums must share constant
                         // names or valueOf throws.
                         lib.examRecord.setStatus(ExamUtil.ExamRecordStatus.valueOf(ExamUtil.judgeStatus(lib.examResult,lib.examRecord.getUserChoiceOptionString()).name()));   //根据答案直接判断对错
                    }

                    // NORMAL also counts as unanswered here, but setData recomputes notDoCount
                    // from the right and wrong totals.
                    switch (lib.examRecord.getStatus()){
                        case ERROR :
                            errorCount ++;
                            break;
                        case RIGHT :
                            rightCount++;
                            break;
                        case NORMAL:   //未做题
                            notDoCount ++;
                            break;
                        default:
                            break;
                    }
                }
            }
            //添加记录到table表中
            orm.save(list);
        }

        //给界面赋值
        setData(time);
    }

    /**
     * Writes the statistics labels from exams and the counters; the argument is the time to show,
     * so both paths pass their own value.
     */
    private void setData(float examTime) {
        //统计
        if(doExamType == 1){
            // Fires the report-view analytics event for type 1 or 13 before the data guard, so it
            // is logged even for an empty paper.
            AnalyzeUtils.trackEvent("历年真题-答题报告页展现量","答题报告页展现量","按钮点击");
        }else if(doExamType == 13){
            AnalyzeUtils.trackEvent("模拟测试-答题报告页展现量","答题报告页展现量","按钮点击");
        }

        // An empty or null question list leaves every label as laid out.
        if(exams != null && exams.size() > 0){
            //总共多少题
            int sum = exams.size();

            //排除案例分析
            ArrayList<ExamLib> list = new ArrayList<>();    //案例分析题集合
            // Collects questions whose type name is 案例分析题 so they can be left out of the
            // correct-rate denominator.
            for (int i = 0; i < exams.size(); i++) {
                if (ExamUtil.getQuestionTypeName(exams.get(i).examQuestionTypeId).equals("案例分析题")) {
                    list.add(exams.get(i));
                }
            }

            // Percentage rounded to one decimal over the non-case-analysis questions. With 100
            // questions, 10 of them case analysis and 72 right, that is 7200 / 90 = 80.0. If every
            // question is case analysis, the denominator is 0 and the rate is set to 0.
            float correctRate = (sum - list.size()) > 0 ? StringUtils.round((float)rightCount * 100 / (float)(sum - list.size()),1) : 0;   //正确率,去除案例分析

            // Recomputed from the totals, so records with NORMAL or any status other than RIGHT or
            // ERROR fall here. For example, 100 total − 72 right − 15 wrong gives 13.
            notDoCount = exams.size() - rightCount - errorCount;  //未测试题数

            tvMyRightLv.setText(correctRate+"");      //正确率
            // The suggested time comes from the first question alone.
            tvAdviseAnswerTime.setText(exams.get(0).adviseAnswerTime+"");  //建议用时
            // examTime 150 divided by 60 gives 2.5, rounded to two decimals.
            tvReallyTime.setText(StringUtils.round((examTime/60),2)+"");  //总共用时
            tvTotalScore.setText(score);  //总成绩

            // Day and night skins use different string resources, which the app's HTML-formatted
            // text renders through Html.fromHtml.
            if(SpUtil.getInstance(this).isDefaultSkin()){
                tvExamInfo.setText(Html.fromHtml(getString(R.string.q_m_exam_info , sum, rightCount, errorCount, notDoCount)));
            }else{
                tvExamInfo.setText(Html.fromHtml(getString(R.string.q_m_exam_info_night , sum, rightCount, errorCount, notDoCount)));
            }
        }
    }

    @Override
    protected void initView() {
        //设置皮肤
        initStyle();
    }

    /**
     * Splits the questions into one card page per question type, with a cap of three pages.
     */
    private void setLayout() {
        if(exams != null && exams.size() > 0){
            // addAll appends, and setLayout is called only from initData, so examLibs is filled
            // once.
            examLibs.addAll(exams);

            List<Integer> list = new ArrayList<>();
            list.clear();

            //tabLayout 有几项显示几个
            int lastTypeId = -1;
            // A type id is recorded each time it differs from the previous question's type.
            // Questions typed [3,3,5,5] give the list [3,5], so the tab count is the number of
            // consecutive type runs.
            for (int st = 0; st < examLibs.size(); st++) {
                if(examLibs.get(st).examQuestionTypeId != lastTypeId){
                    lastTypeId = examLibs.get(st).examQuestionTypeId;
                    list.add(examLibs.get(st).examQuestionTypeId);
                }
            }

            // Only one, two or three runs build an adapter; any other count leaves adapter
            // unchanged.
            if(list.size() > 0){
                if(list.size() == 1){  //一项

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",examLibs);
                    // "head" is the index of the page's first question in the overall numbering; a
                    // single page starts at 0.
                    bundle.putInt("head",0);

                    adapter = new FragmentPagerItemAdapter(
                            getSupportFragmentManager(), FragmentPagerItems.with(this)
                            .add(ExamUtil.getQuestionTypeName(list.get(0)), ExamTrueReportCardFragment.class, bundle)
                            .create());

                }else if(list.size() == 2){ //两项

                    ArrayList<ExamLib> list1 = new ArrayList<>();
                    ArrayList<ExamLib> list2 = new ArrayList<>();

                    // Questions matching the first type go to the first page, and every other
                    // question goes to the second.
                    for(int i = 0; i < examLibs.size(); i++){
                        if(examLibs.get(i).examQuestionTypeId == list.get(0)){
                            list1.add(examLibs.get(i));
                        }else{
                            list2.add(examLibs.get(i));
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",list1);
                    bundle.putInt("head",0);

                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("data",list2);
                    // The second page starts after all first-page questions; 20 questions on page
                    // one give head 20.
                    bundle1.putInt("head",list1.size());

                    adapter = new FragmentPagerItemAdapter(
                            getSupportFragmentManager(), FragmentPagerItems.with(this)
                            .add(ExamUtil.getQuestionTypeName(list.get(0)), ExamTrueReportCardFragment.class, bundle)
                            .add(ExamUtil.getQuestionTypeName(list.get(1)), ExamTrueReportCardFragment.class, bundle1)
                            .create());

                }else if(list.size() == 3){   //三项

                    ArrayList<ExamLib> list1 = new ArrayList<>();
                    ArrayList<ExamLib> list2 = new ArrayList<>();
                    ArrayList<ExamLib> list3 = new ArrayList<>();

                    // The first type goes to page one, the second type to page two, and everything
                    // else to page three.
                    for(int i = 0; i < examLibs.size(); i++){
                        if(examLibs.get(i).examQuestionTypeId == list.get(0)){
                            list1.add(examLibs.get(i));
                        }else if(examLibs.get(i).examQuestionTypeId == list.get(1)){
                            list2.add(examLibs.get(i));
                        }else{
                            list3.add(examLibs.get(i));
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",list1);
                    bundle.putInt("head",0);

                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("data",list2);
                    bundle1.putInt("head",list1.size());

                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("data",list3);
                    // The third page's offset sums the first two page sizes; 20 and 15 questions
                    // give head 35.
                    bundle2.putInt("head",list1.size() + list2.size());

                    adapter = new FragmentPagerItemAdapter(
                            getSupportFragmentManager(), FragmentPagerItems.with(this)
                            .add(ExamUtil.getQuestionTypeName(list.get(0)), ExamTrueReportCardFragment.class, bundle)
                            .add(ExamUtil.getQuestionTypeName(list.get(1)), ExamTrueReportCardFragment.class, bundle1)
                            .add(ExamUtil.getQuestionTypeName(list.get(2)), ExamTrueReportCardFragment.class, bundle2)
                            .create());
                }
            }
        }

        //设置
        viewPager.setAdapter(adapter);
        // The indicator must be attached after the pager has its adapter so it can read the page
        // titles.
        pagerTabIndicator.setViewPager(viewPager);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Each analysis button sets its own GlobalVariable flag before toExamDetailActivity, which
        // reads isRedo to choose how to start.
        switch (v.getId()) {
            case R.id.iv_left_button:     //返回按钮
                // Clears this user's saved answer records for the paper before closing, as
                // onKeyDown also does.
                deleteExamRecord();
                finish();
                break;
            case R.id.tv_re_do: // 再做一遍
                if(doExamType == 1){
                    AnalyzeUtils.trackEvent("历年真题-答题报告页-再做一遍","答题报告页-再做一遍","按钮点击");
                }else if(doExamType == 13){
                    AnalyzeUtils.trackEvent("模拟测试-答题报告页-再做一遍","答题报告页-再做一遍","按钮点击");
                }
                // isRedo must be set before the call, because it makes toExamDetailActivity start
                // without requesting a result.
                GlobalVariable.isRedo = true;
                toExamDetailActivity();
                break;
            case R.id.tv_all_analyze:   //全部解析
                if(doExamType == 1){
                    AnalyzeUtils.trackEvent("历年真题-答题报告页-全部解析","答题报告页-全部解析","按钮点击");
                }else if(doExamType == 13){
                    AnalyzeUtils.trackEvent("模拟测试-答题报告页-全部解析","答题报告页-全部解析","按钮点击");
                }
                GlobalVariable.isAllAnalyze = true;
                toExamDetailActivity();
                break;
            case R.id.tv_error_exam_analyze:    //错题解析
                if(doExamType == 1){
                    AnalyzeUtils.trackEvent("历年真题-答题报告页-错题解析","答题报告页-错题解析","按钮点击");
                }else if(doExamType == 13){
                    AnalyzeUtils.trackEvent("模拟测试-答题报告页-错题解析","答题报告页-错题解析","按钮点击");
                }
                // Error analysis opens only when at least one wrong answer was counted; otherwise
                // a toast says there are none.
                if(errorCount > 0){
                    GlobalVariable.isErrorAnalyze = true;
                    toExamDetailActivity();
                }else{
                    ToastUtil.show(this,"没有做错的题哦");
                }
                break;
        }
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_BACK is a static constant read through the event instance. Returning true
        // consumes the key after the same cleanup as the back button.
        if(event.KEYCODE_BACK == keyCode){
            deleteExamRecord();
            finish();
            return true;
        }
        // Keys other than back fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 进入再做一遍或者解析界面
     */
    private void toExamDetailActivity() {
        // Shared by redo, all-analysis and error-analysis; the mode is carried by the
        // GlobalVariable flags, not by an extra.
        Intent intent = new Intent(this, com.draremex.yijian.exam.activity.ExamLibDetailActivity.class);

        // The question list goes to the ExamDataLibStore singleton instead of the intent, and the
        // detail screen is entered with exam_type "exam_report_enter".
        ExamDataLibStore.getInstance().saveExamDataLib(examLibs);

        intent.putExtra("exam_type", "exam_report_enter");

        //进入页面传值
        intent.putExtra("paper_id", paperId);
        intent.putExtra("paper_name", paperName);
        intent.putExtra("subject_id", subjectId);
        // The "type" extra is added only for values 1 and 13; any other doExamType sends none.
        if(doExamType == 1){
            intent.putExtra("type", 1);
        }else if(doExamType == 13){
            intent.putExtra("type", 13);
        }

        // Redo starts plainly. Analysis starts for a result, so onActivityResult recounts when
        // that screen returns.
        if (GlobalVariable.isRedo) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, GOTO_EXAMDETAILACTIVITY);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean bean){
        // Any FinishBean posted on the bus closes this screen on the main thread.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(String event){
        // Only this exact string triggers a refresh; the skin is reapplied first, then the answer
        // cards are redrawn.
        if(event.equals("refresh_true_exam_night")){
            initStyle();
            refreshExamCardFragment();
        }
    }

    private void refreshExamCardFragment(){
        if(examTrueReportCardFragment == null){
            if(adapter != null){
                // The first refresh fetches page 0 from the adapter and caches it; later refreshes
                // reuse the cached fragment.
                examTrueReportCardFragment = (ExamTrueReportCardFragment) adapter.getPage(0);
                examTrueReportCardFragment.showReportCard();
            }
        }else{
            examTrueReportCardFragment.showReportCard();
        }

        if(examTrueReportCardFragmentTwo == null){
            if(adapter != null){
                // Page 1's result is null-checked before showReportCard is called.
                examTrueReportCardFragmentTwo = (ExamTrueReportCardFragment) adapter.getPage(1);
                if(examTrueReportCardFragmentTwo != null){
                    examTrueReportCardFragmentTwo.showReportCard();
                }
            }
        }else{
            examTrueReportCardFragmentTwo.showReportCard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Counters are zeroed because setSelfData only adds to them. It then re-stamps and
        // re-saves the records from exams and rewrites the labels, but setLayout is not run again.
        if (requestCode == GOTO_EXAMDETAILACTIVITY) {
            rightCount = 0;
            errorCount = 0;
            notDoCount = 0;
            setSelfData();
        }
    }

    //sql查询数据--exam
    private ArrayList<ExamLib> queryExam(){
        // Questions are filtered by paper only, not by user, and sorted by creation time.
        QueryBuilder builder = new QueryBuilder<>(ExamLib.class);
        builder.where("paperId=?", new Object[]{paperId});
        builder.appendOrderAscBy("createAt");     //根据创建时间排序
        return (ArrayList<ExamLib>)  orm.query(builder);
    }

    //sql查询数据--examrecord
    private ArrayList<ExamRecordForLib> queryExamRecord(){
        QueryBuilder builder = new QueryBuilder<>(ExamRecordForLib.class);
        // Records are filtered by paper and by the current user id from SpUtil.
        builder.where("paperId=? and uid=?", paperId, spUtils.getUid());
        builder.appendOrderAscBy("createAt");     //根据创建时间排序
        return (ArrayList<ExamRecordForLib>) orm.query(builder);
    }

    /**
     * 根据主题修改不同颜色字体
     */
    private void initStyle() {
        // The day skin is applied when SpUtil reports the default skin; each branch sets the same
        // views, and the night branch also sets the default tab text color.
        if (SpUtil.getInstance(this).isDefaultSkin()) {  // 白天
            backIv.setImageResource(R.drawable.imageview_back_black_selector);
            tvExamQingKuang.setTextColor(getResources().getColor(R.color.c666666));
            tvDatiQingKuang.setTextColor(getResources().getColor(R.color.c666666));
            vExamReportLine.setBackgroundResource(R.color.ededed);
            vLine1.setBackgroundResource(R.color.cut_line_skin);
            vLine2.setBackgroundResource(R.color.cut_line_skin);
            llExamAnswerBox.setBackgroundResource(R.color.white);
            llExamDatiQingk.setBackgroundResource(R.color.white);
            llExamBottomBox.setBackgroundResource(R.color.white);
            llTongJi.setBackgroundResource(R.color.white);
            ivExamDati.setImageResource(R.drawable.icon_answer_report);
            ivExamKaoshi.setImageResource(R.drawable.icon_examination_report);

            tvReDo.setTextColor(getResources().getColor(R.color.textview_black_selector));
            tvAllAnalyze.setTextColor(getResources().getColor(R.color.textview_black_selector));
            tvErrorExamAnalyze.setTextColor(getResources().getColor(R.color.textview_black_selector));

            tvTotalScore.setTextColor(getResources().getColor(R.color.black));
            tvTotalScoreDanwei.setTextColor(getResources().getColor(R.color.black));
            tvMyRightLv.setTextColor(getResources().getColor(R.color.black));
            tvAdviseAnswerTime.setTextColor(getResources().getColor(R.color.black));
            tvReallyTime.setTextColor(getResources().getColor(R.color.black));

            tvRightRateName.setTextColor(getResources().getColor(R.color.c333333));
            tvAdviseName.setTextColor(getResources().getColor(R.color.c333333));
            tvReallyTimeName.setTextColor(getResources().getColor(R.color.c333333));

            rlLayout.setBackgroundResource(R.color.f1f1f1);
            viewPager.setBackgroundColor(getResources().getColor(R.color.white));
            pagerTabIndicator.setBackgroundColor(getResources().getColor(R.color.white));
            pagerTabIndicator.setSelectedIndicatorColors(getResources().getColor(R.color.black));
        } else {  //黑天
            backIv.setImageResource(R.drawable.imageview_back_white_selector);
            tvExamQingKuang.setTextColor(getResources().getColor(R.color.c999999));
            tvDatiQingKuang.setTextColor(getResources().getColor(R.color.c999999));
            vExamReportLine.setBackgroundResource(R.color.c333333);
            vLine1.setBackgroundResource(R.color.cut_line_skin_night_exam);
            vLine2.setBackgroundResource(R.color.cut_line_skin_night_exam);
            llExamAnswerBox.setBackgroundResource(R.color.title_bar_bg_skin_night);
            llExamDatiQingk.setBackgroundResource(R.color.title_bar_bg_skin_night);
            llExamBottomBox.setBackgroundResource(R.color.title_bar_bg_skin_night);
            llTongJi.setBackgroundResource(R.color.title_bar_bg_skin_night);
            ivExamDati.setImageResource(R.drawable.icon_answer_report_night);
            ivExamKaoshi.setImageResource(R.drawable.icon_examination_report_night);

            tvReDo.setTextColor(getResources().getColor(R.color.textview_gray_selector));
            tvAllAnalyze.setTextColor(getResources().getColor(R.color.textview_gray_selector));
            tvErrorExamAnalyze.setTextColor(getResources().getColor(R.color.textview_gray_selector));

            tvTotalScore.setTextColor(getResources().getColor(R.color.c999999));
            tvTotalScoreDanwei.setTextColor(getResources().getColor(R.color.c999999));
            tvMyRightLv.setTextColor(getResources().getColor(R.color.c999999));
            tvAdviseAnswerTime.setTextColor(getResources().getColor(R.color.c999999));
            tvReallyTime.setTextColor(getResources().getColor(R.color.c999999));

            tvRightRateName.setTextColor(getResources().getColor(R.color.c666666));
            tvAdviseName.setTextColor(getResources().getColor(R.color.c666666));
            tvReallyTimeName.setTextColor(getResources().getColor(R.color.c666666));

            rlLayout.setBackgroundResource(R.color.c1f1f1f);

            viewPager.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_skin_night));
            pagerTabIndicator.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_skin_night));
            // Only the night branch sets the unselected tab text color, so a switch back to day
            // keeps this color.
            pagerTabIndicator.setDefaultTabTextColor(getResources().getColor(R.color.tab_top_text_selector_night));
            pagerTabIndicator.setSelectedIndicatorColors(getResources().getColor(R.color.c999999));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng resume and pause calls are paired across onResume and onPause.
        MobclickAgent.onResume(this);
        // The Zhuge SDK is initialised with the application context on every resume.
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData so the bus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
}
