/*
 * Static query and delete helpers over a caller-supplied LiteOrm database for exam records,
 * practice history, exam libraries, last-practice rows, exam trees and integral records. Each
 * query builds a QueryBuilder for one bean class with a parameterized where clause, sometimes adds
 * ordering on createAt, and returns the list liteOrm.query gives. Each delete builds a
 * WhereBuilder for the bean class and passes it to liteOrm.delete. No state is kept here. The
 * where strings are raw SQL fragments, so they must name the bean's stored columns exactly.
 */
package com.draremex.yijian.utils;

import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.exam.bean.TrueExamListData;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;

public class OrmLiteUtil {


    /**
     * 查询练习里面对应章节的答案
     */
    public static ArrayList<ExamRecordForLib> queryExamRecordForChapter(
            LiteOrm liteOrm, String examId, int uid, int type) {
        // Matches all three of examId, uid and type, and returns rows in ascending createAt order.
        QueryBuilder<ExamRecordForLib> qb = new QueryBuilder<>(ExamRecordForLib.class);
        // Values bind to the ? placeholders in order, so the argument order must follow the
        // clause.
        qb.where("examId=? and uid=? and type=?",
                examId, uid, type);
        qb.appendOrderAscBy("createAt");
        ArrayList<ExamRecordForLib> qexamRecordForLib = liteOrm.query(qb);
        return qexamRecordForLib;
    }


    public static ArrayList<ExamRecordForLib> queryExamRecordForTrue(
            LiteOrm liteOrm, int paperId, int uid) {
        QueryBuilder<ExamRecordForLib> qb = new QueryBuilder<>(ExamRecordForLib.class);
        // Keyed by paperId and uid only, with no type filter, unlike the chapter query.
        qb.where("paperId=? and uid=?", paperId, uid);
        qb.appendOrderAscBy("createAt");
        ArrayList<ExamRecordForLib> qexamRecordForLib = liteOrm.query(qb);
        return qexamRecordForLib;
    }

    public static ArrayList<RecordVo> queryPracticeHistory(LiteOrm
                                                                   liteOrm, int subjectId, int customerId) {
        QueryBuilder<RecordVo> qb = new QueryBuilder<>(RecordVo.class);
        qb.where("subjectId=? and customerId=?", subjectId, customerId);
        // The only query here ordered newest first (createAt descending); it filters on customerId
        // rather than uid.
        qb.appendOrderDescBy("createAt");
        ArrayList<RecordVo> recordVos = liteOrm.query(qb);
        return recordVos;
    }

    public static ArrayList<ExamLib> queryExam(
            LiteOrm liteOrm, int outlineId) {
        QueryBuilder<ExamLib> qb = new QueryBuilder<>(ExamLib.class);
        // Filters on outlineId alone, with no user column, so every stored ExamLib row for that
        // outline is returned.
        qb.where("outlineId=?",
                outlineId);
        qb.appendOrderAscBy("createAt");
        ArrayList<ExamLib> qexamLib = liteOrm.query(qb);
        return qexamLib;
    }

    public static ArrayList<ExamRecordForLib> queryExamRecord(
            LiteOrm liteOrm, int outlineId, int uid) {
        // Same shape as the chapter query but keyed by outlineId and uid.
        QueryBuilder<ExamRecordForLib> qb = new QueryBuilder<>(ExamRecordForLib.class);
        qb.where("outlineId=? and uid=?",
                outlineId, uid);
        qb.appendOrderAscBy("createAt");
        ArrayList<ExamRecordForLib> qexamRecordForLib = liteOrm.query(qb);
        return qexamRecordForLib;
    }

    /**
     * Returns the first row whose id matches, or null when the query gives null or an empty list,
     * so callers must handle null.
     */
    public static ExamRecordForLib queryRecordForId(LiteOrm liteOrm, String id) {
        QueryBuilder<ExamRecordForLib> qb = new QueryBuilder<>(ExamRecordForLib.class);
        qb.where("id=?", id);
        ArrayList<ExamRecordForLib> ids = liteOrm.query(qb);
        if (ids != null && ids.size() > 0) {
            return ids.get(0);
        }
        return null;
    }

    public static ArrayList<TrueExamListData> queryLoaclForSum(
            LiteOrm liteOrm, int subjectId, int uid) {
        // No ordering is applied, so rows come back in whatever order the database returns.
        QueryBuilder<TrueExamListData> qb = new QueryBuilder<>(TrueExamListData.class);
        qb.where("subjectId=? and uid=?", subjectId, uid);
        ArrayList<TrueExamListData> list = liteOrm.query(qb);
        return list;
    }

    public static ArrayList<SimulationExamListData> queryLoaclForSim(
            LiteOrm liteOrm, int subjectId, int uid) {
        // Same filter as queryLoaclForSum but over SimulationExamListData rows, also unordered.
        QueryBuilder<SimulationExamListData> qb = new QueryBuilder<>(SimulationExamListData.class);
        qb.where("subjectId=? and uid=?", subjectId, uid);
        ArrayList<SimulationExamListData> list = liteOrm.query(qb);
        return list;

    }

    public static void deleteExamRecordForTrue(LiteOrm liteOrm, int paperId, int uid) {
        // Removes the same ExamRecordForLib rows that queryExamRecordForTrue returns for this
        // paperId and uid.
        WhereBuilder where = new WhereBuilder(ExamRecordForLib.class);
        where.where("paperId=? and uid=? ", paperId, uid);
        liteOrm.delete(where);
    }

    public static void deleteExamRecordForLib(LiteOrm liteOrm, String examId, int uid, int type) {
        // Removes the same rows that queryExamRecordForChapter returns for these three arguments.
        WhereBuilder where = new WhereBuilder(ExamRecordForLib.class);
        where.where("examId=? and uid=? and type=?", examId, uid, type);
        liteOrm.delete(where);
    }

    public static void deleteExamHistory(LiteOrm liteOrm, String id) {
        // Removes RecordVo rows by id, the kind of rows listed by queryPracticeHistory.
        WhereBuilder where = new WhereBuilder(RecordVo.class);
        where.where("id=? ", id);
        liteOrm.delete(where);
    }

    public static void deleteLastPractice(LiteOrm liteOrm, int subjectId, int uid) {
        // Clears the rows that queryLastPractice returns for the same subjectId and uid.
        WhereBuilder where = new WhereBuilder(ExamLastPractice.class);
        where.where("subjectId=? and uid=?", subjectId, uid);
        liteOrm.delete(where);
    }

    public static ArrayList<ExamLastPractice> queryLastPractice(LiteOrm liteOrm, int subjectId, int uid) {
        QueryBuilder<ExamLastPractice> qb = new QueryBuilder<>(ExamLastPractice.class);
        qb.where("subjectId=? and uid=?", subjectId, uid);
        ArrayList<ExamLastPractice> lastPractices = liteOrm.query(qb);
        return lastPractices;
    }

    public static ArrayList<ExamTree> queryTree(
            LiteOrm liteOrm, int subjectId, int uId) {
        QueryBuilder<ExamTree> qb = new QueryBuilder<>(ExamTree.class);
        qb.where("subjectId=? and uId=?",
                subjectId, uId);
        ArrayList<ExamTree> examTrees = liteOrm.query(qb);
        return examTrees;
    }


    public static ArrayList<IntegralRecord> queryDayIngegralRecord(LiteOrm liteOrm, String date, int uId) {
        // date is bound as a string and compared for equality, so the caller must pass it in
        // exactly the stored format.
        QueryBuilder<IntegralRecord> qb = new QueryBuilder<>(IntegralRecord.class);
        qb.where("date=? and uId=?",
                date, uId);
        ArrayList<IntegralRecord> examTrees = liteOrm.query(qb);
        return examTrees;
    }

}
