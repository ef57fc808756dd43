/*
 * Describes the cate_dev table to SXSBaseTableInfo through its name and two interfaces of string
 * constants. ColumnsType gives each column's SQL type text and ColumnsKey gives the column name,
 * under the same constant names.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

/**
 * 设备分类表
 */
public class SXSCateDevTableInfo extends SXSBaseTableInfo {

    /**
     * Each column name here equals its constant name, for example CATE_CODE. CATE_CODE is declared
     * text primary key, so no two rows can share a category code. CATE_SORT holds its sort value
     * as text, so ordering by it compares strings: 10 sorts before 9.
     */
    public static final String TABLE_NAME = "cate_dev";

    //实现系统的基本列
    public interface ColumnsType extends SXSBaseColumnsType{
        //分类id
        public static final String CATE_CODE = "text primary key";
        //分类名
        public static final String CATE_NAME = "text";
        //分类排序
        public static final String CATE_SORT = "text";
        //分类类型
        public static final String CATE_TYPE = "text";
        //详细名称
        public static final String DETAIL_NAME = "text";
        //详细类型
        public static final String DETAIL_TYPE = "text";
        //设备类型
        public static final String DEVICE_TYPE = "text";
    }

    //实现系统的基本列
    public interface ColumnsKey extends SXSBaseColumnsKey{
        //分类id
        public static final String CATE_CODE = "CATE_CODE";
        //分类名
        public static final String CATE_NAME = "CATE_NAME";
        //分类排序
        public static final String CATE_SORT = "CATE_SORT";
        //分类类型
        public static final String CATE_TYPE = "CATE_TYPE";
        //详细名称
        public static final String DETAIL_NAME = "DETAIL_NAME";
        //详细类型
        public static final String DETAIL_TYPE = "DETAIL_TYPE";
        //设备类型
        public static final String DEVICE_TYPE = "DEVICE_TYPE";
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The interface is returned as a Class object, not an instance, since it only declares
     * constants.
     */
    @Override
    public Class getColumnsTypeInterface() {
        return ColumnsType.class;
    }

    /**
     * Like the type interface, the key interface is passed as a Class object.
     */
    @Override
    public Class getColumnsKeyInterface() {
        return ColumnsKey.class;
    }
}
