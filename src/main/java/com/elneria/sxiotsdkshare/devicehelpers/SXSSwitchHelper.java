/*
 * Switches a device on or off. Each call first caches "on" or "off" under "value", then sends the
 * same string with the callback-free deviceControl. study uses the common relay study routine.
 */
package com.elneria.sxiotsdkshare.devicehelpers;

import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSDevCtrlUtil;

public class SXSSwitchHelper {

    private static final String TAG = SXSSwitchHelper.class.getSimpleName();

    public static void open(final long deviceId) {
        // The cached value matches the command string exactly: "on" here, "off" in close.
        SXSCacheUtil.cacheCtrlValue(deviceId, "value", "on");

        SXSDevCtrlUtil.deviceControl(deviceId, "on");
    }

    public static void close(final long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId, "value", "off");

        SXSDevCtrlUtil.deviceControl(deviceId, "off");
    }

    public static void study(long deviceId, SXSOnDataLoadedListener<SXSDeviceInfo> listener) {
        SXSDevCtrlUtil.commonRelayStudy(deviceId, listener);
    }
}
