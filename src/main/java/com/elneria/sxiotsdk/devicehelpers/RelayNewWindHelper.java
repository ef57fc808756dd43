/*
 * Static facade for a relay-driven ventilation device. Each control method passes its device ID
 * unchanged to the method of the same name on SXSRelayNewWindHelper. study starts learning on the
 * shared layer and bridges its asynchronous result back to the app-facing listener and bean types.
 */
package com.elneria.sxiotsdk.devicehelpers;

import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.listener.SXOnDataLoadedListener;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.devicehelpers.SXSRelayNewWindHelper;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;

public class RelayNewWindHelper {
    /**
     * 通风
     *
     * @param deviceId 设备ID
     */
    public static void low(long deviceId) {
        SXSRelayNewWindHelper.low(deviceId);
    }

    /**
     * 全送风
     *
     * @param deviceId 设备ID
     */
    public static void middle(long deviceId) {
        SXSRelayNewWindHelper.middle(deviceId);
    }

    /**
     * 全排风
     *
     * @param deviceId 设备ID
     */
    public static void high(long deviceId) {
        SXSRelayNewWindHelper.high(deviceId);
    }

    /**
     * 进入自动档
     *
     * @param deviceId 设备ID
     */
    public static void auto(long deviceId) {
        SXSRelayNewWindHelper.auto(deviceId);
    }

    /**
     * 进入手动档
     *
     * @param deviceId 设备ID
     */
    public static void manual(long deviceId) {
        SXSRelayNewWindHelper.manual(deviceId);
    }

    /**
     * 关闭
     *
     * @param deviceId 设备ID
     */
    public static void close(long deviceId) {
        SXSRelayNewWindHelper.close(deviceId);
    }

    /**
     * 学习
     *
     * @param deviceId                  设备ID
     * @param onDeviceStudyListener     学习结果回调
     */
    public static void study(long deviceId, final SXOnDataLoadedListener<SXDeviceInfo> onDeviceStudyListener) {
        // The anonymous SXSOnDataLoadedListener adapts the callbacks. The shared layer reports an
        // SXSDeviceInfo, which BridgeConvert.transBean converts to SXDeviceInfo before it reaches
        // the caller.
        SXSRelayNewWindHelper.study(deviceId, new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo data) {
                // A null caller listener is allowed: the study still runs, and its result is
                // dropped.
                if(onDeviceStudyListener != null){
                    onDeviceStudyListener.success(
                            BridgeConvert.transBean(data,SXDeviceInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                if(onDeviceStudyListener != null){
                    // The exception is passed on as received, with no wrapping or conversion.
                    onDeviceStudyListener.fail(e);
                }
            }
        });
    }

}
