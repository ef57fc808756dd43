/*
 * Extends the connect test to learn a light relay and then switch it. main sets up the first row
 * matching zkHead without a gate query and sends an async study request. Its callback stores the
 * device id returned by dbTool.addDevInfo in the static deviceId field. After a ten-second wait,
 * on and off commands are sent using whatever deviceId holds at that moment.
 */
package com.elneria.client.test2;

import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

public class Test_11_switch_relay extends Test_0_Connect_new {
	
	public static final String zkHead="2b45";
	/**
	 * Used as is if the study callback has not replaced it before the control commands are built.
	 */
	public static String deviceId="15645594022122104";//--自动学习
	public static final String runType="on";
	//--第一个与zkHead匹配的设备
	public static String[] zk_1;
	
	public static void main(String[] args) throws Exception {
		UdpSocketTool.isParamDebug=true;
		initAndroid(zkHead,false);
		zk_1=getZKFirst(zkHead);
		
		UdpClientTool.send_asyn(UdpClientAction.quickInitActionStudy(zk_1[0], null, "dev_Light","devNone","study_relay_1",null,null), new UdpClientCallBack(){
			@Override
			public void callBackResult(UdpClientBack udpClientBack) {
				System.out.println("回调swith1_study1:"+new Gson().toJson(udpClientBack));
				if(udpClientBack!=null && udpClientBack.resultMap!=null) {
					// Runs only when a reply with a non-null resultMap arrives; the numeric result
					// of addDevInfo is stored as its decimal string.
					Test_11_switch_relay.deviceId=""+Test_11_switch_relay.dbTool.addDevInfo(Test_11_switch_relay.zk_1[0],Test_11_switch_relay.zk_1[1],
							Test_11_switch_relay.zk_1[2],Test_11_switch_relay.zk_1[3],
							"ic_d_light","dev_Light",udpClientBack.resultMap);
					System.out.println("学习到的deviceId="+Test_11_switch_relay.deviceId);
				}
			}
		});
		Thread.sleep(10*1000);
		
		// The on and off commands are sent back to back, and this code does not wait for one reply
		// before sending the next.
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_Light","devThis","control_switch_1","",runType), new UdpClientCallBack(){
			@Override
			public void callBackResult(UdpClientBack udpClientBack) {
				System.out.println("回调swith1_open1:"+new Gson().toJson(udpClientBack));
			}
		});
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_Light","devThis","control_switch_1","","off"), new UdpClientCallBack(){
			@Override
			public void callBackResult(UdpClientBack udpClientBack) {
				System.out.println("回调swith1_close1:"+new Gson().toJson(udpClientBack));
			}
		});
		Thread.sleep(1000);
		System.out.println(SpecialDataTool.getNowStr14()+" 等待1秒结束");
	}
}
