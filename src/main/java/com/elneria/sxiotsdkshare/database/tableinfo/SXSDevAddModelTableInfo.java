/*
 * Describes the dev_add_model table through a name constant and two constant interfaces.
 * ColumnsType holds each column's SQL type text and ColumnsKey holds its column name, under the
 * same constant names.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

/**
 *  设备添加表
 */
public class SXSDevAddModelTableInfo extends SXSBaseTableInfo {

    /**
     * The table is keyed by DEV_ORDER, an integer primary key, so each order number holds at most
     * one row. Constant names shorten the column names: DEV_CODE is device_code and CATE_CODE is
     * category_code. SERVER_ID is text here, while comm_dev declares server_id as Integer.
     */
    public static final String TABLE_NAME = "dev_add_model";

    //实现系统的基本列
    public interface ColumnsType extends SXSBaseColumnsType{
        //设备分类id
        public static final String CATE_CODE = "text";
        //控制模式
        public static final String CONTROL_MODEL = "text";
        //设备编码
        public static final String DEV_CODE = "text";
        //设备图标
        public static final String DEV_ICON = "text";
        //设备名
        public static final String DEV_NAME = "text";
        //设备排序
        public static final String DEV_ORDER = "Integer primary key";
        //设备类型
        public static final String DEV_TYPE = "text";
        //关联服务器id
        public static final String SERVER_ID = "text";
    }

    //实现系统的基本列
    public interface ColumnsKey extends SXSBaseColumnsKey{
        //设备分类id
        public static final String CATE_CODE = "category_code";
        //控制模式
        public static final String CONTROL_MODEL = "control_model";
        //设备编码
        public static final String DEV_CODE = "device_code";
        //设备图标
        public static final String DEV_ICON = "device_icon";
        //设备名
        public static final String DEV_NAME = "device_name";
        //设备排序
        public static final String DEV_ORDER = "device_order";
        //设备类型
        public static final String DEV_TYPE = "device_type";
        //关联服务器id
        public static final String SERVER_ID = "server_id";
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The interface is handed out as a Class object, since it holds only constants.
     */
    @Override
    public Class getColumnsTypeInterface() {
        return ColumnsType.class;
    }

    /**
     * The key interface is handed out the same way, pairing with ColumnsType by constant name.
     */
    @Override
    public Class getColumnsKeyInterface() {
        return ColumnsKey.class;
    }
}
