/*
 * Builds the exam tab in afterCreate. It creates both presenters, joins the EventBus, and runs
 * loadData, which asks for the category, the subject list and the stored subject choice; their
 * answers come back through the return... callbacks. Choosing a subject, by a radio tab or the
 * stored choice, sets subjectId and loads that subject's tree and last practice; later loads and
 * event refreshes do nothing while subjectId is still -1. Tree, figure and last-practice results
 * arrive through the contract callbacks and fill the adapter, the animated counters and the
 * header, while clicks go to a presenter and the do... callbacks build the intents that start the
 * screens.
 */
package com.draremex.yijian.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.common.Constants;
import com.draremex.yijian.common.ExamConstants;
import com.draremex.yijian.exam.activity.ChapterSettingActivity;
import com.draremex.yijian.exam.activity.ExamErrorAndCollectionActivity;
import com.draremex.yijian.exam.activity.ExamIntelligentActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.activity.ExamTrueAndSimulationActivity;
import com.draremex.yijian.exam.activity.PracticeHistoryActivity;
import com.draremex.yijian.exam.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.contract.ExamLibContract;
import com.draremex.yijian.exam.contract.ExamSingleContract;
import com.draremex.yijian.exam.presenter.ExamLibPresenter;
import com.draremex.yijian.exam.presenter.ExamSinglePresenter;
import com.draremex.yijian.exam.repository.ExamSingleRepository;
import com.draremex.yijian.exam.view.RaiseNumberAnimTextView;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Exam tab of the home screen (题库): the subjects of the chosen category and direction, the
 * chosen subject's figures, the way back into the last chapter practice (or to the first
 * chapter), the entries to papers, daily question, intelligent practice, error book and history,
 * and the chapter tree, loaded from the server through the presenter. A section of the tree opens
 * its questions in ExamLibDetailActivity. HomeActivity creates it with {@code new
 * ExamSingleFragment()}.
 */
public class ExamSingleFragment extends BaseFragment implements ExamSingleContract.View, ExamLibContract.View,
        View.OnClickListener {

    ExpandableListView examExpandLv;
    TextView examZt;
    TextView examYt;
    TextView examZj;
    TextView examCt;
    TextView examLxls;
    Button btContinueLastPractice;
    TextView tvSetting;
    RaiseNumberAnimTextView tvHeaderRate;
    RaiseNumberAnimTextView tvCorrectNum;
    RaiseNumberAnimTextView tvFalseNum;
    RaiseNumberAnimTextView allNum;
    LinearLayout llExamNumberCount;
    RelativeLayout llBeaderRate;
    RelativeLayout rlStartDoExam;
    Button btStartFirstChapter;
    LinearLayout llLastExamPracticeRoot;
    Button btContinueNext;
    TextView tvHintLastComplete;
    TextView tvHeaderChapterName;
    Button btContinueRedo;

    /**
     * These three are looked up by id in afterCreate; the fields above are not assigned anywhere
     * in this class.
     */
    private RadioGroup rgSubjects;
    private DefaultCommonView defaultCommonView;
    private TextView tvSynRecord;

    /**
     * Serves the tree, the figures, the last practice and the record sync; mLibPresenter serves
     * the subject list and the stored subject choice.
     */
    private ExamSinglePresenter mPresenter;
    private ExamLibPresenter mLibPresenter;
    private TwoLevelOutLineTreeAdapter mTreeAdapter;

    /**
     * Set by returnCategoryId and 0 until that callback runs; it goes with subjectId into the
     * server requests and the intents.
     */
    private int categoryId;
    /**
     * -1 means no subject is chosen yet; loadSubject and every event refresh skip their work while
     * it holds.
     */
    private int subjectId = -1;
    /**
     * Entry i of this list is shown by the radio button whose id is i + 1.
     */
    private ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> mSubjects = new ArrayList<>();
    /**
     * The tree now in the adapter; doFirstChapter searches it, and examTreeDataError replaces it
     * with an empty list.
     */
    private ArrayList<ExamTreeData> mTreeData = new ArrayList<>();
    /**
     * The practice shown in the header, or null while the start block is shown; redoLastPractice
     * reads it.
     */
    private ExamLastPractice mLastPractice;
    /**
     * Taken from the subject's figures and passed to the error-book screen; 0 until the figures
     * have arrived.
     */
    private int yestodayErrorCount;

    @Override
    protected int getContentView() {
        return R.layout.fragment_exam_single;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Both presenters are created before initView, because the listeners set up there call
        // them.
        mPresenter = new ExamSinglePresenter(getActivity(), this, ExamSingleRepository.getInstance(getActivity()));
        mLibPresenter = new ExamLibPresenter(getActivity(), this);
        // Paired with the unregister in onDestroy; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().register(this);
        rgSubjects = (RadioGroup) mRootView.findViewById(R.id.rg_exam_subjects);
        defaultCommonView = (DefaultCommonView) mRootView.findViewById(R.id.default_common_view);
        tvSynRecord = (TextView) mRootView.findViewById(R.id.tv_exam_syn_record);
        // initView must run before loadData: the callbacks that loadData triggers fill
        // mTreeAdapter and the radio group, and initView is what creates the adapter and attaches
        // the listeners.
        initView();
        loadData();
        checkSynRecord();
    }

    /** While the user wants the records synced (the settings' sync row), the tab asks the server whenever it shows. */
    private void checkSynRecord() {
        if (SpUtil.getInstance(getActivity()).isSynRecord()) {
            mPresenter.checkSynExamRecordForServer();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when the fragment is shown again through show/hide rather than recreated, so the
        // sync check repeats each time the tab comes back.
        if (!hidden) {
            checkSynRecord();
        }
    }

    private void initView() {
        tvSetting.setOnClickListener(this);
        examExpandLv.setGroupIndicator(null);
        // The adapter runs in chapter-tree mode; a section click reaches the presenter with the
        // clicked node, the chapter list it belongs to and both positions.
        mTreeAdapter = new TwoLevelOutLineTreeAdapter(getActivity(), ExamConstants.DoExamTree.DO_CHAPTER_TREE);
        examExpandLv.setAdapter(mTreeAdapter);
        mTreeAdapter.setOnNodeClickListener(new TwoLevelOutLineTreeAdapter.OnNodeClickListener() {
            @Override
            public void onNodeClick(ExamTreeData clickNode, ArrayList<ExamTreeData> parentNodes, int groupPosition, int childPosition) {
                mPresenter.doChapterExam(clickNode, parentNodes, groupPosition, childPosition);
            }

            @Override
            public void onExpandGroupIndex(int groupPosition) {
            }
        });
        examZt.setOnClickListener(this);
        examYt.setOnClickListener(this);
        examZj.setOnClickListener(this);
        examCt.setOnClickListener(this);
        examLxls.setOnClickListener(this);
        btContinueLastPractice.setOnClickListener(this);
        btContinueNext.setOnClickListener(this);
        btContinueRedo.setOnClickListener(this);
        btStartFirstChapter.setOnClickListener(this);
        rgSubjects.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids are list positions plus one. For example, checking id 2 selects
                // mSubjects.get(1). A cleared group reports -1, which gives index -2 and is
                // ignored.
                int index = checkedId - 1;
                // Re-checking the subject already shown does nothing, so the same tree is not
                // reloaded.
                if (index >= 0 && index < mSubjects.size() && mSubjects.get(index).subjectId != subjectId) {
                    // The choice is stored first, so the next getSaveSubjectId returns the subject
                    // being loaded now.
                    mLibPresenter.saveSelectSubjectId(mSubjects.get(index).subjectId);
                    selectSubject(mSubjects.get(index).subjectId);
                }
            }
        });
        defaultCommonView.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                // Retries the current subject after a failure; it does nothing while no subject is
                // chosen.
                loadSubject();
            }
        });
    }

    /** The category, the subjects and the subject chosen before (else the first one). */
    private void loadData() {
        // The category is asked for first because the subject's server requests and intents carry
        // it.
        mPresenter.getCategoryId();
        mLibPresenter.getSubjects();
        mLibPresenter.getSaveSubjectId();
        // Falls back to the first subject when no stored choice has set subjectId. This test sees
        // the callbacks' results only if they have already come back by the time the calls above
        // return.
        if (subjectId == -1 && mSubjects.size() > 0) {
            mLibPresenter.saveSelectSubjectId(mSubjects.get(0).subjectId);
            returnSaveSubjectId(0);
        }
    }

    private void selectSubject(int subjectId) {
        // Set before loading, because treeHasNoLocalData, setTwoLevelTreeData and the intents read
        // the field rather than an argument.
        this.subjectId = subjectId;
        loadSubject();
    }

    /** The chosen subject's tree (the stored one when offline), figures and last practice. */
    private void loadSubject() {
        if (subjectId == -1) {
            return;
        }
        mPresenter.queryTree(subjectId);
        mPresenter.queryLastPractice(subjectId);
    }

    @Override
    public void onClick(View v) {
        // Both the continue and the next button go to the last-practice path with false; only the
        // redo button takes its own route.
        switch (v.getId()) {
            case R.id.tv_setting:
                mPresenter.doChapterSetting();
                break;
            case R.id.exam_zt:
                mPresenter.doTrueAndSimulationExam();
                break;
            case R.id.exam_yt:
                mPresenter.doDayExam();
                break;
            case R.id.exam_zj:
                mPresenter.doIntelligentExam();
                break;
            case R.id.exam_ct:
                mPresenter.doErrorAndCollectionExam();
                break;
            case R.id.exam_lxls:
                mPresenter.doPracticeHistoryExam();
                break;
            case R.id.bt_start_first_chapter:
                mPresenter.doFirstChapter();
                break;
            case R.id.bt_continue_last_practice:
            case R.id.bt_continue_next:
                mPresenter.doLastPracticeExam(false);
                break;
            case R.id.bt_continue_redo:
                redoLastPractice();
                break;
            default:
                break;
        }
    }

    /** Opens the section of the last practice again. */
    private void redoLastPractice() {
        ExamLastPractice lp = mLastPractice;
        // Returns silently when nothing is recorded or the recorded chapter position no longer
        // fits the recorded tree.
        if (lp == null || lp.examTreeDataList == null || lp.groupPosition >= lp.examTreeDataList.size()) {
            return;
        }
        ArrayList<ExamTreeData> sections = lp.examTreeDataList.get(lp.groupPosition).children;
        // The section index is checked against its chapter's sections before use; out of range,
        // the click does nothing.
        if (sections != null && lp.childPosition >= 0 && lp.childPosition < sections.size()) {
            // Passes the recorded tree as the parent list, so the positions that are stored again
            // refer to the same list they came from.
            mPresenter.doChapterExam(sections.get(lp.childPosition), lp.examTreeDataList, lp.groupPosition, lp.childPosition);
        }
    }

    /**
     * Events arrive as plain strings and are delivered on the main thread, because the handlers go
     * on to update views. Each refresh needs a chosen subject.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        if (Constants.REFRESH_EXAM_TREE.equals(event)) {
            if (subjectId != -1) {
                // Asks the server directly rather than going through queryTree, so a locally
                // stored tree does not hide the change.
                mPresenter.examTreeForServer(categoryId, subjectId);
            }
        } else if (Constants.REFRESH_EXAM_LAST_PRACTICE.equals(event)) {
            if (subjectId != -1) {
                mPresenter.queryLastPractice(subjectId);
            }
        } else if (Constants.REFRESH_CHART_DATA.equals(event)) {
            if (subjectId != -1) {
                mPresenter.examStatisticsForServer(categoryId, subjectId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mLibPresenter != null) {
            mLibPresenter.onDestroy();
        }
    }

    // ---- subjects (ExamLibContract.View) --------------------------------------------------------

    @Override
    public void returnSubjects(ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> subjectList) {
        // A null list is replaced by an empty one, so the size checks here and in the listeners
        // stay valid.
        mSubjects = subjectList == null ? new ArrayList<GetDirectionsResponse.DataBean.SubjectListBean>() : subjectList;
        // The bar is rebuilt from scratch each time, so the button ids match the new list's
        // positions.
        rgSubjects.removeAllViews();
        for (int i = 0; i < mSubjects.size(); i++) {
            RadioButton button = (RadioButton) View.inflate(getActivity(), R.layout.item_exam_subject_tab, null);
            button.setId(i + 1);
            GetDirectionsResponse.DataBean.SubjectListBean subject = mSubjects.get(i);
            // Prefers the short name and uses the full name when there is none.
            button.setText(subject.subjectShortName != null ? subject.subjectShortName : subject.subjectName);
            rgSubjects.addView(button);
        }
        // A single subject hides the bar; it can still be selected through returnSaveSubjectId.
        rgSubjects.setVisibility(mSubjects.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void returnSaveSubjectId(int index) {
        // Checking the button fires the change listener when the checked id changes. For example,
        // with index 1 it saves and selects mSubjects.get(1), so the test below finds the ids
        // equal and does not load twice. The test only loads when that button was already checked.
        // index must be a valid position in mSubjects.
        rgSubjects.check(index + 1);
        if (mSubjects.get(index).subjectId != subjectId) {
            selectSubject(mSubjects.get(index).subjectId);
        }
    }

    // ---- tree and figures -----------------------------------------------------------------------

    @Override
    public void returnCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void treeHasNoLocalData() {
        // Shows the loading state and requests the tree and the figures from the server side by
        // side.
        defaultCommonView.setVisibility(View.VISIBLE);
        defaultCommonView.showLoadingView();
        mPresenter.examTreeForServer(categoryId, subjectId);
        mPresenter.examStatisticsForServer(categoryId, subjectId);
    }

    @Override
    public void treeHasLocalData(ArrayList<ExamTree> examTreeDatas) {
        // The stored rows are first rebuilt into a tree, then handed to the presenter for the
        // level calculation.
        mPresenter.calculateTreeLevelAndSetData(ExamUtil.resetOutLineTree(examTreeDatas));
    }

    @Override
    public void examTreeDataSuccess(ArrayList<ExamTreeData> examTreeList) {
        // The state view is hidden before the tree is handed on, so the list is not left covered.
        defaultCommonView.setVisibility(View.GONE);
        mPresenter.calculateTreeLevelAndSetData(examTreeList);
    }

    @Override
    public void examTreeDataError(String errorMsg) {
        ToastUtil.toastShow(getActivity(), errorMsg);
        // the server has no chapters for this subject: the previous subject's tree goes
        mTreeData = new ArrayList<>();
        mTreeAdapter.setDatas(mTreeData);
        defaultCommonView.setVisibility(View.VISIBLE);
        defaultCommonView.showNetworkError();
    }

    @Override
    public void examTreeDataFail() {
        defaultCommonView.setVisibility(View.VISIBLE);
        defaultCommonView.showNetworkError();
    }

    @Override
    public void showNoNetWork() {
        defaultCommonView.setVisibility(View.VISIBLE);
        defaultCommonView.showNoNetwork();
    }

    @Override
    public void setTwoLevelTreeData(ArrayList<ExamTreeData> dataList) {
        mTreeData = dataList;
        // The ids are passed before the rows, so the adapter has them by the time it draws the new
        // rows. dataList must not be null.
        mTreeAdapter.setIds(categoryId, subjectId);
        mTreeAdapter.setDatas(dataList);
        if (dataList.size() > 0) {
            // Opens the first chapter so that its sections show without a tap; an empty tree
            // expands nothing.
            examExpandLv.expandGroup(0);
        }
    }

    /** The tab shows the first two levels of a deeper tree too. */
    @Override
    public void setThreeLevelTreeData(ArrayList<ExamTreeData> dataList) {
        setTwoLevelTreeData(dataList);
    }

    /** Rate (and, before the subject's figures arrive, the done count) of the chapter exercises. */
    @Override
    public void setChapterExamStatisticsData(GetCusDoneStatisticsBean.DataBean statisticsData) {
        // Only the header rate changes here; the count fields keep their values.
        tvHeaderRate.setNumberWithAnim(statisticsData.correctRate, 1);
    }

    /** The subject's figures over all practice: done, right, wrong and the rate. */
    @Override
    public void setExamStatisticsData(GetCusDoneStatisticsBean statisticsData) {
        GetCusDoneStatisticsBean.DataBean data = statisticsData.data;
        // Kept for doErrorAndCollectionExam. statisticsData and its data must not be null.
        yestodayErrorCount = data.yestodayErrorCount;
        allNum.setNumberWithAnim(data.totalCount);
        tvCorrectNum.setNumberWithAnim(data.correctCount);
        tvFalseNum.setNumberWithAnim(data.errorCount);
        tvHeaderRate.setNumberWithAnim(data.correctRate, 1);
    }

    // ---- last practice --------------------------------------------------------------------------

    private void showLastPractice(ExamLastPractice lastPractice, String hint, boolean canContinue, boolean hasNext) {
        mLastPractice = lastPractice;
        // Swaps the start block for the last-practice block. canContinue shows continue and hides
        // redo; hasNext shows next. For example, showChildDoneView leaves next and redo visible,
        // and showGroupOverView leaves only redo.
        rlStartDoExam.setVisibility(View.GONE);
        llLastExamPracticeRoot.setVisibility(View.VISIBLE);
        tvHeaderChapterName.setText(lastPractice.outlineName);
        tvHintLastComplete.setText(hint);
        btContinueLastPractice.setVisibility(canContinue ? View.VISIBLE : View.GONE);
        btContinueNext.setVisibility(hasNext ? View.VISIBLE : View.GONE);
        btContinueRedo.setVisibility(canContinue ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showChildNoDoneView(ExamLastPractice lastPractice) {
        showLastPractice(lastPractice, getString(R.string.exam_last_practice_unfinished), true, false);
    }

    @Override
    public void showChildDoneView(ExamLastPractice lastPractice) {
        // The label is set before the block is shown, because the same button serves both the
        // next-section and the next-chapter case.
        btContinueNext.setText(R.string.exam_last_practice_next_section);
        showLastPractice(lastPractice, getString(R.string.exam_last_practice_finished), false, true);
    }

    @Override
    public void showGroupDoneView(ExamLastPractice lastPractice) {
        btContinueNext.setText(R.string.exam_last_practice_next_chapter);
        showLastPractice(lastPractice, getString(R.string.exam_last_practice_chapter_finished), false, true);
    }

    @Override
    public void showGroupOverView(ExamLastPractice lastPractice) {
        showLastPractice(lastPractice, getString(R.string.exam_last_practice_all_finished), false, false);
    }

    @Override
    public void hideLastPracticeView() {
        // Cleared, so a redo click on a stale practice does nothing.
        mLastPractice = null;
        llLastExamPracticeRoot.setVisibility(View.GONE);
        rlStartDoExam.setVisibility(View.VISIBLE);
    }

    // ---- opening the practices ----------------------------------------------------------------

    private Intent detailIntent(int outlineId, String outlineName, int type) {
        // Every entry opened from this tab uses the same extras, browse mode 0 and the
        // last-practice tag; only the outline, its name and the type differ.
        Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("outline_id", outlineId);
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("exam_type", Constants.EXAM_LIB_ENTER);
        intent.putExtra("browse_mode", 0);
        intent.putExtra("type", type);
        intent.putExtra("tag", ExamConstants.DoEnterMode.LASTPRACTICE);
        return intent;
    }

    @Override
    public void doChapterExam(ExamTreeData examTreeData, ArrayList<ExamTreeData> parentChildItemList, int firstIndex, int secondIndex) {
        // The positions and the tree are stored through the presenter before the screen starts, so
        // they are already in place when that screen opens.
        mPresenter.saveExamTreeDataLibStore(firstIndex, secondIndex, parentChildItemList);
        startActivity(detailIntent(examTreeData.id, examTreeData.name, ExamConstants.DoExamType.DO_CHAPTER_EXAM));
    }

    /** The first section with questions. */
    @Override
    public void doFirstChapter() {
        // Scans the chapters in order and opens the first section whose examCount is above 0. For
        // example, counts [0, 0] in chapter 0 and [0, 5] in chapter 1 open chapter 1, section 1.
        // With no such section, nothing happens.
        for (int g = 0; g < mTreeData.size(); g++) {
            ArrayList<ExamTreeData> sections = mTreeData.get(g).children;
            if (sections == null) {
                continue;
            }
            for (int c = 0; c < sections.size(); c++) {
                if (sections.get(c).examCount > 0) {
                    doChapterExam(sections.get(c), mTreeData, g, c);
                    return;
                }
            }
        }
    }

    @Override
    public void doLastPracticeExam(ExamLastPractice lastPractice) {
        // Opens the recorded section under its recorded outline id and name.
        startActivity(detailIntent(lastPractice.outlineId, lastPractice.outlineName, ExamConstants.DoExamType.DO_CHAPTER_EXAM));
    }

    @Override
    public void lastChapterToast() {
        ToastUtil.toastShow(getActivity(), getString(R.string.exam_last_practice_last_chapter));
    }

    @Override
    public void doTrueAndSimulationExam() {
        Intent intent = new Intent(getActivity(), ExamTrueAndSimulationActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        startActivity(intent);
    }

    @Override
    public void doIntelligentExam() {
        // Outline id 0: this practice is not tied to a section of the tree.
        startActivity(detailIntent(0, getString(R.string.exam_intelligent_practice), ExamConstants.DoExamType.DO_INTELLIGENT_EXAM));
    }

    @Override
    public void doIntelligentPaperExam() {
        startActivity(new Intent(getActivity(), ExamIntelligentActivity.class));
    }

    @Override
    public void doDayExam() {
        startActivity(detailIntent(0, getString(R.string.exam_day_question), ExamConstants.DoExamType.DO_DAY_EXAM));
    }

    @Override
    public void doErrorAndCollectionExam() {
        Intent intent = new Intent(getActivity(), ExamErrorAndCollectionActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        // The count comes from the last figures received, or 0 before any have arrived.
        intent.putExtra(Constants.EXAM_YESTODAY_ERROR_COUNT, yestodayErrorCount);
        startActivity(intent);
    }

    @Override
    public void doPracticeHistoryExam() {
        Intent intent = new Intent(getActivity(), PracticeHistoryActivity.class);
        intent.putExtra("subject_id", subjectId);
        startActivity(intent);
    }

    @Override
    public void doChapterSetting() {
        ChapterSettingActivity.startAction(getActivity(), categoryId, subjectId);
    }

    @Override
    public void showCheckChapterSettingDilog() {
    }

    @Override
    public void doExamTrueFailToast() {
        ToastUtil.toastShow(getActivity(), getString(R.string.public_network_error_text));
    }

    @Override
    public void toLoginActivity() {
        LoginActivity.startAction(getActivity(), 3);
    }

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(getActivity(), getString(R.string.public_network_error_text));
    }

    // ---- syncing the records of the older exam class --------------------------------------------

    @Override
    public void returnSynExamRecord(int synRecord) {
        // 0: the server can take the records (synced only when the user asked for it), 1: done before
        mPresenter.checkSynExamRecord(synRecord == 0 ? 2 : 1);
    }

    /** The sync row; records synced before show as synced. */
    @Override
    public void addExamSynRecordView() {
        // The row is made visible first, with the finished text, before any sync state changes it.
        tvSynRecord.setVisibility(View.VISIBLE);
        tvSynRecord.setText(R.string.exam_syn_record_finished);
    }

    @Override
    public void showSynLoadingView() {
        tvSynRecord.setText(R.string.exam_syn_record_loading);
    }

    @Override
    public void showSynFailView() {
        tvSynRecord.setText(R.string.exam_syn_record_fail);
    }

    @Override
    public void showSynFinishedView() {
        tvSynRecord.setText(R.string.exam_syn_record_finished);
        // The tree is reloaded from the server once the records are synced, so it reflects them.
        mPresenter.examTreeForServer(categoryId, subjectId);
    }
}
