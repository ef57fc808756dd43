/*
 * Learns a relay-driven curtain, then sends it open, close and stop commands through the UDP
 * client, choosing branches by substring matches on cmd. Learning waits ten seconds for the
 * callback to save the device and replace deviceId. Each movement command is followed by a
 * two-second pause, so "all" runs study, open, close and stop in that order over sixteen seconds
 * of sleeps.
 */
package com.elneria.client.test;

import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

public class Test_21_curtain_relay {//9-1 继电器窗帘

	/**
	 * Read by every movement branch; it holds the caller's id unless a study callback has already
	 * replaced it.
	 */
	static String deviceId;
    public static void run(String deviceId,String cmd)throws Exception{
    	Test_21_curtain_relay.deviceId = deviceId;

    	//--- 窗帘继电器-学习  -------------------------------------------------------------------------------------
    	if(cmd.contains("all")||cmd.contains("study")){
    		UdpClientTool.send_asyn(UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0],null,"dev_Curtain","devNone","study_relay_1",null,null),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调curtain1_study1:"+new Gson().toJson(resultData));
        			// The device is stored only when a result map came back, and the value from
        			// addDevInfo becomes a String for deviceId by concatenation with an empty
        			// string.
        			if(resultData!=null&&resultData.resultMap!=null){
        				Test_21_curtain_relay.deviceId = Test_0_Connect.dbTool.addDevInfo(Test_0_Connect.zk_1[0], Test_0_Connect.zk_1[1], Test_0_Connect.zk_1[2], Test_0_Connect.zk_1[3],"ic_curtain","dev_Curtain",resultData.resultMap)+"";
        				System.out.println("学习到的deviceId="+Test_21_curtain_relay.deviceId);
        			}
        		}
        	});
    		Thread.sleep(10*1000);
    		System.out.println(SpecialDataTool.getNowStr14()+" 学习结束");
    	}
    	//--- 窗帘继电器-设备 -------------------------------------------------------------------------------------
    	//窗帘开
    	if(cmd.contains("all")||cmd.contains("open")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_21_curtain_relay.deviceId,"dev_Curtain","devThis","control_curtain_1","","open"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调curtain1_open1:"+new Gson().toJson(resultData));
        		}
        	});
        	// Keeps the movement commands two seconds apart within a single call.
        	Thread.sleep(2*1000);
    	}
    	//窗帘关
    	if(cmd.contains("all")||cmd.contains("close")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_21_curtain_relay.deviceId,"dev_Curtain","devThis","control_curtain_1","","close"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调curtain1_close1:"+new Gson().toJson(resultData));
        		}
        	});
        	Thread.sleep(2*1000);
    	}
    	//窗帘停
    	if(cmd.contains("all")||cmd.contains("stop")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_21_curtain_relay.deviceId,"dev_Curtain","devThis","control_curtain_1","","stop"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调curtain1_stop1:"+new Gson().toJson(resultData));
        		}
        	});
        	Thread.sleep(2*1000);
    	}
    }
}
