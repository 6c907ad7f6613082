/*
 * Holds one exam question with its options, outline links and statistics, plus the user's
 * in-progress answer kept in examRecord. addUserChoice creates the record on first use and appends
 * choices, while removeUserChoice and removeAllChoice shrink it and drop it once it is empty. Each
 * of these three then calls refreshSelect so the isSelect field matches the record. Gray options
 * live in a separate list that is null whenever it is empty. Fields marked @Ignore are skipped by
 * LiteOrm.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.db.annotation.Ignore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamLib implements Serializable
{
    public int                         subjectId;
    public int                         categoryId;
    public int                         outlineId;
    public int                         paperId;
    public int                         type;
    public String                      subjectName;
    public String                      subjectShortName;
    public String                      categoryName;
    public int                         paperCategoryId;
    public String                      materialTypeNamee;
    public String                      paperTitle;
    public String                      paperNameTitle;
    public ExamStatisticsInfo          analysisVo;
    public int                         questionCount;
    public int                         questionIndex;
    public int                         examQuestionId;
    public String                      examQuestionType;
    public int                         examQuestionTypeId;
    public String                      title;
    public float                       score;
    public ArrayList<ExamOptionVosEntity> optionVos;
    public int                         adviseAnswerTime;
    public String                      examResult;
    public int                         status;
    public boolean                     isMaterial;                     // 该问题是否为材料题
    public int                         materiaId;
    public String                      materialName;
    public String                      pastPaperNo;
    public String                      materialIsPastPaper;
    public String                      materialPastPaperNo;
    public int                         materialIndexInPaper;
    public String                      id;
    public boolean                     isPastPaper;
    public boolean                     outOfOutline;
    public String                      scoringRules;
    public ArrayList<OutlineVosEntity> outlineVo;
    public long                        createAt;
    @Ignore
    public ExamRecordForLib                  examRecord;            // 试题记录
    @Ignore
    public boolean                     isSelect;

    /**
     * Computed from examRecord on each call instead of read from the isSelect field, which only
     * refreshSelect updates.
     */
    public boolean isSelect()
    {
        if (examRecord != null && examRecord.getUserChoiceOption().size() > 0) return true;
        return false;
    }

    /**
     * Copies the same test as isSelect() into the field; every method that changes choices ends
     * with this call.
     */
    private void refreshSelect()
    {
        if (examRecord == null || examRecord.getUserChoiceOption().size() <= 0)
        {
            isSelect = false;
        }
        else
        {
            isSelect = true;
        }
    }

    public static class ExamOptionVosEntity implements Serializable
    {
        public String optionName;
        public String optionContent;
    }

    public static class OutlineVosEntity implements Serializable
    {
        public int                         videoCount;
        public int                         outlineId;
        public ArrayList<OutlineVosEntity> children;
        public int                         status;
        public int                         parentId;
        public String                      outlineName;
    }

    /**
     * Not saved by LiteOrm; null both before the first add and after the last remove.
     */
    @Ignore
    private ArrayList<String>                mGrayOptionList;              // 记录试题灰色选项

    public ArrayList<String> getGrayOptionList()
    {
        return mGrayOptionList;
    }

    /**
     * Creates the list lazily and ignores duplicates, so adding A twice leaves [A].
     */
    public void addGrayOption(String option)
    {
        if (mGrayOptionList == null) mGrayOptionList = new ArrayList<String>();
        if (!mGrayOptionList.contains(option)) mGrayOptionList.add(option);
    }

    public void removeGrayOption(String option)
    {
        if (mGrayOptionList == null || mGrayOptionList.size() <= 0) return;
        if (mGrayOptionList.contains(option)) mGrayOptionList.remove(option);
        // Resets the list to null once it is emptied, so getGrayOptionList then returns null
        // rather than an empty list. For example, removing A from [A] leaves null.
        if (mGrayOptionList.size() == 0) mGrayOptionList = null;
    }

    /**
     * Drops one chosen option from examRecord. With choices [A, B], removing B leaves [A] and
     * keeps the record; removing A then empties the list and sets examRecord to null.
     */
    public void removeUserChoice(String option)
    {
        if (examRecord != null)
        {
            List<String> result = examRecord.getUserChoiceOption();
            if (result != null && result.size() > 0)
            {
                // Whenever the list had entries, the back link and the NOT_SHOW_ANALYZE status are
                // reset, even if option was not in the list.
                examRecord.setExam(this);
                examRecord.setStatus(ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE);
                result.remove(option);
            }
            if (result.size() == 0)
            {
                examRecord = null;
            }
        }
        refreshSelect();
    }

    /**
     * Empties the choices and drops the record without resetting its status, then refreshes the
     * flag.
     */
    public void removeAllChoice()
    {
        if (examRecord != null)
        {
            List<String> result = examRecord.getUserChoiceOption();
            if (result != null && result.size() > 0)
            {
                result.clear();
            }
            if (result.size() == 0)
            {
                examRecord = null;
            }
        }
        refreshSelect();
    }

    /**
     * Adds one chosen option, creating examRecord on first use from this question's ids and the
     * stored uid.
     */
    public void addUserChoice(String option)
    {
        if (examRecord == null)
        {
            examRecord = new ExamRecordForLib();
            examRecord.setCategoryId(categoryId);
            examRecord.setSubjectId(subjectId);
            examRecord.setOutlineId(outlineId);
            examRecord.setPaperId(paperId);
            examRecord.setId(id);
            // The question's id serves as both the record id and its exam id.
            examRecord.setExamId(id);
            examRecord.setType(type);
            examRecord.setUid(SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
        }
        examRecord.setExam(this);
        examRecord.setStatus(ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE);
        // Appended without a duplicate check, unlike addGrayOption.
        examRecord.getUserChoiceOption().add(option);
        refreshSelect();
    }
}
