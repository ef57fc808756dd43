/*
 * Callbacks through which status events reach the app: gateway state changes, device status
 * changes, gateways found by a local scan, and errors returned after a device control command.
 */
package com.elneria.sxiotsdkshare.listener;

import com.elneria.sxiotsdkshare.database.beans.SXSCacheGateway;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;

import java.util.List;
import java.util.Map;

public interface SXSOnStatusChangeListener {

    /**
     * 网关状态改变
     */
    void handleGatewayStateChange(SXSCacheGateway cacheGateway);

    /**
     * Gets the affected devices together with a map from a Long key to each one's named data
     * values.
     */
    void onDevsStatusChange(List<SXSDeviceInfo> deviceInfos, Map<Long, Map<String, Object>> deviceDataMap);

    /**
     * 本地扫描到网关
     */
    void onScanedLocalGateway(List<SXSGateWayInfo> list);

    /**
     * 本地/外网发送操作命令后返回错误的消息
     */
    void onDevCtrlError(SXSDeviceInfo deviceInfo, String stateCode10, String backMess);
}
