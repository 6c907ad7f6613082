/*
 * Serializable record pairing a notification type code with the ID of a video.
 */
package com.draremex.yijian.bean;

import java.io.Serializable;

public class ShareAndGrabNotifyBean implements Serializable{

	private static final long serialVersionUID = -4989104713767395663L;
	
	public int type;//分享 or 点赞  1代表分享

	public int videoID;
}
