/*
 * Drives one fresh-air unit of type dev_LanSheNewWind through UDP test commands, using the dbTool,
 * zk_1 and initAndroid it inherits from Test_0_Connect. main sets up the Android side, then calls
 * run for one stored device with the open command. run stores the id in the static deviceId and
 * may first add a new device record and switch to its id. It then walks a fixed list of modes and
 * sends each one whose keyword appears in cmd. Each send is asynchronous: its callback prints a
 * timestamp with the reply as JSON, and the calling thread sleeps two seconds after it.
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
 * 蓝舍新风
 */
public class Test_32_nather_lanshe1 extends Test_0_Connect {
	
	/**
	 * Set on each run and read by every send below; custAdd replaces it with the new record's id.
	 */
	static String deviceId;
	
	public static void main(String[] args) {
		initAndroid();
		try {
			run("152886782034659",
					"open");
		} catch (Exception e) {
			// Any exception from run, such as an interrupted sleep, is printed here and not
			// rethrown, so main still ends normally.
			e.printStackTrace();
		}
	}
	
	/**
	 * Keywords are matched as substrings of cmd, not by equality. So "all" anywhere in cmd selects
	 * every block, and a cmd such as "close,high" sends close then high, always in block order
	 * whatever their order in cmd. A cmd matching no keyword only sets deviceId.
	 */
	public static void run(String _deviceId, String cmd) throws Exception {
		//蓝舍新风
		deviceId = _deviceId;
		
		// Keeping this block first matters: a send placed above it would still go to _deviceId
		// even when a record is added.
		if(cmd.contains("all") || cmd.contains("custAdd")) {//自定义添加
			// These conf values go into the new record through addDevInfo; storage index "2" here
			// differs from the "1" and "3" used by the heating and air-conditioning tests.
			Map<String, Object> conf = SpecialDataTool.quickInitMapObj("device_code",
					"01", "device_route_index", "01", "device_ip", "", "device_storage_index", "2");
			
			// The sends below target the new record.
			deviceId = "" + dbTool.addDevInfo(zk_1[0], zk_1[1], zk_1[2], zk_1[3], 
					"ic_newwind", "dev_LanSheNewWind", conf);
			
			// The id comes from concatenating "" with addDevInfo's result, so a null return would
			// print, and be sent, as the text "null".
			System.out.println("添加后的deviceId=" + deviceId);
			
			// Sends that follow start at least one second after the record is added.
			Thread.sleep(1000);
			
			System.out.println(SpecialDataTool.getNowStr14() + " 添加数据结束");
		}
		
		if(cmd.contains("all") || cmd.contains("close")) {
			// Every control send here uses action control_nather_1 with the same target fields and
			// differs only in its last argument, the mode string. The callback only prints, so
			// nothing checks whether the reply reports success.
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_LanSheNewWind", 
					"devThis", "control_nather_1", "", "close"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_close1:" + new Gson().toJson(resultData));
						}
					});
			// send_asyn returns without waiting for the reply; this two-second sleep spaces the
			// sends, so a reply slower than that may print after a later request has gone out.
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("open")) {
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_LanSheNewWind", 
					"devThis", "control_nather_1", "", "open"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_open1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("hander")) {
			//手动
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_LanSheNewWind", 
					"devThis", "control_nather_1", "", "hander"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_hander1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("auto")) {
			//自动
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_LanSheNewWind", 
					"devThis", "control_nather_1", "", "auto"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_auto1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("stop")) {
			//停风
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_LanSheNewWind", 
					"devThis", "control_nather_1", "", "stop"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_stop1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("low")) {
			//常风
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_LanSheNewWind", 
					"devThis", "control_nather_1", "", "low"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_low1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("middle")) {
			//中风
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_LanSheNewWind", 
					"devThis", "control_nather_1", "", "middle"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_middle1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("high")) {
			//强风
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_LanSheNewWind", 
					"devThis", "control_nather_1", "", "high"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_high1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}

		// Unlike the control blocks, this one sends action query_state with an empty value.
		if(cmd.contains("all") || cmd.contains("query_state")) {//查询设备状态
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_LanSheNewWind", 
					"devThis", "query_state", "", ""), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_qry1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
	}
}
