/*
 * Contract for sending a text message to a Wi-Fi device at a host and port, with the outcome
 * reported to a success/fail listener.
 */
package com.elneria.sxiotsdkshare.interfaces;

public interface SXSDeviceHelperInterface {

    void sendWifiDeviceMsg(String host, String msg, int port, OnSendWifiDevMsgListener listener);

    interface OnSendWifiDevMsgListener {

        void success();

        void fail();
    }
}
