/*
 * Models one question stored by LiteOrm in table "Exam", together with its option list, outline
 * tags and analysis held in nested serializable classes. Answering goes through addUserChoice and
 * removeUserChoice. These create or edit the attached examRecord, then call refreshSelect to
 * recompute isSelect from how many options the record holds. Both examRecord and isSelect are
 * marked @Ignore, so the answer state lives only in memory on this object. isSelect() reports that
 * state, but for three question type ids it reads the record directly.
 */
package com.draremex.yijian.bean;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

@Table("Exam")
public class Exam implements Serializable {

    /**
     * The key is assigned by code, not by the database, so id must be set before the row is saved;
     * genId is one way to set it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;

    /**
     * Joins the three ids as text with "_", e.g. categoryId 1, videoId 23, examQuestionId 4 give
     * "1_23_4". The leading "" makes + concatenate rather than add the ints.
     */
    public void genId(){
        id =  "" + categoryId + "_" + videoId + "_" + examQuestionId;
    }

    public int videoId; // 视频ID
    public int examQuestionId; // 试题Id
    public String title; // 文字标题
    public String isPastPaper; //是否是真题
    public String pastPaperNo; // 真题名称
    public String analysis;
    public String examResult;
    public String correctRate;
    public int hasdoneNum;
    public int categoryId;
    public int subjectId;
    public float score;
    public String questionTypeName;
    public int questionTypeId;
    public AnalysisVOEntity analysisVO;
    public long createAt;  //创建的时间

    public String inExercise;
    public List<OutlineVosEntity> outlineVos;
    public List<ExamOptionVosEntity> examOptionVos;

    // 下面的两个值不存储到数据库
    @Ignore
    public boolean isSelect = false;  // 表示是否已经选择
    @Ignore
    public ExamRecord examRecord; // 答题记录

    /**
     * For question types 1117, 1115 and 1169 the result comes straight from examRecord: it is true
     * only if the record exists and has at least one chosen option. Every other type returns the
     * isSelect field as last set by refreshSelect or directly.
     */
    public boolean isSelect() {
        boolean flag = false;
        if(questionTypeId == 1117 ||
                questionTypeId == 1115 ||
                questionTypeId == 1169){
            if (examRecord != null && examRecord.getUserChoiceOption().size() > 0) {
                flag = true;
            }
        } else {
            flag = isSelect;
        }
        return flag;
    }

    //刷新是否已选择的状态
    private void refreshSelect(){
        // isSelect ends up true exactly when a record exists with one or more options, as after
        // one addUserChoice. It becomes false once the last option is removed.
        if (examRecord != null && examRecord.getUserChoiceOption().size() > 0) {
            isSelect = true;
        }else {
            isSelect = false;
        }
    }

    public static class OutlineVosEntity implements Serializable{
        public long parentId;
        public long subjectId;
        public long categoryId;
        public long outlineId;
        public long initialId;
        public String name;
        public float score;
        public int starLevel;
        public int sequence;
        public int yearCount;
        public long outlineVos;
    }

    public static class AnalysisVOEntity implements Serializable{
        public String easyErrorAnswer; //易错答案
        public String customerResult;
        public String pCustomerResult;
        public String outline;
        public String imgPath;
        public int idoneCount;
        public String doneCorrectRate;
        public int doneCustomerCount;
        public int idoneErrorCount;
        public boolean isFavorite; // 是否已经收藏
        public boolean isCorrect; // 是否正确
    }

    public static class ExamOptionVosEntity implements Serializable{
        public String optionName;
        public String optionContent;
    }

    /*
    从答题记录中删除一个已选择的答案，并刷新选择状态
     */
    public void removeUserChoice(String answer) {
        // Nothing changes in the record when none exists yet. remove drops only the first equal
        // entry, so an answer added twice still appears once.
        if (examRecord != null) {
            List<String> userChoiceOption = examRecord.getUserChoiceOption();
            if (userChoiceOption != null && userChoiceOption.size() > 0) {
                userChoiceOption.remove(answer);
            }
            // 答案全部取消后恢复为正常状态
            if ( userChoiceOption != null && userChoiceOption.size() == 0){
                // Once the last choice is removed the status goes back to NORMAL, for which
                // ExamRecord.isShowAnswer returns true.
                examRecord.setStatus(ExamRecord.ExamRecordStatus.NORMAL);
            }
        }

        // Runs even when there is no record, in which case isSelect is reset to false.
        refreshSelect();
    }

    /*
    添加一个答案到答题记录中，没有答题记录时先创建
     */
    public void addUserChoice(String answer) {

        // The record is built on the first answer only. Its id is this question's id followed
        // directly by the user id from SpUtil: "1_23_4" and user 56 give "1_23_456". So genId must
        // run before this.
        if (examRecord == null) {
            examRecord = new ExamRecord();
            examRecord.setCategoryId(categoryId);
            examRecord.setVideoId(videoId);
            examRecord.setId(id + SpUtil.getInstance(YiJianApplication.getContext()).getUserId());
            examRecord.setExamId(id);
            examRecord.setUid(SpUtil.getInstance(YiJianApplication.getContext()).getUserId());
            examRecord.setExam(this);
        }

        // Each new answer sets NOT_SHOW_ANALYZE, the one status for which isShowAnswer returns
        // false.
        examRecord.setStatus(ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE);

        // There is no duplicate check: adding "A" twice stores it twice, and
        // getUserChoiceOptionString then yields "AA".
        examRecord.getUserChoiceOption().add(answer);

        refreshSelect();
    }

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
