/*
 * Drives a UDP client against one gateway key, zk_cfb5, by hand. testAndroid, the only method main
 * calls, first configures UdpClientTool. It then registers a listener that prints server,
 * connection and device-change events, loads the device list for zk_cfb5 from dbTool, connects to
 * all devices and sends one gateMemory query. Each other static method sends a fixed series of
 * actions for one device through UdpClientTool.send_asyn and prints every UdpClientBack as JSON,
 * relying on the same static fields and on the client having been set up as testAndroid does.
 * Within a series the commands are spaced by fixed sleeps, except in 地暖西蒙1, where each query is
 * sent from the previous callback.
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

public class UdpClientTest4 {
	/**
	 * r_id1, room_id1 and ver_num1 are read only by the study callbacks, which pass them to
	 * dbTool.addDevInfo when a learned device is stored.
	 */
	public static String r_id1 = "322";
	public static String room_id1 = "156679024632041";
	public static String ver_num1 = "2019092511271489135187";
	/**
	 * Passed as the first argument of every UdpClientAction built here and to the device-list
	 * lookup in testAndroid, so changing it retargets every method at once.
	 */
	public static String zk_cfb5 = "cfb52e80e2afae9a0c5bfb7a72f55f91";
	/**
	 * Shared by testAndroid, which loads device parameters with it, and by the study callbacks,
	 * which store results with it; it is a different instance from the DBTool handed to
	 * set_interface.
	 */
	public static DBTool dbTool = new DBTool();

	public static void main(String[] args) throws Exception {
		testAndroid();
	}

	/** ----client---- */
	public static void testAndroid() throws Exception {
		// Both switches are set ahead of every UdpClientTool call below, so they are already in
		// place when the client is configured and started.
		UdpSocketTool.isServerDebug = true;
		LogTool.setLogOpen(true);
		// The listener only prints; nothing in this method reads what it receives, so a connection
		// going offline shows in the console but does not stop the sequence below.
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
		// Setup order is set_appParam, then set_interface and the script tool init, then
		// start_server; device parameters are loaded only after the server has been started.
		UdpClientTool.set_appParam("C:\\TEMP\\0610-new-socket", "1", "7.1", true, true, "192.168.0.111");
		UdpClientTool.set_interface(udpInterface, new JSTool(), new DBTool());
		JSTest.testInit_jsTool();
		UdpClientTool.start_server();
		// Fixed one-second pause; the isRunning value reported to udpServer_callBack is not
		// checked before devices are loaded, so a slower start is not detected here.
		Thread.sleep(1000);
		// Replaces the client's device parameters with the list dbTool returns for zk_cfb5, and
		// only then connects to all of them.
		UdpClientTool.reset_dev_paramAll(dbTool.testGet_devParamList_db(zk_cfb5));
		UdpClientTool.start_connectNetDev_all();
		Thread.sleep(1000);
		System.out.println(SpecialDataTool.getNowStr17() + "--------发送命令准备-------------------------------------------");
		// Sent with no callback and with null device id and trailing arguments, so this method
		// returns without seeing the reply.
		UdpClientTool.send_noBack(UdpClientAction.quickInitAction(zk_cfb5, null, "dev_Gate", "gateMemory", "query_memory", null, null));
	}

	public static void 开关1() throws Exception {
		// Study actions pass null as the device id; the resultMap in the reply is what gets stored
		// as the learned device.
		UdpClientTool.send_asyn(UdpClientAction.quickInitActionStudy(zk_cfb5, null, "dev_Light", "devNone", "study_relay_1", null, null), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println("回调swith1_study1:" + new Gson().toJson(back));
				// A null back or a null resultMap stores nothing, so a study that returns no
				// result leaves the database unchanged.
				if (back != null && back.resultMap != null) {
					// 学习到的设备，在这个地方入库
					Long deviceId = dbTool.addDevInfo(zk_cfb5, ver_num1, room_id1, r_id1, "ic_d_light", "dev_Light", back.resultMap);
					System.out.println("学习到的deviceId=" + deviceId);
				}
			}
		});
		// Printed as soon as send_asyn returns; nothing here waits for the callback, so this line
		// can appear before the study result does.
		System.out.println(SpecialDataTool.getNowStr14() + " 学习结束");
	}

	public static void 人体感应1() throws Exception {
		// Same flow as 开关1 with the dev_BodyInduction type and a different fixed string for
		// addDevInfo; this one prints no end message.
		UdpClientTool.send_asyn(UdpClientAction.quickInitActionStudy(zk_cfb5, null, "dev_BodyInduction", "devNone", "study_relay_1", null, null), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println("回调body1_study1:" + new Gson().toJson(back));
				if (back != null && back.resultMap != null) {
					// 学习到的设备，在这个地方入库
					Long deviceId = dbTool.addDevInfo(zk_cfb5, ver_num1, room_id1, r_id1, "ic_body_sensor", "dev_BodyInduction", back.resultMap);
					System.out.println("学习到的deviceId=" + deviceId);
				}
			}
		});
	}

	public static void 窗帘1() throws Exception {
		// Open, close and stop go to one device id two seconds apart; each send has its own
		// callback that only prints, and no send waits for the previous callback.
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "156523525239077", "dev_Curtain", "devThis", "control_curtain_1", "", "open"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println("回调curtain1_open1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "156523525239077", "dev_Curtain", "devThis", "control_curtain_1", "", "close"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println("回调curtain1_close1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "156523525239077", "dev_Curtain", "devThis", "control_curtain_1", "", "stop"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println("回调curtain1_stop1:" + new Gson().toJson(back));
			}
		});
	}

	public static void 新风1() throws Exception {
		// The timestamps around the first send measure how long send_asyn takes to return, not how
		// long the device takes to reply.
		System.out.println("开始 " + SpecialDataTool.getNowStr17());
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "156523628478885", "dev_newwind", "devThis", "control_nather_1", "", "low"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调nather1_low1:" + new Gson().toJson(back));
			}
		});
		System.out.println("结束 " + SpecialDataTool.getNowStr17());
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "156523628478885", "dev_newwind", "devThis", "control_nather_1", "", "middle"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println("回调nather1_middle1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "156523628478885", "dev_newwind", "devThis", "control_nather_1", "", "high"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println("回调nather1_high1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "156523628478885", "dev_newwind", "devThis", "control_nather_1", "", "close"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println("回调nather1_close1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "156523628478885", "dev_newwind", "devThis", "control_nather_1", "", "auto"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println("回调nather1_auto1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);
		// Last of six modes sent two seconds apart; no sleep follows this final send, unlike 兰舍1,
		// which sleeps after its last query.
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "156523628478885", "dev_newwind", "devThis", "control_nather_1", "", "hander"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println("回调nather1_hander1:" + new Gson().toJson(back));
			}
		});
	}

	public static void 兰舍1() throws Exception {
		// Eight control values followed by a query_state go to one dev_LanSheNewWind device, each
		// followed by a two-second sleep; every callback prefixes its output with a timestamp so
		// replies can be matched to sends.
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886782034659", "dev_LanSheNewWind", "devThis", "control_nather_1", "", "close"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_close1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);

		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886782034659", "dev_LanSheNewWind", "devThis", "control_nather_1", "", "open"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_open1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);

		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886782034659", "dev_LanSheNewWind", "devThis", "control_nather_1", "", "hander"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_hander1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);

		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886782034659", "dev_LanSheNewWind", "devThis", "control_nather_1", "", "auto"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_auto1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);

		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886782034659", "dev_LanSheNewWind", "devThis", "control_nather_1", "", "stop"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_stop1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);

		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886782034659", "dev_LanSheNewWind", "devThis", "control_nather_1", "", "low"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_low1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);

		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886782034659", "dev_LanSheNewWind", "devThis", "control_nather_1", "", "middle"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_middle1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);

		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886782034659", "dev_LanSheNewWind", "devThis", "control_nather_1", "", "high"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_high1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);

		// query_state passes empty strings for both trailing arguments, where the control calls
		// above pass an empty string only for the fifth.
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886782034659", "dev_LanSheNewWind", "devThis", "query_state", "", ""), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调lanshe_qry1:" + new Gson().toJson(back));
			}
		});
		// This final sleep keeps the method from returning for two more seconds after the query is
		// sent.
		Thread.sleep(2000);
	}

	public static void 地暖西蒙1() throws Exception {
		// Sends the fixed string "30" as the value for control_warm_1, then waits two seconds
		// before starting the query chain.
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886464673880", "dev_Warm", "devThis", "control_warm_1", "", "30"), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调ximeng_setTemp1:" + new Gson().toJson(back));
			}
		});
		Thread.sleep(2000);
		// 依次查询开关状态、状态1、状态2，每次在上一次回调里发出
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886464673880", "dev_Warm", "devThis", "query_open_1", "", ""), new UdpClientCallBack() {
			@Override
			public void callBackResult(UdpClientBack back) {
				System.out.println(SpecialDataTool.getNowStr17() + " 回调ximeng_qryOpen1:" + new Gson().toJson(back));
				// Sent from inside the previous callback, so query_state_1 goes out only after the
				// query_open_1 callback runs; back is not checked, so a null result still moves
				// the chain on.
				UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886464673880", "dev_Warm", "devThis", "query_state_1", "", ""), new UdpClientCallBack() {
					@Override
					public void callBackResult(UdpClientBack back) {
						System.out.println(SpecialDataTool.getNowStr17() + " 回调ximeng_qryState1:" + new Gson().toJson(back));
						// This back shadows the outer one, so each level of the chain prints only
						// its own result.
						UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_cfb5, "152886464673880", "dev_Warm", "devThis", "query_state_2", "", ""), new UdpClientCallBack() {
							@Override
							public void callBackResult(UdpClientBack back) {
								System.out.println(SpecialDataTool.getNowStr17() + " 回调ximeng_qryState2:" + new Gson().toJson(back));
							}
						});
					}
				});
			}
		});
	}

	public static void 酒店开关测试1() throws Exception {}
}
