/*
 * Repeats the start-up of UdpClientTest.testAndroid without any scenario. It configures
 * UdpClientTool, starts its server, loads the device list for the literal key from a local DBTool,
 * and connects to all devices. It then sends one gateway memory query with send_noBack. Because
 * send_noBack takes no callback, nothing here prints the gateway's reply, and the method returns
 * right after the send.
 */
package com.elneria.client.test;

import com.elneria.busi.db.DBTool;
import com.elneria.busi.js.JSTest;
import com.elneria.busi.js.JSTool;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpParamClient;
import com.elneria.client.tool.UdpClientInterface;
import com.elneria.client.tool.UdpClientTool;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.dallazo.comm.log.LogTool;
import com.google.gson.Gson;

public class UdpClientTest3 {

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
		UdpClientTool.set_appParam("C:\\TEMP\\0610-new-socket", "1", "7.1",true,true,"192.168.0.101");
		UdpClientTool.set_interface(clientInterface, new JSTool(), new DBTool());

		JSTest.testInit_jsTool();
		UdpClientTool.start_server();
		Thread.sleep(1000);

		// This local DBTool is created after the server starts and is used only for the
		// device-list query; set_interface got its own instance.
		DBTool dbTool = new DBTool();

		// The same key literal appears again as the first argument of the gateway action below.
		UdpClientTool.reset_dev_paramAll(dbTool.testGet_devParamList_db("2b456e6224d1125badd50b0f8186f406"));
		UdpClientTool.start_connectNetDev_all();
		
		Thread.sleep(1000);
		System.out.println(SpecialDataTool.getNowStr17()+" 发送命令准备");
		UdpClientTool.send_noBack(UdpClientAction.quickInitAction("2b456e6224d1125badd50b0f8186f406", null
				, "dev_Gate", "gateMemory", "query_memory", null, null));

		
	}

}
