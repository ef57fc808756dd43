/*
 * Static facade for curtain commands. open, close and stop forward the device id to
 * SXSCurtainHelper, while study registers an adapter listener with the shared helper. On success
 * the adapter converts the SXSDeviceInfo it receives into this module's SXDeviceInfo through
 * BridgeConvert before handing it on; on failure it passes the exception through unchanged.
 */
package com.elneria.sxiotsdk.devicehelpers;

import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.listener.SXOnDataLoadedListener;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.devicehelpers.SXSCurtainHelper;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;

public class CurtainHelper {

    public static void open(long deviceId){
        SXSCurtainHelper.open(deviceId);
    }
    public static void close(long deviceId) { SXSCurtainHelper.close(deviceId); }
    public static void stop(long deviceId) {
        SXSCurtainHelper.stop(deviceId);
    }
    /**
     * A null listener is allowed: study is still sent, and both callbacks then discard the
     * outcome.
     */
    public static void study(long deviceId, final SXOnDataLoadedListener<SXDeviceInfo> onDeviceStudyListener) {
        SXSCurtainHelper.study(deviceId, new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo sxsDeviceInfo) {
                if (onDeviceStudyListener != null) {
                    onDeviceStudyListener.success(BridgeConvert.transBean(sxsDeviceInfo, SXDeviceInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDeviceStudyListener != null) {
                    onDeviceStudyListener.fail(e);
                }
            }
        });
    }

}
