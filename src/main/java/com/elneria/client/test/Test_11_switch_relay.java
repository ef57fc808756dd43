/*
 * Drives a light relay through the UDP client. main starts the shared session with initAndroid,
 * then sends on and off to one device seven times, 100 ms apart. run matches cmd by substring, so
 * one call can learn a new relay, switch it on and switch it off, in that order. The learning
 * callback stores the device through the shared DBTool and overwrites the static deviceId that the
 * later branches read.
 */
package com.elneria.client.test;

import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

public class Test_11_switch_relay extends Test_0_Connect{//3-1 灯控开关

	/**
	 * Set to the caller's id at the start of every run call, and replaced by the learned id when a
	 * study callback gets a result map.
	 */
	static String deviceId;
    public static void main(String[] args) {
    	Test_0_Connect.initAndroid();
    	try{
	    	run("157250627062007","on");
			Thread.sleep(100);
	    	run("157250627062007","off");
			Thread.sleep(100);
	    	run("157250627062007","on");
			Thread.sleep(100);
	    	run("157250627062007","off");
			Thread.sleep(100);
	    	run("157250627062007","on");
			Thread.sleep(100);
	    	run("157250627062007","off");
			Thread.sleep(100);
	    	run("157250627062007","on");
			Thread.sleep(100);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    /**
     * Keywords are tested with contains. For example, cmd "on" sends only the on action, while
     * "all" runs study, then on, then off. A null cmd throws NullPointerException out of run.
     */
    public static void run(String deviceId,String cmd)throws Exception{
    	Test_11_switch_relay.deviceId = deviceId;
    	
    	//--- 开关继电器-学习  -------------------------------------------------------------------------------------
    	if(cmd.contains("all")||cmd.contains("study")){
    		UdpClientTool.send_asyn(UdpClientAction.quickInitActionStudy(zk_1[0],null,"dev_Light","devNone","study_relay_1",null,null),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调swith1_study1:"+new Gson().toJson(resultData));
        			if(resultData!=null&&resultData.resultMap!=null){
        				Test_11_switch_relay.deviceId = Test_0_Connect.dbTool.addDevInfo(zk_1[0], zk_1[1], zk_1[2], zk_1[3],"ic_d_light","dev_Light",resultData.resultMap)+"";
        				System.out.println("学习到的deviceId="+Test_11_switch_relay.deviceId);
        			}
        		}
        	});
    		// This ten-second pause is the only wait for the learning callback; if the callback
    		// has not run by then, the on and off branches use the id passed in.
    		Thread.sleep(10*1000);
    		System.out.println(SpecialDataTool.getNowStr14()+" 学习结束");
    	}
    	//--- 开关设备-在线 -------------------------------------------------------------------------------------
    	if(cmd.contains("all")||cmd.contains("on")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0],Test_11_switch_relay.deviceId,"dev_Light","devThis","control_switch_1","","on"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调swith1_open1:"+new Gson().toJson(resultData));
        		}
        	});
    	}
    	//--- 开关设备-离线 -------------------------------------------------------------------------------------
    	if(cmd.contains("all")||cmd.contains("off")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(zk_1[0],Test_11_switch_relay.deviceId,"dev_Light","devThis","control_switch_1","","off"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调swith1_close1:"+new Gson().toJson(resultData));
        		}
        	});
    	}
    }
}
