/*
 * Serializable holder for a goods module. It has the module, teacher, progress and paper fields of
 * GoodsModuleDetailVo, plus selection state (isSelected, isBuy, listPosition) and a subject id and
 * name. It has no video, live or watch-record lists.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.exam.bean.TruePaperVo;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsModuleVo implements Serializable{
    public boolean isSelected;
    public boolean isBuy;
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
    public int subjectId;
    public String subjectName;
    public String videoUrl;
    public String lectureUrl;
    public TeacherVo teacher;
    public String moduleName;
    public int moduleId;
    public int sequence;
    public int type;
    public int listPosition;
    /**
     * An int here, while GoodsModuleDetailVo declares planClassHour as a float.
     */
    public int planClassHour;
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
