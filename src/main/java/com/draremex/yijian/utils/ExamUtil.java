package com.draremex.yijian.utils;

import com.draremex.yijian.bean.exam.ExamRecord;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

/**
 * Helpers for exams and their stored records.
 */
public class ExamUtil {

    /**
     * The record stored in LiteOrm under id, or null when there is none.
     */
    public static ExamRecord getExamRecord(LiteOrm liteOrm, String id) {
        ArrayList<ExamRecord> records = liteOrm.query(QueryBuilder.create(ExamRecord.class).whereEquals("id", id));
        return records.size() > 0 ? records.get(0) : null;
    }
}
