/*
 * Drives a series of test requests at an infrared gateway device through the UDP client. An
 * optional discovery step registers the device and stores its id in the static deviceId. Each
 * selected step then builds an action for that id, sends it with send_asyn and logs the callback
 * as JSON. The steps run in the fixed order written here, and each is followed by a fixed sleep
 * that is the only wait between one request and the next.
 */
package com.elneria.client.test;

import com.elneria.busi.bean.Tablefunc;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

public class Test_61_infrare_2019 {

	/**
	 * Id read by every step after getIP; run sets it from its argument on entry, and the getIP
	 * callback replaces it when discovery succeeds.
	 */
	static String deviceId ;
	
	/**
	 * Connection settings in Test_0_Connect are initialised first because every step reads
	 * Test_0_Connect.zk_1 and the getIP callback uses Test_0_Connect.dbTool; main then runs only
	 * the discovery step with a null device.
	 */
	public static void main(String[] args) throws Exception {
		Test_0_Connect.initAndroid();
		run(null, "getIP");
	}
	
	/**
	 * procInit selects steps by substring: "all" runs every step, otherwise a step runs when its
	 * token appears anywhere in the string, so "getIP,send_cmd" runs discovery and then send_cmd
	 * in the order written here, not the string's order; a null procInit throws
	 * NullPointerException at the first check.
	 */
	public static void run(final String device,String procInit)throws Exception{
		// Assigned even when device is null, so a run started from main has a null deviceId until
		// the getIP callback replaces it.
		Test_61_infrare_2019.deviceId = device;
		if(procInit.equals("all") || procInit.contains("getIP")){
			// Discovery is built with a null device id and "devNone", while the later steps pass
			// deviceId and "devThis".
			UdpClientAction udpClientAction = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], null, "dev_Custom_infrareGate2", 
					"devNone", "study_infrareGate_2", "getIP",null);
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调infrare2_getIP1:"+new Gson().toJson(udpClientBack));
					// Registration happens only for a non-null result with a present resultMap and
					// a resultCode starting with "1": for example "100" registers, while "000"
					// prints the failure message.
					if(udpClientBack!=null && udpClientBack.resultMap!= null && udpClientBack.resultCode.startsWith("1")){
						// addDevInfo receives the first four entries of zk_1 plus the returned
						// resultMap, and its result is turned into a String by concatenating it
						// with the empty string before it replaces the shared deviceId.
						deviceId = ""+Test_0_Connect.dbTool.addDevInfo(Test_0_Connect.zk_1[0], Test_0_Connect.zk_1[1], Test_0_Connect.zk_1[2], 
								Test_0_Connect.zk_1[3], "ic_dev_custom_4","dev_Custom_infrareGate2",
								udpClientBack.resultMap);
						System.out.println("学习到的deviceId="+deviceId);
					}else{
						System.out.println("学习失败");
					}
				}
			});
			// The ten-second sleep is the only wait for the discovery callback; later steps read
			// deviceId when they build their action, so if the callback has not run yet they use
			// the earlier value.
			Thread.sleep(10*1000);
			System.out.println(SpecialDataTool.getNowStr14()+" 地址获取结束");
		}
		
		if(procInit.equals("all") || procInit.contains("del_all")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrareGate2", 
					"devThis", "control_infrare_2", "del_all",null);
			// Every step except getIP attaches a fresh Tablefunc through setOtherMap_tablefunc,
			// and in this class none of its fields is set.
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调del_all:"+new Gson().toJson(udpClientBack));
				}
			});
			// Two-second pause before the next step; responses are only printed, so a slow
			// callback may print after later requests have gone out.
			Thread.sleep(2000);
		}
		
		if(procInit.equals("all") || procInit.contains("storage")){
			// The storage step uses quickInitAction rather than quickInitActionStudy and passes
			// "storage" as both of the last two arguments.
			UdpClientAction udpClientAction = UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrare2", 
					"devThis", "study_infrare_2", "storage","storage");
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调oneKeyAddr:"+new Gson().toJson(udpClientBack));
				}
			});
			Thread.sleep(2000);
		}
		
		if(procInit.equals("all") || procInit.contains("add_oneKey")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrare2", 
					"devThis", "study_infrare_2", "add_oneKey","add_oneKey");
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调add_oneKey:"+new Gson().toJson(udpClientBack));
				}
			});
			Thread.sleep(2000);
		}
		
		if(procInit.equals("all") || procInit.contains("qry_config")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrare2", 
					"devThis", "control_infrare_2", "qry_config","02");
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调qry_config:"+new Gson().toJson(udpClientBack));
				}
			});
			Thread.sleep(2000);
		}
		
		if(procInit.equals("all") || procInit.contains("add_moreKey")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrare2", 
					"devThis", "study_infrare_2", "add_moreKey","add_moreKey");
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调add_moreKey:"+new Gson().toJson(udpClientBack));
				}
			});
			Thread.sleep(2000);
		}
		
		if(procInit.equals("all") || procInit.contains("send_cmd")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrare2", 
					"devThis", "control_infrare_2", "send_cmd","A1");
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调send_cmd:"+new Gson().toJson(udpClientBack));
				}
			});
			Thread.sleep(2000);
		}
		
		if(procInit.equals("all") || procInit.contains("del_button")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrare2", 
					"devThis", "control_infrare_2", "del_button",null);
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调del_button:"+new Gson().toJson(udpClientBack));
				}
			});
			Thread.sleep(2000);
		}
		
		if(procInit.equals("all") || procInit.contains("del_type")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrare2", 
					"devThis", "control_infrare_2", "del_type",null);
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调del_type:"+new Gson().toJson(udpClientBack));
				}
			});
			Thread.sleep(2000);
		}
		
		
		if(procInit.equals("all") || procInit.contains("set_default")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrare2", 
					"devThis", "control_infrare_2", "set_default",null);
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调set_default:"+new Gson().toJson(udpClientBack));
				}
			});
			Thread.sleep(2000);
		}
		
		if(procInit.equals("all") || procInit.contains("qry_default")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrare2", 
					"devThis", "control_infrare_2", "qry_default","001-2");
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调qry_default:"+new Gson().toJson(udpClientBack));
				}
			});
			Thread.sleep(2000);
		}
		
	}
}
