/*
 * Response whose data holds two public lists: configuration groups as ExamConfigItemVo and
 * key/count results as ExamConfigResultVo.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class ChapterSettingBean extends BaseInfo
{
    public DataEntity data;

    public static class DataEntity
    {
        public ArrayList<ExamConfigItemVo> examConfigItemVos;
        public ArrayList<ExamConfigResultVo> examConfigResultVos;
    }
}
