/*
 * Checked exception that keeps the gateway reply of a failed command; a null reply gives the
 * message "no reply", otherwise code 3 with text busy gives "3 busy".
 */
package com.elneria.sxiotsdkshare.beans;

import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientBack;

/**
 * 设备命令失败：带着网关的返回（可能为 null），消息为返回码和返回说明。
 */
public class SXSDevCallbackException extends Exception {
    private final SXSUdpClientBack clientBack;

    public SXSDevCallbackException(SXSUdpClientBack clientBack) {
        super(clientBack == null ? "no reply" : clientBack.resultCode + " " + clientBack.resultMess);
        this.clientBack = clientBack;
    }

    public SXSUdpClientBack getClientBack() {
        return clientBack;
    }
}
