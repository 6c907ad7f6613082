/*
 * Plain holder for one teacher example: ids, a background value, subject, lesson and teacher
 * names, a lock flag and a float score.
 */
package com.draremex.yijian.bean;

@SuppressWarnings("all")
public class ExampleTeacherBean {
    public int id;
    public int bg;
    public String subjectName;
    public String lessonName;
    public String teacherName;
    public int subjectID;
    public int moduleID;
    public boolean lockStatus;
    public int videoID;
    public float score;
}
