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
	 * @param netOuter 是否外网连接
	 * @param did 设备DID
	 * @param ip 设备IP
	 * @param port 设备端口
	 * @param isOnLine 是否在线
	 */
	public abstract void devConnect_callBack(boolean netOuter, String did, String ip, int port, boolean isOnLine);
	//指定设备数据变化的回调
	public abstract void devChange_callBack(UdpParamClient udpParamClient);
	
}
