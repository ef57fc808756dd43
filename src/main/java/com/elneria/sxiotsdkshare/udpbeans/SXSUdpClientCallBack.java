/*
 * Receives the result of one client action.
 */
package com.elneria.sxiotsdkshare.udpbeans;

public interface SXSUdpClientCallBack {
    void callBackResult(SXSUdpClientBack udpClientBack);
}
