/*
 * Stand-in for LitePal's DataSupport (org.litepal), which no registry serves: the base of the
 * app's models, a small ORM on Android's SQLite. A model is a table named after its class, each of
 * its non-static fields of a plain type a column of the field's name in lower case (SQLite matches
 * names without case, so the code's mixed-case names find them), plus an "id" key. The table is
 * made on first use. Values always go in as bound arguments.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DataSupport {
    private long baseObjId;

    /** Inserts the row, or updates it when it was saved before. */
    public boolean save() {
        ContentValues values = values(this, true);
        SQLiteDatabase db = database(getClass());
        if (isSaved()) {
            return db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) == 1;
        }
        baseObjId = db.insert(table(getClass()), null, values);
        return isSaved();
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Writes this object's fields that are not at their default value into every matching row. */
    public int updateAll(String... conditions) {
        ContentValues values = values(this, false);
        if (values.size() == 0) {
            return 0;
        }
        return database(getClass()).update(table(getClass()), values, selection(conditions), selectionArgs(conditions));
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = database(getClass()).delete(table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery select(String... columns) {
        ClusterQuery query = new ClusterQuery();
        query.columns = columns;
        return query;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(table(modelClass), selection(conditions), selectionArgs(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return database(modelClass).update(table(modelClass), values, selection(conditions), selectionArgs(conditions));
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, new String[0], null);
    }

    static <T> List<T> query(Class<T> modelClass, String[] columns, String[] conditions, String orderBy) {
        if (columns != null) {
            columns = Arrays.copyOf(columns, columns.length + 1);
            columns[columns.length - 1] = "id";
        }
        List<T> list = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(table(modelClass), columns, selection(conditions), selectionArgs(conditions),
                null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    static String selection(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    static String[] selectionArgs(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The database, with the model's table made if it isn't there yet. */
    static SQLiteDatabase database(Class<?> modelClass) {
        // The table is only made when it is missing, so an existing table keeps its first columns
        // and a field added to a model later gets no column; LitePal itself alters its tables when
        // the version in its configuration rises.
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table(modelClass))
                .append(" (id integer primary key autoincrement");
        for (Field field : fields(modelClass)) {
            Class<?> type = field.getType();
            String sqlType = type == String.class ? "text"
                    : type == double.class || type == float.class || type == Double.class || type == Float.class ? "real"
                    : "integer";
            sql.append(", ").append(column(field)).append(' ').append(sqlType);
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                // Only primitives other than char, String, the number wrappers and Boolean become
                // columns; fields of type Date or of other models are neither saved nor loaded,
                // whereas LitePal stores Date fields and maps model fields as associations.
                boolean plain = type.isPrimitive() && type != char.class || type == String.class
                        || Number.class.isAssignableFrom(type) || type == Boolean.class;
                if (plain && !Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    private static ContentValues values(DataSupport model, boolean withDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                boolean isDefault = value == null || Boolean.FALSE.equals(value)
                        || value instanceof Number && ((Number) value).doubleValue() == 0;
                if (withDefaults || !isDefault) {
                    String column = column(field);
                    if (value instanceof Boolean) {
                        values.put(column, (Boolean) value);
                    } else if (value instanceof Double || value instanceof Float) {
                        values.put(column, ((Number) value).doubleValue());
                    } else if (value instanceof Number) {
                        values.put(column, ((Number) value).longValue());
                    } else {
                        values.put(column, value == null ? null : value.toString());
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        return cursor.getString(index);
    }
}
