/*
 * Adapts the shared table helpers to the busi bean types. Each list query passes its query string
 * to a new SXSGateWayTableHelper or SXSDeviceTableHelper and converts every row with
 * BridgeConvert.convert, keeping row order. The single-row variants reuse the list queries and
 * keep only the first result.
 */
package com.elneria.sxiotsdk.logicbridge.database;

import com.elneria.busi.bean.DevInfo;
import com.elneria.busi.bean.Tabledev;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.database.helpers.SXSDeviceTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSGateWayTableHelper;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    public static List<DevInfo> query_tableGate_list(String sql) {
        SXSGateWayTableHelper sxsGateWayTableHelper = new SXSGateWayTableHelper();
        List<SXSGateWayInfo> sxsGateWayInfoList = sxsGateWayTableHelper.qryZkInfosByQuery(sql);
        List<DevInfo> devInfoList = new ArrayList<>();
        // An empty query result gives an empty list, not null.
        for(SXSGateWayInfo sxsGateWayInfo:sxsGateWayInfoList){
            DevInfo devInfo = BridgeConvert.convert(sxsGateWayInfo, DevInfo.class);
            devInfoList.add(devInfo);
        }
        return devInfoList;
    }

    public static List<Tabledev> query_tableDev_list(String sql) {
        SXSDeviceTableHelper sxsDeviceTableHelper = new SXSDeviceTableHelper();
        List<SXSDeviceInfo> sxsDeviceInfoList = sxsDeviceTableHelper.getDevListByQuery(sql);
        List<Tabledev> tableDevList = new ArrayList<>();
        for(SXSDeviceInfo sxsDeviceInfo:sxsDeviceInfoList){
            Tabledev tableDev = BridgeConvert.convert(sxsDeviceInfo, Tabledev.class);
            tableDevList.add(tableDev);
        }
        return tableDevList;
    }

    public static DevInfo query_tableGate_one(String sql) {
        DevInfo devInfo = null;
        List<DevInfo> devInfoList = query_tableGate_list(sql);
        // Returns the first converted row, or null when nothing matched. For example, three
        // matching rows return the first and drop the other two.
        if(devInfoList != null && devInfoList.size()>0){
            devInfo = devInfoList.get(0);
        }
        return devInfo;
    }

    public static Tabledev query_tableDev_one(String sql) {
        Tabledev tableDev = null;
        // Same first-row-or-null rule as the gateway variant.
        List<Tabledev> tableDevList = query_tableDev_list(sql);
        if(tableDevList != null && tableDevList.size()>0){
            tableDev = tableDevList.get(0);
        }
        return tableDev;
    }
}
