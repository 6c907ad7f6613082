/*
 * Plain holder for one watch record's fields, keyed by video ID.
 */
package com.draremex.yijian.video.bean;

public class VideoRecordBean {
	public int duration;

	public int end;

	public long videoId;

	public float progress;

	public int start;

	public long watchTime;
}
