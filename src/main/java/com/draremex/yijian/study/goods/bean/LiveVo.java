/*
 * Describes one lesson as public fields: schedule, links to lecture, materials and exercises,
 * playback tokens and a nested WebcastVo, plus locally kept values such as status and progress.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

public class LiveVo implements Serializable {
    public String liveName;//课程名
    public String subjectName;
    public long liveStartTime;
    public long liveEndTime;
    public int liveId;
    public int property; //0录播课，1直播课
    public int serviceProvider;
    public String ridPrefix;
    public String content;//课程简介
    public String h5Url;//h5
    public String lectureUrl;//课件
    public String materialsUrl;//材料
    public String exercisesUrl;//习题
    public int categoryId;
    public int subjectId;
    public int type;//根据FunctionType取
    public String typeName;
    public boolean attendLive;//是否直播中，0-否，1-是
    /**
     * Worked out on the client, not sent by the server: it depends on whether token fields such as
     * mtLiveToken are empty, so refresh it when those change.
     */
    public int status;//前台自定义的状态值，根据视频播放接口，mtLiveToken，streamToken,appToken是否为空来判断字段
    public long todayTimestamp;
    public String speaker;
    public String readUrl;
    public WebcastVo webcast;
    public String mtLiveToken;//根据是否为有旧版直播按钮
    public int speakerId;//讲师ID
    public int fileSize;//文件大小
    public int progress ;//观看进度
}
