/*
 * Holds one user's answer to one question, stored by LiteOrm in table "ExamRecord" under a string
 * key set by code. Chosen options collect in userChoiceOption, and getUserChoiceOptionString sorts
 * and joins them. computerError compares that string with the right answer to set isError, and
 * status decides isShowAnswer. convertHistoryExamRecord copies the fields into a HistExamRecord.
 */
package com.draremex.yijian.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Table("ExamRecord")
public class ExamRecord implements Serializable {

    // 答题记录的状态
    public  enum ExamRecordStatus{
       RIGHT,NOT_SHOW_ANALYZE,NORMAL,ERROR;
    }

    public boolean finished;

    private long doExamTime;

    public long getDoExamTime(){return doExamTime;}
    public void  setDoExamTime(long doExamTime){this.doExamTime = doExamTime;}

    private long time; //答题消耗的时间

    public long getTime(){return time;}
    /**
     * Integer division truncates: 2500 ms is stored as 2 seconds, and anything under 1000 ms is
     * stored as 0.
     */
    public void setTime(long time){this.time = time / 1000;} //传入毫秒数，保存为秒数

    private int isPaper; //是否是试卷

    public int getIsPaper(){return isPaper;}
    public void setIsPaper(int isPaper){this.isPaper=isPaper;}

    private long createAt; //答题的时间

    public long getCreateAt(){return createAt;}
    public void setCreateAt(long createAt){this.createAt = createAt;}

    private Exam exam; //考试的题目试题的实体

    public Exam getExam(){return exam;}
    public void setExam(Exam exam){this.exam = exam;}

    private String paperNameTitle;

    public String getPaperNameTitle(){return paperNameTitle;}
    public void setPaperNameTitle(String paperNameTitle){this.paperNameTitle = paperNameTitle;}

    private String partTitle;

    public String getPartTitle(){return partTitle;}
    public void setPartTitle(String partTitle){this.partTitle = partTitle;}

    private String subjectTitle;

    public String getSubjectTitle(){return subjectTitle;}
    public void setSubjectTitle(String subjectTitle){this.subjectTitle = subjectTitle;}

    private int errorExam; //题目所在的场景，1为错题

    public int getErrorExam(){return errorExam;}
    public void setErrorExam(int errorExam){this.errorExam=errorExam;}

    private int paperId; //试卷的ID

    public int getPaperId(){return paperId;}
    public void setPaperId(int paperId){this.paperId = paperId;}

    private boolean isError; //是否错误

    public boolean isError(){return isError;}
    public void setError(boolean isError){this.isError = isError;}

    private int isValid = 0;//是否是最新做的有效点

    public  int getIsValid(){return isValid;}
    public  void setIsValid(int isValid){this.isValid = isValid;}

    //通过id关联试题
    private String examId;

    public String getExamId(){return examId;}
    public void  setExamId(String examId){this.examId = examId;}

    private int uid; //用户的id

    public int getUid(){return uid;}

    /**
     * Assigned by code: Exam.addUserChoice sets it, and genId extends it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;

    public String getId(){return id;}
    public void setId(String id){this.id = id;}

    private int categoryId;

    public int getCategoryId(){return categoryId;}
    public void setCategoryId(int categoryId){this.categoryId = categoryId;}

    private int videoId;

    public int getVideoId(){return videoId;}
    public void setVideoId(int videoId){this.videoId = videoId;}

    /**
     * New records start as NORMAL, so isShowAnswer is true until an answer is added.
     */
    private ExamRecordStatus status = ExamRecordStatus.NORMAL; //答题的状态

    public ExamRecordStatus getStatus(){return status;}
    public void setStatus(ExamRecordStatus status){this.status = status;}
    /**
     * True for RIGHT, NORMAL and ERROR; false only for NOT_SHOW_ANALYZE.
     */
    public boolean isShowAnswer() {
        return getStatus() == ExamRecordStatus.NOT_SHOW_ANALYZE ? false : true;
    }

    public void setUid(int uid){this.uid = uid;}

    /**
     * Appends rather than replaces: id "1_23_456" with uid 56 and doExamTime 1000 becomes
     * "1_23_456561000", and each further call appends again.
     */
    public void genId(){
        id += "" + uid + doExamTime;
    }

    /**
     * Sets isError by an exact, case-sensitive text match against the sorted, joined choices.
     * Choices C then A give "AC", which matches "AC" but not "CA". rightAnswer must not be null,
     * and a null choice list, which yields a null string, counts as an error. The call also
     * reorders the choice list.
     */
    public void computerError(String rightAnswer) {
        //与排序后的已选答案比较
        if(rightAnswer.equals(getUserChoiceOptionString())) {
            this.setError(false);
        }else {
            this.setError(true);
        }
    }

    public boolean isErrorExamPosition() {
        return errorExam == 1;
    }

    /**
     * Copies field by field, passing along the same Exam and choice list objects. finished and
     * doExamTime are not carried over.
     */
    public HistExamRecord convertHistoryExamRecord(){
        HistExamRecord historyExamRecord = new HistExamRecord();

        historyExamRecord.setId(this.getId());
        historyExamRecord.setExam(this.getExam());
        historyExamRecord.setExamId(this.getExamId());
        historyExamRecord.setPaperNameTitle(this.getPaperNameTitle());
        historyExamRecord.setStatus(this.getStatus());
        historyExamRecord.setSubjectTitle(this.getSubjectTitle());
        historyExamRecord.setUserChoiceOption(this.getUserChoiceOption());
        historyExamRecord.setCreateAt(this.getCreateAt());
        historyExamRecord.setTime(this.getTime());
        historyExamRecord.setCategoryId(this.getCategoryId());
        historyExamRecord.setErrorExam(this.getErrorExam());
        historyExamRecord.setError(this.isError());
        historyExamRecord.setIsPaper(this.getIsPaper());
        historyExamRecord.setIsValid(this.getIsValid());
        historyExamRecord.setPaperId(this.getPaperId());
        historyExamRecord.setVideoId(this.getVideoId());
        historyExamRecord.setUid(this.getUid());
        historyExamRecord.setPartTitle(this.getPartTitle());

        return historyExamRecord;
    }

    /**
     * Starts as an empty list, so a new record never returns null here. setUserChoiceOption can
     * replace it, even with null.
     */
    private List<String> userChoiceOption = new ArrayList<String>(); // 当前用户选择的所有答案

    public List<String> getUserChoiceOption(){return userChoiceOption;}

    /**
     * Sorts the list in place, which changes the order that callers of getUserChoiceOption then
     * see, and joins the entries with no separator. ["B","A"] gives "AB", an empty list gives ""
     * and a null list gives null.
     */
    public String getUserChoiceOptionString() {
        String result = null;

        if (userChoiceOption == null) {
            return result;
        }
        //@todo 应该添加一下是否已经sort过了，不然这里每次都需要Sort一下相对来说时间太浪费
        Collections.sort(userChoiceOption);
        StringBuilder sb = new StringBuilder();
        int length = userChoiceOption.size();
        for (int i = 0; i < length; i++) {
            sb.append(userChoiceOption.get(i));
        }

        result = sb.toString();
        return result;
    }

    public void setUserChoiceOption(List<String> userChoiceOption){this.userChoiceOption=userChoiceOption;}
}
