/*
 * Describes the dev_usually_use table of frequently used devices through a name constant and two
 * constant interfaces, one for SQL type text and one for column names, matched by constant name.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

/**
 * 常用设备表
 */
public class SXSDevUsuallyUseTableInfo extends SXSBaseTableInfo {

    /**
     * Each column name is the upper-case constant name itself. Only DATA_ID is a key, and it is
     * autoincremented, so these declarations let one DEV_ID appear in several rows. FAMILY_ID and
     * DEV_DID are text, while DEV_ID is an integer.
     */
    public static final String TABLE_NAME = "dev_usually_use";

    //实现系统的基本列
    public interface ColumnsType extends SXSBaseColumnsType{
        //数据id
        public static final String DATA_ID = "Integer primary key autoincrement";
        //设备did
        public static final String DEV_DID = "text";
        //设备id
        public static final String DEV_ID = "Integer";
        //家庭id
        public static final String FAMILY_ID = "text";
    }

    //实现系统的基本列
    public interface ColumnsKey extends SXSBaseColumnsKey{
        //数据id
        public static final String DATA_ID = "DATA_ID";
        //设备did
        public static final String DEV_DID = "DEV_DID";
        //设备id
        public static final String DEV_ID = "DEV_ID";
        //家庭id
        public static final String FAMILY_ID = "FAMILY_ID";
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The interface is returned as a Class object, since it holds only constants.
     */
    @Override
    public Class getColumnsTypeInterface() {
        return ColumnsType.class;
    }

    @Override
    public Class getColumnsKeyInterface() {
        return ColumnsKey.class;
    }
}
