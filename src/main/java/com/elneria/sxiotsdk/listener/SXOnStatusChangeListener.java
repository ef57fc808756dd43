package com.elneria.sxiotsdk.listener;

import android.util.LongSparseArray;

import com.elneria.sxiotsdk.database.beans.SXCacheGateway;
import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.database.beans.SXGateWayInfo;

import java.util.List;
import java.util.Map;

/**
 * 状态变化监听
 */

public interface SXOnStatusChangeListener {
    /**
     * 设备保存或者状态发生变化
     * @param changeDeviceInfoList      变化设备列表
     * @param changeDeviceInfoStatusMap 变化设备字段
     */
    void onDevsStatusChange(List<SXDeviceInfo> changeDeviceInfoList, LongSparseArray<Map<String, Object>> changeDeviceInfoStatusMap);

    /**
     * 网关状态变化
     * @param sxCacheGateway    网关信息
     */
    void handleGatewayStateChange(SXCacheGateway sxCacheGateway);

    /**
     * 设备控制返回异常
     * @param sxDeviceInfo      设备信息
     * @param cmdStr            当前重要数据
     * @param msg               异常原因
     */
    void onDevCtrlError(SXDeviceInfo sxDeviceInfo, String cmdStr, String msg);

    /**
     * 局域网扫描网关
     * @param sxGateWayInfoList    网关信息列表
     */
    void onScanedLocalGateway(List<SXGateWayInfo> sxGateWayInfoList);
}
