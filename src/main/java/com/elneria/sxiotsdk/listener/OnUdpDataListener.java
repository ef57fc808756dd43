/*
 * Receives UDP client events and turns them into cached state, logging each input through XLog
 * first. Server status reports are only logged. Gateway connection reports are wrapped in
 * SXSCacheGateway and cached. Device change reports with a result code starting with "1" are
 * parsed into per-device status maps, saved against the matching SXSDeviceInfo rows, and then
 * synced into the status cache one device at a time.
 */
package com.elneria.sxiotsdk.listener;

import com.elneria.client.model.UdpClientBack;
import com.elneria.client.model.UdpParamClient;
import com.elneria.client.tool.UdpClientInterface;
import com.elneria.sxiotsdk.utils.XLog;
import com.elneria.sxiotsdkshare.SXSDataClient;
import com.elneria.sxiotsdkshare.database.beans.SXSCacheGateway;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UDP数据回调
 */

public class OnUdpDataListener implements UdpClientInterface{
    private static final String TAG = OnUdpDataListener.class.getSimpleName();

    @Override
    public void udpServer_callBack(boolean isWork) {
        XLog.d(TAG, "udpServer_callBack ==============");
        XLog.d(TAG, isWork);
        XLog.d(TAG, "============== udpServer_callBack");
    }

    @Override
    public void devConnect_callBack(boolean netOuter, String zkId, String ip, int port, boolean isConnect) {
        // The SXSCacheGateway is built from all five callback fields before it is logged and
        // cached.
        SXSCacheGateway gateway = new SXSCacheGateway(netOuter, zkId, ip, port, isConnect);
        XLog.d(TAG, "devConnect_callBack ==============");
        XLog.d(TAG, gateway);
        XLog.d(TAG, "============== devConnect_callBack");
        SXSCacheUtil.cacheGatewayStatus(gateway);
    }


    @Override
    public void devChange_callBack(UdpParamClient udpParamClient) {
        if (udpParamClient == null) {
            return;
        }
        XLog.d(TAG, "devChange_callBack ==============");
        XLog.d(TAG, udpParamClient.action);
        XLog.d(TAG, udpParamClient.configMap);
        XLog.d(TAG, udpParamClient.dataCallBack);
        XLog.d(TAG, udpParamClient.gate);
        XLog.d(TAG, udpParamClient.otherMap);
        XLog.d(TAG, udpParamClient.pVersion);
        XLog.d(TAG, udpParamClient.udpClientBack);
        XLog.d(TAG, udpParamClient.udpParamRun);
        XLog.d(TAG, "============== devChange_callBack");
        if (udpParamClient.udpClientBack != null) {
            UdpClientBack udpClientBack = udpParamClient.udpClientBack;
            // Only result codes starting with "1" are processed. For example, "100" is handled,
            // while "200" or a null code skips status handling.
            if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                Map<String, Object> resultMap = udpClientBack.getResultMap();
                List<Long> statusDevIdList = new ArrayList<>();
                Map<Long, Map<String, Object>> statusMap = new HashMap<>();
                try {
                    for (Map.Entry<String, Object> resultEnt : resultMap.entrySet()) {
                        // Keys are device IDs as text. A non-numeric key throws
                        // NumberFormatException, and a key of "0" or a negative value is skipped.
                        long devId = Long.parseLong(resultEnt.getKey());
                        if (devId > 0) {
                            statusDevIdList.add(devId);
                            // A value that is not a Map throws ClassCastException here. Saving
                            // happens only after the loop, so any such error leaves the whole
                            // batch unsaved.
                            Map<String, Object> statusValueMap = (Map<String, Object>) resultEnt.getValue();
                            statusMap.put(devId, statusValueMap);
                        }
                    }
                    /*保存设备状态*/
                    List<SXSDeviceInfo> deviceInfoList = SXSDataClient.getDevListByIdList(statusDevIdList);
                    // Saving comes before the per-device sync, and statusMap is keyed by the same
                    // IDs used for the device lookup.
                    SXSCacheUtil.saveDevsStatus(deviceInfoList, statusMap);
                    for(long devId:statusDevIdList){
                        SXSCacheUtil.syncDevsStatusCache(devId);
                    }
                } catch (Exception e) {
                    XLog.exception(TAG, e);
                }
                // The raw result map is logged whether or not parsing succeeded.
                XLog.d(TAG, resultMap);
            }
        }
    }
}
