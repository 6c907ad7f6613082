/*
 * BaseInfo subclass carrying a list of stored paper rows.
 */
package com.draremex.yijian.bean.exam;

import com.draremex.yijian.bean.BaseInfo;

import java.util.List;

public class TrueSubjectInfo extends BaseInfo {

    public List<TrueExamListData> data;

}
