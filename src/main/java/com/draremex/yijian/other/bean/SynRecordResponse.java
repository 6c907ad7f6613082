package com.draremex.yijian.other.bean;

/**
 * 同步所有视频和音频播放记录的Response 
 *
 */
public class SynRecordResponse extends BaseInfo {
}
