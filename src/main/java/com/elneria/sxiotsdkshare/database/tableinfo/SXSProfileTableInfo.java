/*
 * Describes the profile_info table: its name plus five same-named column and type constants,
 * returned through three overrides of SXSBaseTableInfo.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

public class SXSProfileTableInfo extends SXSBaseTableInfo {
    @Override
    public Class getColumnsKeyInterface() {
        return ColumnsKey.class;
    }

    @Override
    public Class getColumnsTypeInterface() {
        return ColumnsType.class;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public static final String TABLE_NAME = "profile_info";

    public interface ColumnsKey extends SXSBaseColumnsKey {
        // 配置文件ID
        String PROFILE_ID = "PROFILE_ID";
        String PROFILE_NAME = "PROFILE_NAME";
        String SERVER_PROFILE_ID = "SERVER_PROFILE_ID";
        String IS_UPDATE = "IS_UPDATE";
        String IS_CURRENT = "IS_CURRENT";
    }

    public interface ColumnsType extends SXSBaseColumnsType {
        /**
         * A text primary key without autoincrement, so each insert must supply PROFILE_ID, and a
         * second row with the same id is rejected by the key constraint.
         */
        String PROFILE_ID = "text primary key";
        String PROFILE_NAME = "text";
        String SERVER_PROFILE_ID = "text";
        /**
         * Both flags are stored as integers.
         */
        String IS_UPDATE = "Integer";
        String IS_CURRENT = "Integer";
    }
}
