/*
 * Opens for one category and subject, asks ChapterSettingPresenter for the settings, and builds
 * one inflated view per group that the presenter reports through returnItemData. The condition map
 * and code map are shared with the item and sub-item adapters. Each toggle hands back new maps,
 * which the activity stores before asking the presenter to rebuild the condition string and the
 * question count. Saving sends the last built condition string with the code map. On success, the
 * activity posts REFRESH_EXAM_TREE on EventBus and closes. The loading, error and no-network
 * states swap the shared DefaultCommonView with the scroll view.
 */
package com.draremex.yijian.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.common.Constants;
import com.draremex.yijian.exam.adapter.ChapterSettingItemAdapter;
import com.draremex.yijian.exam.adapter.ChapterSettingSubItemAdapter;
import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.bean.ExamConfigItemVo;
import com.draremex.yijian.exam.contract.ChapterSettingContract;
import com.draremex.yijian.exam.presenter.ChapterSettingPresenter;
import com.draremex.yijian.exam.repository.ChapterSettingRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.ListViewForScrollView;
import com.draremex.yijian.widget.WrapContentGridView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Chapter-practice settings of the chosen subject (the exam tab's "设置"): one block per setting
 * group, whose entries toggle through ChapterSettingItemAdapter and whose entry's sub-entries
 * through ChapterSettingSubItemAdapter, the count of questions the chosen conditions give, and
 * saving, after which the exam tab reloads its chapter tree.
 */
public class ChapterSettingActivity extends BaseNotifyColorActivity implements ChapterSettingContract.View,
        DefaultCommonView.ReloadClickListener {

    private LinearLayout llGroups;
    private ScrollView svSetting;
    private TextView tvCount;
    /**
     * Shown in place of svSetting while loading or after an error, and hidden by showSettingView.
     */
    private DefaultCommonView defaultCommonView;

    /**
     * Created in initData, so it is null before that; onDestroy checks for this.
     */
    private ChapterSettingPresenter mPresenter;
    /**
     * Both IDs are -1 when the intent lacks the extras.
     */
    private int categoryId;
    private int subjectId;

    /**
     * Replaced as a whole by each adapter callback and reset on every load. The adapters built
     * before a reset keep the maps they were given.
     */
    private Map<Integer, Integer> mCodeConditionMap = new TreeMap<>();
    private Map<Integer, Integer> mCodeMap = new TreeMap<>();
    /**
     * The question-count table from the presenter, empty until returnCodeMapData delivers it.
     */
    private Map<String, Integer> mExamCountMap = new HashMap<>();
    /**
     * Built by the presenter through returnCodeConditionStr. Save sends this value, so it stays
     * empty if nothing has been recombined yet.
     */
    private String mConditionStr = "";

    /**
     * Extras are keyed the way obtainParam reads them.
     */
    public static void startAction(Activity activity, int categoryId, int subjectId) {
        Intent intent = new Intent(activity, ChapterSettingActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("subject_id", subjectId);
        activity.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chapter_setting;
    }

    @Override
    protected void obtainParam(Intent intent) {
        categoryId = intent.getIntExtra("category_id", -1);
        subjectId = intent.getIntExtra("subject_id", -1);
    }

    @Override
    protected void findView() {
        llGroups = (LinearLayout) findViewById(R.id.ll_chapter_setting_groups);
        svSetting = (ScrollView) findViewById(R.id.sv_chapter_setting);
        tvCount = (TextView) findViewById(R.id.tv_chapter_setting_count);
        defaultCommonView = (DefaultCommonView) findViewById(R.id.default_common_view);
    }

    @Override
    protected void initListener() {
        defaultCommonView.setReloadClickListener(this);
    }

    @Override
    protected void initData() {
        // The title bar's right text acts as the save button.
        initTitle(getString(R.string.chapter_setting_title));
        initRightText(getString(R.string.chapter_setting_save));
        findViewById(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Sends the condition string and code map as they were after the last toggle or
                // load.
                mPresenter.saveSettingForServer(mConditionStr, mCodeMap);
            }
        });
        // Assigned before any click can run, since both steps happen in this method on the main
        // thread.
        mPresenter = new ChapterSettingPresenter(this, this, ChapterSettingRepository.getInstance(this));
        // The first request. Its result arrives through the View callbacks, starting with the
        // loading state.
        mPresenter.getChapterSetting(categoryId, subjectId);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onReloadClick() {
        // Retries with the same category and subject from the intent.
        mPresenter.getChapterSetting(categoryId, subjectId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    // ---- loading --------------------------------------------------------------------------------

    @Override
    public void showLoadingView() {
        defaultCommonView.setVisibility(View.VISIBLE);
        defaultCommonView.showLoadingView();
        // Each error or loading state hides the settings so stale groups are not shown under it.
        svSetting.setVisibility(View.GONE);
    }

    @Override
    public void showNetWorkErrorView() {
        defaultCommonView.setVisibility(View.VISIBLE);
        defaultCommonView.showNetworkError();
        svSetting.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkView() {
        defaultCommonView.setVisibility(View.VISIBLE);
        defaultCommonView.showNoNetwork();
        svSetting.setVisibility(View.GONE);
    }

    @Override
    public void showSettingView() {
        defaultCommonView.setVisibility(View.GONE);
        svSetting.setVisibility(View.VISIBLE);
    }

    /** The counts first, then the groups, then the chosen codes (which ask for the count). */
    @Override
    public void returnChapterSettingData(ChapterSettingBean chapterSettingBean) {
        // Old group views are cleared so that a reload does not append a second set.
        llGroups.removeAllViews();
        // Fresh maps are made before any group is built, so every adapter created for this load
        // shares these two instances.
        mCodeConditionMap = new TreeMap<>();
        mCodeMap = new TreeMap<>();
        mPresenter.setCodeMap(chapterSettingBean);
        mPresenter.setData(chapterSettingBean);
        mPresenter.encapsulationCheckData(chapterSettingBean, mCodeConditionMap, mCodeMap);
    }

    @Override
    public void returnCodeMapData(Map<String, Integer> codeMap) {
        mExamCountMap = codeMap;
    }

    /** One group: its title and its entries; a chosen entry that has sub-entries lists them. */
    @Override
    public void returnItemData(final ExamConfigItemVo examConfigItemVo, final int position) {
        View group = View.inflate(this, R.layout.item_chapter_setting_group, null);
        ((TextView) group.findViewById(R.id.tv_group_title)).setText(examConfigItemVo.title);
        WrapContentGridView gvItems = (WrapContentGridView) group.findViewById(R.id.gv_chapter_items);
        final ListViewForScrollView lvSubItems = (ListViewForScrollView) group.findViewById(R.id.lv_chapter_sub_items);
        // The adapter gets the current maps and the group's index, and its callback returns
        // updated maps.
        ChapterSettingItemAdapter itemAdapter = new ChapterSettingItemAdapter(this, examConfigItemVo, position,
                mCodeConditionMap, mCodeMap);
        itemAdapter.setData(examConfigItemVo.items);
        itemAdapter.setOnItemSelectClickCallBackListener(new ChapterSettingItemAdapter.OnItemSelectClickCallBackListener() {
            @Override
            public void onSelect(ExamConfigItemVo itemVo, int pos, int clickPos, Map<Integer, Integer> codeConditionList,
                                 Map<Integer, Integer> codeList) {
                // The maps are stored before the recount so that the presenter reads the new
                // selection, and then the sub-entries are redrawn for the clicked entry.
                returnCodeConditonData(codeConditionList);
                returnCodeData(codeList);
                recombinationAndCheckExamCountData();
                showSubItems(itemVo, pos, clickPos, lvSubItems);
            }
        });
        gvItems.setAdapter(itemAdapter);
        // Hidden until a chosen entry with sub-entries shows it.
        lvSubItems.setVisibility(View.GONE);
        // Each chosen entry calls showSubItems, so the last one wins. For example, if entries 1
        // and 3 are chosen and entry 3 has no sub-entries, the list ends up hidden.
        for (int i = 0; i < examConfigItemVo.items.size(); i++) {
            if (examConfigItemVo.items.get(i).selected) {
                showSubItems(examConfigItemVo, position, i, lvSubItems);
            }
        }
        llGroups.addView(group);
    }

    /** The sub-entries of entry itemPos of group pos while it is chosen, else none. */
    private void showSubItems(ExamConfigItemVo itemVo, int pos, int itemPos, ListViewForScrollView lvSubItems) {
        ExamConfigItemVo.ExamConfigSubItemVo item = itemVo.items.get(itemPos);
        // Null or empty sub-entries hide the list rather than show an empty one.
        if (item.selected && item.subItems != null && item.subItems.size() > 0) {
            // The adapter takes the entry index before the group index, the reverse of this
            // method's parameters.
            ChapterSettingSubItemAdapter subAdapter = new ChapterSettingSubItemAdapter(this, itemVo, itemPos, pos,
                    mCodeConditionMap, mCodeMap);
            subAdapter.setData(item.subItems);
            subAdapter.setOnSubItemSelectClickCallBackListener(new ChapterSettingSubItemAdapter.OnSubItemSelectClickCallBackListener() {
                @Override
                public void onSubSelect(ExamConfigItemVo itemVo, int mPos, Map<Integer, Integer> codeConditionList,
                                        Map<Integer, Integer> codeList) {
                    // The same storing and recount as for entries, but the sub-entry list is not
                    // rebuilt.
                    returnCodeConditonData(codeConditionList);
                    returnCodeData(codeList);
                    recombinationAndCheckExamCountData();
                }
            });
            lvSubItems.setAdapter(subAdapter);
            lvSubItems.setVisibility(View.VISIBLE);
        } else {
            lvSubItems.setVisibility(View.GONE);
        }
    }

    @Override
    public void returnCodeConditonData(Map<Integer, Integer> data) {
        mCodeConditionMap = data;
    }

    @Override
    public void returnCodeData(Map<Integer, Integer> codeData) {
        mCodeMap = codeData;
    }

    @Override
    public void recombinationAndCheckExamCountData() {
        // The presenter answers through returnCodeConditionStr and showExamCountView or
        // showExamCountEmptyView.
        mPresenter.recombinationAndCheckExamCountData(mCodeConditionMap, mConditionStr, mExamCountMap);
    }

    @Override
    public void returnCodeConditionStr(String con) {
        mConditionStr = con;
    }

    @Override
    public void showExamCountView(int examCount) {
        // The count is inserted into the formatted string resource.
        tvCount.setText(getString(R.string.chapter_setting_exam_count, examCount));
    }

    @Override
    public void showExamCountEmptyView() {
        tvCount.setText(R.string.chapter_setting_exam_count_empty);
    }

    // ---- saving ---------------------------------------------------------------------------------

    @Override
    public void showSaveLoadingView() {
        ToastUtil.toastShow(this, getString(R.string.chapter_setting_saving));
    }

    @Override
    public void showSaveSuccessView() {
        ToastUtil.toastShow(this, getString(R.string.chapter_setting_saved));
        // Posted before finish so the exam tab reloads its chapter tree with the saved settings.
        EventBus.getDefault().post(Constants.REFRESH_EXAM_TREE);
        finish();
    }

    @Override
    public void showSaveNoNetworkView() {
        // The activity stays open, so the user can save again once online.
        ToastUtil.toastShow(this, getString(R.string.public_network_error_text));
    }

    @Override
    public void showSaveFailView() {
        // The current selections are kept so the user can retry the save.
        ToastUtil.toastShow(this, getString(R.string.chapter_setting_save_fail));
    }
}
