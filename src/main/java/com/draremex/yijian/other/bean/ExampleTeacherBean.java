package com.draremex.yijian.other.bean;

public class ExampleTeacherBean {

//	moduleID;//学期id
//	id;//讲师id
//	teacherName;//老师名字
//	 "bg":0, // 0：颜色1， 颜色2.。。。。按照一定规定
//	 "lessonName":"重点难点","subjectID":2,"subjectName":"中级会计实务","videoID":8,
//	 "lockStatus":true
	public int moduleID;
	public int id;
	public String teacherName;
	/**
	 * bg is a colour index starting at 0, chosen by the rule in the notes above.
	 */
	public int bg;
	public String lessonName;
	public int subjectID;
	public String subjectName;
	public int videoID;
	public boolean lockStatus ; // true 代表正在上锁，这时候不能前去观看视频  false or null ，都代表解锁了可以去看视频的
	public float score; // 1(only for 开课老师)

}
