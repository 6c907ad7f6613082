/*
 * Plain holder filled in one step by its constructor, carrying a share type code plus the ID, name
 * and URL of a video.
 */
package com.draremex.yijian.bean;

public class SpecialExampleShareBean {

	public int mShareType;

	public int mVideoID;

	public String mVideoName;

	public String mVideoUrl;

	public SpecialExampleShareBean(int shareType, int videoID, String videoName, String videoUrl) {
		super();
		this.mShareType = shareType;
		this.mVideoID = videoID;
		this.mVideoName = videoName;
		this.mVideoUrl = videoUrl;
	}
}
