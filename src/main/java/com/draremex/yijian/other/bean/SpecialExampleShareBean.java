/*
 * Carries what a share needs: share type, video id, name and URL, all filled in by the
 * constructor.
 */
package com.draremex.yijian.other.bean;

public class SpecialExampleShareBean {

    public int mShareType;
    public int mVideoID;
    public String mVideoName;
    public String mVideoUrl;

    public SpecialExampleShareBean(int shareType, int videoID, String videoName, String videoUrl) {
        mShareType = shareType;
        mVideoID = videoID;
        mVideoName = videoName;
        mVideoUrl = videoUrl;
    }
}
