/*
 * Describes the gateway_info table: its name plus ColumnsKey and ColumnsType interfaces with the
 * same 14 constant names, returned through three overrides of SXSBaseTableInfo.
 */
package com.elneria.sxiotsdkshare.database.tableinfo;

import com.elneria.sxiotsdkshare.database.SXSBaseColumnsKey;
import com.elneria.sxiotsdkshare.database.SXSBaseColumnsType;
import com.elneria.sxiotsdkshare.database.SXSBaseTableInfo;

public class SXSGateWayTableInfo extends SXSBaseTableInfo {
    public static final String TABLE_NAME = "gateway_info";

    @Override
    public Class getColumnsKeyInterface() {
        return ColumnsKey.class;
    }

    @Override
    public Class getColumnsTypeInterface() {
        return ColumnsType.class;
    }

    @Override
    public String getTableName(){
        return TABLE_NAME;
    }

    public interface ColumnsKey extends SXSBaseColumnsKey {
        // 网关ID
        String ZK_ID = "ZK_ID";
        // 账号名
        String ZK_NAME = "ZK_NAME";
        // 网关账号
        String ZK_PIN = "ZK_PIN";
        // 网关密码*
        String ZK_PWD = "ZK_PWD";
        // 是否启用自动连接
        String ZK_ENABLE = "ZK_ENABLE";
        // 是否更新最大容量*
        String ZK_CONFIG_MAX = "ZK_CONFIG_MAX";
        // 外网IP*
        String ZK_OUT_IP = "ZK_OUT_IP";
        // 外网PORT*
        String ZK_OUT_PORT = "ZK_OUT_PORT";
        // 内网IP*
        String ZK_IN_IP = "ZK_IN_IP";
        // 内网端口*
        String ZK_IN_PORT = "ZK_IN_PORT";
        // 网关描述
        String ZK_DESC = "ZK_DESC";
        // 最后登录时间
        String ZK_LOGIN_TIME = "ZK_LOGIN_TIME";
        // 云平台账号ID
        String PROFILE_ID = "PROFILE_ID";
        // 网关Pversion
        String P_VERSION = "P_VERSION";

    }

    public interface ColumnsType extends SXSBaseColumnsType {
        /**
         * ZK_ID has no primary key or unique clause, so the table itself accepts two rows with the
         * same gateway id; device, scene and switch_scene rows refer to it through their own text
         * zk_id columns.
         */
        String ZK_ID = "text";
        String ZK_NAME = "text";
        String ZK_PIN = "text";
        String ZK_PWD = "text";
        /**
         * The enable flag is a text column, so it is stored as whatever string is written, not as
         * an integer 0 or 1.
         */
        String ZK_ENABLE = "text";
        String ZK_CONFIG_MAX = "text";
        String ZK_OUT_IP = "text";
        /**
         * Ports are stored as integers while the matching IPs are text.
         */
        String ZK_OUT_PORT = "Integer";
        String ZK_IN_IP = "text";
        String ZK_IN_PORT = "Integer";
        String ZK_DESC = "text";
        String ZK_LOGIN_TIME = "text";
        String PROFILE_ID = "text";
        String P_VERSION = "text";
    }
}
