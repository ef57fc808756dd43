/*
 * Describes the SQLite device table: its name, a ColumnsKey interface of column names and a
 * ColumnsType interface of column type clauses, returned through three overrides of
 * SXSBaseTableInfo. The two interfaces declare the same 30 constant names, so a column's name and
 * its type pair up by constant name, and a new column needs a constant in both.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

public class SXSDeviceTableInfo extends SXSBaseTableInfo {
    public static final String TABLE_NAME = "device";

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

    /**
     * Column values mix lower case (device_id) and upper case (DEVICE_UNAME); SQLite matches
     * column names regardless of case, so the casing does not split columns.
     */
    public interface ColumnsKey extends SXSBaseColumnsKey {
        // 设备ID
        String DEVICE_ID = "device_id";
        // 房间ID
        String ROOM_ID = "room_id";
        // 设备MAC地址
        String DEVICE_MAC = "device_mac";
        // 设备D_ID
        String DEVICE_DID = "device_did";
        // 设备名称
        String DEVICE_NAME = "device_name";
        // 设备今用名称
        String DEVICE_UNAME = "DEVICE_UNAME";
        // 排序字段
        String SORT_NAME = "SORT_NAME";
        // 设备图标索引
        String DEVICE_ICON = "device_icon";
        // 设备IP
        String DEVICE_IP = "device_ip";
        // 设备端口号
        String DEVICE_PORT = "device_port";
        // 设备遥控器记码
        String DEVICE_CODE = "device_code";
        // 设备学习返回状态
        String DEVICE_STUDY_STATUS = "device_study_status";
        // 设备开关状态
        String DEVICE_SWITCH_STATU = "DEVICE_SWITCH_STATU";
        // 设备亮度值
        String DEV_LIGHTSENSOR = "DEV_LIGHTSENSOR";
        // 设备类型
        String DEVICE_TYPE = "device_type";
        /**
         * Last use time is stored as text, so ordering by it compares strings, not numbers.
         */
        String LAST_USE_TIME = "LAST_USE_TIME";

        String DEVICE_DESCRIPTION = "DEVICE_DESCRIPTION";

        String DEVICE_PASSWORD = "DEVICE_PASSWORD";
        // 设备路由地址器
        String DEVICE_ROUTE_INDEX = "device_route_index";
        // 设备存储地址器
        String DEVICE_STORAGE_INDEX = "device_storage_index";
        // 设备排序索引
        String DEVICE_ORDER_NUM = "device_order_num";
        // 用户使用次数
        String USE_COUNT = "USE_COUNT";
        String IS_INSCENE = "IS_INSCENE";
        String COUNT_FUNC_INSCENE = "COUNT_FUNC_INSCENE";
        String ZK_ID = "zk_id";
        String PROFILE_ID = "PROFILE_ID";
        String LOC_TOP = "LOC_TOP";
        String LOC_LEFT = "LOC_LEFT";

        String R_ID = "R_ID";
        String VER_NUM = "VER_NUM";

    }

    public interface ColumnsType extends SXSBaseColumnsType {
        /**
         * With AUTOINCREMENT, SQLite never reuses an id from a deleted row: after rows 1 to 7,
         * with row 7 deleted, the next insert without device_id still gets 8.
         */
        String DEVICE_ID = "Integer primary key autoincrement";
        /**
         * Holds an integer matching room.room_id, but no REFERENCES clause is declared, so SQLite
         * does not check that the room exists.
         */
        String ROOM_ID = "Integer";
        String DEVICE_MAC = "text";
        String DEVICE_DID = "text";
        /**
         * A row inserted without a sort_name value gets the string 'dev'.
         */
        String SORT_NAME = "text default 'dev'";
        String DEVICE_NAME = "text";
        String DEVICE_UNAME = "text";
        String DEVICE_ICON = "text";
        String DEVICE_IP = "text";
        String DEVICE_PORT = "Integer";
        String DEVICE_CODE = "text";
        String DEVICE_STUDY_STATUS = "text";
        String DEVICE_SWITCH_STATU = "text";
        String DEV_LIGHTSENSOR = "text";
        String DEVICE_TYPE = "text";
        String LAST_USE_TIME = "text";

        String DEVICE_DESCRIPTION = "text";
        String DEVICE_PASSWORD = "text";
        String DEVICE_ROUTE_INDEX = "text";
        String DEVICE_STORAGE_INDEX = "text";
        String DEVICE_ORDER_NUM = "Integer";
        String USE_COUNT = "Integer";
        String IS_INSCENE = "Integer";
        String COUNT_FUNC_INSCENE = "Integer";
        String ZK_ID = "text";
        String PROFILE_ID = "text";
        String LOC_TOP = "Integer";
        String LOC_LEFT = "Integer";

        String R_ID = "Integer";
        String VER_NUM = "text";
    }
}
