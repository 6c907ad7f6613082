/*
 * Declares the presenter and view for the chapter practice settings screen. The presenter loads
 * settings for a category and subject and builds Integer-to-Integer maps from a
 * ChapterSettingBean. It adds and removes entries per ExamConfigItemVo, recombines the maps with a
 * condition string to check the question count, and saves a JSON string. The view receives the
 * maps, the condition string and the count, and switches among loading, error and save states.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.bean.ExamConfigItemVo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.Map;

public interface ChapterSettingContract {
        interface Presenter extends BasePresenter{
                public void getChapterSetting(int categoryId, int subjectId);
                public void setData(ChapterSettingBean chapterSettingBean);
                public void setCodeMap(ChapterSettingBean chapterSettingBean);
                /**
                 * Takes two separate maps, one for exam counts and one for outline ids, both
                 * Integer to Integer.
                 */
                public void encapsulationCheckData(ChapterSettingBean chapterSettingBean, Map<Integer, Integer> codeExamCountMap, Map<Integer, Integer> codeOutlineIdMap);
                public void saveSettingForServer(String json, Map<Integer, Integer> codeMap);
                /**
                 * Check argument order against each declaration: here the outline-id map comes
                 * before the exam-count map.
                 */
                public void addCodeData(ExamConfigItemVo exceptionItem, Map<Integer, Integer> removeOutlineIdMaps, Map<Integer, Integer> removeExamCountMaps);
                public void deleteCodeData(ExamConfigItemVo examConfigItemVo, Map<Integer, Integer> mExamCountResultMaps, Map<Integer, Integer> mExamCountResultCodes);
                public void recombinationAndCheckExamCountData(Map<Integer, Integer> codeMap, String condition, Map<String, Integer> configIntMap);
                }

        interface View extends BaseView{
                public void returnCodeData(Map<Integer, Integer> codeData);
                public void returnChapterSettingData(ChapterSettingBean chapterSettingBean);
                public void showExamCountView(int examCount);
                public void showExamCountEmptyView();
                public void returnCodeMapData(Map<String, Integer> codeMap);
                public void returnCodeConditonData(Map<Integer, Integer> data);
                public void returnCodeConditionStr(String con);
                public void showLoadingView();
                public void showNetWorkErrorView();
                /**
                 * Saving has its own states: loading, success, no network and failure.
                 */
                public void showSaveLoadingView();
                public void showSettingView();
                public void showSaveSuccessView();
                public void showSaveNoNetworkView();
                public void showSaveFailView();
                public void showNoNetworkView();

                /**
                 * The view declares a no-argument recombinationAndCheckExamCountData alongside the
                 * presenter's three-argument one.
                 */
                public void recombinationAndCheckExamCountData();

                public void returnItemData(ExamConfigItemVo examConfigItemVo, int position);
                }
}
