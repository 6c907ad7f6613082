/*
 * Live broadcast data for one lesson: playback flag and window, tokens, server and local progress,
 * total time, and a list of playback items.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WebcastVo implements Serializable {
    public String webcastId;
    public int liveId;
    public int playBack ;//是否有回放
    public long playBackStartTime ;//回放开始时间
    public long playBackEndTime ;//回放结束时间
    public int playBackTime ;//播放时长
    public String studentToken ;
    public String genseeId ;
    public int localWatchTime;//本地观看进度，为服务器返回进度的超集

    public int progress;  //观看进度(秒)
    public int totalTime;  //课程总时长（秒）

    public ArrayList<WebcastPlaybackItemVo>  playbackItems;//回放列表对象数组

    /**
     * A non-static inner class, so each item keeps a reference to its WebcastVo, and serializing
     * an item also writes that object.
     */
    public class WebcastPlaybackItemVo implements Serializable{
        public String playbackUrlId;//回访id
        public int playbackId;//回访课程id
        public int totalTime; //回放总时长（秒）
        public String webcastId;
        public String playbackToken;//回放课程token

    }
}
