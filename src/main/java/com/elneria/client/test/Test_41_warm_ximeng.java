/*
 * Sends heating commands to a dev_Warm device over UDP, reaching dbTool and zk_1 through static
 * references to Test_0_Connect, with no main of its own. run sets the static deviceId and
 * optionally adds a new record, switching to its id. It then runs each block whose keyword is a
 * substring of cmd, or every block when cmd contains "all". Besides close and open, a numeric cmd
 * is sent as a value, and queryN chains three queries through nested callbacks.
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
 * 西盟供暖
 */
public class Test_41_warm_ximeng {
	
	/**
	 * Read by each send and by the nested query callbacks when they fire, not when they are
	 * created, so a later run with another id redirects queries still pending in the chain.
	 */
	static String deviceId;
	
	public static void run(String _deviceId, String cmd) throws Exception {
		//西盟供暖
		deviceId = _deviceId;
		
		// Storage index "1" goes into the new record; the returned id, concatenated with "",
		// replaces deviceId for every send that follows, and a null result would become "null".
		if(cmd.contains("all") || cmd.contains("custAdd")) {//自定义添加
			Map<String, Object> conf = SpecialDataTool.quickInitMapObj("device_code",
					"01", "device_route_index", "01", "device_ip", "", "device_storage_index", "1");
			
			deviceId = "" + Test_0_Connect.dbTool.addDevInfo(Test_0_Connect.zk_1[0], Test_0_Connect.zk_1[1], Test_0_Connect.zk_1[2], Test_0_Connect.zk_1[3], 
					"ic_simon_warm", "dev_Warm", conf);
			
			System.out.println("添加后的deviceId=" + deviceId);
			
			Thread.sleep(1000);
			
			System.out.println(SpecialDataTool.getNowStr14() + " 添加数据结束");
		}
		
		if(cmd.contains("all") || cmd.contains("close")) {
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Warm", 
					"devThis", "control_warm_1", "", "close"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调ximeng_close1:" + new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		if(cmd.contains("all") || cmd.contains("open")) {
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Warm", 
					"devThis", "control_warm_1", "", "open"), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调ximeng_open1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		// A numeric cmd enters this block when getObjInt yields at least 15 for it, and cmd itself
		// is then sent unchanged as the value: "22" read as 22 sends "22". Under all, the value is
		// instead getObjInt's result with 30 as its second argument, in string form.
		if(cmd.contains("all") || SpecialDataTool.getObjInt(cmd, 0) >= 15) {
			String cmdT = cmd; 
			if(cmd.contains("all"))
				cmdT = "" + SpecialDataTool.getObjInt(cmd, 30);
			
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Warm", 
					"devThis", "control_warm_1", "", cmdT), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调ximeng_setTemp1:" + 
									new Gson().toJson(resultData));
						}
					});
			Thread.sleep(2000);
		}
		
		// Only query_open_1 is sent here; query_state_1 goes out from its callback and
		// query_state_2 from that one's, so each waits for the previous reply and a reply that
		// never comes ends the chain.
		if(cmd.contains("all") || cmd.contains("queryN")) {//查询设备状态数据
			UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Warm", 
					"devThis", "query_open_1", "", ""), new UdpClientCallBack() {
						@Override
						public void callBackResult(UdpClientBack resultData) {
							System.out.println(SpecialDataTool.getNowStr17() + " 回调ximeng_qryOpen1:" + 
									new Gson().toJson(resultData));
							
							UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Warm", 
									"devThis", "query_state_1", "", ""), new UdpClientCallBack() {
										@Override
										public void callBackResult(UdpClientBack resultData) {
											System.out.println(SpecialDataTool.getNowStr17() + " 回调ximeng_qryState1:" + new Gson().toJson(resultData));
											
											UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], deviceId, "dev_Warm", 
													"devThis", "query_state_2", "", ""), new UdpClientCallBack() {
														@Override
														public void callBackResult(UdpClientBack resultData) {
															System.out.println(SpecialDataTool.getNowStr17() + " 回调ximeng_qryState2:" + new Gson().toJson(resultData));
														}
													});
										}
									});
						}
					});
			// This sleep follows only the first send; the two chained queries may still be pending
			// when run returns.
			Thread.sleep(2000);
		}
	}
}
