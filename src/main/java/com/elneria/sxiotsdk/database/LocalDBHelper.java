/*
 * SQLiteOpenHelper singleton for the SDK's local database. Tables come from SXSDBHelper on create,
 * and migration statements come from it on upgrade. Each public method takes a database from the
 * helper into the shared db field and runs its work inside a transaction. Any exception rolls the
 * work back and is swallowed, so callers see at most a -1 or null result. Multi-value where
 * clauses are built as literal SQL text by createWhereSQL; single key/value cases use bound
 * arguments instead.
 */
package com.elneria.sxiotsdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bony_iot_sdk_app_data.db";
    /**
     * Raising this number makes SQLite call onUpgrade with the old and new versions.
     */
    private static final int DATABASE_VERSION = 2;
    private static LocalDBHelper instance = null;
    private Context context;
    /**
     * Reassigned by every public method, so it only holds the database used by the most recent
     * call.
     */
    private SQLiteDatabase db = null;

    private LocalDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls still share one instance. The Context passed on
     * the first call is the one that is kept.
     */
    public static synchronized LocalDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocalDBHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Executes, in array order, every statement SXSDBHelper supplies for a fresh database.
        String[] createSQLs = SXSDBHelper.getCreateTablesSQLs();
        for (String sql : createSQLs) {
            db.execSQL(sql);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SXSDBHelper chooses the migration statements based on the old and new version numbers.
        String[] updateSQLs = SXSDBHelper.getUpdateDatabaseSQLs(oldVersion, newVersion);
        for (String sql : updateSQLs) {
            db.execSQL(sql);
        }
    }

    public long insert(String tablename, ContentValues cv) {
        db = getWritableDatabase();
        db.beginTransaction();
        long rowId = 0;

        try {
            rowId = db.insert(tablename, null, cv);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Returns -1 when an exception is caught. Otherwise the result is whatever
            // SQLiteDatabase.insert returns.
            rowId = -1;
        } finally {
            db.endTransaction();
        }
        return rowId;
    }

    public void insert(String tableName, List<ContentValues> values) {
        db = getWritableDatabase();
        // All rows share one transaction, so an exception thrown partway through rolls back the
        // rows already inserted.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                db.insert(tableName, null, cv);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    public void delete(String tablename, String[] keys, String[] values) {
        db = getWritableDatabase();
        db.beginTransaction();
        try {
            // A null keys array deletes every row in the table.
            if (keys == null) {
                db.delete(tablename, null, null);
            } else if (keys.length == 1) {
                if (values.length == 1) {
                    // The single key/value case uses a bound "?" argument. Other shapes go through
                    // createWhereSQL and raw SQL.
                    db.delete(tablename, keys[0] + " = ?", values);
                } else {
                    db.execSQL(del_SQL(tablename, createWhereSQL(keys, values)));
                }
            } else {
                db.execSQL(del_SQL(tablename, createWhereSQL(keys, values)));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 单个 key 多个值时用 or 连接，key 与值一一对应时用 and 连接
     */
    private String createWhereSQL(String[] whereKeys, Object[] whereValues) {
        // The buffer starts with a space. If neither branch matches, for example 2 keys with 3
        // values, only that space is returned.
        StringBuffer sql = new StringBuffer(" ");
        int valuesLen = whereValues.length;
        if ((whereKeys.length == 1) && (whereKeys.length < whereValues.length)) {
            for (int i = 0; i < valuesLen; i++) {
                if (whereValues[i] instanceof String) {
                    // Embedded single quotes are doubled. For instance keys {"id"} with values
                    // {"a","b"} give " id = 'a' or id = 'b'".
                    sql.append(whereKeys[0] + " = '" + ((String) whereValues[i]).replace("'", "''") + "'");
                } else {
                    sql.append(whereKeys[0] + " = " + whereValues[i]);
                }

                if (i < valuesLen - 1) {
                    sql.append(" or ");
                }
            }
        } else if (whereKeys.length == whereValues.length) {
            for (int i = 0; i < valuesLen; i++) {
                if (whereValues[i] instanceof String) {
                    sql.append(whereKeys[i] + " = '" + ((String) whereValues[i]).replace("'", "''") + "'");
                } else {
                    // Non-string values are appended unquoted. For example keys {"id","name"} with
                    // values {1,"x"} give " id = 1 and name = 'x'".
                    sql.append(whereKeys[i] + " = " + whereValues[i]);
                }

                if (i < valuesLen - 1) {
                    sql.append(" and ");
                }
            }
        }
        return sql.toString();
    }

    private String del_SQL(String tablename, String whereSQL) {
        return "delete from " + tablename + " where " + whereSQL;
    }

    public Cursor query(String tablename, String selection) {
        db = getReadableDatabase();
        // The cursor is returned after the transaction ends, and it is null if the query threw.
        db.beginTransaction();

        Cursor cursor = null;
        try {
            cursor = db.query(tablename, null, selection, null, null, null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
        return cursor;
    }

    /**
     * columns is the column list and orderBy the ORDER BY clause. Null whereKeys
     * selects all rows. Returns null if the query throws.
     */
    public Cursor query(String tablename, String[] whereKeys, Object[] whereValues,
                        String[] columns, String orderBy) {
        db = getReadableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {
            if (whereKeys == null) {
                // Null whereKeys means no where clause, so every row comes back in orderBy order.
                cursor = db.query(tablename, columns, null, null, null, null, orderBy);
            } else {
                cursor = db.query(tablename, columns, createWhereSQL(whereKeys, whereValues),
                        null, null, null, orderBy);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
        return cursor;
    }

    public void update(String tablename, ContentValues cv, String[] whereKeys, String[] whereValues) {
        db = getWritableDatabase();
        db.beginTransaction();
        try {
            if (whereKeys == null) {
                db.update(tablename, cv, null, null);
            } else if (whereKeys.length == 1) {
                if (whereValues.length == 1) {
                    // Single key/value uses a bound argument. Other shapes are written into the
                    // where clause as literal text.
                    db.update(tablename, cv, whereKeys[0] + " = ?", whereValues);
                } else {
                    db.update(tablename, cv, createWhereSQL(whereKeys, whereValues), null);
                }
            } else {
                db.update(tablename, cv, createWhereSQL(whereKeys, whereValues), null);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }

    }

    public void update(String toTable, String setToKey, String setRawKey, ArrayList<Long> toIds,
                       ArrayList<Long> rawIds) {
        db = getWritableDatabase();
        db.beginTransaction();
        try {
            int index = 0;
            // Pairs toIds and rawIds by position. For example toIds {5} and rawIds {9} give
            // "update T set a = 5 where b = 9;". rawIds needs at least as many entries as toIds;
            // otherwise the exception rolls the whole batch back.
            for (long toId : toIds) {
                String sql = "update " + toTable + " set " + setToKey + " = " + toId + " where "
                        + setRawKey
                        + " = " + rawIds.get(index).longValue() + ";";
                db.execSQL(sql);
                index++;
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }

    }

    public void execSQL(String sql) {
        // An empty bind array is passed, so the SQL must not contain "?" placeholders.
        execSQL(sql, new Object[0]);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(sql, bindArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Unlike most methods here, this one prints the stack trace before rolling back.
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public Cursor rawQuery(String sql) {
        db = getReadableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {
            // Runs the SQL with an empty argument array and returns null if it throws.
            cursor = db.rawQuery(sql, new String[]{});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return cursor;
    }

    public void close(SQLiteDatabase database) {
        try {
            // Only an open database is closed. Setting the parameter to null has no effect on the
            // caller's reference.
            if (database != null && database.isOpen()) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
}
