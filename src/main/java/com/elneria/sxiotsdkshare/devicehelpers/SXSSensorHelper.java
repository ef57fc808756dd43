/*
 * Passes a device id and listener straight to SXSDevCtrlUtil.commonSensorStudy. This is the only
 * action this class offers.
 */
package com.elneria.sxiotsdkshare.devicehelpers;

import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSDevCtrlUtil;

public class SXSSensorHelper {


    public static void study(long deviceId, SXSOnDataLoadedListener<SXSDeviceInfo> listener) {
        SXSDevCtrlUtil.commonSensorStudy(deviceId, listener);
    }
}
