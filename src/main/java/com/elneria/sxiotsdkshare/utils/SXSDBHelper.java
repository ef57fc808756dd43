/*
 * Builds SQL strings around the table name and passes them to SXSGlobalBridge's dbHelper: query
 * appends a raw selection, insert passes values through, and update and delete get their WHERE
 * text and bound arguments from createWhereSQL. TABLES drives the schema statements used at
 * creation and upgrade.
 */
package com.elneria.sxiotsdkshare.utils;

import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;
import com.elneria.sxiotsdkshare.database.tableinfo.*;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作的静态入口，经 SXSGlobalBridge.dbHelper（调用时读取）执行。
 * 条件与 LocalDBHelper 相同：单个 key 多个值时用 or 连接，key 与值一一对应时用 and 连接，
 * keys 为 null 时作用于全部行；数量对不上时不执行。值都以参数绑定。
 */
public class SXSDBHelper {

    /**
     * Order of the create statements; a table missing here is created neither on install nor on
     * upgrade.
     */
    private static final SXSBaseTableInfo[] TABLES = {
            new SXSSysConfigTableInfo(), new SXSProfileTableInfo(), new SXSRoomTableInfo(),
            new SXSGateWayTableInfo(), new SXSDeviceTableInfo(), new SXSDevFuncTableInfo(),
            new SXSSceneTableInfo(), new SXSSwitchSceneTableInfo(), new SXSCateDevTableInfo(),
            new SXSDevUsuallyUseTableInfo(), new SXSCommDevTableInfo(), new SXSDevAddModelTableInfo()};

    /**
     * selection 原样放在 WHERE 之后（可带 order by / limit）；null 或空白时查全部行。
     */
    public static SXSDataMapCursor query(String table, String selection) {
        String sql = "SELECT * FROM " + table;
        if (selection != null && selection.trim().length() > 0) {
            // The selection carries its own literal values: "room_id = 3 order by device_id" gives
            // SELECT * FROM t WHERE room_id = 3 order by device_id.
            sql += " WHERE " + selection;
        }
        return SXSGlobalBridge.getInstance().dbHelper.rawQuery(sql);
    }

    public static long insert(String table, SXSContentValues values) {
        return SXSGlobalBridge.getInstance().dbHelper.insert(table, values);
    }

    /**
     * 逐行插入，一行失败不影响其他行。
     */
    public static void insert(String table, List<SXSContentValues> valuesList) {
        if (valuesList != null) {
            for (SXSContentValues values : valuesList) {
                insert(table, values);
            }
        }
    }

    public static void update(String table, SXSContentValues values, String[] whereKeys, String[] whereValues) {
        if (values == null || values.isEmpty()) {
            return;
        }
        // SET arguments come first in insertion order, and createWhereSQL appends the WHERE
        // arguments after them, matching placeholder order.
        List<Object> args = new ArrayList<Object>(values.values());
        StringBuilder sql = new StringBuilder("UPDATE " + table + " SET ");
        for (String key : values.keySet()) {
            sql.append(key).append(" = ?,");
        }
        // Drops the trailing comma: "SET a = ?,b = ?," becomes "SET a = ?,b = ?".
        sql.setLength(sql.length() - 1);
        String where = createWhereSQL(whereKeys, whereValues, args);
        // null means the counts did not match and nothing runs; an empty string updates every row.
        if (where != null) {
            SXSGlobalBridge.getInstance().dbHelper.execSQL(sql + where, args.toArray());
        }
    }

    public static void delete(String table, String[] whereKeys, String[] whereValues) {
        List<Object> args = new ArrayList<Object>();
        String where = createWhereSQL(whereKeys, whereValues, args);
        if (where != null) {
            SXSGlobalBridge.getInstance().dbHelper.execSQL("DELETE FROM " + table + where, args.toArray());
        }
    }

    private static String createWhereSQL(String[] whereKeys, String[] whereValues, List<Object> args) {
        if (whereKeys == null) {
            return "";
        }
        // One key with several values uses OR: keys {id}, values {1,2} give WHERE id = ? OR id =
        // ?; keys {a,b}, values {1,2} give WHERE a = ? AND b = ?.
        boolean or = whereKeys.length == 1 && whereValues.length > 1;
        if (!or && whereKeys.length != whereValues.length) {
            return null;
        }
        StringBuilder sql = new StringBuilder(" WHERE ");
        for (int i = 0; i < whereValues.length; i++) {
            if (i > 0) {
                sql.append(or ? " OR " : " AND ");
            }
            sql.append(whereKeys[or ? 0 : i]).append(" = ?");
            args.add(whereValues[i]);
        }
        return sql.toString();
    }

    /**
     * 每项一条 CREATE TABLE IF NOT EXISTS 语句，覆盖 tableinfo 中的全部表。
     */
    public static String[] getCreateTablesSQLs() {
        String[] sqls = new String[TABLES.length];
        for (int i = 0; i < TABLES.length; i++) {
            sqls[i] = TABLES[i].getTableBuilderSql();
        }
        return sqls;
    }

    /**
     * 升级时补建缺少的表；已有的表不变（语句可重复执行）。
     */
    public static String[] getUpdateDatabaseSQLs(int oldVersion, int newVersion) {
        // Both version numbers are ignored, so any upgrade gets the same statements as a fresh
        // install.
        return getCreateTablesSQLs();
    }
}
