/*
 * Keeps one process-wide OrmLite helper for the SQLite file duration_record.db, at schema version
 * 1, and hands out the DAO for DurationRecordBean rows. Callers only use getDurationRecordBeanDao,
 * which builds the helper on first use through getInstance and then asks OrmLite for the DAO.
 * OrmLite calls onCreate once, when the database file is first created, and that creates the
 * table. onUpgrade only logs, so raising the version leaves existing tables as they are.
 */
package com.draremex.yijian.utils.duration.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.draremex.yijian.utils.duration.db.bean.DurationRecordBean
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException

class DurationRecordDBOrmLiteHelper private constructor(context: Context, dbName: String, version: Int) :
    OrmLiteSqliteOpenHelper(context, dbName, null, version) {

    companion object {
        private const val TAG = "DurationRecordDbHelper"
        private const val dbName = "duration_record.db"
        private const val version = 1

        @Volatile
        private var mInstance: DurationRecordDBOrmLiteHelper? = null

        private fun getInstance(context: Context): DurationRecordDBOrmLiteHelper? {
            if (mInstance == null) {
                synchronized(DurationRecordDBOrmLiteHelper::class.java) {
                    if (mInstance == null) {
                        mInstance = DurationRecordDBOrmLiteHelper(context.applicationContext, dbName, version)
                    }
                }
            }
            return mInstance
        }

        fun getDurationRecordBeanDao(context: Context): Dao<DurationRecordBean, Int> {
            // The instance is never null after getInstance, so the safe call always goes on to
            // getDao. The DAO is keyed by the Int generated id.
            return getInstance(context)?.getDao<Dao<DurationRecordBean, Int>, DurationRecordBean>(DurationRecordBean::class.java) as Dao<DurationRecordBean, Int>
        }
    }

    override fun onCreate(database: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        try {
            Log.i(TAG, "table $databaseName create")
            // If table creation throws SQLException, it is only logged, and the database is left
            // without the table.
            TableUtils.createTable(connectionSource, DurationRecordBean::class.java)
        }catch (e: SQLException){
            Log.e(TAG, "database $dbName create failed ${e.message}")
        }
    }

    override fun onUpgrade(database: SQLiteDatabase?, connectionSource: ConnectionSource?, oldVersion: Int, newVersion: Int) {
        Log.i(TAG, "table $dbName upgrade $oldVersion -> $newVersion")
    }

}
