/*
 * Implements DBInterface by building condition strings such as " zk_id='x'" and running them
 * through DBManager. String values are quoted by sqlString. Null key arguments return null without
 * querying.
 */
package com.elneria.sxiotsdk.logicbridge.database;

import com.elneria.busi.bean.DevInfo;
import com.elneria.busi.bean.Tabledev;
import com.elneria.busi.db.DBInterface;

import java.util.List;

public class DBTool implements DBInterface {

    /**
     * 转为带引号的SQL字符串字面量，单引号转义
     */
    private static String sqlString(String value) {
        // Doubling each single quote keeps the value inside one literal; for example, a'b becomes
        // 'a''b'. A null value would throw, so the callers check for null first.
        return "'" + value.replace("'", "''") + "'";
    }

    @Override
    public List<DevInfo> query_tableGate_all(String fileName) {
        return DBManager.query_tableGate_list("");
    }

    @Override
    public DevInfo query_tableGate_ByZKID(String fileName, String zkid) {
        if (zkid != null) {
            return DBManager.query_tableGate_one(" zk_id=" + sqlString(zkid));
        } else {
            return null;
        }
    }

    @Override
    public List<Tabledev> query_tableDev_all() {
        return DBManager.query_tableDev_list("");
    }

    @Override
    public List<Tabledev> query_tableDev_listByZkid(String fileName, String zkid) {
        if (zkid != null) {
            return DBManager.query_tableDev_list(" zk_id=" + sqlString(zkid));
        } else {
            return null;
        }
    }

    @Override
    public Tabledev query_tableDev_listByZkidSubid(String fileName, String zkid, String deviceId) {
        if (zkid != null && deviceId != null) {
            // The device_id filter is applied in the query and again in Java by comparing deviceId
            // with device_id.toString(). The first matching row is returned; otherwise the result
            // is null.
            List<Tabledev> list = DBManager.query_tableDev_list(" zk_id=" + sqlString(zkid) + " and device_id=" + sqlString(deviceId));
            if (list != null && list.size() > 0) {
                for (Tabledev tabledev : list) {
                    if (deviceId.equals(tabledev.device_id.toString())) {
                        return tabledev;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public List<Tabledev> query_tableDev_listByZkidDeviceType(String fileName, String zkid, String deviceType) {
        if (zkid != null && deviceType != null) {
            // No matching rows return null rather than an empty list, the same as null arguments.
            List<Tabledev> list = DBManager.query_tableDev_list(" zk_id=" + sqlString(zkid) + " and device_type=" + sqlString(deviceType));
            if (list != null && list.size() > 0) {
                return list;
            }
        }
        return null;
    }
}
