/*
 * BaseInfo subclass carrying a list of mock exam rows.
 */
package com.draremex.yijian.bean.exam;

import com.draremex.yijian.bean.BaseInfo;

import java.util.List;

public class SimulationSubjectInfo extends BaseInfo {


    public List<SimulationExamListData> data;
}
