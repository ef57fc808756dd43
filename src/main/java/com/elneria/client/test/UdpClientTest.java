/*
 * Manual driver for UdpClientTool: testAndroid configures the client, starts its server, loads the
 * device list for zk_2b45 from DBTool, connects to all devices, and then sends commands. The calls
 * run in a fixed order: set_appParam and set_interface come before start_server, and
 * reset_dev_paramAll comes before start_connectNetDev_all. Each scenario method builds actions
 * with UdpClientAction.quickInitAction and sends them with send_asyn, and a UdpClientCallBack
 * prints each reply as JSON. Fixed Thread.sleep pauses space the sends apart; a send waits on an
 * earlier reply only when it is issued from inside a callback.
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

public class UdpClientTest {
	
	/**
	 * r_id1, room_id1 and ver_num1 are read only by 人体感应1, which passes them to DBTool.addDevInfo
	 * when it saves a learned device.
	 */
	public static String r_id1 = "298";
	public static String room_id1 = "156334729497303";
	public static String ver_num1 = "2019080615092111057362";

	/**
	 * Key passed as the first argument of every action built in this class, and used by
	 * testAndroid to fetch the device list.
	 */
	public static String zk_2b45 = "2b456e6224d1125badd50b0f8186f406";
	
	/**
	 * Shared by the device-list query in testAndroid and the 人体感应1 callback; set_interface
	 * receives a separate new DBTool instance.
	 */
	public static DBTool dbTool = new DBTool();
	
	public static void main(String[] args) throws Exception{
		testAndroid();
	}
	
	public static void testAndroid() throws Exception{
		// Both debug flags are set before any client call, so output from the start-up steps below
		// is included.
		UdpSocketTool.isServerDebug = true;
		LogTool.setLogOpen(true);
		// The callbacks only print. For connect events they print the outer-network and online
		// flags, but not did, ip or port. Parameter changes are serialised with Gson.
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

		// Application parameters and the interfaces are set before start_server is called.
		UdpClientTool.set_appParam("C:\\TEMP\\0610-new-socket", "1", "7.1", true, true,"192.168.0.101");
		UdpClientTool.set_interface(clientInterface, new JSTool(), new DBTool());

		JSTest.testInit_jsTool();
		UdpClientTool.start_server();
		// Fixed one-second pause; nothing checks that the server is running before the device list
		// is loaded.
		Thread.sleep(1000);
		// Replaces the client's device parameters with the list DBTool returns for zk_2b45, so the
		// connect call below works on that list.
		UdpClientTool.reset_dev_paramAll(dbTool.testGet_devParamList_db(zk_2b45));
		UdpClientTool.start_connectNetDev_all();
		
		// Another fixed pause, so commands go out at least a second after the connect call
		// returns.
		Thread.sleep(1000);
		
		System.out.println(SpecialDataTool.getNowStr17()+"--------发送命令准备-------------------------------------------");
		
		// Gateway memory query sent with send_noBack. No callback is given, so no reply is printed
		// here; the device id and value are null.
		UdpClientTool.send_noBack(UdpClientAction.quickInitAction(zk_2b45, null, "dev_Gate", "gateMemory", "query_memory", null, null));
		// Runs the 新风1 sequence once the gateway query has been handed off.
		新风1();
	}
	
	/**
	 * Sends on and then off to the same device with control_switch_1. The one-second sleep is a
	 * fixed gap, not a wait for the first callback.
	 */
	public static void 开关1() throws Exception {
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523481628925"
				, "dev_Light", "devThis", "control_switch_1", "", "on")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调swith1_open1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(1000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523481628925"
				, "dev_Light", "devThis", "control_switch_1", "", "off")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调swith1_close1:"+new Gson().toJson(backResult));
			}
		});
		
	}
	
	/**
	 * Learns a device: quickInitActionStudy is sent with no device id. addDevInfo is called only
	 * when both backResult and its resultMap are non-null, so a null reply or a null map saves
	 * nothing.
	 */
	public static void 人体感应1() throws Exception{
		UdpClientTool.send_asyn(UdpClientAction.quickInitActionStudy(zk_2b45, null, "dev_BodyInduction", "devNone", "study_relay_1", null, null)
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调body1_study1:"+new Gson().toJson(backResult));
				if (backResult != null && backResult.resultMap != null){
					// addDevInfo stores the learned map under zk_2b45 together with the version,
					// room and r_id fields, and returns the new device id as a Long.
					Long deviceId = dbTool.addDevInfo(zk_2b45, ver_num1, room_id1, r_id1, "ic_body_sensor", "dev_BodyInduction", backResult.resultMap);
					System.out.println("学习到的deviceId="+deviceId);		
				}
			}
		});
	}
	
	/**
	 * Drives one device through open, close and stop, two seconds apart. Each reply is printed by
	 * its own callback, labelled with its command.
	 */
	public static void 窗帘1() throws Exception{
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523525239077"
				, "dev_Curtain", "devThis", "control_curtain_1", "", "open")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调curtain1_open1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523525239077"
				, "dev_Curtain", "devThis", "control_curtain_1", "", "close")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调curtain1_close1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523525239077"
				, "dev_Curtain", "devThis", "control_curtain_1", "", "stop")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调curtain1_stop1:"+new Gson().toJson(backResult));
				
			}
		});
	}
	
	/**
	 * Steps control_nather_1 on one device through low, middle, high, close, auto and hander, with
	 * two-second gaps between sends.
	 */
	public static void 新风1() throws Exception {
		// The timestamps printed before and after the first send_asyn show how long the call takes
		// to return. The callback prints its own timestamp, so comparing the three shows whether
		// the reply lands before or after send_asyn returns.
		System.out.println("开始 "+SpecialDataTool.getNowStr17());
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523628478885", "dev_newwind", "devThis", "control_nather_1", "", "low"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调nather1_low1:"+new Gson().toJson(backResult));
			}
		});
		System.out.println("结束 "+SpecialDataTool.getNowStr17());

		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523628478885"
				, "dev_newwind", "devThis", "control_nather_1", "", "middle")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调nather1_middle1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523628478885"
				, "dev_newwind", "devThis", "control_nather_1", "", "high")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调nather1_high1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523628478885"
				, "dev_newwind", "devThis", "control_nather_1", "", "close")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调nather1_close1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523628478885"
				, "dev_newwind", "devThis", "control_nather_1", "", "auto")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调nather1_auto1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		// The method returns right after this last send, so this callback may print after 新风1 has
		// finished.
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "156523628478885"
				, "dev_newwind", "devThis", "control_nather_1", "", "hander")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println("回调nather1_hander1:"+new Gson().toJson(backResult));
				
			}
		});
	}

	/**
	 * Same pattern as 新风1 for dev_LanSheNewWind: eight control_nather_1 values, then query_state
	 * with an empty value, each two seconds apart.
	 */
	public static void 兰舍1() throws Exception {
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886782034659"
				, "dev_LanSheNewWind", "devThis", "control_nather_1", "", "close")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调lanshe_close1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886782034659"
				, "dev_LanSheNewWind", "devThis", "control_nather_1", "", "open")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调lanshe_open1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886782034659"
				, "dev_LanSheNewWind", "devThis", "control_nather_1", "", "hander")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调lanshe_hander1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886782034659"
				, "dev_LanSheNewWind", "devThis", "control_nather_1", "", "auto")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调lanshe_auto1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886782034659"
				, "dev_LanSheNewWind", "devThis", "control_nather_1", "", "stop")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调lanshe_stop1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886782034659"
				, "dev_LanSheNewWind", "devThis", "control_nather_1", "", "low")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调lanshe_low1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886782034659"
				, "dev_LanSheNewWind", "devThis", "control_nather_1", "", "middle")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调lanshe_middle1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886782034659"
				, "dev_LanSheNewWind", "devThis", "control_nather_1", "", "high")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调lanshe_high1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886782034659"
				, "dev_LanSheNewWind", "devThis", "query_state" , "", "")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调lanshe_qry1:"+new Gson().toJson(backResult));
				
			}
		});
		// Final pause keeps the method from returning until two seconds after the state query is
		// sent.
		Thread.sleep(2000);

	}

	/**
	 * Sends control_warm_1 with the value "30", then after two seconds starts a chain of three
	 * queries.
	 */
	public static void 地暖西蒙1() throws Exception {
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886464673880"
				, "dev_Warm", "devThis", "control_warm_1", "", "30")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调ximeng_setTemp1:"+new Gson().toJson(backResult));
				
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction( zk_2b45, "152886464673880"
				, "dev_Warm", "devThis", "query_open_1", "", "")
				, new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack backResult) {
				System.out.println(SpecialDataTool.getNowStr17()+" 回调ximeng_qryOpen1:"+new Gson().toJson(backResult));
				// Issued inside the previous callback, so query_state_1 goes out only after the
				// query_open_1 callback runs, and query_state_2 likewise follows query_state_1. If
				// a callback never runs, the later queries are never sent.
				UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886464673880"
						, "dev_Warm", "devThis", "query_state_1", "", "")
						, new UdpClientCallBack() {
					@Override
					public void callBackResult(UdpClientBack backResult) {
						System.out.println(SpecialDataTool.getNowStr17()+" 回调ximeng_qryState1:"+new Gson().toJson(backResult));
						UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_2b45, "152886464673880"
								, "dev_Warm", "devThis", "query_state_2", "", "")
								, new UdpClientCallBack() {
							@Override
							public void callBackResult(UdpClientBack backResult) {
								System.out.println(SpecialDataTool.getNowStr17()+" 回调ximeng_qryState2:"+new Gson().toJson(backResult));
								
							}
						});
					}
				});
			}
		});
	}

	
	public static void 酒店开关测试1() throws Exception {
	}
	
	
}
