/*
 * Exposes sensor learning to the app. study starts SXSSensorHelper.study, and its SXSDeviceInfo
 * result is converted to SXDeviceInfo through BridgeConvert before the caller's listener is
 * called.
 */
package com.elneria.sxiotsdk.devicehelpers;

import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.listener.SXOnDataLoadedListener;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.devicehelpers.SXSSensorHelper;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;

public class SensorHelper {
    /**
     * 学习
     *
     * @param deviceId                  设备ID
     * @param onDeviceStudyListener     学习结果回调
     */
    public static void study(long deviceId, final SXOnDataLoadedListener<SXDeviceInfo> onDeviceStudyListener) {
        // Both callbacks check for a null listener, so passing null starts the study with no
        // report back. Failures are forwarded unchanged.
        SXSSensorHelper.study(deviceId, new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo data) {
                if(onDeviceStudyListener != null){
                    onDeviceStudyListener.success(
                            BridgeConvert.transBean(data,SXDeviceInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                if(onDeviceStudyListener != null){
                    onDeviceStudyListener.fail(e);
                }
            }
        });
    }
}
