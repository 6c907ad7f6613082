// Stands in for the LiteOrm library (com.litesuits.orm), written from the app's calls.
package com.litesuits.orm.db.assit;

/**
 * A WHERE clause for one entity class, used to delete the rows it matches. The clause is SQL with
 * "?" marks; the arguments are bound to them in order.
 */
public class WhereBuilder {
    private final Class<?> tableClass;
    private String where;
    private Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    /**
     * Replaces the clause, e.g. where("paperId=? and uid=?", paperId, uid).
     */
    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }
}
