// Stands in for the LiteOrm library (com.litesuits.orm), written from the app's calls.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An object database over android.database.sqlite. Each entity class is one table, created on
 * first use: named by @Table (else the class name with dots turned into underscores), with one
 * column per field of the class and its superclasses, named as the field. Static, transient,
 * synthetic and @Ignore fields are left out. As the library stores them, String and boolean
 * ("true"/"false") are TEXT, int and long INTEGER, float and double REAL, and any other
 * Serializable value a BLOB of its Java serialization. Values go to SQLite as bound parameters;
 * where arguments are bound as their String.valueOf text, and SQLite compares them by the
 * column's type. Like the library, failures are printed and answered with -1, 0, null or an empty
 * list instead of an exception.
 */
public class LiteOrm {

    private static final Map<Class<?>, EntityTable> TABLES = new HashMap<>();

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<>();

    protected LiteOrm(DataBaseConfig config) {
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created on first use
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens (creating if needed) the database file dbName in the app's database folder.
     */
    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(new DataBaseConfig(context, dbName));
    }

    /**
     * Opens the database the config names; config.dbName may also be an absolute path. The app's
     * entities have no relation mappings, so there is nothing to cascade beyond the row itself.
     */
    public static synchronized LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /**
     * Inserts the row, or replaces the row with the same primary key. An AUTO_INCREMENT key of 0
     * is left to SQLite and the new row id is written back into the object.
     *
     * @return the row id, or -1
     */
    public synchronized long save(Object entity) {
        try {
            return insertOrReplace(helper.getWritableDatabase(), entity);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Saves each object as {@link #save(Object)} does, all in one transaction.
     *
     * @return the number of objects saved, or -1 when none was
     */
    public synchronized <T> int save(Collection<T> collection) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (T entity : collection) {
                    insertOrReplace(db, entity);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return collection.size();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Writes every column of the row with the object's primary key.
     *
     * @return the number of rows changed, or -1
     */
    public synchronized int update(Object entity) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            EntityTable table = table(db, entity.getClass());
            StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table.name)).append(" SET ");
            List<Object> values = new ArrayList<>();
            for (Field f : table.fields) {
                if (f != table.key) {
                    sql.append(values.isEmpty() ? "" : ", ").append(quote(f.getName())).append("=?");
                    values.add(f.get(entity));
                }
            }
            sql.append(" WHERE ").append(quote(table.key.getName())).append("=?");
            values.add(table.key.get(entity));
            SQLiteStatement statement = db.compileStatement(sql.toString());
            try {
                bindAll(statement, values);
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Deletes every row of the class's table.
     *
     * @return the number of rows deleted, or -1
     */
    public synchronized <T> int delete(Class<T> claxx) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            return db.delete(quote(table(db, claxx).name), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Deletes the rows of the builder's table that its clause matches (all rows without one).
     *
     * @return the number of rows deleted, or -1
     */
    public synchronized int delete(WhereBuilder where) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String table = quote(table(db, where.getTableClass()).name);
            return db.delete(table, where.getWhere(), toStrings(where.getWhereArgs()));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Reads the rows the builder selects, in its order and limit.
     *
     * @return the objects read, empty when there are none or on failure
     */
    public synchronized <T> ArrayList query(QueryBuilder<T> qb) {
        ArrayList<T> list = new ArrayList<>();
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            EntityTable table = table(db, qb.getQueryClass());
            StringBuilder sql = new StringBuilder("SELECT ").append(table.columns()).append(" FROM ").append(quote(table.name));
            if (qb.getWhere() != null) {
                sql.append(" WHERE ").append(qb.getWhere());
            }
            if (qb.getOrder() != null) {
                sql.append(" ORDER BY ").append(qb.getOrder());
            }
            if (qb.getLimit() != null) {
                sql.append(" LIMIT ").append(qb.getLimit());
            }
            read(db.rawQuery(sql.toString(), toStrings(qb.getWhereArgs())), table, qb.getQueryClass(), list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * @return the object whose primary key is id, or null
     */
    public synchronized <T> T queryById(long id, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            EntityTable table = table(db, clazz);
            String sql = "SELECT " + table.columns() + " FROM " + quote(table.name) + " WHERE " + quote(table.key.getName()) + "=?";
            read(db.rawQuery(sql, new String[]{String.valueOf(id)}), table, clazz, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return the number of rows in the class's table, or -1
     */
    public synchronized <T> long queryCount(Class<T> claxx) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + quote(table(db, claxx).name), null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Closes the database; a later call opens it again.
     */
    public synchronized void close() {
        helper.close();
    }

    private long insertOrReplace(SQLiteDatabase db, Object entity) throws Exception {
        EntityTable table = table(db, entity.getClass());
        Object key = table.key == null ? null : table.key.get(entity);
        boolean newId = table.autoIncrement && (key == null || ((Number) key).longValue() == 0);
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> values = new ArrayList<>();
        for (Field f : table.fields) {
            if (newId && f == table.key) {
                continue;
            }
            columns.append(values.isEmpty() ? "" : ", ").append(quote(f.getName()));
            marks.append(values.isEmpty() ? "?" : ", ?");
            values.add(f.get(entity));
        }
        SQLiteStatement statement = db.compileStatement("INSERT OR REPLACE INTO " + quote(table.name)
                + " (" + columns + ") VALUES (" + marks + ")");
        try {
            bindAll(statement, values);
            long rowId = statement.executeInsert();
            if (newId && rowId != -1) {
                Class<?> type = table.key.getType();
                table.key.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
            return rowId;
        } finally {
            statement.close();
        }
    }

    /**
     * The class's table, created in this database on the class's first use; columns for fields
     * the table lacks (another class with the same table name wrote it) are added then.
     */
    private EntityTable table(SQLiteDatabase db, Class<?> claxx) {
        EntityTable table;
        synchronized (TABLES) {
            table = TABLES.get(claxx);
            if (table == null) {
                table = new EntityTable(claxx);
                TABLES.put(claxx, table);
            }
        }
        if (!createdTables.contains(claxx)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
            for (int i = 0; i < table.fields.size(); i++) {
                Field f = table.fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
                if (f == table.key) {
                    sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(')').toString());
            Set<String> columns = new HashSet<>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null);
            try {
                while (c.moveToNext()) {
                    columns.add(c.getString(c.getColumnIndex("name")));
                }
            } finally {
                c.close();
            }
            for (Field f : table.fields) {
                if (!columns.contains(f.getName())) {
                    db.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
                }
            }
            createdTables.add(claxx);
        }
        return table;
    }

    private static <T> void read(Cursor c, EntityTable table, Class<T> claxx, List<T> into) throws Exception {
        try {
            while (c.moveToNext()) {
                T entity = newInstance(claxx);
                for (Field f : table.fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0) {
                        continue;
                    }
                    Class<?> type = f.getType();
                    if (type == String.class) {
                        f.set(entity, c.getString(i));
                    } else if (type == boolean.class || type == Boolean.class) {
                        f.set(entity, Boolean.parseBoolean(c.getString(i)));
                    } else if (type == double.class || type == Double.class) {
                        f.set(entity, c.getDouble(i));
                    } else if (type == float.class || type == Float.class) {
                        f.set(entity, c.getFloat(i));
                    } else if (type == long.class || type == Long.class) {
                        f.set(entity, c.getLong(i));
                    } else if (type == int.class || type == Integer.class) {
                        f.set(entity, c.getInt(i));
                    } else {
                        byte[] bytes = c.getBlob(i);
                        if (bytes != null) {
                            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
                            try {
                                f.set(entity, in.readObject());
                            } finally {
                                in.close();
                            }
                        }
                    }
                }
                into.add(entity);
            }
        } finally {
            c.close();
        }
    }

    /**
     * A new object through its no-argument constructor, or else through its first constructor
     * with zero, false and null arguments, which the fields read afterwards overwrite.
     */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> claxx) throws Exception {
        Constructor<?>[] constructors = claxx.getDeclaredConstructors();
        Constructor<?> constructor = constructors[0];
        for (Constructor<?> candidate : constructors) {
            if (candidate.getParameterTypes().length == 0) {
                constructor = candidate;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
        }
        constructor.setAccessible(true);
        return (T) constructor.newInstance(args);
    }

    private static void bindAll(SQLiteStatement statement, List<Object> values) throws IOException {
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof String || value instanceof Boolean) {
                statement.bindString(index, value.toString());
            } else if (value instanceof Float || value instanceof Double) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof Serializable) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                statement.bindBlob(index, bytes.toByteArray());
            } else {
                statement.bindNull(index);
            }
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == boolean.class || type == Boolean.class) {
            return "TEXT";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        } else if (type == long.class || type == Long.class || type == int.class || type == Integer.class) {
            return "INTEGER";
        }
        return "BLOB";
    }

    private static String[] toStrings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        return strings;
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    /**
     * How one entity class maps to its table.
     */
    private static final class EntityTable {
        final String name;
        final List<Field> fields = new ArrayList<>();
        Field key;
        boolean autoIncrement;

        EntityTable(Class<?> claxx) {
            Table table = claxx.getAnnotation(Table.class);
            name = table != null ? table.value() : claxx.getName().replace('.', '_');
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int modifiers = f.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    PrimaryKey primaryKey = f.getAnnotation(PrimaryKey.class);
                    if (primaryKey != null) {
                        key = f;
                        autoIncrement = primaryKey.value() == AssignType.AUTO_INCREMENT;
                    }
                }
            }
        }

        /**
         * The quoted column names, comma separated. Queries name them rather than "*", whose
         * columns a prepared statement keeps from before a later ALTER TABLE.
         */
        String columns() {
            StringBuilder columns = new StringBuilder();
            for (Field f : fields) {
                columns.append(columns.length() == 0 ? "" : ", ").append(quote(f.getName()));
            }
            return columns.toString();
        }
    }
}
