/*
 * Implementations receive the UdpClientBack reply for requests passed to send_asyn.
 */
package com.elneria.client.tool;

import com.elneria.client.model.UdpClientBack;

public interface UdpClientCallBack {
	public void callBackResult(UdpClientBack udpClientBack);
}
