/*
 * Sends curtain open, close and stop commands through SXSDevCtrlUtil.deviceControl with no reply
 * callback, caching each one under key "value". Learning is handed to the shared relay study
 * routine.
 */
package com.elneria.sxiotsdkshare.devicehelpers;

import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSDevCtrlUtil;

public class SXSCurtainHelper {

    private static final String TAG = SXSCurtainHelper.class.getSimpleName();

    /**
     * No query follows these commands, unlike in the floor-heating and air-conditioner helpers.
     */
    public static void open(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId, "value", "open");
        SXSDevCtrlUtil.deviceControl(deviceId, "open");
    }

    public static void close(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId, "value", "close");
        SXSDevCtrlUtil.deviceControl(deviceId, "close");
    }

    public static void stop(long deviceId) {
        SXSCacheUtil.cacheCtrlValue(deviceId, "value", "stop");
        SXSDevCtrlUtil.deviceControl(deviceId, "stop");
    }

    /**
     * Delegates to commonRelayStudy, passing the listener through unchanged.
     */
    public static void study(long deviceId, SXSOnDataLoadedListener<SXSDeviceInfo> listener) {
        SXSDevCtrlUtil.commonRelayStudy(deviceId, listener);
    }

}
