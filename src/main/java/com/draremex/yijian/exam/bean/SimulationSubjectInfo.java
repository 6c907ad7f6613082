package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * Simulation papers listed for a subject.
 */
public class SimulationSubjectInfo extends BaseInfo {

    public ArrayList<SimulationExamListData>  data;
}
