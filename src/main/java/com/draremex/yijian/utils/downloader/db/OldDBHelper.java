/*
 * ORMLite helper over the legacy download database file, whose path comes from SpUtil's download
 * root. A fresh file gets a DownloadInfo table in onCreate. A version change rebuilds that table
 * through migrateTable, which renames it to a temp table, recreates it from the class, and copies
 * the old columns back inside one transaction. CommonUtils opens this helper only to read old
 * DownloadInfo rows and move them to DBHelper.
 */
package com.draremex.yijian.utils.downloader.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.utils.Logs;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class OldDBHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = "OrmDBHelper";

	/**
	 * Passed by both constructors, so onUpgrade runs only if an existing file carries a different
	 * user version.
	 */
	public static final int version = 1;
	private ConnectionSource dbConnectionSource;
	private SpUtil spUtil;

	/**
	 * databaseName and databaseVersion are ignored. The name comes from SpUtil, as in the other
	 * constructor.
	 */
	public OldDBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, SpUtil.getInstance(context).getDownloadRootPath("/download.dat"), factory, OldDBHelper.version);
	}

	public OldDBHelper(Context context){
		super(context, SpUtil.getInstance(context).getDownloadRootPath( "/download.dat"), null , OldDBHelper.version);
	}

	/**
	 * Creates the table only if it is absent, so opening an existing file leaves its rows alone.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			this.dbConnectionSource = connectionSource;
			TableUtils.createTableIfNotExists(connectionSource, DownloadInfo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		migrateTable(database, connectionSource, DownloadInfo.class);
	}

	/**
	 * rebuild the table and copy its existing rows into it
	 *
	 * @param clazz
	 */
	private void migrateTable(SQLiteDatabase database, ConnectionSource connectionSource, Class<? extends Object> clazz) {
		try {
			// Ensuring the table exists first gives the RENAME below a source table even when none
			// was present.
			TableUtils.createTableIfNotExists(connectionSource, clazz);
			this.dbConnectionSource = connectionSource;
			// The rename, recreate, copy and drop are done together in one transaction, which is
			// only marked successful after all of them have run.
			database.beginTransaction();
			String tempTab = clazz.getSimpleName() + "_temp";
			String sql = "ALTER TABLE " + clazz.getSimpleName() + " RENAME TO " + tempTab;
			execSql(database, sql, null);
			Logs.d(TAG, "sql " + sql);
			createTable(database, clazz);
			// The column list comes from the old table, so the copy fills only those columns, and
			// columns new to the class get their defaults. Every old column must still exist in
			// the rebuilt table for the INSERT to succeed.
			String[] columns = getColumnNames(database, tempTab);
			StringBuilder sb = new StringBuilder();
			for (int x = 0; x < columns.length; x++) {
				sb.append(columns[x]);
				if (x != columns.length - 1) {
					sb.append(",");
				}
			}

			String columns2 = sb.toString();

			sql = "INSERT INTO " + clazz.getSimpleName() + " (" + columns2 + ") " + " SELECT " + columns2 + " FROM " + tempTab;
			Logs.d(TAG, "sql " + sql);
			execSql(database, sql, null);
			execSql(database, "DROP TABLE IF EXISTS " + tempTab, null);
			Logs.d(TAG, "sql " + sql);
			database.setTransactionSuccessful();
			database.endTransaction();
		} catch (Exception e) {
			Logs.d(TAG, "database upgrade error");
			e.printStackTrace();
		}
	}

	String[] getColumnNames(SQLiteDatabase db, String table) {
		String[] columnNames = null;
		Cursor c = null;
		try {
			c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
			if (null != c) {
				int columnIndex = c.getColumnIndex("name");
				if (-1 == columnIndex) {
					return columnNames;
				}

				int index = 0;
				columnNames = new String[c.getCount()];
				for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
					columnNames[index] = c.getString(columnIndex);
					index++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return columnNames;
	}

	/**
	 * create table
	 *
	 * @param database
	 * @param clazz
	 */
	private void createTable(SQLiteDatabase database, Class<?> clazz) {
		// Builds the table through the helper's own connectionSource. It succeeds here only
		// because the old table was renamed away first.
		try {
			TableUtils.createTable(connectionSource, clazz);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the bound-argument form of execSQL only when args is non-null.
	 */
	private void execSql(SQLiteDatabase database, String sql, Object[] args) {
		if (args != null) {
			database.execSQL(sql, args);
		} else {
			database.execSQL(sql);
		}
	}
}
