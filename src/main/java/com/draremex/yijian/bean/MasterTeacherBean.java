/*
 * Plain holder for a featured teacher card: subject, teacher name, watchword, title, student
 * count, two background values, and subject and module ids.
 */
package com.draremex.yijian.bean;

/**
 * 老师大招实体
 */
@SuppressWarnings("all")
public class MasterTeacherBean {
    public int id;
    public String subjectName;
    public String teacherName;
    public String watchword;
    public String title;
    public int stuCount;
    public int bgLeft;
    public int bgRight;
    public int subjectID;
    public int moduleID;
}
