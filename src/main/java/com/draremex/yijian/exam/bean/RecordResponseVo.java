/*
 * Practice records grouped by date. Each group has a date, a correct rate, a question count and
 * its records.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class RecordResponseVo extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public int categoryId;
        /**
         * Paging here goes by date: nextQueryDate is a date string, not a page number, and is
         * paired with hasNextPage.
         */
        public boolean hasNextPage;
        public String nextQueryDate;
        public ArrayList<RecordStatisticVo> recordStatisticVos;
        public int subjectId;
        public int textStatus;

        public static class RecordStatisticVo {
            public float correctRate;
            public int doneQuestionCount;
            public String recordDate;
            public ArrayList<RecordVo> recordVos;
            public String showDate;
        }
    }
}
