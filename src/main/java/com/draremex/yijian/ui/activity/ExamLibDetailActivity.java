/*
 * Runs one question-answering session in a ViewPager for chapter (type 0), paper (1 and 13),
 * intelligent (2), error-book (11) and favourites (12) practice, chosen by the "type" extra.
 * initData reads the extras and then takes one of two routes: it fetches questions from ApiService
 * through refreshData, or it takes a list already handed over in ExamDataLibStore. On the fetch
 * route, parseExamData tags every question; on both routes, initDataInformation picks a mode from
 * GlobalVariable flags (errors only, analysis, redo, continue or fresh) and binds the adapter. The
 * question list lives in GlobalVariable.examList, and the favourite and delete actions index it
 * with lastPosition, which the pager callbacks keep current. On exit, saveExamRecordData writes
 * answered records, a resume row, a last-practice row and a history row through the ORM, so a
 * later server-route entry can set GlobalVariable.continueExam in refreshData and resume.
 */
package com.draremex.yijian.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.ExamDetailAdapterForLib;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.bean.FinishBean;
import com.draremex.yijian.bean.exam.ExamInfoForLib;
import com.draremex.yijian.bean.exam.ExamLastPractice;
import com.draremex.yijian.bean.exam.ExamLib;
import com.draremex.yijian.bean.exam.ExamPracticeHistory;
import com.draremex.yijian.bean.exam.ExamRecordForLib;
import com.draremex.yijian.bean.exam.ExamTreeData;
import com.draremex.yijian.bean.exam.ExamWrapForLib;
import com.draremex.yijian.bean.exam.Material;
import com.draremex.yijian.bean.exam.TrueExamWrap;
import com.draremex.yijian.bean.exam.TrueExamWrapInfo;
import com.draremex.yijian.bean.exam.UserRecordForLib;
import com.draremex.yijian.bean.exam.UserRecordForLibTrue;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.base.BaseExamSkinActivity;
import com.draremex.yijian.ui.view.CancleAndSureDialog;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.ExamDataLibStore;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The activity is its own page listener and click listener: initListener registers it on six
 * buttons, and onClick tells them apart by view ID.
 */
public class ExamLibDetailActivity extends BaseExamSkinActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Bind(R.id.vp_exam)
    ViewPager vpExam;
    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right_button)
    ImageView moreIv;
    @Bind(R.id.iv_center_button)
    ImageView ivCenterButton;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.rl_content_root_box)
    RelativeLayout rlContentRootBox;
    @Bind(R.id.navigation_bar)
    RelativeLayout navigationBar;
    @Bind(R.id.dialog_view)
    LinearLayout dialogView;
    @Bind(R.id.ll_no_network)
    LinearLayout llNoNetWork;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.tv_loading)
    TextView tvLoading;
    @Bind(R.id.btn_load_too)
    Button btnLoadToo;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_collection)
    ImageView ivCollection;
    @Bind(R.id.iv_error_delete)
    ImageView ivErrorDelete;

    private long outlineId;
    private long subjectId;
    private long categoryId;
    private long paperId;
    /**
     * Holds the "exam_type" extra. The value "exam_lib_enter" selects the server-fetch route; any
     * other value reads the list from ExamDataLibStore. The value is also copied into history and
     * last-practice rows and passed on to the answer sheet.
     */
    private String enter_type;
    /**
     * False only between a drag starting and the pager settling; onPageScrollStateChanged uses it
     * to tell a drag that moved nothing on the last page from a normal page change.
     */
    boolean misScrolled;
    private ExamDetailAdapterForLib examDetailAdapter;
    private String outlineName;
    private int paperResultId = 0;
    /**
     * Filled from the paper response before parsing, because setPaperData copies it into every
     * paper question.
     */
    private int adviseAnswerTime = 0;
    /**
     * branch receives the whole-minute part and minute the seconds part of the timer text, each
     * padded to two digits.
     */
    private String branch;
    private String minute;
    private boolean examFinished;
    private boolean localExam;
    /**
     * Despite the name, this counts up: the runnable adds 1 each second, starting from the value
     * given to showTime. It is static, so every instance shares it.
     */
    public static int remainingTime = 0;
    private ExamTreeData examTreeData;
    SpUtil spUtils = SpUtil.getInstance(this);
    /**
     * Questions shown in the pager. parseExamData only appends to it, and every mode in
     * initDataInformation replaces it or binds it to the adapter.
     */
    private ArrayList<ExamLib> currentExams = new ArrayList<ExamLib>();//当前显示数据
    /**
     * Resume rows for chapter, error-book or favourites practice; examProgress of the first row
     * becomes the resume index.
     */
    private List<UserRecordForLib> userRecords = new ArrayList<UserRecordForLib>();
    private List<UserRecordForLibTrue> userRecordsTrue = new ArrayList<UserRecordForLibTrue>();
    private ArrayList<ExamLib> exams = new ArrayList<ExamLib>();
    private ArrayList<ExamRecordForLib> examRecords = new ArrayList<ExamRecordForLib>();
    /**
     * Index of the page last selected; the favourite, cancel-favourite and error-book delete
     * actions all act on GlobalVariable.examList at this index.
     */
    private int lastPosition = 0;
    /**
     * Resume index: starts at -1, is set from the stored examProgress when continuing, and is
     * overwritten in saveExamRecordData with the index of the last answered question.
     */
    private int id = -1;
    private boolean isFavorite;//是否收藏
    /**
     * Carries both the delayed next-question message and the repeating timer runnable, so removing
     * its callbacks stops the timer.
     */
    private ThisHandler myHandler = new ThisHandler(this);
    private AlertDialog alertDialog;
    private LocalBroadcastManager mLocalBroadcastManager;

    private Dialog dialog;

    /**
     * Keeps only a weak reference to the activity, so a delayed message still queued does not keep
     * a finished activity in memory; when the reference is cleared the message is dropped.
     */
    private static class ThisHandler extends Handler {
        private WeakReference<ExamLibDetailActivity> activityRef;

        public ThisHandler(ExamLibDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            ExamLibDetailActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // What 0 comes only from delayShowNextQuestion.
                    case 0:
                        activity.showNextQuestion();
                        break;
                }
            }
        }
    }

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_lib_detail;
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
        btnLoadToo.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
        ivErrorDelete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initStyles();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        enter_type = getIntent().getStringExtra("exam_type");
        // The "tag" extra decides which stored row showEmptyDialog deletes: 1 for the practice
        // history of this outline, 0 for the last-practice row of the subject.
        doExamType = getIntent().getIntExtra("type", 0);
        tag = getIntent().getIntExtra("tag", 0);
        if (enter_type.equals("exam_lib_enter")) {
            if (doExamType == 0) {
                if (examTreeData == null) {
                    examTreeData = (ExamTreeData) getIntent().getSerializableExtra("exam_tree_data");
                }
                if (examTreeData != null) {
                    outlineId = examTreeData.id;
                    outlineName = examTreeData.name;
                }
            } else if (doExamType == 1 || doExamType == 13) {
                // The int extra is widened into the long field; an absent extra gives -1.
                paperId = getIntent().getIntExtra("paper_id", -1);
                outlineName = getIntent().getStringExtra("paper_name");
            } else if (doExamType == 2) {
                outlineName = getResources().getString(R.string.zn_lx);
            } else if (doExamType == 11 || doExamType == 12) {
                if (examTreeData == null) {
                    examTreeData = (ExamTreeData) getIntent().getSerializableExtra("exam_tree_data");
                }
                if (examTreeData != null) {
                    outlineId = examTreeData.id;
                    outlineName = examTreeData.name;
                }
                // Only error-book and favourites sessions read browse_mode from the intent; in the
                // fresh-start branch of initDataInformation, types 11 and 12 keep this value while
                // every other type is reset to 0.
                browseMode = getIntent().getIntExtra("browse_mode", 0);
            }
        } else {
            // On this route the question list was placed in the store before launch; it is copied
            // into the shared global list and the store is emptied so a later launch does not pick
            // up the same list.
            GlobalVariable.examList = ExamDataLibStore.getInstance().getExams();
            ExamDataLibStore.getInstance().clear();
            if (doExamType == 0 || doExamType == 11 || doExamType == 12) {
                outlineId = getIntent().getIntExtra("outline_id", -1);
                outlineName = getIntent().getStringExtra("outline_name");
                examTreeData = (ExamTreeData) getIntent().getSerializableExtra("exam_tree_data");
            } else if (doExamType == 1 || doExamType == 13) {
                paperId = getIntent().getIntExtra("paper_id", -1);
                outlineName = getIntent().getStringExtra("paper_name");
            } else if (doExamType == 2) {
                outlineName = getResources().getString(R.string.zn_lx);
            }

        }

        subjectId = getIntent().getIntExtra("subject_id", -1);

        // The adapter must exist and be attached before either data route runs, because both the
        // fetch callbacks and initDataInformation call into it.
        examDetailAdapter = new ExamDetailAdapterForLib(getSupportFragmentManager(), this);
        vpExam.a(this);
        vpExam.setAdapter(examDetailAdapter);

        if (enter_type.equals("exam_lib_enter")) {
            // categoryId is only read on the server route; on the store route it stays 0.
            categoryId = getIntent().getIntExtra("category_id", -1);
            refreshData();

        } else {
            initDataInformation();
        }

    }

    /**
     * Reads the favourite flag of the question at the pager's current item and redraws the star.
     * It is called after binding and after a deletion, when no page-selected event has updated the
     * icon.
     */
    private void initCollection() {
        if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0) {
            if (GlobalVariable.examList.get(vpExam.getCurrentItem()) != null) {
                isFavorite = GlobalVariable.examList.get(vpExam.getCurrentItem()).analysisVO.isFavorite;
                showCollectionButton(isFavorite);
            }
        }
    }

    /**
     * Runs in two phases: it first loads any saved progress row for this outline or paper and
     * copies its isRecord into GlobalVariable.continueExam, and it then starts the fetch for the
     * current type. initDataInformation reads that flag when the data arrives, so progress saved
     * earlier makes the session resume. The no-network retry button also calls this method.
     */
    private void refreshData() {
        if (doExamType == 0) {//本地缓存在线练习记录
            userRecords = queryLoacl(0);
            if (userRecords.size() > 0) {
                GlobalVariable.continueExam = userRecords.get(0).isRecord;
            }
        } else if (doExamType == 1 || doExamType == 13) {
            userRecordsTrue = queryLoaclForTrue();
            if (userRecordsTrue.size() > 0) {
                GlobalVariable.continueExam = userRecordsTrue.get(0).isRecord;
            }

        } else if (doExamType == 11) {
            if (browseMode == 0) {//错题本，中断退出缓存进度
                // The isError values queried here (0 chapter, 1 error book, 2 favourites) are the
                // same ones saveExamRecordData writes, so each type only finds its own resume row.
                userRecords = queryLoacl(1);
                if (userRecords.size() > 0) {
                    GlobalVariable.continueExam = userRecords.get(0).isRecord;
                }
            }
        } else if (doExamType == 12) {//收藏夹 中断退出缓存进度
            if (browseMode == 0) {
                userRecords = queryLoacl(2);
                if (userRecords.size() > 0) {
                    GlobalVariable.continueExam = userRecords.get(0).isRecord;
                }
            }
        }
        localExam = false;
        // The three buttons stay hidden until initDataInformation shows the first two again.
        // Because showShowExitDialog checks the center button's visibility, leaving while loading
        // closes the screen without the confirmation dialog.
        ivCenterButton.setVisibility(View.GONE);
        ivCollection.setVisibility(View.GONE);
        ivErrorDelete.setVisibility(View.GONE);
        if (doExamType == 0) {//在线练习
            getDataForExam();
        } else if (doExamType == 1 || doExamType == 13) {
            getDataForTrueExam();
        } else if (doExamType == 2) {
            getDataForIntelligent();//智能练习
        } else if (doExamType == 11) {
            getDataForErrorBook();//错题集
        } else if (doExamType == 12) {
            getDataForCollection();//收藏夹
        }
    }

    /**
     * showLoading, showDati and showNetworkError each leave exactly one of the loading panel, the
     * no-network panel and the question content visible.
     */
    private void showLoading() {
        dialogView.setVisibility(View.VISIBLE);
        llNoNetWork.setVisibility(View.GONE);
        rlContentRootBox.setVisibility(View.GONE);
        AnimationUtil.getInstance().startLoadingAnimation(ivLoading);
        tvLoading.setText(R.string.loading);
    }

    private void showDati() {
        dialogView.setVisibility(View.GONE);
        llNoNetWork.setVisibility(View.GONE);
        rlContentRootBox.setVisibility(View.VISIBLE);
    }

    private void showNetworkError() {
        llNoNetWork.setVisibility(View.VISIBLE);
        rlContentRootBox.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
    }


    /**
     * Posts message 0 with a 300 ms delay; ThisHandler receives it and calls showNextQuestion.
     */
    public void delayShowNextQuestion() {//选择后延时切换到下一题
        myHandler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Advances one page. When the current index is the last one, the answer sheet opens
     * instead.
     */
    public void showNextQuestion() {//选择后延时切换到下一题
        int currentItemPosition = vpExam.getCurrentItem();

        if (currentItemPosition < GlobalVariable.examList.size() - 1) {
            vpExam.setCurrentItem(currentItemPosition + 1);
        } else if (currentItemPosition == GlobalVariable.examList.size() - 1) {
            doSheet();
        }
    }

    /**
     * The request runs on the io scheduler and the result is delivered on the main thread. Each
     * callback checks isFinishing so a late response does not update views of a closing screen. A
     * response counts as valid only when it is non-null, s == 1 and data is non-null; anything
     * else, or a thrown error, shows the no-network panel.
     */
    private void getDataForExam() {//数据加载
        if (NetworkUtils.isNetworkConnected(ExamLibDetailActivity.this)) {
            showLoading();
            ApiService.getInstance().getChapterExams(categoryId, subjectId, outlineId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ExamInfoForLib>() {
                        @Override
                        public void call(ExamInfoForLib examInfo) {
                            if (!isFinishing()) {
                                if (examInfo != null && examInfo.s == 1 && examInfo.data != null) {
                                    showDati();
                                    List<ExamWrapForLib> examVos = examInfo.data.examVos;
                                    if (examVos != null && examVos.size() > 0) {
                                        parseExamData(examVos, null, null);
                                        initDataInformation();
                                    }
                                } else {
                                    showNetworkError();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (!isFinishing()) {
                                showNetworkError();
                            }
                        }
                    });
            return;
        }
    }

    /**
     * Every paper category is parsed in turn into the same list, so pages follow category order
     * and then question order: categories of 5 and 10 questions give 15 pages, the first 5 from
     * the first category. initDataInformation runs once, after all categories are appended.
     */
    private void getDataForTrueExam() {//真题数据加载

        if (NetworkUtils.isNetworkConnected(ExamLibDetailActivity.this)) {
            showLoading();
            ApiService.getInstance().getTrueExams(categoryId, subjectId, paperId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<TrueExamWrapInfo>() {
                        @Override
                        public void call(TrueExamWrapInfo examInfo) {
                            if (!isFinishing()) {
                                if (examInfo != null && examInfo.s == 1 && examInfo.data != null) {
                                    showDati();
                                    // Both values are read before parsing, because setPaperData
                                    // copies adviseAnswerTime into each question.
                                    paperResultId = examInfo.data.paperResultId;
                                    adviseAnswerTime = examInfo.data.adviseAnswerTime;
                                    List<TrueExamWrap> paperCategoryVos = examInfo.data.paperCategoryVos;
                                    if (paperCategoryVos != null && paperCategoryVos.size() > 0) {
                                        int paperCategoryVosCount = paperCategoryVos.size();
                                        for (int i = 0; i < paperCategoryVosCount; i++) {
                                            TrueExamWrap trueExamWrap = paperCategoryVos.get(i);
                                            List<ExamWrapForLib> examVos = trueExamWrap.examVos;
                                            parseExamData(examVos, examInfo, trueExamWrap);
                                        }
                                        initDataInformation();
                                    }
                                } else {
                                    showNetworkError();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (!isFinishing()) {
                                showNetworkError();
                            }
                        }
                    });
            return;
        }
    }

    private void getDataForIntelligent() {//智能数据加载
        if (NetworkUtils.isNetworkConnected(ExamLibDetailActivity.this)) {
            showLoading();
            // Intelligent practice is requested by category and subject only; no outline or paper
            // ID is sent.
            ApiService.getInstance().getIntelligentExams(categoryId, subjectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ExamInfoForLib>() {
                        @Override
                        public void call(ExamInfoForLib examInfo) {
                            if (!isFinishing()) {
                                if (examInfo != null && examInfo.s == 1 && examInfo.data != null) {
                                    showDati();
                                    List<ExamWrapForLib> examVos = examInfo.data.examVos;
                                    if (examVos != null && examVos.size() > 0) {
                                        parseExamData(examVos, null, null);
                                        initDataInformation();
                                    }
                                } else {
                                    showNetworkError();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (!isFinishing()) {
                                showNetworkError();
                            }
                        }
                    });
            return;
        }
    }

    /**
     * Unlike the chapter and intelligent loaders, a valid but empty list here opens
     * showEmptyDialog, which offers to remove the stored practice record and leave.
     */
    private void getDataForErrorBook() {//错题集数据加载
        if (NetworkUtils.isNetworkConnected(ExamLibDetailActivity.this)) {
            showLoading();
            ApiService.getInstance().getErrorBookExams(categoryId, subjectId, outlineId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ExamInfoForLib>() {
                        @Override
                        public void call(ExamInfoForLib examInfo) {
                            if (!isFinishing()) {
                                if (examInfo != null && examInfo.s == 1 && examInfo.data != null) {
                                    showDati();
                                    List<ExamWrapForLib> examVos = examInfo.data.examVos;
                                    if (examVos != null && examVos.size() > 0) {
                                        // The delete button is only shown for error-book sessions
                                        // that actually have questions.
                                        showErrorDelete();
                                        parseExamData(examVos, null, null);
                                        initDataInformation();
                                    } else {
                                        showEmptyDialog();
                                    }
                                } else {
                                    showNetworkError();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (!isFinishing()) {
                                showNetworkError();
                            }
                        }
                    });
        }
    }

    /**
     * Builds a full-width dialog. Confirming deletes a stored row chosen by tag and then finishes
     * the activity; tag values other than 0 and 1 delete nothing before finishing.
     */
    private void showEmptyDialog() {
        dialog = new Dialog(this, R.style.public_dialog_style);
        dialog.setContentView(R.layout.dialog_errorbook_empty);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参值
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        LinearLayout tv_confirm = (LinearLayout) dialog.findViewById(R.id.tv_confirm);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        tv_content.setText("本次练习试题已被清空，退出并删除该记录。");
        tv_confirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (tag == 1) {
                    // finished 0 matches the value savePracticeHistory always stores, and the
                    // outline ID matches the typeId it stores from examTreeData.id.
                    deleteExamHistory((int) outlineId, 0);
                } else if (tag == 0) {
                    deleteLastPractice();
                }
                EventBus.getDefault().d("refresh_practice_history");
                EventBus.getDefault().d("refresh_exam_last_practice");
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Deletes every practice-history row with this type ID and finished flag through the ORM.
     */
    private void deleteExamHistory(int outlineId, int finished) {
        WhereBuilder deleteBuilders = new WhereBuilder(ExamPracticeHistory.class);
        deleteBuilders.where("typeId=? and finished=?", outlineId, finished);
        orm.delete(deleteBuilders);
    }

    /**
     * Removes the last-practice row for this subject and the current user ID.
     */
    private void deleteLastPractice() {
        WhereBuilder deleteBuilders = new WhereBuilder(ExamLastPractice.class);
        deleteBuilders.where("subjectId=? and uid=?", subjectId, spUtils.getUid());
        orm.delete(deleteBuilders);
    }

    /**
     * Mirrors the error-book loader, including showEmptyDialog for an empty list, but does not
     * show the delete button.
     */
    private void getDataForCollection() {//收藏夹数据加载
        if (NetworkUtils.isNetworkConnected(ExamLibDetailActivity.this)) {
            showLoading();
            ApiService.getInstance().getCollectionExams(categoryId, subjectId, outlineId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ExamInfoForLib>() {
                        @Override
                        public void call(ExamInfoForLib examInfo) {
                            if (!isFinishing()) {
                                if (examInfo != null && examInfo.s == 1 && examInfo.data != null) {
                                    showDati();
                                    List<ExamWrapForLib> examVos = examInfo.data.examVos;
                                    if (examVos != null && examVos.size() > 0) {
                                        parseExamData(examVos, null, null);
                                        initDataInformation();
                                    } else {
                                        showEmptyDialog();
                                    }
                                } else {
                                    showNetworkError();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (!isFinishing()) {
                                showNetworkError();
                            }
                        }
                    });
        }
    }

    /**
     * Needed because initStyles only recolors the delete icon when it is already visible; this
     * sets both visibility and the day or night drawable.
     */
    private void showErrorDelete() {
        ivErrorDelete.setVisibility(View.VISIBLE);
        if (SpUtil.getInstance(this).isDayMode()) {
            ivErrorDelete.setImageResource(R.drawable.exam_error_delete);
        } else {
            ivErrorDelete.setImageResource(R.drawable.exam_error_delete_night);
        }
    }

    /**
     * materiaId is 0 for a question outside a material group, as onClick passes it. On success the
     * question's analysisVO.isFavorite is set too, so onPageSelected shows the filled star again
     * when the user pages back to it.
     */
    private void examCollection(long examQuestionId, long materiaId) {
        if (NetworkUtils.isNetworkConnected(ExamLibDetailActivity.this)) {
            ApiService.getInstance().collectExam(examQuestionId, materiaId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseInfo>() {
                        @Override
                        public void call(BaseInfo baseInfo) {
                            if (baseInfo != null && baseInfo.s == 1) {
                                showCollectionButton(true);
                                isFavorite = true;
                                ToastUtil.showToast(ExamLibDetailActivity.this, "已收藏");
                                // The list is indexed with lastPosition at the time the response
                                // arrives, not at the time of the click.
                                if (GlobalVariable.examList != null && GlobalVariable.examList.get(lastPosition) != null) {
                                    GlobalVariable.examList.get(lastPosition).analysisVO.isFavorite = true;
                                }
                            } else {
                                ToastUtil.showToast(ExamLibDetailActivity.this, "收藏失败");
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showToast(ExamLibDetailActivity.this, "收藏失败");
                        }
                    });
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.no_network_text));
        }
    }

    /**
     * Reverse of examCollection: on success it clears isFavorite both in the field and on the
     * question at lastPosition.
     */
    private void examCollectionCancel(long examQuestionId, long materiaId) {
        if (NetworkUtils.isNetworkConnected(ExamLibDetailActivity.this)) {
            ApiService.getInstance().cancelCollectExam(examQuestionId, materiaId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseInfo>() {
                        @Override
                        public void call(BaseInfo baseInfo) {
                            if (baseInfo != null && baseInfo.s == 1) {
                                showCollectionButton(false);
                                isFavorite = false;

                                ToastUtil.showToast(ExamLibDetailActivity.this, "已取消收藏");
                                if (doExamType == 12) {
                                    EventBus.getDefault().d("refresh_collection");
                                }
                                if (GlobalVariable.examList != null && GlobalVariable.examList.get(lastPosition) != null) {
                                    GlobalVariable.examList.get(lastPosition).analysisVO.isFavorite = false;
                                }
                            } else {
                                ToastUtil.showToast(ExamLibDetailActivity.this, "取消收藏失败");
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showToast(ExamLibDetailActivity.this, "取消收藏失败");
                        }
                    });
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.no_network_text));
        }
    }

    /**
     * After the server confirms, it removes the stored answer record for this question ID with
     * isErrorBook 1 and drops the question from the shared list at lastPosition. If no questions
     * remain the screen closes; otherwise the adapter is rebound and the star icon is refreshed
     * for the page now current.
     */
    private void deleteExam(long examQuestionId, final String id) {//错题集删除
        if (NetworkUtils.isNetworkConnected(ExamLibDetailActivity.this)) {
            ApiService.getInstance().deleteErrorExam(examQuestionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseInfo>() {
                        @Override
                        public void call(BaseInfo basicInfo) {
                            if (basicInfo != null && basicInfo.s == 1) {
                                deleteExamRecord(id, 1);
                                if (GlobalVariable.examList != null) {
                                    GlobalVariable.examList.remove(lastPosition);
                                    ToastUtil.showToast(ExamLibDetailActivity.this, "删除成功");
                                    EventBus.getDefault().d("refresh_error_book");
                                    if (GlobalVariable.examList != null && GlobalVariable.examList.size() == 0) {
                                        finish();
                                    } else {
                                        examDetailAdapter.setItems(GlobalVariable.examList);
                                        examDetailAdapter.notifyDataSetChanged();
                                        initCollection();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(ExamLibDetailActivity.this, "删除失败");
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showToast(ExamLibDetailActivity.this, "删除失败");
                        }
                    });
        } else {
            ToastUtil.show(this, getResources().getString(R.string.no_network_text));
        }
    }

    /**
     * Flattens the server's question wrappers into currentExams. A material wrapper ("Yes")
     * expands into its child questions, each tagged with the material's ID, title, type,
     * past-paper fields, question count and its index within the group. A plain wrapper
     * contributes its single question. Each question is then passed to the setter for the current
     * type, which fills session IDs and appends it. The list is appended to, not cleared, so
     * several calls (one per paper category) build one list.
     */
    private void parseExamData(List<ExamWrapForLib> examVos, TrueExamWrapInfo examInfo, TrueExamWrap examWrap) {// 解析试题数据
        int size = examVos.size();
        int materialIndexInPaper = 0;
        for (int i = 0; i < size; i++) {
            ExamWrapForLib exam = examVos.get(i);
            if ("Yes".equals(exam.isMaterial)) {
                Material material = exam.examMaterialVo;
                List<ExamLib> examQuestionVos = material.examQuestionVos;
                int questionVosSize = examQuestionVos.size();
                for (int j = 0; j < questionVosSize; j++) {
                    final ExamLib data = examQuestionVos.get(j);
                    data.materiaId = material.materialId;
                    data.materialName = material.title;
                    data.materialTypeNamee = material.typeName;
                    data.materialIsPastPaper = material.isPastPaper;
                    data.materialPastPaperNo = material.pastPaperNo;
                    data.isMaterial = "Yes";
                    data.createAt = System.currentTimeMillis();
                    // Example: a material with 3 questions gives each of them questionCount 3 and
                    // questionIndex 0, 1 and 2 in order.
                    data.questionCount = questionVosSize;
                    data.questionIndex = j;
                    data.materialIndexInPaper = materialIndexInPaper;
                    data.genId();
                    data.questionTypeId = material.questionTypeId;
                    if (doExamType == 0) {
                        setChapterData(data);
                    } else if (doExamType == 1 || doExamType == 13) {
                        setPaperData(examInfo, examWrap, data);
                    } else if (doExamType == 2) {
                        setIntelligent(data);
                    } else if (doExamType == 11) {
                        setErrorrData(data);
                    } else if (doExamType == 12) {
                        setCollectionData(data);
                    }

                }
                // Counts material groups, not questions, and starts from 0 on each call, so for
                // papers the index is local to one category.
                materialIndexInPaper++;
            } else {

                final ExamLib data = exam.examQuestionVo;
                data.genId();
                data.createAt = System.currentTimeMillis();
                if (doExamType == 0) {
                    setChapterData(data);
                } else if (doExamType == 1 || doExamType == 13) {
                    setPaperData(examInfo, examWrap, data);
                } else if (doExamType == 2) {
                    setIntelligent(data);
                } else if (doExamType == 11) {
                    setErrorrData(data);
                } else if (doExamType == 12) {
                    setCollectionData(data);
                }
            }
        }
        // The global list and currentExams are now the same object, so later changes through
        // either name affect both.
        GlobalVariable.examList = currentExams;

    }

    /**
     * Tags a chapter question with outline and subject, takes the category from preferences keyed
     * by the user ID as a string, and marks it isPaper 0, isErrorBook 0.
     */
    private void setChapterData(ExamLib data) {
        data.outlineId = (int) outlineId;
        data.subjectId = (int) subjectId;
        data.categoryId = spUtils.getCategoryId(spUtils.getUid() + "");
        data.isPaper = 0;
        data.isErrorBook = 0;
        currentExams.add(data);
    }

    /**
     * Same as a chapter question except isErrorBook 1, the value later passed to deleteExamRecord
     * when a question is removed from the error book.
     */
    private void setErrorrData(ExamLib data) {
        data.outlineId = (int) outlineId;
        data.subjectId = (int) subjectId;
        data.categoryId = spUtils.getCategoryId(spUtils.getUid() + "");
        data.isPaper = 0;
        data.isErrorBook = 1;
        currentExams.add(data);
    }

    /**
     * No outlineId is set, since intelligent sessions have none.
     */
    private void setIntelligent(ExamLib data) {
        data.subjectId = (int) subjectId;
        data.categoryId = spUtils.getCategoryId(spUtils.getUid() + "");
        data.isPaper = 0;
        data.isErrorBook = 0;
        currentExams.add(data);
    }

    /**
     * Copies the category-level fields (ID, title, score, sequence, scoring rules) and the paper
     * title from the response onto the question. Unlike the other setters, the category ID comes
     * from the intent rather than preferences, and isPaper is 1.
     */
    private void setPaperData(TrueExamWrapInfo examInfo, TrueExamWrap examWrap, ExamLib data) {
        data.paperId = (int) paperId;
        data.subjectId = (int) subjectId;
        data.paperCategoryId = examWrap.paperCategoryId;
        data.paperTitle = examWrap.title;
        data.score = examWrap.score;
        data.sequence = examWrap.sequence;
        data.scoringRules = examWrap.scoringRules;
        data.adviseAnswerTime = adviseAnswerTime;
        data.paperNameTitle = examInfo.data.title;
        data.categoryId = (int) categoryId;
        data.isPaper = 1;
        data.isErrorBook = 0;
        currentExams.add(data);
    }

    /**
     * isErrorBook 2 marks favourites questions, matching the type 2 that reDoExam passes for type
     * 12.
     */
    private void setCollectionData(ExamLib data) {
        data.outlineId = (int) outlineId;
        data.subjectId = (int) subjectId;
        data.categoryId = spUtils.getCategoryId(spUtils.getUid() + "");
        data.isPaper = 0;
        data.isErrorBook = 2;
        currentExams.add(data);
    }

    /**
     * Picks one mode from the GlobalVariable flags in fixed priority: errors only, then analysis,
     * then redo, then continue, then a fresh start. Each one-shot flag is reset once used so it
     * does not apply to the next session. Every branch configures the adapter (type, browse mode,
     * items, ORM, name) and positions the pager, and the star icon is synced at the end.
     */
    private void initDataInformation() {

        ivCenterButton.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
        showExamDetailTitle();
        if (GlobalVariable.showErrorOnly) {//只看错题
            browseMode = 1;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowserMode(browseMode);
            // Keeps only questions whose stored record has status ERROR; unanswered questions have
            // no record and are skipped. Example: 10 questions with 3 wrong answers leave 3 pages.
            ArrayList<ExamLib> errorArray = new ArrayList<ExamLib>();
            if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0) {
                List<ExamLib> array = GlobalVariable.examList;
                for (int i = 0; i < array.size(); i++) {
                    if (array.get(i).examRecord != null) {
                        if (array.get(i).examRecord.getStatus() == ExamRecordForLib.ExamRecordStatus.ERROR) {
                            errorArray.add(array.get(i));
                        }
                    }
                }
            }
            // Both the shared list and currentExams are replaced, so later favourite and delete
            // actions index the filtered list.
            GlobalVariable.examList = errorArray;
            currentExams = errorArray;
            examDetailAdapter.setItems(errorArray);
            examDetailAdapter.setVideoName(outlineName);
            examDetailAdapter.setLiteOrm(orm);
            vpExam.setCurrentItem(0);
            GlobalVariable.showErrorOnly = false;

        } else if (GlobalVariable.analysisMode) {//解析模式
            browseMode = 2;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowserMode(browseMode);
            currentExams = (ArrayList<ExamLib>) GlobalVariable.examList;
            examDetailAdapter.setItems(currentExams);
            vpExam.setCurrentItem(0);
            examDetailAdapter.setLiteOrm(orm);
            examDetailAdapter.setVideoName(outlineName);
            GlobalVariable.analysisMode = false;

        } else if (GlobalVariable.redoExam) {
            browseMode = 0;
            EventBus.getDefault().d(new FinishBean(1));
            // The argument is the isErrorBook tag whose stored records are cleared: 1 for the
            // error book, 2 for favourites and 0 otherwise.
            if (doExamType == 11) {//重做
                reDoExam(1);
            } else if (doExamType == 12) {
                reDoExam(2);
            } else {
                reDoExam(0);
            }
            // Redo is forced onto the server-route value so history and last-practice rows saved
            // later record this route.
            enter_type = "exam_lib_enter";

        } else if (GlobalVariable.continueExam) {//继续做题
            browseMode = 0;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowserMode(browseMode);
            currentExams = (ArrayList<ExamLib>) GlobalVariable.examList;
            examDetailAdapter.setItems(currentExams);
            examDetailAdapter.setLiteOrm(orm);
            examDetailAdapter.setVideoName(outlineName);
            if (doExamType == 0 || doExamType == 11 || doExamType == 12) {
                if (userRecords.size() > 0) {
                    id = userRecords.get(0).examProgress;
                }
            } else if (doExamType == 1 || doExamType == 13) {
                if (userRecordsTrue.size() > 0) {
                    id = userRecordsTrue.get(0).examProgress;
                }
                showTime(userRecordsTrue.get(0).time);
            }
            // The stored progress is the index of the last answered question, so resuming opens
            // the page after it: a saved 4 opens page 5.
            if (id > 0) {
                vpExam.setCurrentItem(1 + id);
            } else {
                vpExam.setCurrentItem(0);
            }
            GlobalVariable.continueExam = false;

        } else {//正常做题
            // Error-book and favourites sessions keep the browse_mode read from the intent; every
            // other type starts in answering mode 0.
            if (doExamType != 11 && doExamType != 12) {
                browseMode = 0;
            }
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowserMode(browseMode);
            examDetailAdapter.setVideoName(outlineName);
            examDetailAdapter.setLiteOrm(orm);
            updateInfo();
        }
        // Runs after binding so the star matches whichever question the pager now shows.
        initCollection();
    }

    @Override
    protected void initView() {
        // Exposes this instance through a static field of the answer-sheet activity.
        AnswerSheetForLibActivity.examDetailActivity = this;
    }


    /**
     * Called from initData before data loads and again from changeSkin, so icons follow the
     * current day or night mode; the delete icon is only recolored while it is visible.
     */
    @Override
    protected void initStyles() {
        super.initStyles();
        showCollectionButton(isFavorite);
        if (ivErrorDelete.getVisibility() == View.VISIBLE) {
            if (SpUtil.getInstance(this).isDayMode()) {
                ivErrorDelete.setImageResource(R.drawable.exam_error_delete);
            } else {
                ivErrorDelete.setImageResource(R.drawable.exam_error_delete_night);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Keeps lastPosition in step with the pager and redraws the star from the selected question's
     * stored favourite flag.
     */
    @Override
    public void onPageSelected(int position) {
        lastPosition = position;
        if (GlobalVariable.examList != null && GlobalVariable.examList.get(lastPosition) != null) {
            isFavorite = GlobalVariable.examList.get(lastPosition).analysisVO.isFavorite;
            showCollectionButton(isFavorite);
        }
    }

    /**
     * The states are the ViewPager idle (0), dragging (1) and settling (2) values. A drag clears
     * misScrolled and a settle sets it, so reaching idle on the last page with misScrolled still
     * false means the user dragged past the end without the page moving, which opens the answer
     * sheet. Setting the flag again on idle stops a repeat idle from reopening it.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case 0:
                if (vpExam.getCurrentItem() == vpExam.getAdapter().getCount() - 1 && !misScrolled) {
                    doSheet();
                }
                misScrolled = true;
                break;
            case 1:
                misScrolled = false;
                break;
            case 2:
                misScrolled = true;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.c().a(getApplicationContext());
        // -1 means no pending jump; the value is reset after use so the jump happens only once.
        if (GlobalVariable.jumpPosition != -1) {
            vpExam.a(GlobalVariable.jumpPosition, true);
            GlobalVariable.jumpPosition = -1;
        }
    }

    /**
     * The parameter is the favourite state: true picks the filled star, false the empty one, each
     * in the day or night version.
     */
    private void showCollectionButton(boolean recommend) {
        if (recommend) {
            if (SpUtil.getInstance(ExamLibDetailActivity.this).isDayMode()) {
                ivCollection.setImageResource(R.drawable.exam_collectioned);
            } else {
                ivCollection.setImageResource(R.drawable.exam_collectioned_night);
            }
        } else {
            if (SpUtil.getInstance(this).isDayMode()) {
                ivCollection.setImageResource(R.drawable.exam_collection);
            } else {
                ivCollection.setImageResource(R.drawable.exam_collection_night);
            }
        }

    }

    /**
     * Sets the starting second count and posts the runnable at once; it then reposts itself every
     * second until stopTime removes it.
     */
    public void showTime(int time) {
        llContent.setVisibility(View.VISIBLE);
        remainingTime = time;
        myHandler.postDelayed(runnable, 0);
    }

    public void stopTime() {
        myHandler.removeCallbacks(runnable);
    }

    // 每秒刷新一次计时显示（分:秒）
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Example: remainingTime 125 gives 125 / 60 = 2, padded to "02", and 125 % 60 = 5,
            // padded to "05", so the text reads 02:05. Counts of 100 minutes or more print three
            // digits.
            if (remainingTime / 60 >= 10) {
                branch = remainingTime / 60 + "";
            } else {
                branch = "0" + remainingTime / 60 + "";
            }
            if (remainingTime % 60 >= 10) {
                minute = remainingTime % 60 + "";
            } else {
                minute = "0" + remainingTime % 60 + "";
            }
            tvTime.setText(branch + ":" + minute);
            myHandler.postDelayed(this, 1000);
            // The counter is incremented after the text is set, so it is always one second ahead
            // of the displayed value.
            remainingTime = remainingTime + 1;
        }
    };


    private ArrayList<ExamLib> queryExam() {//本地缓存试题
        QueryBuilder<ExamLib> query2 = new QueryBuilder<ExamLib>(ExamLib.class);
        if (doExamType == 0) {
            query2.where("outlineId=?", new Object[]{(int) outlineId});
        } else if (doExamType == 1 || doExamType == 13) {
            query2.where("paperId=?", new Object[]{(int) paperId});
        }
        query2.appendOrderAscBy("createAt");
        return orm.query(query2);
    }


    /**
     * Returns the resume rows for this outline and user whose isError matches the type (0, 1 or
     * 2).
     */
    private List<UserRecordForLib> queryLoacl(int type) {//本地查询历史做题记录
        QueryBuilder<UserRecordForLib> query2 = new QueryBuilder<UserRecordForLib>(UserRecordForLib.class);
        query2.where("outlineId=? and uid=? and isError=?", new Object[]{(int) outlineId, spUtils.getUid(), type});
        return orm.query(query2);
    }

    /**
     * Paper resume rows are looked up by paper and user only.
     */
    private List<UserRecordForLibTrue> queryLoaclForTrue() {//本地查询历史做题记录
        QueryBuilder<UserRecordForLibTrue> query2 = new QueryBuilder<UserRecordForLibTrue>(UserRecordForLibTrue.class);
        query2.where("paperId=? and uid=?", new Object[]{(int) paperId, spUtils.getUid()});
        return orm.query(query2);
    }


    private ArrayList<ExamRecordForLib> queryExamRecord() {//本地试题做题记录
        QueryBuilder<ExamRecordForLib> queryRecord = new QueryBuilder<ExamRecordForLib>(ExamRecordForLib.class);
        if (doExamType == 0) {
            queryRecord.where("outlineId=? and uid=?", new Object[]{(int) outlineId, spUtils.getUid()});
        } else if (doExamType == 1) {
            queryRecord.where("paperId=? and uid=?", new Object[]{(int) paperId, spUtils.getUid()});
        }
        queryRecord.appendOrderAscBy("createAt");
        return orm.query(queryRecord);
    }

    /**
     * Deletes the stored answer record of one question for the current user and the given
     * isErrorBook tag.
     */
    private void deleteExamRecord(String id, int type) {//删除本地试题做题记录
        WhereBuilder deleteBuilders = new WhereBuilder(ExamRecordForLib.class);
        deleteBuilders.where("examId=? and uid=? and isErrorBook=?", new Object[]{id, spUtils.getUid(), type});


        orm.delete(deleteBuilders);
    }

    /**
     * Deletes the stored record of each question in the shared list that has one; questions never
     * answered are skipped.
     */
    private void deleteExamRecordForExamId(int type) {//删除本地试题做题记录
        if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0) {
            int currentExamsCount = GlobalVariable.examList.size();
            for (int i = 0; i < currentExamsCount; i++) {
                ExamRecordForLib examRecordForLib = GlobalVariable.examList.get(i).examRecord;
                if (examRecordForLib != null) {
                    deleteExamRecord(examRecordForLib.getExamId(), type);
                }
            }
        }
    }


    /**
     * Chapter, error-book and favourites sessions delete stored records question by question,
     * while papers delete every record for the paper and user at once. The in-memory answers are
     * then cleared, the redo flag reset, the paper timer restarted from 0, and the adapter rebound
     * at page 0 with the same questions.
     */
    private void reDoExam(int errorType) {//从头开始做题
        if (doExamType == 0 || doExamType == 11 || doExamType == 12) {
            deleteExamRecordForExamId(errorType);
        } else if (doExamType == 1 || doExamType == 13) {
            WhereBuilder deleteBuilders = new WhereBuilder(ExamRecordForLib.class);
            deleteBuilders.where("paperId=? and uid=? ", new Object[]{(int) paperId, spUtils.getUid()});
            orm.delete(deleteBuilders);
        }
        ArrayList<ExamLib> array = new ArrayList<ExamLib>();
        if (GlobalVariable.examList != null) {
            array = (ArrayList<ExamLib>) GlobalVariable.examList;
            for (ExamLib data : GlobalVariable.examList) {
                data.examRecord = null;
            }
        }
        GlobalVariable.redoExam = false;

        if (doExamType == 1 || doExamType == 13) {
            showTime(0);
        }
        currentExams = array;
        examDetailAdapter.setEnabled(false);
        examDetailAdapter.setStatus(doExamType);
        examDetailAdapter.setBrowserMode(browseMode);
        examDetailAdapter.setItems(currentExams);
        examDetailAdapter.setLiteOrm(orm);
        examDetailAdapter.setVideoName(outlineName);
        vpExam.setCurrentItem(0);


    }


    private boolean isBroswerModel() {
        return browseMode != 0;
    }

    /**
     * Fresh-start path: shows the content panel, binds currentExams and opens page 0.
     */
    private void updateInfo() {

        setExamData(currentExams);
    }

    private void setExamData(List<ExamLib> exams) {

        showContentBox();
        examDetailAdapter.setItems(exams);
        vpExam.setCurrentItem(0);
    }


    /**
     * Papers start the timer at 0 here; other types show no timer.
     */
    private void showContentBox() {

        rlContentRootBox.setVisibility(View.VISIBLE);
        if (doExamType == 1 || doExamType == 13) {
            showTime(0);
        }
    }


    private void showExamDetailTitle() {

        moreIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Back and the hardware back key share showShowExitDialog, and the center button and the
        // pager end-drag share doSheet.
        switch (view.getId()) {
            case R.id.btn_load_too:
                refreshData();
                break;
            case R.id.iv_left_button:
                showShowExitDialog();
                break;
            case R.id.iv_right_button:
                showMenu();
                break;
            case R.id.iv_collection:
                if (GlobalVariable.examList != null && GlobalVariable.examList.get(lastPosition) != null) {
                    ExamLib data = GlobalVariable.examList.get(lastPosition);
                    int examQuestionId = data.examQuestionId;
                    // A question outside a material group is sent with material ID 0.
                    int materiaId = 0;
                    if (data.isMaterial.equalsIgnoreCase("Yes")) {
                        materiaId = data.materiaId;
                    }
                    // The cached isFavorite, kept in sync by page selection and the favourite
                    // callbacks, decides between adding and removing.
                    if (!isFavorite) {
                        AnalyzeUtils.trackEvent("答题页-收藏按钮点击量", "答题页-收藏按钮点击量", "按钮点击");

                        examCollection(examQuestionId, materiaId);
                    } else {
                        AnalyzeUtils.trackEvent("答题页-取消收藏点击量", "答题页-取消收藏点击量", "按钮点击");
                        examCollectionCancel(examQuestionId, materiaId);
                    }
                }

                break;
            case R.id.iv_center_button:
                doSheet();
                break;
            case R.id.iv_error_delete:
                AnalyzeUtils.trackEvent("错题集-移除按钮点击量", "错题集-移除按钮点击量", "按钮点击");
                deleteExamFromErrorBook();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first; only on confirm is the question at lastPosition sent to
     * deleteExam with its question ID and local ID.
     */
    private void deleteExamFromErrorBook() {
        CancleAndSureDialog dialog = new CancleAndSureDialog(this);
        dialog.setRightButtonName("确定");
        dialog.setLeftButtonName("取消");
        dialog.setTitleAndContent("确定将此题从错题集移除？");
        dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
            @Override
            public void onSure() {
                if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0) {
                    if (GlobalVariable.examList.get(lastPosition) != null) {
                        deleteExam(GlobalVariable.examList.get(lastPosition).examQuestionId, GlobalVariable.examList.get(lastPosition).id);
                    }
                }
            }
        });
        dialog.show();
    }


    /**
     * Collects the records of questions that have a selection, and in the same loop leaves id at
     * the index of the last such question: answers at 0, 2 and 5 leave id 5. When there is at
     * least one, the records and a resume row for the type are saved. The last-practice and
     * history rows are written in every case before the screen closes.
     */
    private void saveExamRecordData() {//保存本地练习记录
        ArrayList<ExamRecordForLib> data = new ArrayList<ExamRecordForLib>();
        int examRecordCount = 0;
        if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0) {
            examRecordCount = GlobalVariable.examList.size();
            for (int i = 0; i < examRecordCount; i++) {
                ExamLib exam = GlobalVariable.examList.get(i);
                if (exam.isSelect()) {
                    data.add(exam.examRecord);
                    id = i;
                }
            }

        }

        int categoryId = 0;
        // Logged-in users read the category stored under their user ID; others read the one stored
        // under an empty key.
        if (spUtils.isLogin()) {
            categoryId = spUtils.getCategoryId(spUtils.getUid() + "");
        } else {
            categoryId = spUtils.getCategoryId("");
        }
        if (data.size() > 0) {
            if (doExamType != 2) {
                orm.save(data);
            }
            if (doExamType == 0) {
                UserRecordForLib record = new UserRecordForLib();
                record.uid = spUtils.getUid();
                record.outlineId = (int) outlineId;
                record.isRecord = true;
                record.categoryId = categoryId;
                record.subjectId = (int) subjectId;
                record.examProgress = id;
                // isError 0 is the value queryLoacl(0) filters on for chapter practice.
                record.isError = 0;
                record.genId();
                orm.save(record);
            } else if (doExamType == 1 || doExamType == 13) {
                // The timer is stopped before the elapsed time is read, so the value stored is
                // final.
                stopTime();
                UserRecordForLibTrue record = new UserRecordForLibTrue();
                record.uid = spUtils.getUid();
                record.paperId = (int) paperId;
                record.isRecord = true;
                // remainingTime is one ahead of the text on screen, so subtracting 1 stores the
                // last shown value: 01:05 on screen leaves 66 here and stores 65.
                record.time = remainingTime - 1;
                record.categoryId = categoryId;
                record.subjectId = (int) subjectId;
                record.examProgress = id;
                record.genId();
                orm.save(record);
            } else if (doExamType == 11) {//错题集中断退出
                UserRecordForLib record = new UserRecordForLib();
                record.uid = spUtils.getUid();
                record.outlineId = (int) outlineId;
                record.isRecord = true;
                record.categoryId = categoryId;
                record.subjectId = (int) subjectId;
                record.examProgress = id;
                record.isError = 1;
                record.genId();
                orm.save(record);

            } else if (doExamType == 12) {//收藏夹中断退出
                UserRecordForLib record = new UserRecordForLib();
                record.uid = spUtils.getUid();
                record.outlineId = (int) outlineId;
                record.isRecord = true;
                record.categoryId = categoryId;
                record.subjectId = (int) subjectId;
                record.examProgress = id;
                record.isError = 2;
                record.genId();
                orm.save(record);
            }

        } else if (doExamType == 1 || doExamType == 13) {
            stopTime();
        }
        //数据库存放最后练习的部分信息
        saveExamLastPractice();
        EventBus.getDefault().d("refresh_exam_last_practice");
        //保存练习历史
        savePracticeHistory(data.size());
        EventBus.getDefault().d("refresh_practice_history");
        finish();
    }

    /**
     * Builds one history row for this exit with finished 0 and saves it. hasDone is the question
     * count, and correctRate is the share of questions that have a selection: 7 of 20 gives 35.
     * The type ID, title and tree or paper fields depend on the type; for error-book sessions the
     * browse mode is stored as well.
     */
    private void savePracticeHistory(int size) {
        ExamPracticeHistory history = new ExamPracticeHistory();
        history.setUid(spUtils.getUid());
        history.setCategoryId(spUtils.getCategoryId(spUtils.getUid() + ""));
        history.setSubjectId((int) subjectId);
        history.setType(doExamType);
        history.setFinished(0);
        history.setExamEnterType(enter_type);
        history.setCreateAt(System.currentTimeMillis());
        if (GlobalVariable.examList != null && GlobalVariable.examList.size() > 0) {
            history.setHasDone(GlobalVariable.examList.size());
            // size is the count of answered records passed in from saveExamRecordData, not a count
            // of correct answers.
            history.setCorrectRate((int) StringUtils.round(size * 100.0f / GlobalVariable.examList.size(), 0));
        }
        history.setTime(TimeUtils.formatTime(new Date().getTime()));
        if (doExamType == 0) {
            if (examTreeData != null) {
                history.setTypeId(examTreeData.id);
                history.setTitleName("章节精炼 (" + examTreeData.name + ")");
                history.setExamTreeData(examTreeData);
            }

        } else if (doExamType == 1) {
            history.setTypeId((int) paperId);
            history.setTitleName("历年真题 (" + outlineName + ")");
            history.setPaperId((int) paperId);
            history.setPaperName(outlineName);
        } else if (doExamType == 13) {
            history.setTypeId((int) paperId);
            history.setTitleName("模拟试卷 (" + outlineName + ")");
            history.setPaperId((int) paperId);
            history.setPaperName(outlineName);
        } else if (doExamType == 11) {
            if (examTreeData != null) {
                history.setTypeId(examTreeData.id);
                history.setTitleName("错题集 (" + examTreeData.name + ")");
                history.setExamTreeData(examTreeData);
            }
            history.setExamBrowseMode(browseMode);
        } else if (doExamType == 12) {
            if (examTreeData != null) {
                history.setTypeId(examTreeData.id);
                history.setTitleName("收藏夹 (" + examTreeData.name + ")");
                history.setExamTreeData(examTreeData);
            }
        }
        history.genId();
        orm.save(history);
    }

    private void saveExamLastPractice() {
        ExamLastPractice examLast = getExamLast();
        orm.save(examLast);
    }

    /**
     * Builds the last-practice row: chapter, error-book and favourites sessions keep the tree
     * node, papers keep ID and name, and every type gets user, preference category, subject, entry
     * route and type.
     */
    private ExamLastPractice getExamLast() {
        ExamLastPractice examLast = new ExamLastPractice();
        if (doExamType == 0) {
            if (examTreeData != null) {
                examLast.examTreeData = examTreeData;
            }

        } else if (doExamType == 1 || doExamType == 13) {
            examLast.paperId = (int) paperId;
            examLast.paperName = outlineName;
        } else if (doExamType == 11 || doExamType == 12) {
            if (examTreeData != null) {
                examLast.examTreeData = examTreeData;
            }
            examLast.examBrowseMode = browseMode;
        }

        examLast.uid = spUtils.getUid();
        examLast.categoryId = spUtils.getCategoryId(spUtils.getUid() + "");
        examLast.subjectId = (int) subjectId;
        examLast.examEnterType = enter_type;
        examLast.type = doExamType;
        examLast.genId();
        return examLast;
    }

    /**
     * Opens a popup under the navigation bar with three font sizes and a day or night switch. Each
     * choice dismisses the popup; a font choice saves the size and then calls changeSkin with the
     * current mode so the screen is restyled.
     */
    private void showMenu() {//更改字体大小的弹出框
        View view = View.inflate(ExamLibDetailActivity.this, R.layout.menu_exam, null);
        int menuWidth = getResources().getDimensionPixelOffset(R.dimen.d_120);
        final PopupWindow popupWindow = new PopupWindow(view, menuWidth, ViewPager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A PopupWindow needs a background drawable for setOutsideTouchable to dismiss it on
        // outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView tv_small = (TextView) view.findViewById(R.id.tv_small);
        TextView tv_middle = (TextView) view.findViewById(R.id.tv_middle);
        TextView tv_large = (TextView) view.findViewById(R.id.tv_large);
        setSmallStyle(tv_small, tv_middle, tv_large);
        tv_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                spUtils.setFontSize("small");
                changeSkin(spUtils.isDayMode());
            }
        });

        tv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                spUtils.setFontSize("middle");
                changeSkin(spUtils.isDayMode());

            }
        });

        tv_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                spUtils.setFontSize("large");
                changeSkin(spUtils.isDayMode());

            }
        });
        TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
        TextView tv_night = (TextView) view.findViewById(R.id.tv_night);

        if (SpUtil.getInstance(this).isDayMode()) {
            tv_day.setTextColor(getResources().getColor(R.color.c1db1f8_skin));
            tv_night.setTextColor(getResources().getColor(R.color.white_skin));
            tv_day.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_day_click), null, null, null);
            tv_night.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_night), null, null, null);

        } else {
            tv_day.setTextColor(getResources().getColor(R.color.white_skin));
            tv_night.setTextColor(getResources().getColor(R.color.c1db1f8_skin));
            tv_day.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_day), null, null, null);
            tv_night.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_night_click), null, null, null);
        }

        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                changeSkin(true);

            }
        });

        tv_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                changeSkin(false);
            }
        });

        // The x offset lines the popup's right edge up with the bar's right edge: a 1080 px bar
        // and a 360 px menu give an offset of 720.
        popupWindow.showAsDropDown(navigationBar, navigationBar.getWidth() - menuWidth, getResources().getDimensionPixelOffset(R.dimen.d_3));

    }

    /**
     * Saves the mode, builds an ACTION_CHANGE_SKIN intent carrying it under "data", and reapplies
     * this screen's icons through initStyles.
     */
    private void changeSkin(boolean isDay) {
        spUtils.setDayMode(isDay);
        Intent intent = new Intent("ACTION_CHANGE_SKIN");
        intent.putExtra("data", isDay);
        mLocalBroadcastManager.a(intent);
        initStyles();

        EventBus.getDefault().d("refresh_true_exam_night");
    }


    /**
     * Highlights the stored font size and shows the other two in white; an unrecognised stored
     * value leaves all three colors as they are.
     */
    private void setSmallStyle(TextView tv_small, TextView tv_middle, TextView tv_large) {
        String styleStr = spUtils.getFontSize();
        if ("small".equals(styleStr)) {
            tv_small.setTextColor(getResources().getColor(R.color.c4bb5ff));
            tv_middle.setTextColor(getResources().getColor(R.color.white));
            tv_large.setTextColor(getResources().getColor(R.color.white));
        } else if ("middle".equals(styleStr)) {
            tv_middle.setTextColor(getResources().getColor(R.color.c4bb5ff));
            tv_small.setTextColor(getResources().getColor(R.color.white));
            tv_large.setTextColor(getResources().getColor(R.color.white));
        } else if ("large".equals(styleStr)) {
            tv_large.setTextColor(getResources().getColor(R.color.c4bb5ff));
            tv_middle.setTextColor(getResources().getColor(R.color.white));
            tv_small.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Opens the answer sheet with the IDs the current type needs. The question list goes through
     * the ExamDataLibStore singleton rather than the intent, together with the type and browse
     * mode.
     */
    private void doSheet() {
        setAnalyzeUtils("点击答题卡次数");
        Intent intent = new Intent(ExamLibDetailActivity.this, AnswerSheetForLibActivity.class);
        if (doExamType == 0 || doExamType == 11 || doExamType == 12) {
            intent.putExtra("outline_id", (int) outlineId);
            intent.putExtra("outline_name", outlineName);
            intent.putExtra("subject_id", (int) subjectId);
            intent.putExtra("exam_tree_data", examTreeData);
            intent.putExtra("exam_type", enter_type);

        } else if (doExamType == 1 || doExamType == 13) {
            intent.putExtra("paper_id", (int) paperId);
            intent.putExtra("paper_name", outlineName);
            intent.putExtra("subject_id", (int) subjectId);
            intent.putExtra("exam_type", enter_type);
        } else if (doExamType == 2) {
            intent.putExtra("subject_id", (int) subjectId);
            intent.putExtra("exam_type", enter_type);
        }
        ExamDataLibStore.getInstance().setExams(currentExams);
        intent.putExtra("STATUS", doExamType);
        intent.putExtra("BROWSER_MODE", browseMode);
        startActivity(intent);
    }

    /**
     * Builds the exit confirmation in the day or night layout. Confirming saves progress for every
     * type but intelligent, and saveExamRecordData then closes the screen. Intelligent sessions
     * instead delete the stored records with tag 0 and close without saving progress.
     */
    private void showExamExitDialog() {
        View itemView;
        if (spUtils.isDayMode()) {
            itemView = View.inflate(this, R.layout.dialog_exit_answer, null);
        } else {
            itemView = View.inflate(this, R.layout.dialog_exit_answer_night, null);
        }

        TextView tv_dialog_message = (TextView) itemView.findViewById(R.id.tv_dialog_message);

        if (doExamType == 2) {
            tv_dialog_message.setText(this.getResources().getString(R.string.exam_exit_intelligent));
        } else {
            tv_dialog_message.setText(this.getResources().getString(R.string.exam_exit));
        }
        itemView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAnalyzeUtils("中途退出弹窗-取消");
                alertDialog.dismiss();
            }
        });
        itemView.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAnalyzeUtils("中途退出弹窗-确认");
                alertDialog.dismiss();
                if (doExamType != 2) {
                    saveExamRecordData();
                } else {
                    deleteExamRecordForExamId(0);
                    finish();
                }
            }
        });
        alertDialog = new AlertDialog.Builder(this).b(itemView).a(false).c();
    }


    private void uploadRecord(int type, boolean done, int id) {
        JSONObject finishJson = ExamUtil.getFinishJson(type, spUtils.getUid(), done, id);

        if (finishJson != null && !"".equals(finishJson)) {
            uploadExamRecord(finishJson);
        }

    }

    private void uploadRecordForTrue(long paperId, int paperScore, long categoryId, long subjectId, long uid, int id) {

        JSONObject resultsJson = ExamUtil.getTrueExamResultJson(paperId, paperScore, categoryId, subjectId, uid, id);

        if (resultsJson != null && !"".equals(resultsJson)) {
            uploadTrueExamRecord(resultsJson);
        }
    }

    /**
     * Sends the JSON on the io scheduler and handles the reply on the main thread; further action
     * follows only when s is 1, and errors are ignored.
     */
    public void uploadExamRecord(JSONObject finishJson) {
        ApiService.getInstance().uploadExamRecord(finishJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        if (baseInfo.s == 1) {
                            EventBus.getDefault().d("refresh_exam_tree");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Both callbacks are empty, so the outcome of the upload has no effect here.
     */
    public void uploadTrueExamRecord(JSONObject resultsJson) {
        ApiService.getInstance().uploadTrueExamRecord(resultsJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void toExamReportForLibActivity() {
        Intent intent = new Intent(this, ExamReportForLibActivity.class);
        intent.putExtra("tag", "SeleExamFragment");
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("outline_id", (int) outlineId);
        startActivity(intent);
        finish();
    }

    private void toExamTrueReportForLibActivity() {
        Intent intent = new Intent(this, ExamTrueReportForLibActivity.class);
        intent.putExtra("tag", "SeleExamFragment");
        intent.putExtra("paper_name", outlineName);
        intent.putExtra("paper_id", (int) paperId);

        startActivity(intent);
        finish();
    }

    /**
     * Returning true consumes the back key, so the screen only closes through showShowExitDialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showShowExitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirmation is asked only in answering mode (0) once questions are loaded, which is when
     * the center button is visible; browse modes, loading and error states close directly.
     */
    private void showShowExitDialog() {
        if (browseMode == 0 && ivCenterButton.getVisibility() == View.VISIBLE) {
            setAnalyzeUtils("中途退出弹窗展现量");
            showExamExitDialog();
        } else {
            finish();
        }
    }

    /**
     * Events are prefixed by type; favourites sessions (12) record no event.
     */
    private void setAnalyzeUtils(String eventName) {
        if (doExamType == 0) {
            AnalyzeUtils.trackEvent("章节练习-" + eventName, eventName, "按钮点击");

        } else if (doExamType == 1) {
            AnalyzeUtils.trackEvent("历年真题-" + eventName, eventName, "按钮点击");

        } else if (doExamType == 11) {
            AnalyzeUtils.trackEvent("错题本-" + eventName, eventName, "按钮点击");

        } else if (doExamType == 2) {
            AnalyzeUtils.trackEvent("智能练习-" + eventName, eventName, "按钮点击");

        } else if (doExamType == 13) {
            AnalyzeUtils.trackEvent("模拟测试-" + eventName, eventName, "按钮点击");

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the timer callbacks stops the runnable from reposting itself on a destroyed
        // screen, and dismissing open dialogs avoids leaking their windows.
        stopTime();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if(dialog!=null){
            dialog.dismiss();
        }
    }

}
