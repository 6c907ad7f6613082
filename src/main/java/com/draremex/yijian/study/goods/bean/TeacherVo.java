/*
 * Teacher profile keyed by teacherId, with name, sex code, image URL and text fields.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

public class TeacherVo implements Serializable{
	public int teacherId;
	public String teacherName;
	public int sex;//1男，2女
	public String imgUrl;
	public String introduction;
	public String profile;

}
