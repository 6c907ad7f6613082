/*
 * Serializable record of one live session: timing, speaker, subject, access token, lecture and
 * other URLs, and its playback entries.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.video.bean.PlayBack;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程的直播信息
 */

public class LiveCourse implements Serializable {
    public String content;
    public long endTime;
    /**
     * An int flag kept next to the separate playBackList of PlayBack entries.
     */
    public int hasPlayBack;
    public String lectureUrl;
    public long liveId;
    public String liveName;
    public String readUrl;
    public String ridPrefix;
    public String speaker;
    public long startTime;
    //直播状态
    public int status;
    //科目id
    public long subjectId;
    //科目名称
    public String subjectName;
    public String teacherImg;
    //直播token
    public String token;
    //课程类型
    public int type;
    public String typeName;
    public String webcastId;
    public ArrayList<PlayBack> playBackList;
}
