/*
 * Models one question as a LiteOrm row in table Exam, keyed by the string id that genId builds,
 * with nested option, outline and analysis data. The user's answer lives in examRecord, which the
 * ORM skips. addUserChoice creates that record and appends choices. removeUserChoice drops a
 * choice and then, if a stored copy exists, either deletes it or re-saves the record, depending on
 * whether choices remain. Both end in refreshSelect, so isSelect follows the record. genId must
 * run before addUserChoice or addJianDaChoice, because the record's id and examId are copied from
 * id.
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

@Table("Exam")
public class Exam implements Serializable{

    public int videoId;
    public int examQuestionId;
    public String title;
    public String isPastPaper;
    public String pastPaperNo;
    public String analysis;
    public String examResult;
    public String correctRate;
    public int hasdoneNum;
    public int categoryId;
    public int subjectId;
    public float score;
    public String questionTypeName;
    public int questionTypeId;
    public String inExercise;
    /**
     * BY_MYSELF means LiteOrm does not generate the key, so genId has to fill it before a save.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public long createAt;

    public ArrayList<ExamOptionVosEntity> examOptionVos;

    public static class ExamOptionVosEntity implements Serializable{

        public String optionName;
        public String optionContent;

    }

    public ArrayList<OutlineVosEntity> outlineVos;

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

    /**
     * The parts are joined with "_": categoryId 12, videoId 3 and examQuestionId 45 give
     * "12_3_45".
     */
    public void genId() {
        id = categoryId + "_" + videoId + "_" + examQuestionId;
    }

    public AnalysisVOEntity analysisVO;

    /**
     * Not stored in the table; refreshSelect recomputes it after each choice change.
     */
    @Ignore
    public boolean isSelect;

    /**
     * For any other question type the stored flag is returned as it is, so it reflects the last
     * refreshSelect or a direct assignment.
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
     * True only when a record exists and holds at least one choice; clearing the record sets it
     * false.
     */
    private void refreshSelect() {
        isSelect = examRecord != null && examRecord.getUserChoiceOption().size() > 0;
    }

    public static class AnalysisVOEntity implements Serializable {
        public String customerResult;
        public String doneCorrectRate;
        public String outline;
        public int idoneCount;
        public String easyErrorAnswer;
        public String imgPath;
        public int doneCustomerCount;
        public int idoneErrorCount;
        public boolean isCorrect;
        public boolean isFavorite;
        public String pCustomerResult;
    }

    /**
     * Kept out of the Exam table; the record is stored in its own table by liteOrm.save.
     */
    @Ignore
    public ExamRecord examRecord;

    /**
     * Passing true skips the stored-copy lookup, so examRecordForLib keeps whatever it held
     * before, and that value decides whether the database is touched.
     */
    public void removeUserChoice(boolean tagLib, LiteOrm liteOrm, String rightIndex) {
        if (examRecord != null) {
            if(!tagLib){
                examRecordForLib = ExamUtil.getExamRecord(liteOrm, examRecord.getId());
            }
            List<String> userChoiceOptions = examRecord.getUserChoiceOption();
            if(userChoiceOptions != null && userChoiceOptions.size() > 0) {
                // List.remove(Object) drops only the first equal entry, so a choice added twice by
                // addUserChoice still leaves one copy.
                userChoiceOptions.remove(rightIndex);
            }
            // When the last choice is gone, the stored rows are deleted only if a stored copy was
            // found; the in-memory record is dropped either way.
            if(userChoiceOptions != null && userChoiceOptions.size() == 0){
                if(examRecordForLib != null){
                    deleteExamRecord(liteOrm, examRecord.getExamId());
                }
                examRecord = null;
            }else if(userChoiceOptions != null && userChoiceOptions.size() > 0){
                if(examRecordForLib != null) {
                    liteOrm.save(examRecord);
                }
            }
        }
        // Runs even when examRecord was already null, which leaves isSelect false.
        refreshSelect();
    }

    /**
     * Holds the stored copy found by the last lookup; null means none was found under the record's
     * id.
     */
    @Ignore
    public ExamRecord examRecordForLib;

    /**
     * Deletes every ExamRecord row with this examId and the current uid, not just the row with the
     * record's primary key.
     */
    private void deleteExamRecord(LiteOrm liteOrm, String examId) {
        WhereBuilder whereBuilder = new WhereBuilder(ExamRecord.class);
        whereBuilder.where("examId=? and uid=?", new Object[]{examId, SpUtil.getInstance(YiJianApplication.getInstance()).getUid()});
        liteOrm.delete(whereBuilder);
    }

    /**
     * Creates the record on the first choice. Its id is the exam id followed by the uid, e.g.
     * "12_3_45" and uid 7 give "12_3_457". A repeated choice is added again. Each call resets the
     * status to NOT_SHOW_ANALYZE.
     */
    public void addUserChoice(String rightIndex) {
        if(examRecord == null) {
            examRecord = new ExamRecord();
            examRecord.setCategoryId(this.categoryId);
            examRecord.setVideoId(this.videoId);
            examRecord.setId(this.id + SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
            examRecord.setExamId(this.id);
            examRecord.setUid(SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
            // Back link so the record can reach its question.
            examRecord.setExam(this);
        }
        examRecord.setStatus(ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE);
        examRecord.getUserChoiceOption().add(rightIndex);
        refreshSelect();
    }

    /**
     * Works only when no record exists yet. An existing record is left untouched and is not passed
     * to liteOrm.save.
     */
    public void addJianDaChoice(LiteOrm liteOrm) {
        if(examRecord == null) {
            examRecord = new ExamRecord();
            examRecord.setCategoryId(this.categoryId);
            examRecord.setVideoId(this.videoId);
            examRecord.setId(this.id + SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
            examRecord.setExamId(this.id);
            examRecord.setUid(SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
            examRecord.setExam(this);
            examRecord.setStatus(ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE);
            // Unlike addUserChoice, which never saves, this writes the new record at once.
            liteOrm.save(examRecord);
        }
    }

    /**
     * Leaves out id, createAt and examRecordForLib, and prints the isSelect field rather than the
     * result of isSelect().
     */
    @Override
    public String toString() {
        return "Exam{" +
                "videoId=" + videoId +
                ", examQuestionId=" + examQuestionId +
                ", title='" + title + '\'' +
                ", isPastPaper='" + isPastPaper + '\'' +
                ", pastPaperNo='" + pastPaperNo + '\'' +
                ", analysis='" + analysis + '\'' +
                ", examResult='" + examResult + '\'' +
                ", correctRate='" + correctRate + '\'' +
                ", hasdoneNum=" + hasdoneNum +
                ", categoryId=" + categoryId +
                ", subjectId=" + subjectId +
                ", score=" + score +
                ", questionTypeName='" + questionTypeName + '\'' +
                ", questionTypeId=" + questionTypeId +
                ", analysisVO=" + analysisVO +
                ", inExercise='" + inExercise + '\'' +
                ", outlineVos=" + outlineVos +
                ", examOptionVos=" + examOptionVos +
                ", isSelect=" + isSelect +
                ", examRecord=" + examRecord +
                '}';
    }
}
