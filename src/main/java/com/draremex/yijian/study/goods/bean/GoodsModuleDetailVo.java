/*
 * Serializable holder for one module's detail, delivered as GetModuleDetailResponse.data. It
 * carries the module's teacher, its videos, its lives grouped by month, the last watch record, the
 * live in progress, the progress counters and the exam papers.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.exam.bean.TruePaperVo;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsModuleDetailVo implements Serializable{
    public int categoryId;
    public long createDate;
    public String goodsCatalogName;
    public int goodsCatalogId;
    public int goodsId;
    public String goodsName;
    public boolean newModule;
    public String predictEndDate;
    public String predictLiveEndDate;
    public String predictLiveStartDate;
    public String predictStartDate;
    public String suitableDate;
    public String teacherName;
    public boolean purchased;
    public String videoUrl;
    public String lectureUrl;
    public WatchRecordVo lastWatchRecord;
    public TeacherVo teacher;
    public ArrayList<VideoVo> videos;
    /**
     * Unlike GoodsModuleVo, which has no live list, this type holds its lives grouped into
     * LiveByMonthVo entries.
     */
    public ArrayList<LiveByMonthVo> lives;
    public String moduleName;
    public int moduleId;
    public int sequence;
    public int type;
    /**
     * A float here, while GoodsModuleVo declares planClassHour as an int, so copying between the
     * two needs a cast.
     */
    public float planClassHour;
    public int progress;
    public LiveVo onLiving;
    public String complete;
    public int videoTotal;
    public int finishVideoTotal;

    public int liveTotal;
    public int finishLiveTotal;

    public int examQuestionNum;
    public int paperNum;
    public ArrayList<TruePaperVo> papers;
}
