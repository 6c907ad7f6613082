/*
 * Statistics for one question. It is Serializable because ExamLib keeps one in analysisVo and
 * ExamLib itself is serialized. The overall correct rate is a String, while the user's own rate is
 * a float.
 */
package com.draremex.yijian.exam.bean;

import java.io.Serializable;

public class ExamStatisticsInfo implements Serializable
{
    public int                   examQuestionId;
    public int                   doneCustomerCount;
    public int                   qaCount;
    public String                doneCorrectRate;
    public String                lastResult;
    public int                   iDoneCount;
    public float                 iDoneCorrectRate;
    public int                   iDoneErrorCount;
    public String                hardLevel;
    public String                analysis;
    public String                easyErrorAnswer;
    public boolean               favorite;

}
