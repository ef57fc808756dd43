/*
 * Builds SXSUdpClientAction command objects for devices and gateways. Each builder fills the
 * thirteen constructor arguments from the device record (or a gateway id), the command action id
 * and count read from SXSCacheUtil at call time, fixed strings, and a timeout value. The variants
 * differ in which fields are fixed and in the timeout. Only the five-argument buildAction reads
 * the cached per-type config, and only it can return null.
 */
package com.elneria.sxiotsdkshare.utils.devUtil;

import com.elneria.sxiotsdkshare.SXSDataClient;
import com.elneria.sxiotsdkshare.beans.SXSJsDeviceConfig;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientAction;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;

import java.util.Map;

public class SXSActionUtil {


    /**
     * 根据设备类型的配置构造控制 action，没有配置时返回 null
     */
    public static SXSUdpClientAction buildAction(SXSDeviceInfo deviceInfo, String devIndex, String actionId, long timeOut, Map<String, Object> params) {
        // The config is looked up by device type, and its control type goes into the method
        // position. The caller's devIndex, actionId, timeOut and params are passed through.
        SXSJsDeviceConfig jsDeviceConfig = SXSCacheUtil.getJsDeviceConfig(deviceInfo.getDevice_type());
        if (jsDeviceConfig != null) {
            String method = jsDeviceConfig.getControlType();
            return new SXSUdpClientAction(
                    deviceInfo.getProfileId(),
                    deviceInfo.getZk_id(),
                    String.valueOf(deviceInfo.getDevice_id()),
                    SXSCacheUtil.getCommandActionId(),
                    String.valueOf(SXSCacheUtil.getCommandCount()),
                    deviceInfo.getDevice_type(),
                    devIndex,
                    method,
                    null,
                    actionId,
                    "1",
                    timeOut,
                    params);
        }
        // Returned when no config is cached for the device type; buildCtrlAction and the shorter
        // buildAction overloads pass this null on.
        return null;
    }

    /**
     * 构造学习的  action
     *
     * @param deviceInfo
     * @param actionId
     * @return
     */
    public static SXSUdpClientAction buildLearnAction(SXSDeviceInfo deviceInfo, String actionId) {
        // Targets index "devThis" with the learn command id in the method position, an empty
        // action id, timeout 10000 and no params. It does not read the type config.
        return new SXSUdpClientAction(
                deviceInfo.getProfileId(),
                deviceInfo.getZk_id(),
                String.valueOf(deviceInfo.getDevice_id()),
                SXSCacheUtil.getCommandActionId(),
                String.valueOf(SXSCacheUtil.getCommandCount()),
                deviceInfo.getDevice_type(),
                "devThis",
                actionId,
                null,
                "",
                "1",
                10000L,
                null);
    }


    public static SXSUdpClientAction buildAction(SXSDeviceInfo deviceInfo, String actionId, String method, long timeOut) {
        // Forwards by position: actionId becomes devIndex and method becomes actionId of the
        // five-argument form, with null params. Example: buildCtrlAction(dev, "a") calls
        // buildAction(dev, "devThis", "a"), which calls buildAction(dev, "devThis", "a", 1000L,
        // null).
        return buildAction(deviceInfo, actionId, method, timeOut, null);
    }

    public static SXSUdpClientAction buildAction(SXSDeviceInfo deviceInfo, String actionId, String method) {
        // Same forwarding with a fixed timeout of 1000.
        return buildAction(deviceInfo, actionId, method, 1000L, null);
    }

    public static SXSUdpClientAction buildCtrlAction(SXSDeviceInfo deviceInfo, String actionId) {
        // Control always uses index "devThis"; the result is null when the device type has no
        // cached config.
        return buildAction(deviceInfo, "devThis", actionId);
    }

    /**
     * 构造查询内存的 action
     *
     * @param zkId
     * @return
     */
    public static SXSUdpClientAction buildQueryStatAction(String zkId) {
        // Needs no device record: it uses the current profile id, puts the gateway id in both id
        // positions, and fixes type "dev_Gate", index "gateMemory" and method "query_memory" with
        // timeout 2000.
        return new SXSUdpClientAction(
                SXSDataClient.getCurrentProfileId(),
                zkId,
                zkId,
                SXSCacheUtil.getCommandActionId(),
                String.valueOf(SXSCacheUtil.getCommandCount()),
                "dev_Gate",
                "gateMemory",
                "query_memory",
                null,
                "",
                "1",
                2000L,
                null);
    }


    /**
     * 构造设备查询的 action
     *
     * @param deviceInfo
     * @param actionId
     * @return
     */
    public static SXSUdpClientAction buildDevQueryAction(SXSDeviceInfo deviceInfo, String actionId) {
        // Same layout as buildLearnAction, but for a query command with timeout 2000.
        return new SXSUdpClientAction(
                deviceInfo.getProfileId(),
                deviceInfo.getZk_id(),
                String.valueOf(deviceInfo.getDevice_id()),
                SXSCacheUtil.getCommandActionId(),
                String.valueOf(SXSCacheUtil.getCommandCount()),
                deviceInfo.getDevice_type(),
                "devThis",
                actionId,
                null,
                "",
                "1",
                2000L,
                null);
    }

}
