/*
 * Drives a chapter-based exam settings screen. It fetches the chapter configuration through the
 * repository, pushes its items to the view, and turns the user's selections into two code maps:
 * one for items whose type ExamUtil.getType accepts (the condition codes) and one for the rest.
 * The view owns both maps and the count map; the presenter fills or edits them and hands the
 * results back through View callbacks. A typical order is getChapterSetting, then setData and
 * setCodeMap on the returned bean, then encapsulationCheckData, whose last view callback leads
 * into the recombination step, with saveSettingForServer sending the result. After onDestroy,
 * every callback that checks the view makes no view calls.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.bean.ExamConfigItemVo;
import com.draremex.yijian.exam.contract.ChapterSettingContract;
import com.draremex.yijian.exam.repository.ChapterSettingRepository;
import com.draremex.yijian.exam.repository.dataSource.ChapterSettingDataSource;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChapterSettingPresenter implements ChapterSettingContract.Presenter {

    private Context mContext;

    private ChapterSettingContract.View mView;

    private ChapterSettingRepository mRepository;

    public ChapterSettingPresenter(Context context, ChapterSettingContract.View view, ChapterSettingRepository
            repository) {
        this.mContext = context;
        this.mView = view;
        this.mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void getChapterSetting(int categoryId, int subjectId) {
        // Without a connection the repository is never called and only the no-network view is
        // shown; otherwise the loading view is shown before the asynchronous request starts.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.showNoNetworkView();
        } else {
            mView.showLoadingView();
            mRepository.getChapterConfig(categoryId, subjectId, new ChapterSettingDataSource
                    .ChapterConfigCallback() {
                @Override
                public void onChapterConfigSuccess(ChapterSettingBean info) {
                    // The view check matters because this callback can arrive after onDestroy has
                    // cleared mView; a null bean produces no view call at all.
                    if (info != null && mView != null) {
                        mView.showSettingView();
                        mView.returnChapterSettingData(info);
                    }
                }

                @Override
                public void onChapterConfigFail() {
                    if (mView != null) {
                        mView.showNetWorkErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void setData(ChapterSettingBean info) {
        // Each top-level config item is sent with its list index so the view can place it; a bean
        // with null data or no items produces no calls.
        if (info.data != null && info.data.examConfigItemVos.size() > 0) {
            ArrayList<ExamConfigItemVo> examConfigItemVos = info.data.examConfigItemVos;
            for (int i = 0; i < examConfigItemVos.size(); i++) {
                if (mView != null) {
                    mView.returnItemData(examConfigItemVos.get(i), i);
                }
            }
        }
    }

    @Override
    public void saveSettingForServer(String configVo, Map<Integer, Integer> codeMap) {
        // Each value in codeMap is appended after a comma in the map's iteration order, so
        // configVo "a" with values 4 and 9 becomes "a,4,9"; an empty map sends configVo unchanged.
        for (Map.Entry<Integer, Integer> entry : codeMap.entrySet()) {
            configVo = configVo + "," + entry.getValue();
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            if (mView != null) {
                mView.showSaveNoNetworkView();
            }
        } else {
            if (mView != null) {
                mView.showSaveLoadingView();
            }
            mRepository.saveChapterConfig(configVo, new ChapterSettingDataSource.SaveChapterConfigCallback() {
                @Override
                public void onSaveChapterConfigSuccess(BaseInfo info) {
                    // A response counts as saved only when it is non-null and its s field equals
                    // 1; any other response, like a transport failure, shows the save-failure
                    // view.
                    if (info != null && info.s == 1) {
                        if (mView != null) {
                            mView.showSaveSuccessView();
                        }
                    } else {
                        if (mView != null) {
                            mView.showSaveFailView();
                        }
                    }
                }

                @Override
                public void onSaveChapterConfigFail() {
                    if (mView != null) {
                        mView.showSaveFailView();
                    }
                }
            });
        }


    }

    @Override
    public void setCodeMap(ChapterSettingBean info) {
        // Builds a lookup from each result's key to its count, so the view can later find how many
        // questions a condition combination has; a repeated key keeps the last count, and with no
        // results the view is not called.
        Map<String, Integer> examCountMap = new HashMap<>();
        if (info != null && info.data != null && info.data.examConfigResultVos.size() > 0) {
            int size = info.data.examConfigResultVos.size();
            for (int i = 0; i < size; i++) {
                examCountMap.put(info.data.examConfigResultVos.get(i).key, info.data.examConfigResultVos.get(i)
                        .count);
            }
            if (mView != null) {
                mView.returnCodeMapData(examCountMap);
            }
        }
    }

    @Override
    public void encapsulationCheckData(ChapterSettingBean info, Map<Integer, Integer> codeConditionMap,
                                       Map<Integer, Integer> codeMap) {
        if (info.data != null) {
            ChapterSettingBean.DataEntity data = info.data;
            // Only selected second-level items are examined: their selected third-level sub-items
            // are added first, then the item itself. Each code is stored as both key and value, so
            // selecting the same code twice leaves one entry. Whether a code goes to
            // codeConditionMap or codeMap depends on ExamUtil.getType of the top-level item's
            // type, so all codes under one top-level item land in the same map.
            if (data.examConfigItemVos.size() > 0) {
                for (int i = 0; i < data.examConfigItemVos.size(); i++) {
                    if (data.examConfigItemVos.get(i).items.size() > 0) {
                        ArrayList<ExamConfigItemVo.ExamConfigSubItemVo> items = data.examConfigItemVos.get(i)
                                .items;                            // 二级列表数据
                        for (int j = 0; j < items.size(); j++) {
                            if (items.get(j).selected) {                                        // 判断该项是不是被
                                // 选中了
                                if (items.get(j).subItems.size() > 0) {                // 三级列表数据
                                    ArrayList<ExamConfigItemVo.ExamConfigSubItemVo> subItems = items.get(j)
                                            .subItems;
                                    for (int k = 0; k < subItems.size(); k++) {
                                        if (subItems.get(k).selected) {                    //  判断三级列中选中的项，并加入集合中
                                            if (ExamUtil.getType(data.examConfigItemVos.get(i).type)) {
                                                codeConditionMap.put(subItems.get(k).code,
                                                        subItems.get(k).code);
                                            } else {
                                                codeMap.put(subItems.get(k).code, subItems.get(k).code);
                                            }
                                        }
                                    }
                                }
                                if (ExamUtil.getType(data.examConfigItemVos.get(i).type)) { // 判断第二级列表选定项，加入相应集合中
                                    codeConditionMap.put(items.get(j).code, items.get(j).code);
                                } else {
                                    codeMap.put(items.get(j).code, items.get(j).code);
                                }
                            }
                        }
                    }
                }
                // Both maps are handed to the view before it is asked to recombine, so the view
                // holds the updated maps when it runs that step; the view is notified only when
                // the bean has at least one top-level item.
                if (mView != null) {
                    mView.returnCodeConditonData(codeConditionMap);
                    mView.returnCodeData(codeMap);
                    mView.recombinationAndCheckExamCountData();
                }
            }
        }
    }

    @Override
    public void recombinationAndCheckExamCountData(Map<Integer, Integer> codeConditionMap, String configVo,
                                                   Map<String, Integer> examCountMap) {
        // Joins the condition-map values with commas in iteration order, with no comma after the
        // last one: values 3 and 7 give "3,7". That string is both returned to the view and used
        // as the key into examCountMap.
        int index = 0;
        String code = "";
        Set<Map.Entry<Integer, Integer>> entries = codeConditionMap.entrySet();
        for (Map.Entry<Integer, Integer> entry : entries) {
            ++index;
            if (index == entries.size()) {
                code += entry.getValue();
            } else {
                code += (entry.getValue() + ",");
            }
        }
        if (mView != null) {
            mView.returnCodeConditionStr(code);
        }
        // Only a positive count for the key shows the count view; a missing map, a missing key, or
        // a count of zero or below all show the empty-count view.
        if (examCountMap != null) {
            if (examCountMap.get(code) != null) {
                int count = examCountMap.get(code);
                if (count > 0) {
                    if (mView != null) {
                        mView.showExamCountView(count);
                    }
                } else {
                    if (mView != null) {
                        mView.showExamCountEmptyView();
                    }
                }
            } else {
                if (mView != null) {
                    mView.showExamCountEmptyView();
                }
            }
        } else {
            if (mView != null) {
                mView.showExamCountEmptyView();
            }
        }
    }

    @Override
    public void deleteCodeData(ExamConfigItemVo examConfigItemVo, Map<Integer, Integer> codeConditionMap,
                               Map<Integer, Integer> codeMap) {
        // Clears the selected flag of every second-level item of one top-level item and removes
        // each code from the map chosen by ExamUtil.getType. The reassignments only change local
        // variables, so the maps returned by ExamUtil.removeCode reach the caller solely through
        // the view callbacks below.
        if (examConfigItemVo != null) {
            if (examConfigItemVo.items.size() > 0) {
                for (int i = 0; i < examConfigItemVo.items.size(); i++) {
                    examConfigItemVo.items.get(i).selected = false;
                    if (ExamUtil.getType(examConfigItemVo.type)) {
                        codeConditionMap = ExamUtil.removeCode(codeConditionMap, examConfigItemVo.items.get(i)
                                .code);
                    } else {
                        codeMap = ExamUtil.removeCode(codeMap, examConfigItemVo.items.get(i).code);
                    }
                }
                if (mView != null) {
                    mView.returnCodeConditonData(codeConditionMap);
                    mView.returnCodeData(codeMap);
                }
            }
        }
    }

    @Override
    public void addCodeData(ExamConfigItemVo examConfigItemVo, Map<Integer, Integer> codeConditionMap, Map<Integer,
            Integer> codeMap) {
        // Mirror of deleteCodeData: it marks every second-level item selected, adds its code
        // through ExamUtil.addCode, then returns both maps to the view. Third-level sub-items are
        // left untouched in both methods.
        if (examConfigItemVo != null) {
            if (examConfigItemVo.items.size() > 0) {
                for (int i = 0; i < examConfigItemVo.items.size(); i++) {
                    examConfigItemVo.items.get(i).selected = true;
                    if (ExamUtil.getType(examConfigItemVo.type)) {
                        codeConditionMap = ExamUtil.addCode(codeConditionMap, examConfigItemVo.items.get(i).code);
                    } else {
                        codeMap = ExamUtil.addCode(codeMap, examConfigItemVo.items.get(i).code);
                    }
                }
                if (mView != null) {
                    mView.returnCodeConditonData(codeConditionMap);
                    mView.returnCodeData(codeMap);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the view reference makes every later callback that checks mView skip its view
        // calls.
        if (mView != null) {
            mView = null;
        }
    }


}
