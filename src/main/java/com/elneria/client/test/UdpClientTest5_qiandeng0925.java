/*
 * Repeats the startup of UdpClientTest4.testAndroid for gateway key zk_42a0: configure
 * UdpClientTool, register a listener that only prints, start the server, load devices from dbTool
 * and connect to all of them. It then queries gate memory, switches one dev_Light device on three
 * seconds later, and after three more seconds sends the same memory query again.
 */
package com.elneria.client.test;

import com.elneria.busi.db.DBTool;
import com.elneria.busi.js.JSTest;
import com.elneria.busi.js.JSTool;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.model.UdpParamClient;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientInterface;
import com.elneria.client.tool.UdpClientTool;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.dallazo.comm.log.LogTool;
import com.google.gson.Gson;

public class UdpClientTest5_qiandeng0925 {
	public static String r_id1 = "323";
	public static String room_id1 = "156922843907361";
	public static String ver_num1 = "2019092512344025735580";
	/**
	 * Used for the device-list lookup and as the first argument of each action sent here.
	 */
	public static String zk_42a0 = "42a0f8901cb421fe19fba1aecf3a1644";

	/**
	 * Only used to load device parameters; set_interface receives its own new DBTool instead.
	 */
	public static DBTool dbTool = new DBTool();

	public static void main(String[] args) throws Exception {
		testAndroid();
	}

	/** ----client---- */
	public static void testAndroid() throws Exception {
		UdpSocketTool.isServerDebug = true;
		LogTool.setLogOpen(true);
		UdpClientInterface udpInterface = new UdpClientInterface() {
			@Override
			public void udpServer_callBack(boolean isRunning) {
				System.out.println("UdpClientInterface >> udpServer_callBack >> isRunning=" + isRunning);
			}

			@Override
			public void devConnect_callBack(boolean netOuter, String devId, String devIp, int devPort, boolean isOnLine) {
				System.out.println("UdpClientInterface >> devConnect_callBack >> netOuter=" + netOuter + ",isOnLine=" + isOnLine);
			}

			@Override
			public void devChange_callBack(UdpParamClient udpParamData) {
				System.out.println("UdpClientInterface >> devChange_callBack >> udpParamData=" + new Gson().toJson(udpParamData));
			}
		};
		// Same hard-coded application parameters as UdpClientTest4, set before set_interface and
		// start_server.
		UdpClientTool.set_appParam("C:\\TEMP\\0610-new-socket", "1", "7.1", true, true, "192.168.0.111");
		UdpClientTool.set_interface(udpInterface, new JSTool(), new DBTool());
		JSTest.testInit_jsTool();
		UdpClientTool.start_server();
		// Fixed pause between starting the server and loading devices; the isRunning value from
		// the listener is not checked.
		Thread.sleep(1000);
		UdpClientTool.reset_dev_paramAll(dbTool.testGet_devParamList_db(zk_42a0));
		UdpClientTool.start_connectNetDev_all();
		Thread.sleep(1000);
		System.out.println(SpecialDataTool.getNowStr17() + "--------发送命令准备-------------------------------------------");
		// First memory query; the identical query sent after the switch command means the two
		// queries bracket that command.
		UdpClientTool.send_noBack(UdpClientAction.quickInitAction(zk_42a0, null, "dev_Gate", "gateMemory", "query_memory", null, null));
		/*吊灯*/		Thread.sleep(3000);System.out.println(SpecialDataTool.getNowStr17() + "--------控制--吊灯--开-------------------------------------------");UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_42a0, "156922844317411", "dev_Light", "devThis", "control_switch_1", "", "on"), new UdpClientCallBack() {@Override public void callBackResult(UdpClientBack back) {System.out.println("回调swith1_open1:" + new Gson().toJson(back));}});
		/*吊灯*/		Thread.sleep(3000);System.out.println(SpecialDataTool.getNowStr17() + "--------准备查询继电器状态-------------------------------------------");UdpClientTool.send_noBack(UdpClientAction.quickInitAction(zk_42a0, null, "dev_Gate", "gateMemory", "query_memory", null, null));
	}
}
