/*
 * Describes the dev_func table of device functions through a name constant and two interfaces.
 * ColumnsType holds each column's SQL type text and ColumnsKey holds the column name, under the
 * same constant names. FUNC_ID is the autoincremented key, and DEVICE_ID is a plain integer that
 * ties each function to a device id.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

/**
 * 设备功能表
 */

public class SXSDevFuncTableInfo extends SXSBaseTableInfo {

    /**
     * FUNC_POSX and FUNC_POSY map to func_pos_x and func_pos_y, the only column names here that
     * are not simply the lower-cased constant. ITEM_INDEX is declared integer in lower case, which
     * SQL reads the same as Integer, since keywords ignore case. FUNC_CODE, FUNC_STORAGE_VAL and
     * FUNC_TYPE are text.
     */
    public static final String TABLE_NAME = "dev_func";

    //实现系统的基本列
    public interface ColumnsType extends SXSBaseColumnsType{
        //关联设备ID
        public static final String DEVICE_ID = "Integer";
        //功能code
        public static final String FUNC_CODE = "text";
        //功能Id
        public static final String FUNC_ID = "Integer primary key autoincrement";
        //功能名
        public static final String FUNC_NAME = "text";
        //功能图标显示位置x轴
        public static final String FUNC_POSX = "Integer";
        //功能图标显示位置y轴
        public static final String FUNC_POSY = "Integer";
        // SD卡存储值
        public static final String FUNC_STORAGE_VAL = "text";
        //功能类型
        public static final String FUNC_TYPE = "text";
        //功能按照类别归类顺序
        public static final String ITEM_INDEX = "integer";
        //功能按照功能类别
        public static final String ITEM_TYPE = "Integer";
    }

    //实现系统的基本列
    public interface ColumnsKey extends SXSBaseColumnsKey{
        //关联设备ID
        public static final String DEVICE_ID = "device_id";
        //功能code
        public static final String FUNC_CODE = "func_code";
        //功能Id
        public static final String FUNC_ID = "func_id";
        //功能名
        public static final String FUNC_NAME = "func_name";
        //功能图标显示位置x轴
        public static final String FUNC_POSX = "func_pos_x";
        //功能图标显示位置y轴
        public static final String FUNC_POSY = "func_pos_y";
        // SD卡存储值
        public static final String FUNC_STORAGE_VAL = "func_storage_val";
        //功能类型
        public static final String FUNC_TYPE = "func_type";
        //功能按照类别归类顺序
        public static final String ITEM_INDEX = "item_index";
        //功能按照功能类别
        public static final String ITEM_TYPE = "item_type";
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The interface is returned as a Class object because it only declares constants.
     */
    @Override
    public Class getColumnsTypeInterface() {
        return ColumnsType.class;
    }

    /**
     * The key interface is returned as a Class object, pairing with ColumnsType by constant name.
     */
    @Override
    public Class getColumnsKeyInterface() {
        return ColumnsKey.class;
    }

}
