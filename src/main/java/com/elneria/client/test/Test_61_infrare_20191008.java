/*
 * Sends a series of UDP test requests to an infrared gateway device, starting from a preset device
 * id that run can replace. An optional discovery step can also overwrite that id when the device
 * registers. Each selected step builds an action for the current id, sends it with send_asyn and
 * prints the callback as JSON. Steps run in the fixed order written here, each followed by a fixed
 * sleep. The send_cmd and del_button steps also fill func_storage_val on the attached Tablefunc.
 */
package com.elneria.client.test;

import com.elneria.busi.bean.Tablefunc;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

public class Test_61_infrare_20191008 {

	/**
	 * Preset id that lets control steps run without discovery; run replaces it only when given a
	 * non-null device, and the getIP callback replaces it on success.
	 */
	static String deviceId = "157050916794015";
	
	/**
	 * Test_0_Connect is initialised before anything else because every step reads
	 * Test_0_Connect.zk_1 and discovery registers through Test_0_Connect.dbTool.
	 */
	public static void main(String[] args) throws Exception {
		Test_0_Connect.initAndroid();
		run(null, "getIP");
	}
	
	/**
	 * Steps are chosen by substring: "all" runs every one, otherwise each runs when its token
	 * occurs anywhere in procInit, so "del_all,send_cmd" runs both in the order written here; a
	 * null procInit throws NullPointerException at the first check.
	 */
	public static void run(final String device,String procInit)throws Exception{
		// A null device, as passed by main, keeps the preset or previously discovered id.
		if(device!=null)
			Test_61_infrare_20191008.deviceId = device;
		if(procInit.equals("all") || procInit.contains("getIP")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], null, "dev_Custom_infrareGate2", 
					"devNone", "study_infrareGate_2", "getIP",null);
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调infrare2_getIP1:"+new Gson().toJson(udpClientBack));
					// Registers only for a non-null result with a present resultMap and a
					// resultCode starting with "1": for example "100" passes, while "000" prints
					// the failure message.
					if(udpClientBack!=null && udpClientBack.resultMap!= null && udpClientBack.resultCode.startsWith("1")){
						// The new id comes from addDevInfo with the first four zk_1 entries and
						// the returned resultMap, turned into a String and stored in the shared
						// field read by later steps.
						deviceId = ""+Test_0_Connect.dbTool.addDevInfo(Test_0_Connect.zk_1[0], Test_0_Connect.zk_1[1], Test_0_Connect.zk_1[2], 
								Test_0_Connect.zk_1[3], "ic_dev_custom_4","dev_Custom_infrareGate2",
								udpClientBack.resultMap);
						System.out.println("学习到的deviceId="+deviceId);
					}else{
						System.out.println("学习失败");
					}
				}
			});
			// Later steps read deviceId only when they build their action, so this ten-second
			// sleep is the only wait for the discovery callback; if it has not run yet, the
			// earlier id is used.
			Thread.sleep(10*1000);
			System.out.println(SpecialDataTool.getNowStr14()+" 地址获取结束");
		}
		
		if(procInit.equals("all") || procInit.contains("del_all")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrareGate2", 
					"devThis", "control_infrare_2", "del_all",null);
			// del_all is built with quickInitActionStudy against "dev_Custom_infrareGate2", while
			// the later steps target "dev_Custom_infrare2".
			udpClientAction.setOtherMap_tablefunc(new Tablefunc());
			UdpClientTool.send_asyn(udpClientAction, new UdpClientCallBack() {
				@Override
				public void callBackResult(UdpClientBack udpClientBack) {
					System.out.println("回调del_all:"+new Gson().toJson(udpClientBack));
				}
			});
			Thread.sleep(2000);
		}
		
		if(procInit.equals("all") || procInit.contains("storage")){
			UdpClientAction udpClientAction = UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Custom_infrare2", 
					"devThis", "study_infrare_2", null,"storage");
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
					"devThis", "study_infrare_2", null,"add_oneKey");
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
					"devThis", "study_infrare_2", null,"add_moreKey");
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
			// Only send_cmd and del_button attach a Tablefunc with func_storage_val filled in;
			// every other step attaches an empty Tablefunc.
			Tablefunc tablefunc = new Tablefunc();
			tablefunc.func_storage_val = "62001";
			udpClientAction.setOtherMap_tablefunc(tablefunc);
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
			Tablefunc tablefunc = new Tablefunc();
			// del_button sets its own func_storage_val, different from the one send_cmd sets.
			tablefunc.func_storage_val = "62002";
			udpClientAction.setOtherMap_tablefunc(tablefunc);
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
					"devThis", "control_infrare_2", "qry_default","003-1");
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
