package com.elneria.client.tool;

import com.elneria.client.model.UdpParamClient;

public interface UdpClientInterface {
	/**
	 * UDP服务器启动回调，如果离线失败了 返回false
	 * @param isSuccess
	 */
	public abstract void udpServer_callBack(boolean isSuccess);
	/**
	 * 设备连接成功或断开的回调
	 * @param did 设备DID
	 * @param fromZt 来源
	 * @param direct1 是否直连
	 * 
	 *             checkOnLine_state 这个标记 的狀態、
	 *             0-登出，1 准备登录， 2-上线，3 准备登出
	 */
	public abstract void devConnect_callBack(boolean isConnect, String did, String fromZt, int checkOnLine_state, boolean direct1);
	//指定设备数据变化的回调
	public abstract void devChange_callBack(UdpParamClient udpParamClient);
	
}
