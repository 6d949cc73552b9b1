/*
 * Stand-in for LitePal's ClusterQuery (org.litepal), which no registry serves: a query built from
 * DataSupport.where/select, run by find or sum. See DataSupport.
 */
package org.litepal.crud;

import android.database.Cursor;

import java.util.List;

public class ClusterQuery {
    String[] columns;
    String[] conditions = new String[0];
    String orderBy;

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, columns, conditions, orderBy);
    }

    /** The sum of a column over the matching rows (0 when none match), as the given number type. */
    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> modelClass, String column, Class<T> columnType) {
        try (Cursor cursor = DataSupport.database(modelClass).query(DataSupport.table(modelClass),
                new String[]{"sum(" + column + ")"}, DataSupport.selection(conditions),
                DataSupport.selectionArgs(conditions),
                null, null, null)) {
            cursor.moveToFirst();
            if (columnType == Integer.class || columnType == int.class) {
                return (T) Integer.valueOf(cursor.getInt(0));
            }
            if (columnType == Long.class || columnType == long.class) {
                return (T) Long.valueOf(cursor.getLong(0));
            }
            if (columnType == Float.class || columnType == float.class) {
                return (T) Float.valueOf(cursor.getFloat(0));
            }
            return (T) Double.valueOf(cursor.getDouble(0));
        }
    }
}
