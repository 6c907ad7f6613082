/*
 * Response whose data carries one string for a video's lecture.
 */
package com.draremex.yijian.other.bean;

public class GetLectureByVideoResponse extends BaseInfo {

	private static final long serialVersionUID = -269986351826677458L;

	public String data;

}
