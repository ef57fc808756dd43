/*
 * Sends speed, mode and power commands to a device through the two-argument
 * SXSDevCtrlUtil.deviceControl, with no reply callback. Each method first writes the intended
 * values into the control cache. Speed goes under "value" and power under "openClose".
 */
package com.elneria.sxiotsdkshare.devicehelpers;

import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSDevCtrlUtil;

public class SXSRelayNewWindHelper {

    private static final String TAG = SXSRelayNewWindHelper.class.getSimpleName();

    public static void low(final long deviceId) {
        // Setting a speed also caches "openClose" as "open", so a speed command implies the device
        // is on.
        SXSCacheUtil.cacheCtrlValue(deviceId, "value", "low");
        SXSCacheUtil.cacheCtrlValue(deviceId, "openClose", "open");

        SXSDevCtrlUtil.deviceControl(deviceId, "low");
    }

    public static void middle(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId, "value", "middle");
        SXSCacheUtil.cacheCtrlValue(deviceId, "openClose", "open");

        SXSDevCtrlUtil.deviceControl(deviceId, "middle");
    }

    public static void high(final long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId, "value", "high");
        SXSCacheUtil.cacheCtrlValue(deviceId, "openClose", "open");

        SXSDevCtrlUtil.deviceControl(deviceId, "high");
    }

    public static void auto(long deviceId) {
        // Mode commands change only "mode", not "value" or "openClose".
        SXSCacheUtil.cacheCtrlValue(deviceId, "mode", "auto");

        SXSDevCtrlUtil.deviceControl(deviceId, "auto");
    }

    public static void manual(long deviceId) {
        // "hander" is both the cached mode value and the command sent.
        SXSCacheUtil.cacheCtrlValue(deviceId, "mode", "hander");

        SXSDevCtrlUtil.deviceControl(deviceId, "hander");
    }

    public static void close(long deviceId) {
        // close sets only "openClose" and leaves the last cached speed in "value".
        SXSCacheUtil.cacheCtrlValue(deviceId, "openClose", "close");

        SXSDevCtrlUtil.deviceControl(deviceId, "close");
    }

    public static void study(long deviceId, SXSOnDataLoadedListener<SXSDeviceInfo> listener) {
        // This uses the same common relay study routine as SXSSwitchHelper.study.
        SXSDevCtrlUtil.commonRelayStudy(deviceId, listener);
    }

}
