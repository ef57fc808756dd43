package com.elneria.udp.clientTool;

import com.elneria.udp.clientBean.UdpDataCallBack;

/**
 * Implemented by the app. It is called through UdpCustCallBack only after initInterface registers
 * it.
 */
public interface UdpCustInterface {
	
	/**
	 * udp服务状态改变回调
	 * @param state
	 */
	void udpServer_callBack(boolean state);
	
	/**
	 * did连接状态改变回调
	 * @param isOnline
	 */
	void devConnect_callBack(boolean netOuter,String did,String ip,int port,boolean isOnline);
	
	/**
	 * 中控返回数据回调
	 * @param udpDataCallBack
	 */
	public void devData_callBack(UdpDataCallBack udpDataCallBack);
}
