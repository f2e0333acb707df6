// Stand-in for LitePal's org.litepal.crud.DataSupport (the library is not served by any registry
// here). It has only the members this app calls, and stores models in SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the stored models. A model's table is named after its simple class name and has one
 * column per non-static, non-transient declared field of type int, long, boolean or String;
 * its int or long field "id" is the primary key.
 */
public class DataSupport {

    private static SQLiteDatabase tablesDatabase;

    private static final Set<String> createdTables = new HashSet<>();

    /**
     * Inserts this model when its id is 0 (and sets the new id), otherwise updates the row with
     * that id, inserting it with that id when there is none.
     */
    public boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = database(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                putValue(values, field);
            }
            long id = getId();
            if (id == 0) {
                values.remove(quote("id"));
            } else if (db.update(quote(tableName(modelClass)), values, "\"id\" = ?",
                    new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            long rowId = db.insert(quote(tableName(modelClass)), null, values);
            if (rowId == -1) {
                return false;
            }
            setId(rowId);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deletes the row with this model's id and returns the number of rows deleted.
     */
    public int delete() {
        Class<?> modelClass = getClass();
        return database(modelClass).delete(quote(tableName(modelClass)), "\"id\" = ?",
                new String[]{String.valueOf(getId())});
    }

    /**
     * Every stored model of this class, ordered by id.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /**
     * The stored model with this id, or null when there is none.
     */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "\"id\" = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Deletes every stored model of this class and returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass) {
        return database(modelClass).delete(quote(tableName(modelClass)), null, null);
    }

    private static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<T> result = new ArrayList<>();
        Cursor cursor = database(modelClass).query(quote(tableName(modelClass)), null, selection,
                args, null, null, "\"id\"");
        try {
            List<Field> fields = columns(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    readValue(cursor, model, field);
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * The open database, with the model's table created if this database does not have it yet.
     */
    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != tablesDatabase) {
            tablesDatabase = db;
            createdTables.clear();
        }
        String table = tableName(modelClass);
        if (!createdTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(table)).append(" (");
            List<Field> fields = columns(modelClass);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(quote(field.getName())).append(' ');
                if (field.getName().equals("id")) {
                    sql.append("INTEGER PRIMARY KEY");
                } else if (field.getType() == String.class) {
                    sql.append("TEXT");
                } else {
                    sql.append("INTEGER");
                }
            }
            db.execSQL(sql.append(')').toString());
            createdTables.add(table);
        }
        return db;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    /**
     * The stored fields of the class: declared, non-static, non-transient, of a supported type.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            Class<?> type = field.getType();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            if (type == int.class || type == long.class || type == boolean.class || type == String.class) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private void putValue(ContentValues values, Field field) throws IllegalAccessException {
        Class<?> type = field.getType();
        // Keys are quoted, as SQLiteDatabase writes them into the SQL as they are.
        String name = quote(field.getName());
        if (type == int.class) {
            values.put(name, field.getInt(this));
        } else if (type == long.class) {
            values.put(name, field.getLong(this));
        } else if (type == boolean.class) {
            values.put(name, field.getBoolean(this) ? 1 : 0);
        } else {
            values.put(name, (String) field.get(this));
        }
    }

    private static void readValue(Cursor cursor, Object model, Field field) throws IllegalAccessException {
        int index = cursor.getColumnIndex(field.getName());
        if (index == -1) {
            return;
        }
        Class<?> type = field.getType();
        if (type == int.class) {
            field.setInt(model, cursor.getInt(index));
        } else if (type == long.class) {
            field.setLong(model, cursor.getLong(index));
        } else if (type == boolean.class) {
            field.setBoolean(model, cursor.getInt(index) != 0);
        } else {
            field.set(model, cursor.isNull(index) ? null : cursor.getString(index));
        }
    }

    private Field idField() {
        try {
            Field field = getClass().getDeclaredField("id");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(getClass().getName() + " has no id field", e);
        }
    }

    private long getId() {
        try {
            Field field = idField();
            return field.getType() == long.class ? field.getLong(this) : field.getInt(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setId(long id) {
        try {
            Field field = idField();
            if (field.getType() == long.class) {
                field.setLong(this, id);
            } else {
                field.setInt(this, (int) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
