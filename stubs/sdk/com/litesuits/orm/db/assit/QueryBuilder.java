// Stands in for the LiteOrm library (com.litesuits.orm), written from the app's calls.
package com.litesuits.orm.db.assit;

/**
 * A SELECT over one entity class: an optional WHERE clause with "?" arguments, ORDER BY columns
 * in the order they were appended, and an optional LIMIT.
 */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private String where;
    private Object[] whereArgs;
    private String order;
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<T>(queryClass);
    }

    /**
     * Replaces the clause, e.g. where("subjectId=? and uid=?", subjectId, uid).
     */
    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    /**
     * Replaces the clause with "column=?" bound to value.
     */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        return where(column + "=?", value);
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column + " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column + " DESC");
    }

    /**
     * At most length rows, skipping the first start ones.
     */
    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    private QueryBuilder<T> appendOrder(String term) {
        order = order == null ? term : order + ", " + term;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }

    public String getOrder() {
        return order;
    }

    public String getLimit() {
        return limit;
    }
}
