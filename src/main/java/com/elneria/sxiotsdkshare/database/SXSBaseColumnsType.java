/*
 * SQL column types, keyed by the same field names as the column-name constants.
 */
package com.elneria.sxiotsdkshare.database;

public interface SXSBaseColumnsType {
    static final String _ID = "INTEGER AUTOINCREMENT";
    static final String _COUNT = "INTEGER";
}
