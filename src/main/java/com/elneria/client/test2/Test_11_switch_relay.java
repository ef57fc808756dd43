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
	public static String deviceId="15645594022122104";//--自动学习
	public static final String runType="on";
	//--第一个与zkHead匹配的设备
	public static String[] zk_1;
	
	public static void main(String[] args) throws Exception {
		UdpSocketTool.isParamDebug=true;
		initAndroid(zkHead,false);
		// zk_1 is null when no row matches zkHead, and the send below would then throw.
		zk_1=getZKFirst(zkHead);
		
		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0], deviceId, "dev_Light","devThis","control_switch_1","",runType), new UdpClientCallBack(){
			@Override
			public void callBackResult(UdpClientBack udpClientBack) {
				System.out.println("回调swith1_open1:"+new Gson().toJson(udpClientBack));
			}
		});
		// Keeps main alive so the asynchronous reply can print before exit.
		Thread.sleep(1000);
		System.out.println(SpecialDataTool.getNowStr14()+" 等待1秒结束");
	}
}
