/*
 * Learns a fresh-air relay device, then sets its mode through the UDP client: low, middle, high,
 * close, auto and hander. Each mode is sent as a control_nather_1 action with the mode word as its
 * value. Branches are picked by substring tests on cmd and run in that fixed order, each followed
 * by a two-second pause, so "all" takes ten seconds of learning plus twelve seconds of mode
 * changes. The learned id goes through the shared DBTool into the static deviceId that every later
 * branch reads.
 */
package com.elneria.client.test;

import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

public class Test_31_nather_relay1 {//11-1 新风设备

	/**
	 * Set from the argument at the start of run, and replaced only by a study callback that
	 * receives a result map.
	 */
	static String deviceId;
    public static void run(String deviceId,String cmd)throws Exception{
    	Test_31_nather_relay1.deviceId = deviceId;
    	//--- 新风继电器-学习  -------------------------------------------------------------------------------------
    	if(cmd.contains("all")||cmd.contains("study")){
    		UdpClientTool.send_asyn(UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0],null,"dev_newwind","devNone","study_relay_1",null,null),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调nather1_study1:"+new Gson().toJson(resultData));
        			if(resultData!=null&&resultData.resultMap!=null){
        				// The record is stored with the same light icon as the light tests, and
        				// the value returned by addDevInfo becomes the new deviceId as a string.
        				Test_31_nather_relay1.deviceId = Test_0_Connect.dbTool.addDevInfo(Test_0_Connect.zk_1[0], Test_0_Connect.zk_1[1], Test_0_Connect.zk_1[2], Test_0_Connect.zk_1[3],"ic_d_light","dev_newwind",resultData.resultMap)+"";
        				System.out.println("学习到的deviceId="+Test_31_nather_relay1.deviceId);
        			}
        		}
        	});
    		Thread.sleep(10*1000);
    		System.out.println(SpecialDataTool.getNowStr14()+" 学习结束");
    	}
    	//--- 新风继电器-设备 -------------------------------------------------------------------------------------
    	//新风设备-低档 0
    	if(cmd.contains("all")||cmd.contains("low")){
    		System.out.println("开始 "+SpecialDataTool.getNowStr17());
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_31_nather_relay1.deviceId,"dev_newwind","devThis","control_nather_1","","low"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println(SpecialDataTool.getNowStr17()+" 回调nather1_low1:"+new Gson().toJson(resultData));
        		}
        	});
        	Thread.sleep(2000);
    	}
    	//新风设备-中档 1
    	if(cmd.contains("all")||cmd.contains("middle")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_31_nather_relay1.deviceId,"dev_newwind","devThis","control_nather_1","","middle"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调nather1_middle1:"+new Gson().toJson(resultData));
        		}
        	});
        	Thread.sleep(2000);
    	}
    	//新风设备-高档 2
    	if(cmd.contains("all")||cmd.contains("high")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_31_nather_relay1.deviceId,"dev_newwind","devThis","control_nather_1","","high"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调nather1_high1:"+new Gson().toJson(resultData));
        		}
        	});
        	Thread.sleep(2000);
    	}
    	//新风设备-关闭 3
    	if(cmd.contains("all")||cmd.contains("close")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_31_nather_relay1.deviceId,"dev_newwind","devThis","control_nather_1","","close"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调nather1_close1:"+new Gson().toJson(resultData));
        		}
        	});
        	Thread.sleep(2000);
    	}
    	//新风设备-自动 4
    	if(cmd.contains("all")||cmd.contains("auto")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_31_nather_relay1.deviceId,"dev_newwind","devThis","control_nather_1","","auto"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调nather1_auto1:"+new Gson().toJson(resultData));
        		}
        	});
        	Thread.sleep(2000);
    	}
    	//新风设备-旁通 5
    	if(cmd.contains("all")||cmd.contains("hander")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_31_nather_relay1.deviceId,"dev_newwind","devThis","control_nather_1","","hander"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调nather1_hander1:"+new Gson().toJson(resultData));
        		}
        	});
        	Thread.sleep(2000);
    	}
    }
}
