package com.draremex.yijian.utils.downloader.domain;

/**
 * Kind of content a download carries; each constant's comment names it.
 */
public enum DownloadType {
    NORMAL, //一般下载
	READER, //文件下载
	PPT,	//PPT下载
	LIVE,	//直播回看下载
	AUDIO;	//音频下载
}
