/*
 * Response wrapper whose data is a list of past papers, each a TruePaperVo.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class TrueSubjectInfo extends BaseInfo {
    public ArrayList<TruePaperVo> data;
}
