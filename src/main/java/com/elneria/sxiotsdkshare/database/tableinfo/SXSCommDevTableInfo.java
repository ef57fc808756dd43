/*
 * Describes the comm_dev device table: its name, plus ColumnsType and ColumnsKey, two constant
 * interfaces that declare the same 23 constant names. ColumnsType holds each column's SQL type
 * text and ColumnsKey holds the real column name. Both are handed to SXSBaseTableInfo as Class
 * objects through the overridden getters. Rows are keyed by an autoincremented integer that is
 * separate from the plain integer device_id column.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

/**
 * 设备表
 */
public class SXSCommDevTableInfo extends SXSBaseTableInfo {

    /**
     * Several column names differ from their constant names. COMM_DEVICE_ID is common_device_id,
     * DEVICE_DES is device_description and DEVICE_PWD is device_password. COUNT_FUNC_INSCENE and
     * IS_LOCK use the camel-case names countFuncInScene and isLock. SQL written by hand must use
     * the ColumnsKey values, not the constant names. Status, lock, route and storage index columns
     * are text, while the count, order number, room id and server id are integers.
     */
    public static final String TABLE_NAME = "comm_dev";

    //实现系统的基本列
    public interface ColumnsType extends SXSBaseColumnsType {
        //设备ID
        public static final String COMM_DEVICE_ID = " Integer primary key autoincrement";
        //功能和情景中的数量
        public static final String COUNT_FUNC_INSCENE = "Integer";
        //创建时间
        public static final String CREAT_TIME = "text";
        //设备编码
        public static final String DEVICE_CODE = "text";
        //设备描述
        public static final String DEVICE_DES = "text";
        //设备did
        public static final String DEVICE_DID = "text";
        //设备icon
        public static final String DEVICE_ICON = "text";
        // 设备id
        public static final String DEVICE_ID = "Integer";
        //设备ip地址
        public static final String DEVICE_IP = "text";
        //设备自定义名称
        public static final String DEVICE_NAME = "text";
        //设备排列排序号
        public static final String DEVICE_ORDER_NUM = "Integer";
        //设备密码
        public static final String DEVICE_PWD = "text";
        //设备路由器指定
        public static final String DEVICE_ROUTE_INDEX = "text";
        //设备是SD卡指定
        public static final String DEVICE_STORAGE_INDEX = "text";
        //设备学习状态
        public static final String DEVICE_STUDY_STATUS = "text";
        //设备开关状态
        public static final String DEVICE_SWITCH_STATU = "text";
        //设备类型
        public static final String DEVICE_TYPE = "text";
        //设备用户名
        public static final String DEVICE_UNAME = "text";
        //是否加锁
        public static final String IS_LOCK = "text";
        // 房间ID
        public static final String ROOM_ID = "Integer";
        // 房间名称
        public static final String ROOM_NAME = "text";
        //服务器ID
        public static final String SERVER_ID = "Integer";
        //表中zk_id，服务器中的zk_id
        public static final String ZK_ID = "text";
    }

    //实现系统的基本列
    public interface ColumnsKey extends SXSBaseColumnsKey{
        //设备ID
        public static final String COMM_DEVICE_ID = "common_device_id";
        //功能和情景中的数量
        public static final String COUNT_FUNC_INSCENE = "countFuncInScene";
        //创建时间
        public static final String CREAT_TIME = "creat_time";
        //设备编码
        public static final String DEVICE_CODE = "device_code";
        //设备描述
        public static final String DEVICE_DES = "device_description";
        //设备did
        public static final String DEVICE_DID = "device_did";
        //设备icon
        public static final String DEVICE_ICON = "device_icon";
        // 设备id
        public static final String DEVICE_ID = "device_id";
        //设备ip地址
        public static final String DEVICE_IP = "device_ip";
        //设备自定义名称
        public static final String DEVICE_NAME = "device_name";
        //设备排列排序号
        public static final String DEVICE_ORDER_NUM = "device_order_num";
        //设备密码
        public static final String DEVICE_PWD = "device_password";
        //设备路由器指定
        public static final String DEVICE_ROUTE_INDEX = "device_route_index";
        //设备是SD卡指定
        public static final String DEVICE_STORAGE_INDEX = "device_storage_index";
        //设备学习状态
        public static final String DEVICE_STUDY_STATUS = "device_study_status";
        //设备开关状态
        public static final String DEVICE_SWITCH_STATU = "device_switch_statu";
        //设备类型
        public static final String DEVICE_TYPE = "device_type";
        //设备用户名
        public static final String DEVICE_UNAME = "device_uname";
        //是否加锁
        public static final String IS_LOCK = "isLock";
        // 房间ID
        public static final String ROOM_ID = "room_id";
        // 房间名称
        public static final String ROOM_NAME = "room_name";
        //服务器ID
        public static final String SERVER_ID = "server_id";
        //表中zk_id，服务器中的zk_id
        public static final String ZK_ID = "zk_id";
    }

    /**
     * Returns the shared constant, so every instance names the same table.
     */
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
