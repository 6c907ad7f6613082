/*
 * Stores duration records through an ORMLite Dao over DurationRecordBean rows and tracks each
 * record's upload state with the syncStatus codes 0, 1 and 2. Callers get the shared instance
 * through getInstance, which also refreshes the companion uid from SpUtil. Many deletes, queries
 * and bulk updates filter on that uid, so they act on whichever user was current at the last
 * getInstance call. A typical flow saves records, reads the waiting ones, then moves them to
 * success or failure, either by rid or in bulk.
 */
package com.draremex.yijian.utils.duration.db.dao

import android.content.Context

import com.draremex.yijian.utils.SpUtil
import com.draremex.yijian.utils.duration.db.DurationRecordDBOrmLiteHelper
import com.draremex.yijian.utils.duration.db.bean.DurationRecordBean
import com.j256.ormlite.dao.Dao

/**
 * syncStatus：0 上传失败，1 等待上传，2 上传成功
 */
class DurationRecordDao(context: Context) {

    /**
     * Obtained once from the ORMLite helper; every method of this class goes through this single
     * Dao keyed by an Int id.
     */
    private val dao: Dao<DurationRecordBean, Int> = DurationRecordDBOrmLiteHelper
            .getDurationRecordBeanDao(context)

    /**
     * 是否为空表
     */
    fun isEmptyTable(): Boolean {
        // Loads every row just to test for emptiness, so the cost grows with the size of the
        // table.
        val queryBuilder = dao.queryBuilder()
        return queryBuilder.query().isEmpty()
    }

    /**
     * 保存一个对象
     */
    fun saveRecord(recordBean: DurationRecordBean): Boolean {
        // isCreated is true only when a new row was inserted; updating an existing row with the
        // same id returns false.
        return dao.createOrUpdate(recordBean).isCreated
    }

    /**
     * 获取最新的对象id
     */
    fun getNewestRecordId(): Int {
        // Sorts by id descending and keeps one row; on an empty table the [0] index throws, so
        // check isEmptyTable first.
        return dao.queryBuilder()
                .orderBy("id", false)
                .limit(1L)
                .query()[0]
                .id
    }

    /**
     * 保存一条有效记录
     */
    fun saveValidRecord(recordBean: DurationRecordBean) {
        // Fetches the row with the highest id so the incoming bean can be compared against it.
        val newestRecordList = dao.queryBuilder()
                .orderBy("id", false)
                .limit(1L)
                .query()
        if (newestRecordList.isNotEmpty()) {
            // Compares string forms, so a bean whose toString matches the newest row, such as a
            // repeated save of the same record, is skipped rather than stored twice.
            if (newestRecordList[0].toString() != recordBean.toString()) {
                dao.create(recordBean)
            }
        } else {
            // With no rows yet there is nothing to compare against, so the bean is written
            // unconditionally.
            dao.createOrUpdate(recordBean)
        }
    }

    /**
     * 保存多个对象
     * @return 成功/失败 数量
     */
    fun saveRecordList(recordBeanList: List<DurationRecordBean>): Int {
        return dao.create(recordBeanList)
    }

    /**
     * 删除某条对象
     * @return 成功/失败 数量
     */
    fun deleteRecord(recordBean: DurationRecordBean): Int {
        return dao.delete(recordBean)
    }

    /**
     * 删除多条对象（通过对象列表）
     * @return 成功/失败 数量
     */
    fun delteRecordList(recordBeanList: List<DurationRecordBean>): Int {
        return dao.delete(recordBeanList)
    }

    /**
     * 删除当前用户指定rid的记录
     * @return 成功/失败 数量
     */
    fun deleteByRid(rid: String): Int {
        // The uid argument is the companion value, so only rows of the user last set through
        // getInstance are removed.
        return dao.executeRaw("delete from DurationRecordBean where rid=? and uid=?",
                rid, uid.toString())
    }

    fun deleteByRidList(ridList: List<String>) {
        val deleteBuilder = dao.deleteBuilder()
        val where = deleteBuilder.where()
        where.`in`("rid", ridList)
        val prepare = deleteBuilder.prepare()
        dao.delete(prepare)
    }

    /**
     * This variant spans all users; each ByCurrentUid variant below adds the companion uid to the
     * same status condition.
     */
    fun deleteAllFailedRecord(): Int {
        return dao.executeRaw("delete from DurationRecordBean where syncStatus=?",
                0.toString())
    }

    fun deleteAllFailedRecordByCurrentUid(): Int {
        return dao.executeRaw("delete from DurationRecordBean where syncStatus=? and uid=?",
                0.toString(), uid.toString())
    }

    fun deleteAllWaitRecord(): Int {
        return dao.executeRaw("delete from DurationRecordBean where syncStatus=?",
                1.toString())
    }

    fun deleteAllWaitRecordByCurrentUid(): Int {
        return dao.executeRaw("delete from DurationRecordBean where syncStatus=? and uid=?",
                1.toString(), uid.toString())
    }

    fun deleteAllSuccessRecord(): Int {
        return dao.executeRaw("delete from DurationRecordBean where syncStatus=?",
                2.toString())
    }

    fun deleteAllSuccessRecordByCurrentUid(): Int {
        return dao.executeRaw("delete from DurationRecordBean where syncStatus=? and uid=?",
                2.toString(), uid.toString())
    }

    /**
     * These three queries pair one status code with the current uid and pass typed values instead
     * of strings.
     */
    fun queryAllFailedRecord(): MutableList<DurationRecordBean> {
        return dao.queryBuilder().where().eq("syncStatus", 0).and().eq("uid",
                uid).query()
    }

    fun queryAllSuccessRecord(): MutableList<DurationRecordBean> {
        return dao.queryBuilder().where().eq("syncStatus", 2).and().eq("uid",
                uid).query()
    }

    fun queryAllWaitRecord(): MutableList<DurationRecordBean> {
        return dao.queryBuilder().where().eq("syncStatus", 1).and().eq("uid",
                uid).query()
    }

    /**
     * Returns waiting and failed rows for every user, since no uid condition is added.
     */
    fun queryAllWaitAndFailedRecord(): MutableList<DurationRecordBean> {
        return dao.queryBuilder().where()
                .`in`("syncStatus", 1, 0)
                .query()
    }

    /**
     * 将所有等待上传的记录标记为上传失败
     * @return 标记的数量
     */
    fun updateAllWait2Failed(): Int {
        // The where clause requires the stored status to be 1, so rows that are already failed or
        // successful stay unchanged.
        return dao.updateRaw("update DurationRecordBean set syncStatus=? where syncStatus=? and uid=?",
                0.toString(), 1.toString(), uid.toString())
    }

    /**
     * 将所有等待上传的记录标记为上传成功
     * @return 标记的数量
     */
    fun updateAllWait2Success(): Int {
        return dao.updateRaw("update DurationRecordBean set syncStatus=? where syncStatus=? and uid=?",
                2.toString(), 1.toString(), uid.toString())
    }

    /**
     * 将recordList中等待上传的记录标记为上传失败
     */
    fun updateWait2Failed(recordList: List<DurationRecordBean>) {
        // The in-memory status filters first and the SQL checks the stored status again, so a row
        // already moved to another state is not overwritten; rows are matched by rid only, with
        // one statement per record.
        val failedRecordList = recordList.filter {
            it.syncStatus == 1
        }
        failedRecordList.forEach {
            dao.updateRaw("update DurationRecordBean set syncStatus=? where syncStatus=? and rid=?",
                    0.toString(), 1.toString(), it.rid.toString())
        }
    }

    /**
     * Uses the same two-step filter as updateWait2Failed but writes status 2.
     */
    fun updateWait2Success(recordList: List<DurationRecordBean>) {
        val successRecordList = recordList.filter {
            it.syncStatus == 1
        }
        successRecordList.forEach {
            dao.updateRaw("update DurationRecordBean set syncStatus=? where syncStatus=? and rid=?",
                    2.toString(), 1.toString(), it.rid.toString())
        }
    }

    /**
     * 将表中的所有记录标记为上传失败
     * @return 标记的数量
     */
    fun update2Failed(recordList: List<DurationRecordBean>): Int {
        // The statement has no where clause, so every row of every user is updated, and the list
        // argument plays no part in it.
        return dao.updateRaw("update DurationRecordBean set syncStatus=?",
                0.toString())
    }

    /**
     * 将表中的所有记录标记为上传成功
     * @return 标记的数量
     */
    fun update2Success(recordList: List<DurationRecordBean>): Int {
        return dao.updateRaw("update DurationRecordBean set syncStatus=?",
                2.toString())
    }

    /**
     * Writes each bean back by its id with one call per element, so all stored columns, syncStatus
     * included, take the bean's values.
     */
    fun update(recordList: List<DurationRecordBean>) {
        recordList.forEach {
            dao.update(it)
        }
    }

    /**
     * 将指定rid的记录标记为上传失败
     * @return 标记的数量
     */
    fun update2FailedByRid(rid: String): Int {
        // Matches on rid alone, so the same rid under several users is updated for all of them.
        return dao.updateRaw("update DurationRecordBean set syncStatus=? where rid=?",
                0.toString(), rid)
    }

    /**
     * 将指定rid的记录标记为上传成功
     * @return 标记的数量
     */
    fun update2SuccessByRid(rid: String): Int {
        return dao.updateRaw("update DurationRecordBean set syncStatus=? where rid=?",
                2.toString(), rid)
    }

    /**
     * 清理坏的记录
     */
    fun clearBadRecord() {
        // The conditions are joined with or, so a single column holding -1 is enough for the row
        // to be deleted.
        val deleteBuilder = dao.deleteBuilder()
        deleteBuilder.where()
                .eq("uid", -1)
                .or()
                .eq("categoryId", -1)
                .or()
                .eq("subjectId", -1)
                .or()
                .eq("mediaType", -1)
                .or()
                .eq("mediaId", -1)
                .or()
                .eq("st", -1)
                .or()
                .eq("et", -1)
        dao.delete(deleteBuilder.prepare())
    }

    /**
     * 清理记录
     */
    fun clearRecord() {
        // A delete builder with no where clause matches every row, so this empties the table.
        val deleteBuilder = dao.deleteBuilder()
        dao.delete(deleteBuilder.prepare())
    }

    companion object {

        /**
         * Single shared instance, created lazily with double-checked locking.
         */
        private var instances: DurationRecordDao? = null
        /**
         * Set when the companion loads and overwritten by each getInstance call; the methods above
         * read it at call time.
         */
        var uid: Long = SpUtil.getInstance().uid.toLong()

        fun getInstance(context: Context): DurationRecordDao? {
            // Runs on every call, even when the instance already exists, so the next getInstance
            // picks up a change of user.
            uid = SpUtil.getInstance().uid.toLong()
            if (instances == null) {
                synchronized(DurationRecordDao::class.java) {
                    // Checked again inside the lock so that two threads racing past the first
                    // check create only one instance.
                    if (instances == null) {
                        instances = DurationRecordDao(context)
                    }
                }
            }
            return instances
        }
    }
}
