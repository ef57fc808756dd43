/*
 * Exercises a dev_CenterAirConditionSX central air conditioner over UDP, reaching dbTool and zk_1
 * through static references to Test_0_Connect. run sets the static deviceId, may add a new device
 * record and switch to its id, then sends each command whose keyword is a substring of cmd. The
 * fixed order is close, open, a numeric value, fan speeds high, middle and low, modes hot, cold,
 * wet and wind, then a state query. Control sends all use action control_air_1 and differ only in
 * their last argument. Each send is asynchronous: its callback prints the reply as JSON, and the
 * thread sleeps two seconds after it.
 */
package com.elneria.client.test;

import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 三夏中央空调
 */
public class Test_51_air_sx {
	/**
	 * Read by every send below; custAdd replaces it with the new record's id.
	 */
	static String deviceId;
	
	/**
	 * With all in cmd, the add runs first and eleven sends follow, so run sleeps about 23 seconds
	 * in total (1 + 11 × 2). A cmd matching no keyword only sets deviceId.
	 */
	public static void run(String _deviceId, String cmd) throws Exception {
		//三夏中央空调
		deviceId = _deviceId;
		
		// Here device_code is "01-00" and device_route_index is empty, unlike the "01" values of
		// the other device tests; storage index is "3".
		if(cmd.contains("all") || cmd.contains("custAdd")) {//自定义添加
			Map<String, Object> conf = SpecialDataTool.quickInitMapObj("device_code", "01-00", 
					"device_route_index", "", "device_ip", "", "device_storage_index", "3");
			
			// The sends below target the new record.
			deviceId = "" + Test_0_Connect.dbTool.addDevInfo(Test_0_Connect.zk_1[0], Test_0_Connect.zk_1[1], Test_0_Connect.zk_1[2], Test_0_Connect.zk_1[3], 
					"ic_center_aircondition", "dev_CenterAirConditionSX", conf);
			
			// The id is addDevInfo's result concatenated with "", so a null return would print,
			// and be sent, as the text "null".
			System.out.println("添加后的deviceId=" + deviceId);
			
			// Sends that follow start at least one second after the record is added.
			Thread.sleep(1000);
			
			System.out.println(SpecialDataTool.getNowStr14() + " 添加数据结束");
		}
		
		// Under all, close comes before open, so the unit is switched off and back on before the
		// value and mode commands go out.
		if(cmd.contains("all") || cmd.contains("close")) {
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "control_air_1", "", "close"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_close1:" + new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("open")) {
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "control_air_1", "", "open"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_open1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		// A numeric cmd enters this block when getObjInt yields at least 15 for it, and cmd itself
		// is sent unchanged as the value: "26" read as 26 sends "26". Under all, the value sent is
		// getObjInt's result with 30 as its second argument, in string form.
		if(cmd.contains("all") || SpecialDataTool.getObjInt(cmd, 0) >= 15) {
			String cmdT = cmd; 
			if(cmd.contains("all"))
				cmdT = "" + SpecialDataTool.getObjInt(cmd, 30);
			
			// Only the value string separates this send from the open, close and speed sends,
			// since all use control_air_1.
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "control_air_1", "", cmdT), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_setTemp1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		// Because matching is by substring, a cmd carrying two keywords such as "open high" sends
		// both, with open first since its block comes earlier.
		if(cmd.contains("all") || cmd.contains("high")) {
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "control_air_1", "", "high"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_high1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("middle")) {
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "control_air_1", "", "middle"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_middle1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("low")) {
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "control_air_1", "", "low"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_low1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		// The four mode commands hot, cold, wet and wind reuse control_air_1; only the value
		// string differs between them.
		if(cmd.contains("all") || cmd.contains("hot")) {//热风
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "control_air_1", "", "hot"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_hot1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("cold")) {//冷风
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "control_air_1", "", "cold"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_cold1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("wet")) {//制湿
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "control_air_1", "", "wet"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_wet1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("wind")) {//送风
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "control_air_1", "", "wind"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_wind1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		// Its keyword is the full action name, so without all, cmd must contain "query_state_1"
		// for this block to run.
		if(cmd.contains("all") || cmd.contains("query_state_1")) {//查询设备状态
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_CenterAirConditionSX", 
					"devThis", "query_state_1", "", ""), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调air_sx_qryState1:" + 
									new Gson().toJson(resultData));
						}
					});
			// This final sleep keeps run from returning until two seconds after the query is sent.
			Thread.sleep(2000);
		}
	}
}
