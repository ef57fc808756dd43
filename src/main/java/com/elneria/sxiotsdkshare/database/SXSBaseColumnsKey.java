/*
 * Column-name constants "_id" and "_count", one per field name.
 */
package com.elneria.sxiotsdkshare.database;

public interface SXSBaseColumnsKey {
    static final String _ID = "_id";
    static final String _COUNT = "_count";
}
