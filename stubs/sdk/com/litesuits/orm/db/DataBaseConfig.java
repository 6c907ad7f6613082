// Stands in for the LiteOrm library (com.litesuits.orm), written from the app's calls.
package com.litesuits.orm.db;

import android.content.Context;

/**
 * Where a {@link com.litesuits.orm.LiteOrm} database lives: a file name in the app's database
 * folder, or an absolute path, and the schema version handed to SQLiteOpenHelper.
 */
public class DataBaseConfig {
    public static final String DEFAULT_DB_NAME = "liteorm.db";
    public static final int DEFAULT_DB_VERSION = 1;

    public Context context;
    public String dbName = DEFAULT_DB_NAME;
    public int dbVersion = DEFAULT_DB_VERSION;

    public DataBaseConfig(Context context) {
        this(context, DEFAULT_DB_NAME);
    }

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }
}
