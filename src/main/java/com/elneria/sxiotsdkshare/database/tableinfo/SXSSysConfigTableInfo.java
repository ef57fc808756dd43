/*
 * Describes the sys_config key-value table: its name plus two same-named column and type
 * constants, returned through three overrides of SXSBaseTableInfo.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

public class SXSSysConfigTableInfo extends SXSBaseTableInfo {
    public static final String TABLE_NAME = "sys_config";
    // 最后选择场景KEY
    public static final String SYS_SCENE_KEY = "SYS_SCENE_KEY";
    // 儿童锁密码
    public static final String SYS_CHILD_LOCK_PWD_KEY = "SYS_CHILD_LOCK_PWD_KEY";

    @Override
    public Class getColumnsKeyInterface() {
        return ColumnsKey.class;
    }

    @Override
    public Class getColumnsTypeInterface() {
        return ColumnsType.class;
    }

    @Override
    public  String getTableName(){
        return TABLE_NAME;
    }

    public interface ColumnsKey extends SXSBaseColumnsKey {
        // 配置KEY
        String COL_CONF_KEY = "sys_conf_key";
        // 配置值
        String COL_CONF_VALUE = "sys_conf_val";

    }

    public interface ColumnsType extends SXSBaseColumnsType {
        /**
         * Concatenates to "TEXT  primary key NOT NULL", so each configuration key appears at most
         * once and can never be null.
         */
        String COL_CONF_KEY = "TEXT " + " primary key" + " NOT NULL";
        String COL_CONF_VALUE = "TEXT";
    }
}
