package com.draremex.yijian.other.bean;

public class MasterTeacherBean {

//	id;//讲师id
//	 moduleID;//学期id
//	 teacherName;//老师名字
//	 subjectID;
//	 subjectName;
//	 stuCount;// 在学学生数
//	 watchword;// 口号
//	 title;//荣誉
//	 bg;
	  public int id;
	  /**
	   * Fields follow the notes above. moduleID is the term id and stuCount is the number of
	   * students studying.
	   */
	  public int moduleID;
	  public String teacherName;
	  public int subjectID;
	  public String subjectName;
	  public int stuCount;
	  public String watchword;
	  public String title;
	  public int bg;

}
