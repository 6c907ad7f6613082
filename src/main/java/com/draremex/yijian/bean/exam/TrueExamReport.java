/*
 * BaseInfo subclass whose data holds a score and a ranking, both as strings.
 */
package com.draremex.yijian.bean.exam;

import com.draremex.yijian.bean.BaseInfo;

public class TrueExamReport extends BaseInfo {

    public DataBean data;

    public static class DataBean {
        public String score;
        public String ranking;
    }
}
