/*
 * Process-wide holder that lazily creates the shared DurationRecordDao from the application
 * instance and keeps the id of the last ready record, which stays Int.MAX_VALUE until set.
 */
package com.draremex.yijian.utils.duration

import android.annotation.SuppressLint
import com.draremex.yijian.YiJianApplication
import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao

class StatisticsHelper {
    /**
     * Volatile so that an id set on one thread is seen by readers on other threads.
     */
    @Volatile
    private var lastReadyRecord = Int.MAX_VALUE
    fun getDurationRecordDao(): DurationRecordDao? {
        // Double-checked creation: the outer check skips locking once the DAO exists, and the
        // inner check keeps two racing threads from both creating one.
        if (durationRecordDao == null) {
            synchronized(DurationRecordDao::class.java) {
                if (durationRecordDao == null) {
                    durationRecordDao =
                        DurationRecordDao.getInstance(YiJianApplication.getInstance())
                }
            }
        }
        return durationRecordDao
    }

    fun setLastLastRecordId(id: Int) {
        lastReadyRecord = id
    }

    fun getLastReadyRecordId(): Int {
        return lastReadyRecord
    }

    companion object {
        const val FROM_CACHE = 401
        const val FROM_OTHER = 402
        /**
         * Lives in the companion, so every StatisticsHelper returns the same DAO once it has been
         * made.
         */
        var durationRecordDao: DurationRecordDao? = null
        @SuppressLint("StaticFieldLeak")
        private var instances: StatisticsHelper? = StatisticsHelper()
        fun getInstance(): StatisticsHelper {
            if (instances == null) {
                synchronized(DurationRecordDao::javaClass) {
                    if (instances == null) {
                        instances = StatisticsHelper()
                    }
                }
            }
            return instances!!
        }
    }
}
