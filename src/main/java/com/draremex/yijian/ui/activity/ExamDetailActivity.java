/*
 * Shows a set of exam questions in a ViewPager and lets the user answer them, review them, mark
 * favourites and change font size or skin. Questions come from the intent, either as a ready list
 * or as server data filtered to non-material questions. The static flags in GlobalVariable then
 * pick one of five modes: wrong-answer analysis, full analysis, redo, continue or a fresh test.
 * GlobalVariable.examList is the shared list that the pager adapter, the favourite button and the
 * answer sheet all index into, and each mode replaces it. initDataInformation depends on the
 * adapter that initData creates. In answer mode, leaving through the exit dialog saves the chosen
 * answers and a progress record, which a later visit reads to continue.
 */
package com.draremex.yijian.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.ExamDetailAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.ExamInfo;
import com.draremex.yijian.bean.ExamWrapInfo;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.bean.exam.UserRecord;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.base.BaseExamSkinActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamDetailActivity extends BaseExamSkinActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Questions taken from the intent. In fresh test mode the pager shows these, and when they
     * came from server data they are also saved to the database.
     */
    private ArrayList<Exam> currentExams = new ArrayList<>();

    /**
     * Kept as a field so the dialog's own button listeners can dismiss it, and so onDestroy can
     * close it.
     */
    private AlertDialog alertDialog;

    @BindView(R.id.vp_exam) ViewPager vpExam;

    @BindView(R.id.iv_left_button) ImageView backIv;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_right_button) ImageView moreIv;
    @BindView(R.id.iv_center_button) ImageView ivCenterButton;
    @BindView(R.id.rl_content_root_box)RelativeLayout rlContentRootBox;

    /**
     * Preference helper that supplies the user id, the skin choice and the font size throughout
     * the screen.
     */
    SpUtil spUtils = SpUtil.getInstance(this);

    private String videoName;
    private int videoId;

    /**
     * Built once, the first time showExitDialog runs, and reused after that.
     */
    private Dialog startDialog;

    /**
     * True when the intent's "local_exam" extra is set. The questions then arrive as a serialized
     * list, and updateInfo does not save them again.
     */
    private boolean localExam;

    private ExamDetailAdapter examDetailAdapter;
    @BindView(R.id.navigation_bar) RelativeLayout navigationBar;
    private ExamInfo.DataEntity examInfoData = new ExamInfo.DataEntity();
    @BindView(R.id.iv_collection) ImageView ivCollection;
    private LocalBroadcastManager mLocalBroadcastManager;
    private boolean isFavorite;
    /**
     * Page index last reported by onPageSelected. Favourite clicks and the favourite callbacks use
     * it to find the question they change.
     */
    private int lastPosition = 0;
    /**
     * Static reference that is finished when the screen enters redo mode.
     */
    public static ExamReportActivity examReportActivity;
    /**
     * Continue mode loads the stored examProgress into this field. saveExamRecordData overwrites
     * it with the index of the last selected question.
     */
    private int id = 0;//vp记录位置


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_detail;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        ivCenterButton.setOnClickListener(this);
        moreIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        ivCollection.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Used by changeSkin to tell other screens about a skin switch.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);

        localExam = getIntent().getBooleanExtra("local_exam", false);
        videoName = getIntent().getStringExtra("video_name");
        videoId = getIntent().getIntExtra("video_id", 0);
        // Copied into GlobalVariable because queryExam, queryLoacl and reDoExam filter by
        // GlobalVariable.videoId, not by this field.
        GlobalVariable.videoId = videoId;
        GlobalVariable.videoName = videoName;
        if (localExam) {
            currentExams = (ArrayList<Exam>) getIntent().getSerializableExtra("exam_data_entity");
            GlobalVariable.examList = currentExams;

            // A stored UserRecord for this video and user copies its isRecord flag into
            // isContinueExam, which sends initDataInformation into continue mode.
            if (queryLoacl().size() > 0) {
                UserRecord userRecord = queryLoacl().get(0);
                GlobalVariable.isContinueExam = userRecord.isRecord;
            }
        } else {
            //中转data
            examInfoData = (ExamInfo.DataEntity) getIntent().getSerializableExtra("exam_data_entity");
            // Only wrappers whose isMaterial equals "No" become questions; any other value, null
            // included, is skipped. Example: wrappers marked No, Yes, No give two questions. Each
            // kept question gets the video id and a creation time before genId, and queryExam
            // later sorts by that creation time.
            List<ExamWrapInfo> examWrapInfos = examInfoData.examVos;
            currentExams.clear();
            for (int i = 0, count = examWrapInfos.size(); i < count; i++) {
                ExamWrapInfo examWrapInfo = examWrapInfos.get(i);
                if ("No".equals(examWrapInfo.isMaterial)) {
                    Exam exam = examWrapInfo.examQuestionVo;
                    exam.videoId = videoId;
                    exam.createAt = System.currentTimeMillis();
                    exam.genId();
                    currentExams.add(exam);
                }
            }
            GlobalVariable.examList = currentExams;
        }

        //试题内容显示
        vpExam.setOffscreenPageLimit(3);
        // The adapter receives orm and the video name here, and the modes in initDataInformation
        // set them again after choosing items.
        examDetailAdapter = new ExamDetailAdapter(getSupportFragmentManager(), this);
        examDetailAdapter.setOrm(orm);
        examDetailAdapter.setVideoName(videoName);
        vpExam.addOnPageChangeListener(this);
        vpExam.setAdapter(examDetailAdapter);

        // Set to 0 for this screen. examCollectionCancel only posts its refresh event when the
        // value is 12.
        doExamType = 0;

        initDataInformation();
    }

    /**
     * 数据初始化
     */
    private void initDataInformation() {

        showExamDetailTitle();
        // The flags are tested in this order, so if several are set the first one wins. Each mode
        // except the fresh test clears its own flag once used; the redo flag is cleared inside
        // reDoExam.
        if (GlobalVariable.isErrorAnalysis) {//错题解析
            browseMode = 1;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowseMode(browseMode);

            // Keeps only questions that have a record whose status is not RIGHT, so unanswered
            // questions with a null record are left out. Example: records RIGHT, WRONG and null
            // give a list of one question.
            List<Exam> notRightList = new ArrayList<>();
            List<Exam> examList = GlobalVariable.examList;
            for (int i = 0; i < examList.size(); i++) {
                if (examList.get(i).examRecord != null) {
                    ExamRecord record = examList.get(i).examRecord;
                    if (record.getStatus() != ExamRecord.ExamRecordStatus.RIGHT) {
                        notRightList.add(examList.get(i));
                    }
                }
            }
            // The shared list is replaced with the filtered one so that favourite lookups and the
            // answer sheet index the same questions the pager shows.
            GlobalVariable.examList = notRightList;
            examDetailAdapter.setItems(notRightList);
            examDetailAdapter.setVideoName(videoName);
            examDetailAdapter.setOrm(orm);
            vpExam.setCurrentItem(0);
            GlobalVariable.isErrorAnalysis = false;

        } else if (GlobalVariable.isAllAnalysis) {//全部解析
            browseMode = 2;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowseMode(browseMode);
            List<Exam> recordList = GlobalVariable.examList;
            examDetailAdapter.setItems(recordList);
            vpExam.setCurrentItem(0);
            examDetailAdapter.setOrm(orm);
            examDetailAdapter.setVideoName(videoName);
            GlobalVariable.isAllAnalysis = false;
        } else if (GlobalVariable.isRedoExam) {//重做
            browseMode = 0;
            // Closes the report screen before reDoExam wipes the saved answers.
            examReportActivity.finish();
            reDoExam();
        } else if (GlobalVariable.isContinueExam) {//继续做
            browseMode = 0;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowseMode(browseMode);
            List<Exam> recordList = GlobalVariable.examList;
            examDetailAdapter.setItems(recordList);

            // The stored progress index from the user's record decides the start page; with no
            // record, id keeps its value of 0.
            if (queryLoacl().size() > 0) {
                UserRecord userRecord = queryLoacl().get(0);
                id = userRecord.examProgress;
            }

            // A progress of 0 opens the first page, and a positive progress p opens page p + 1.
            // Example: a progress of 4 opens page 5.
            if (id > 0) {
                vpExam.setCurrentItem(id + 1);
            } else {
                vpExam.setCurrentItem(0);
            }
            examDetailAdapter.setOrm(orm);
            examDetailAdapter.setVideoName(videoName);

            GlobalVariable.isContinueExam = false;

        } else {//测试做题模式
            browseMode = 0;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowseMode(browseMode);
            examDetailAdapter.setVideoName(videoName);

            // Fresh test mode: shows the intent's questions and, for server data, saves them.
            updateInfo();
        }

        // Runs after a mode has set the items and the current page, so the icon matches the
        // question shown first.
        initCollection();
    }

    @Override
    protected void initView() {
        ivCenterButton.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
        initStyles();

        // Registers this instance in a static field of AnswerSheetActivity so that screen can
        // reach this one.
        AnswerSheetActivity.examDetailActivity = this;

        // The tip keeps appearing until the user taps it, because only that tap calls
        // setExamTipShown(true).
        if (!SpUtil.getInstance(this).isExamTipShown()) {
            showExitDialog();
        }
    }

    /**
     * 初始化收藏按钮
     */
    private void initCollection() {
        // Reads the favourite flag of the question at the pager's current item, but only when the
        // list is non-null, non-empty and that element is non-null.
        if ((GlobalVariable.examList != null) && (GlobalVariable.examList.size() > 0) && (GlobalVariable.examList.get(vpExam.getCurrentItem()) != null)) {
            isFavorite = GlobalVariable.examList.get(vpExam.getCurrentItem()).analysisVO.isFavorite;
            showCollectionButton(isFavorite);
        }
    }

    /**
     * 展示收藏按钮
     */
    private void showCollectionButton(boolean isCollection) {
        // Picks one of four icons: favourite or not, crossed with the default (day) skin or the
        // night skin.
        if (isCollection) {
            if (SpUtil.getInstance(this).isDefaultSkin()) {
                ivCollection.setImageResource(R.drawable.exam_collectioned);
            } else {
                ivCollection.setImageResource(R.drawable.exam_collectioned_night);
            }
        } else {
            if (SpUtil.getInstance(this).isDefaultSkin()) {
                ivCollection.setImageResource(R.drawable.exam_collection);
            } else {
                ivCollection.setImageResource(R.drawable.exam_collection_night);
            }
        }
    }

    @Override
    protected void initStyles() {
        // Also redraws the favourite icon for the current skin, because changeSkin calls back into
        // this method.
        super.initStyles();
        showCollectionButton(isFavorite);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Remembered so that favourite clicks act on the page the user sees.
        lastPosition = position;
        if ((GlobalVariable.examList != null) && (GlobalVariable.examList.get(position) != null)) {
            // Updates both the cached flag and the icon for the newly shown question.
            isFavorite = GlobalVariable.examList.get(position).analysisVO.isFavorite;
            showCollectionButton(isFavorite);
        }
    }

    /**
     * False only from the start of a drag until the next settling or idle state. A drag that
     * reaches idle with the flag still false never settled onto a new page.
     */
    boolean misScrolled;

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Reaching idle on the last page straight from a drag, with no settling step in
                // between, means the user swiped past the end, and that opens the answer sheet.
                // Setting the flag to true afterwards stops later idle states from opening it
                // again.
                if (vpExam.getCurrentItem() == vpExam.getAdapter().getCount() - 1 && !misScrolled) {
                    doSheet();
                }
                misScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                misScrolled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                misScrolled = true;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(this.getApplicationContext());

        // A jump position of -1 means no jump is pending. Any other value is scrolled to smoothly
        // and then reset, so each jump happens once.
        if (GlobalVariable.jumpPosition != -1) {
            vpExam.setCurrentItem(GlobalVariable.jumpPosition, true);
            GlobalVariable.jumpPosition = -1;
        }
    }

    /**
     * 查询exam 数据库表格
     */
    private List<Exam> queryExam() {
        // Returns every stored question for the current video, sorted by createAt ascending, which
        // matches the order initData saved them in.
        QueryBuilder<Exam> qb = new QueryBuilder<>(Exam.class);
        qb.where("videoId=?", GlobalVariable.videoId);
        qb.appendOrderAscBy("createAt");
        List<Exam> list = orm.query(qb);
        return list;
    }

    /**
     * 查询本地数据库的record
     */
    private List<UserRecord> queryLoacl() {
        // Returns the progress records for the current video and user id. Callers use only the
        // first row.
        QueryBuilder<UserRecord> qb = new QueryBuilder<>(UserRecord.class);
        qb.where("videoId=? and uid=?", GlobalVariable.videoId, spUtils.getUid());
        List<UserRecord> list = orm.query(qb);
        return list;
    }

    /**
     * 重新做题，做题结果清空
     */
    private void reDoExam() {
        // Deletes this user's answer records for the video, then reloads the questions. Each
        // reloaded question's record is nulled as well, so the pager shows every question
        // unanswered.
        WhereBuilder where = new WhereBuilder(ExamRecord.class);
        where.where("videoId=? and uid=? ", GlobalVariable.videoId, spUtils.getUid());
        orm.delete(where);
        GlobalVariable.examList = queryExam();
        for (Exam e : GlobalVariable.examList) {
            e.examRecord = null;
        }
        GlobalVariable.isRedoExam = false;

        // The adapter is disabled, given the mode and the fresh list, and the pager returns to the
        // first page.
        examDetailAdapter.setEnabled(false);
        examDetailAdapter.setStatus(doExamType);
        examDetailAdapter.setBrowseMode(browseMode);
        examDetailAdapter.setItems(GlobalVariable.examList);
        examDetailAdapter.setOrm(orm);
        examDetailAdapter.setVideoName(videoName);
        vpExam.setCurrentItem(0);
    }

    /**
     * 刷新当前的title数据
     */
    private void refreshTitle() {
        // Analysis modes get an analysis title, chosen by isAllAnalysis; answer mode gets the
        // plain answering title.
        if (isBroswerModel()) {
            //如果是试题解析，给相应的标题赋值
            if (GlobalVariable.isAllAnalysis) {
                tvTitle.setText(getResources().getString(R.string.all_exam_analyze));
            } else {
                tvTitle.setText(getResources().getString(R.string.error_exam_analyze));
            }
        } else {
            tvTitle.setText(getResources().getString(R.string.answer_question));
        }
    }

    /**
     * 判断当前页面是否是试题解析模式
     */
    private boolean isBroswerModel() {
        // 0 is answer mode; initDataInformation sets 1 for wrong-answer analysis and 2 for full
        // analysis.
        if (browseMode != 0) {
            return true;
        }
        return false;
    }

    /**
     * 更新信息
     */
    private void updateInfo() {
        // Both branches show the same list, but only questions loaded from server data are saved,
        // and those saved rows are what queryExam reloads for a redo.
        if (localExam) {
            setExamData(currentExams);
        } else {
            setExamData(currentExams);
            orm.save(currentExams);
        }
    }

    /**
     * set exam to view
     */
    private void setExamData(List<Exam> exams) {
        // Makes the content area visible, sets the items and starts on the first page.
        showContentBox();

        examDetailAdapter.setItems(exams);
        vpExam.setCurrentItem(0);
    }

    /**
     * show Exam Content Box
     */
    private void showContentBox() {
        rlContentRootBox.setVisibility(View.VISIBLE);
    }

    /**
     * 展示标题栏上的试题模式信息
     */
    private void showExamDetailTitle() {
        moreIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_button:
                // In answer mode the left button asks before leaving so progress can be saved; in
                // analysis mode it closes the screen at once.
                if (browseMode == 0) {
                    showExamExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.iv_right_button:
                showMenu();
                break;
            case R.id.iv_collection:
                // Adds or removes the favourite depending on the cached flag for the current page.
                // The question id is sent as the target, with a target type of 0.
                if ((GlobalVariable.examList != null) && (GlobalVariable.examList.get(lastPosition) != null)) {
                    int questionId = GlobalVariable.examList.get(lastPosition).examQuestionId;
                    if (!isFavorite) {
                        AnalyzeUtils.trackEvent("答题页-收藏按钮点击量", "答题页-收藏按钮点击量", "按钮点击");
                        examCollection(questionId, 0);
                    } else {
                        AnalyzeUtils.trackEvent("答题页-取消收藏点击量", "答题页-取消收藏点击量", "按钮点击");
                        examCollectionCancel(questionId, 0);
                    }
                }
                break;
            case R.id.iv_center_button:
                doSheet();
                break;
            default:
                break;
        }
    }

    /**
     * 收藏
     */
    private void examCollection(long target, long targetType) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The request runs on the io scheduler and the result arrives on the main thread. Only
            // a non-null response with s == 1 counts as success; success updates the icon, the
            // cached flag and the shared question, so the state is still right when the user
            // returns to that page. Network errors reach the second action and show a failure
            // toast.
            ApiService.getInstance().addFavorite(target, targetType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseInfo>() {
                @Override
                public void call(BaseInfo baseInfo) {
                    if ((baseInfo != null) && (baseInfo.s == 1)) {
                        showCollectionButton(true);
                        isFavorite = true;
                        ToastUtil.show(ExamDetailActivity.this, "已收藏");
                        if ((GlobalVariable.examList != null) && (GlobalVariable.examList.get(lastPosition) != null)) {
                            GlobalVariable.examList.get(lastPosition).analysisVO.isFavorite = true;
                        }
                    } else {
                        ToastUtil.show(ExamDetailActivity.this, "收藏失败");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.show(ExamDetailActivity.this, "收藏失败");
                }
            });
        } else {
            // Without a network connection no request is made, and only a toast is shown.
            ToastUtil.show(this, getResources().getString(R.string.no_network_text));
        }
    }

    /**
     * 取消收藏
     */
    private void examCollectionCancel(long target, long targetType) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Same threading and success check as examCollection, but it clears the favourite
            // instead of setting it.
            ApiService.getInstance().cancelFavorite(target, targetType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseInfo>() {
                @Override
                public void call(BaseInfo baseInfo) {
                    if ((baseInfo != null) && (baseInfo.s == 1)) {
                        showCollectionButton(false);
                        isFavorite = false;
                        ToastUtil.show(ExamDetailActivity.this, "已取消收藏");

                        // The refresh event goes to EventBus subscribers only when doExamType is
                        // 12.
                        if (doExamType == 12) {
                            EventBus.getDefault().post("refresh_collection");
                        }

                        if ((GlobalVariable.examList != null) && (GlobalVariable.examList.get(lastPosition) != null)) {
                            GlobalVariable.examList.get(lastPosition).analysisVO.isFavorite = false;
                        }
                    } else {
                        ToastUtil.show(ExamDetailActivity.this, "取消收藏失败");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.show(ExamDetailActivity.this, "取消收藏失败");
                }
            });
        } else {
            ToastUtil.show(this, getResources().getString(R.string.no_network_text));
        }
    }

    /**
     * 保存当前答题记录
     */
    private void saveExamRecordData() {
        ArrayList<ExamRecord> list = new ArrayList<>();
        // Gathers the records of all selected questions. id ends as the index of the last selected
        // one. Example: questions 0, 1 and 3 selected give id 3, and continue mode later opens
        // page 4.
        for (int i = 0; i < GlobalVariable.examList.size(); i++) {
            Exam exam = GlobalVariable.examList.get(i);
            if (exam.isSelect()) {
                list.add(exam.examRecord);
                id = i;
            }
        }

        // The category id comes from preferences whether or not the user is logged in.
        int categoryId = 0;
        SpUtil spUtils = SpUtil.getInstance(this);
        if (spUtils.isLogin()) {
            categoryId = spUtils.getCategoryId();
        } else {
            categoryId = spUtils.getCategoryId();
        }

        // Records and progress are written only when at least one question was answered. The
        // screen finishes either way, so leaving with no answers stores no progress.
        if (list.size() > 0) {
            orm.save(list);

            UserRecord userRecord = new UserRecord();
            userRecord.uid = SpUtil.getInstance(this).getUid();
            userRecord.videoId = videoId;
            userRecord.isRecord = true;
            userRecord.categoryId = categoryId;
            userRecord.examProgress = id;
            userRecord.genId();
            orm.save(userRecord);
        }
        finish();
    }

    private void showMenu() {
        View popView = View.inflate(this, R.layout.menu_exam, null);
        // The popup has a fixed width, is focusable, and can be dismissed by touching outside it,
        // which the background drawable allows.
        final int width = this.getResources().getDimensionPixelOffset(R.dimen.d_120);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView small = (TextView) popView.findViewById(R.id.tv_small);
        TextView middle = (TextView) popView.findViewById(R.id.tv_middle);
        TextView large = (TextView) popView.findViewById(R.id.tv_large);
        // Highlights whichever font size is currently stored.
        setSmallStyle(small, middle, large);
        small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                spUtils.setFontSize("small");
                // Calls changeSkin with the current skin, so a font change is broadcast and
                // restyled without switching skins.
                changeSkin(spUtils.isDefaultSkin());
            }
        });
        middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                spUtils.setFontSize("middle");
                changeSkin(spUtils.isDefaultSkin());
            }
        });
        large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                spUtils.setFontSize("large");
                changeSkin(spUtils.isDefaultSkin());
            }
        });

        TextView day = (TextView) popView.findViewById(R.id.tv_day);
        TextView night = (TextView) popView.findViewById(R.id.tv_night);

        // Highlights the skin that is active now.
        if (SpUtil.getInstance(this).isDefaultSkin()) {
            day.setTextColor(getResources().getColor(R.color.c1db1f8_skin));
            night.setTextColor(getResources().getColor(R.color.white_skin));
            day.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_day_click), null, null, null);
            night.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_night), null, null, null);
        } else {
            day.setTextColor(getResources().getColor(R.color.white_skin));
            night.setTextColor(getResources().getColor(R.color.c1db1f8_skin));
            day.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_day), null, null, null);
            night.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_night_click), null, null, null);
        }

        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                changeSkin(true);
            }
        });
        night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                changeSkin(false);
            }
        });

        // Anchored under the navigation bar with an x offset of bar width minus popup width, which
        // lines up the right edges. Example: a 1080 px bar and a 360 px popup give an offset of
        // 720.
        popupWindow.showAsDropDown(navigationBar, navigationBar.getWidth() - width, this.getResources().getDimensionPixelOffset(R.dimen.d_3));
    }

    private void changeSkin(boolean isDay) {
        // Stores the skin, sends a local ACTION_CHANGE_SKIN broadcast whose "data" extra is true
        // for day, then restyles this screen.
        spUtils.setDefaultSkin(isDay);

        //通知其他页面切换皮肤
        Intent intent = new Intent("ACTION_CHANGE_SKIN");
        intent.putExtra("data", isDay);
        mLocalBroadcastManager.sendBroadcast(intent);

        initStyles();
    }

    /**
     * Gives the chosen size the highlight colour and the other two white; an unknown stored value
     * leaves all three unchanged.
     */
    private void setSmallStyle(TextView small, TextView middle, TextView large) {
        String smallStyle = spUtils.getFontSize();
        if ("small".equals(smallStyle)) {
            small.setTextColor(getResources().getColor(R.color.c4bb5ff));
            middle.setTextColor(getResources().getColor(R.color.white));
            large.setTextColor(getResources().getColor(R.color.white));
        } else if ("middle".equals(smallStyle)) {
            middle.setTextColor(getResources().getColor(R.color.c4bb5ff));
            small.setTextColor(getResources().getColor(R.color.white));
            large.setTextColor(getResources().getColor(R.color.white));
        } else if ("large".equals(smallStyle)) {
            large.setTextColor(getResources().getColor(R.color.c4bb5ff));
            middle.setTextColor(getResources().getColor(R.color.white));
            small.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 去做答题卡
     */
    private void doSheet() {
        // Opens the answer sheet with the current status and browse mode.
        Intent intent = new Intent(this, AnswerSheetActivity.class);
        intent.putExtra("STATUS", doExamType);
        intent.putExtra("BROWSER_MODE", browseMode);
        startActivity(intent);
    }

    private void showExitDialog() {
        // Built lazily as a full-screen dialog. Tapping its root layout marks the tip as shown and
        // closes it.
        if (startDialog == null) {
            startDialog = new Dialog(this, R.style.public_dialog_style);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_exam_tip, null);
            startDialog.setCanceledOnTouchOutside(true);
            startDialog.setContentView(inflate);
            Window window = startDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            inflate.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtil.getInstance(ExamDetailActivity.this).setExamTipShown(true);
                    startDialog.dismiss();
                }
            });
        }
        startDialog.show();
    }

    /**
     * A new dialog is built on every call and cannot be cancelled by the back key. Confirming
     * saves progress and finishes; cancelling only closes it.
     */
    private void showExamExitDialog() {
        AnalyzeUtils.trackEvent("自测-中途退出弹窗-中途退出弹窗", "中途退出弹窗", "中途退出弹窗展现");
        View confirmView;
        if (spUtils.isDefaultSkin()) {
            confirmView = View.inflate(this, R.layout.dialog_exit_answer, null);
        } else {
            confirmView = View.inflate(this, R.layout.dialog_exit_answer_night, null);
        }
        confirmView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                AnalyzeUtils.trackEvent("自测-中途退出弹窗-不，继续自测", "不，继续自测", "按钮点击");
            }
        });
        confirmView.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                AnalyzeUtils.trackEvent("自测-中途退出弹窗-确定，下次继续", "确定，下次继续", "按钮点击");
                saveExamRecordData();
            }
        });
        alertDialog = new AlertDialog.Builder(this).setView(confirmView).setCancelable(false).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the left button and is always consumed. Other keys go to the
        // default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (browseMode == 0) {
                showExamExitDialog();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(ExamDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed here so they do not outlive the activity window.
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        if (startDialog != null) {
            startDialog.dismiss();
        }
    }
}
