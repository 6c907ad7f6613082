/*
 * Response whose data payload is a list of RecordVo entries.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class ExamGoodsRecord extends BaseInfo
{
    public ArrayList<RecordVo> data;
}
