/*
 * Starts the UDP client with the same callbacks and set-up order as UdpClientTest.testAndroid, but
 * never calls reset_dev_paramAll. start_connectNetDev_all therefore works with whatever device
 * parameters UdpClientTool already holds, not a list read from DBTool. It sends no commands: after
 * two one-second pauses it prints a timestamped ready line and returns.
 */
package com.elneria.client.test;

import com.elneria.busi.db.DBTool;
import com.elneria.busi.js.JSTest;
import com.elneria.busi.js.JSTool;
import com.elneria.client.model.UdpParamClient;
import com.elneria.client.tool.UdpClientInterface;
import com.elneria.client.tool.UdpClientTool;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.dallazo.comm.log.LogTool;
import com.google.gson.Gson;

public class UdpClientTest2 {

	public static void main(String[] args) throws Exception{
		testAndroid();
	}
	
	public static void testAndroid() throws Exception{
		UdpSocketTool.isServerDebug = true;
		LogTool.setLogOpen(true);
		UdpClientInterface clientInterface = new UdpClientInterface(){
			@Override
			public void udpServer_callBack(boolean isRunning) {
				System.out.println("UdpClientInterface >> udpServer_callBack >> isRunning="+isRunning);
			}
			@Override
			public void devConnect_callBack(boolean netOuter,String did,String ip,int port,boolean isOnLine) {
				System.out.println("UdpClientInterface >> devConnect_callBack >> netOuter="+netOuter+",isOnLine="+isOnLine);
			}
			@Override
			public void devChange_callBack(UdpParamClient udpParamData) {
				System.out.println("UdpClientInterface >> devChange_callBack >> udpParamData="+new Gson().toJson(udpParamData));
			}
		};
		// The last argument is a different host address from the one used by the other two
		// drivers.
		UdpClientTool.set_appParam("C:\\TEMP\\0610-new-socket", "1", "7.1",true,true,"192.168.0.105");
		UdpClientTool.set_interface(clientInterface, new JSTool(), new DBTool());

		JSTest.testInit_jsTool();
		UdpClientTool.start_server();
		Thread.sleep(1000);

		// Called after only one pause following start_server, with no device list loaded first.
		UdpClientTool.start_connectNetDev_all();
		
		Thread.sleep(1000);
		System.out.println(SpecialDataTool.getNowStr17()+" 发送命令准备");
	}

}
