/*
 * Forwards service-state, device-connection and device-data events to the single UdpCustInterface
 * registered through initInterface. Until a listener is registered, or after null is registered,
 * each event is dropped silently.
 */
package com.elneria.udp.clientTool;

import com.elneria.udp.clientBean.UdpDataCallBack;

public class UdpCustCallBack {
	public static UdpCustInterface custInterface;

	/**
	 * A later call replaces the earlier listener, since only one is kept.
	 */
	public static void initInterface(UdpCustInterface custInterface) {
		UdpCustCallBack.custInterface = custInterface;
	}
	
	/**
	 * 服务状态改变回调
	 * @param udpState
	 */
	public static void udpServer_callBack(boolean udpState) {
		if(custInterface!=null) {
			custInterface.udpServer_callBack(udpState);
		}
	}
	
	/**
	 * 设备连接状态改变回调
	 * @param isOnline
	 */
	public static void devConnect_callBack(boolean netOuter,String did,String ip,int port,boolean isOnline) {
		if(custInterface!=null) {
			custInterface.devConnect_callBack(netOuter, did, ip, port, isOnline);
		}
	}
	
	/**
	 * 中控返回数据回调
	 * @param udpDataCallBack
	 */
	public static void devData_callBack(UdpDataCallBack udpDataCallBack) {
		if(custInterface!=null) {
			custInterface.devData_callBack(udpDataCallBack);
		}
	}
	
}
