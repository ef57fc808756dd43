/*
 * Static facade for switch devices. open and close pass the device ID to SXSSwitchHelper. study
 * adapts the shared layer's asynchronous SXSDeviceInfo callback into the app's SXDeviceInfo
 * listener.
 */
package com.elneria.sxiotsdk.devicehelpers;

import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.listener.SXOnDataLoadedListener;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.devicehelpers.SXSSwitchHelper;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;

public class SwitchHelper {

    /**
     * 开关开
     *
     * @param deviceId 设备ID
     */
    public static void open(long deviceId) {
        SXSSwitchHelper.open(deviceId);
    }

    /**
     * 开关关
     *
     * @param deviceId 设备ID
     */
    public static void close(long deviceId) {
        SXSSwitchHelper.close(deviceId);
    }

    /**
     * 学习
     *
     * @param deviceId                  设备ID
     * @param onDeviceStudyListener     学习结果回调
     */
    public static void study(long deviceId, final SXOnDataLoadedListener<SXDeviceInfo> onDeviceStudyListener) {
        SXSSwitchHelper.study(deviceId, new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo data) {
                if(onDeviceStudyListener != null){
                    // BridgeConvert.transBean builds the SXDeviceInfo from the shared-layer bean,
                    // so the caller receives only the converted bean.
                    onDeviceStudyListener.success(
                            BridgeConvert.transBean(data,SXDeviceInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                // With a null listener, both success and failure are ignored. Otherwise the
                // exception reaches the caller as received.
                if(onDeviceStudyListener != null){
                    onDeviceStudyListener.fail(e);
                }
            }
        });
    }

}
