/*
 * Builds a status-query action from a string device id and sends it with send_noBack, so no reply
 * callback is registered.
 */
package com.elneria.sxiotsdkshare.devicehelpers;

import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientAction;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSActionUtil;

public class SXSRelayDevHelper {

    public static void query(String deviceId) {
        SXSUdpClientAction action = SXSActionUtil.buildQueryStatAction(deviceId);
        SXSGlobalBridge.getInstance().udpHelper.send_noBack(action);
    }

}
