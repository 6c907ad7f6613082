package com.draremex.yijian.utils.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Helper for the download database "download.db" in the app's database folder, holding the
 * DownloadInfo table. One instance serves the whole app; CommonUtils.migrateLegacyData copies the
 * rows of the legacy download.dat (OldDBHelper) into it.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "download.db";

	public static final int version = 1;

	private static volatile DBHelper instance;

	private DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DBHelper.version);
	}

	/**
	 * The helper is built from the application context of the first caller.
	 */
	public static DBHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (DBHelper.class) {
				if (instance == null) {
					instance = new DBHelper(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTableIfNotExists(connectionSource, DownloadInfo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * There is only version 1, so there is nothing to migrate; the table is made sure to exist.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		onCreate(database, connectionSource);
	}
}
