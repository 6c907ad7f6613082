/*
 * A recorded video lesson: name, dates, teacher, playback URL, progress and duration, plus its
 * last watch record as a nested WatchRecordVo.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

public class VideoCourse implements Serializable{


    public int id ;
    public String name ;
    public long createDate ;
    public String uploadDate ;
    public String keynoteTeacher ;
    public int progress ; //观看进度
    public int duration ;  //时长，秒为单位
    public String videoUrl ;  //视频回访地址
    public int videoId;
    public int isLastWatchRecord;  //是否最后一次观看记录，0：否，1：是
    public WatchRecordVo lastWarchRecord;//观看记录对象

}
