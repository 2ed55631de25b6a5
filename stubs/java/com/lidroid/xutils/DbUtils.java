/*
 * Stand-in for xUtils' DbUtils (the library is not served by Maven Central). It maps an entity's
 * fields to a SQLite table through Android's SQLite: one column per non-static field, the field
 * `id` as the integer primary key. Values always go in as parameters.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbUtils {

    private static final String ID = "id";

    private final SQLiteDatabase database;

    private DbUtils(DaoConfig config) {
        database = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        // The version is written with no upgrade step; on a version change, the library calls its
        // upgrade listener or, with none set, drops every table.
        database.setVersion(config.dbVersion);
    }

    /**
     * Opens a new database handle on every call; the library's create returns one shared DbUtils
     * per database name.
     */
    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(entityType)).append(" (");
        List<String> columns = new ArrayList<>();
        for (Field field : fields(entityType)) {
            String type = field.getType() == String.class ? "TEXT"
                    : field.getType() == double.class || field.getType() == float.class ? "REAL" : "INTEGER";
            columns.add(field.getName() + " " + type + (ID.equals(field.getName()) ? " PRIMARY KEY AUTOINCREMENT" : ""));
        }
        sql.append(String.join(", ", columns)).append(")");
        try {
            database.execSQL(sql.toString());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        createTableIfNotExist(entityType);
        try (Cursor cursor = database.query(table(entityType), null, null, null, null, null, ID, "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T entity = entityType.getDeclaredConstructor().newInstance();
            for (Field field : fields(entityType)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                // Fields of other types, such as boxed numbers or dates, stay unset here, where
                // the library converts these types too.
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (type == int.class) {
                    field.setInt(entity, cursor.getInt(index));
                } else if (type == long.class) {
                    field.setLong(entity, cursor.getLong(index));
                } else if (type == boolean.class) {
                    field.setBoolean(entity, cursor.getInt(index) != 0);
                } else if (type == double.class) {
                    field.setDouble(entity, cursor.getDouble(index));
                } else if (type == float.class) {
                    field.setFloat(entity, cursor.getFloat(index));
                }
            }
            return entity;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        try {
            ContentValues values = values(entity, null);
            Field id = idField(entity.getClass());
            if (id != null && id.getInt(entity) == 0) {
                values.remove(ID);
            }
            long rowId = database.insertOrThrow(table(entity.getClass()), null, values);
            // The new row id is written back into the entity; the library's save leaves the id
            // alone, and only saveBindingId sets it.
            if (id != null) {
                id.setInt(entity, (int) rowId);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Writes the named columns of the row whose id is the entity's.
     */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        if (entity == null) {
            return;
        }
        try {
            // With no column names, nothing is written and SQLite's update rejects the empty
            // values, raising DbException; the library updates every column then.
            ContentValues values = values(entity, Arrays.asList(updateColumnNames));
            values.remove(ID);
            Field id = idField(entity.getClass());
            database.update(table(entity.getClass()), values, ID + " = ?", new String[]{String.valueOf(id.get(entity))});
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        createTableIfNotExist(entityType);
        try {
            database.delete(table(entityType), null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static String table(Class<?> entityType) {
        return entityType.getName().replace('.', '_');
    }

    private static List<Field> fields(Class<?> entityType) {
        List<Field> fields = new ArrayList<>();
        for (Field field : entityType.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> entityType) {
        for (Field field : fields(entityType)) {
            if (ID.equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    private static ContentValues values(Object entity, List<String> only) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : fields(entity.getClass())) {
            if (only != null && !only.contains(field.getName())) {
                continue;
            }
            Object value = field.get(entity);
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(field.getName(), ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        return values;
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext();
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }
}
