/*
 * Models one question in the ExamLib table, carrying paper, material and part titles alongside the
 * same option, outline and analysis data as Exam, with the key built by genId. The answer is kept
 * in an ExamRecordForLib held in examRecord, which the ORM skips. addUserChoice creates the record
 * on the first choice, appends the choice and saves it only when a stored copy is found.
 * removeUserChoice drops a choice and then deletes or re-saves the stored rows. Both end in
 * refreshSelect, and genId must run first because the record starts from this.id.
 */
package com.draremex.yijian.bean.exam;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table("ExamLib")
public class ExamLib implements Serializable{
    /**
     * Stored as a string flag defaulting to "No" rather than as a boolean.
     */
    public String isMaterial = "No";//是否是材料题

    public String materialPastPaperNo;//所属材料卷号
    public String materialIsPastPaper;//所属材料是否是历年真题
    public String materialTypeNamee;//所属材料题型名字
    public int materialIndexInPaper;
    public int questionIndex;
    public int questionCount;
    public String materialName;
    public int categoryId;
    public String subjectTitle;
    public String paperNameTitle;
    public String partTitle;
    public String correctRate;//正确率
    public int examQuestionId;
    public String analysis;//解析
    public AnalysisVOEntity analysisVO;
    public String questionTypeName;//题型
    public String pastPaperNo;//历年真题卷号
    public int hasdoneNum;
    public String isPastPaper;//是否是历年真题
    public String title;  //题
    public int paperId;
    public int subjectId;
    public int outlineId;
    public String examResult;//答案
    public int questionTypeId;
    public float score;
    public String inExercise;
    public ArrayList<ExamOptionVosEntity> examOptionVos;
    public ArrayList<OutlineVosEntity> outlineVos;
    /**
     * Working copy of the user's answer; not a column of this table.
     */
    @Ignore
    public ExamRecordForLib examRecord;
    /**
     * The copy found in the database by the last lookup; null means no stored copy exists under
     * the record's id.
     */
    @Ignore
    public ExamRecordForLib examRecordForLib;
    public int materiaId;
    /**
     * Set by genId, since BY_MYSELF leaves key assignment to the code.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public int sequence;
    public String scoringRules;
    public int adviseAnswerTime;
    /**
     * Not stored; refreshSelect keeps it in step with examRecord.
     */
    @Ignore
    public boolean isSelect;
    public int isErrorBook;
    public int isPaper;
    public int paperCategoryId;
    public long createAt;
    public String paperTitle;
    /**
     * Uses subjectId where Exam.genId uses videoId: categoryId 3, subjectId 10 and examQuestionId
     * 501 give "3_10_501".
     */
    public void genId() {
        id = categoryId + "_" + subjectId + "_" + examQuestionId;
    }

    public static class ExamOptionVosEntity implements Serializable {

        public String optionName;
        public String optionContent;
    }

    public static class OutlineVosEntity implements Serializable {

        public long outlineId;
        public long outlineVos;
        public long categoryId;
        public long subjectId;
        public long parentId;
        public int sequence;
        public int starLevel;
        public float score;
        public String name;
        public long initialId;
        public int yearCount;
    }

    public static class AnalysisVOEntity implements Serializable {

        public String customerResult;
        public String doneCorrectRate;
        public String outline;
        public int idoneCount;
        public String easyErrorAnswer;
        public String imgPath;
        public int doneCustomerCount;
        public String pCustomerResult;
        public int idoneErrorCount;
        public boolean isCorrect;
        public boolean isFavorite;
    }

    /**
     * Other question types return the stored flag, which only refreshSelect or a direct assignment
     * changes.
     */
    public boolean isSelect() {
        // for these question types the selection state follows the recorded answers
        if(questionTypeId == 1117 || questionTypeId == 1115
                || questionTypeId == 1169){
            boolean isSelect = examRecord != null && examRecord.getUserChoiceOption().size() > 0;
            return isSelect;
        }
        return isSelect;
    }

    /**
     * True only when a record exists with at least one choice.
     */
    private void refreshSelect() {
        isSelect = examRecord != null && examRecord.getUserChoiceOption().size() > 0;
    }

    public void removeUserChoice(boolean tagLib, LiteOrm liteOrm, String rightIndex) {
        if (examRecord != null) {
            // The stored copy is looked up on every call, so its presence decides below whether
            // rows are deleted or the record is re-saved.
            examRecordForLib = ExamUtil.getExamRecordForLib(liteOrm, examRecord.getId());
            List<String> userChoiceOptions = examRecord.getUserChoiceOption();
            if(userChoiceOptions != null && userChoiceOptions.size() > 0) {
                // Only the first equal entry is removed; a choice appended twice leaves one copy
                // behind.
                userChoiceOptions.remove(rightIndex);
            }
            if(userChoiceOptions != null && userChoiceOptions.size() == 0){
                if(examRecordForLib != null){
                    // examId is passed as stored, e.g. "3_10_501", whatever its length.
                    deleteExamRecord(liteOrm, examRecord.getExamId(), examRecord.getIsErrorBook());
                }
                // The in-memory record is dropped even when no stored copy was found, so nothing
                // in the database changes in that case.
                examRecord = null;
            }else if(userChoiceOptions != null && userChoiceOptions.size() > 0) {
                if(examRecordForLib != null) {
                    // A record that was never stored stays in memory only.
                    liteOrm.save(examRecord);
                }
            }
        }
        // Also runs when examRecord was null, leaving isSelect false.
        refreshSelect();
    }

    /**
     * Matches on examId, the current uid and isErrorBook, so rows for the same question and user
     * with a different isErrorBook value survive.
     */
    private void deleteExamRecord(LiteOrm liteOrm, String examId, int isErrorBook) {
        WhereBuilder whereBuilder = new WhereBuilder(ExamRecordForLib.class);
        whereBuilder.where("examId=? and uid=? and isErrorBook=?", new Object[]{examId, SpUtil.getInstance(YiJianApplication.getInstance()).getUid(), isErrorBook});
        liteOrm.delete(whereBuilder);
    }

    public void addUserChoice(boolean tagLib, LiteOrm liteOrm, String rightIndex) {
        if(examRecord == null) {
            examRecord = new ExamRecordForLib();
            examRecord.setCategoryId(this.categoryId);
            examRecord.setSubjectId(this.subjectId);
            examRecord.setOutlineId(this.outlineId);
            examRecord.setPaperId(paperId);
            // The record's id starts as this.id and is then passed through the record's own genId
            // before use.
            examRecord.setId(this.id);
            examRecord.setExamId(this.id);
            examRecord.setIsPaper(isPaper);
            examRecord.setIsErrorBook(isErrorBook);
            examRecord.setUid(SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
            examRecord.genId();
            examRecord.setExam(this);
        }
        examRecord.setStatus(ExamRecordForLib.ExamRecordStatus.NOT_SHOW_ANALYZE);
        // Choices are appended without a duplicate check.
        examRecord.getUserChoiceOption().add(rightIndex);
        // The record goes to liteOrm.save only when tagLib is false and a stored copy already exists
        // under its id.
        if(!tagLib) {
            // Looked up by the record's id as it was set when the record was created.
            examRecordForLib = ExamUtil.getExamRecordForLib(liteOrm, examRecord.getId());
            if(examRecordForLib != null) {
                liteOrm.save(examRecord);
            }
        }
        // Runs whatever tagLib is, so isSelect becomes true after any append.
        refreshSelect();
    }

    /**
     * Works only when no record exists yet. An existing record is not passed to liteOrm.save again.
     */
    public void addJianDaChoice(LiteOrm liteOrm) {
        if(examRecord == null) {
            examRecord = new ExamRecordForLib();
            examRecord.setCategoryId(this.categoryId);
            examRecord.setSubjectId(this.subjectId);
            examRecord.setOutlineId(this.outlineId);
            examRecord.setPaperId(paperId);
            examRecord.setId(this.id);
            examRecord.setExamId(this.id);
            examRecord.setIsPaper(isPaper);
            examRecord.setIsErrorBook(isErrorBook);
            examRecord.setUid(SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
            examRecord.genId();
            examRecord.setExam(this);
            examRecord.setStatus(ExamRecordForLib.ExamRecordStatus.NOT_SHOW_ANALYZE);
            // Written at once, unlike addUserChoice, which saves only when a stored copy exists.
            liteOrm.save(examRecord);
        }
    }

}
