/*
 * Database access contract: raw SQL queries that return a cursor, row inserts that return a long,
 * and SQL statements with or without bound arguments.
 */
package com.elneria.sxiotsdkshare.interfaces;

import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;

public interface SXSDbHelperInterface {

    SXSDataMapCursor rawQuery(String sql);

    long insert(String tableName, SXSContentValues sxsContentValues);

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

}
