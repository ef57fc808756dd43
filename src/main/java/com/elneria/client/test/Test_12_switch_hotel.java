/*
 * Runs the same learn, on and off sequence as the relay test, but for the hotel light type. It has
 * no main, so initAndroid must have run before run is called. Each on or off send is followed by a
 * one-second pause, so cmd "all" sleeps twelve seconds: ten for learning and one for each switch.
 */
package com.elneria.client.test;

import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

public class Test_12_switch_hotel {//3-1 灯控开关

	/**
	 * Static and shared by every run call: it is set from the argument first, then replaced by the
	 * learned id when the study callback receives a result map.
	 */
	static String deviceId;
    public static void run(String deviceId,String cmd)throws Exception{
    	Test_12_switch_hotel.deviceId = deviceId;
    	//--- 开关继电器-学习  -------------------------------------------------------------------------------------
    	if(cmd.contains("all")||cmd.contains("study")){
    		UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],null,"dev_HotelLight","devNone","study_relay_1",null,null),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调swith12_study1:"+new Gson().toJson(resultData));
        			// The device is stored only when both the result and its resultMap are
        			// non-null; otherwise deviceId keeps the caller's value.
        			if(resultData!=null&&resultData.resultMap!=null){
        				Test_12_switch_hotel.deviceId = Test_0_Connect.dbTool.addDevInfo(Test_0_Connect.zk_1[0], Test_0_Connect.zk_1[1], Test_0_Connect.zk_1[2], Test_0_Connect.zk_1[3],"ic_d_light","dev_HotelLight",resultData.resultMap)+"";
        				System.out.println("学习到的deviceId="+Test_12_switch_hotel.deviceId);
        			}
        		}
        	});
    		Thread.sleep(10*1000);
    		System.out.println(SpecialDataTool.getNowStr14()+" 学习结束");
    	}
    	//--- 开关设备-在线 -------------------------------------------------------------------------------------
		if(cmd.contains("all")||cmd.contains("on")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_12_switch_hotel.deviceId,"dev_HotelLight","devThis","control_switch_1","","on"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调swith2_open1:"+new Gson().toJson(resultData));
        		}
        	});
        	// Spaces the on and off commands one second apart when both are sent in the same call.
        	Thread.sleep(1000);
    	}
    	//--- 开关设备-离线 -------------------------------------------------------------------------------------
		if(cmd.contains("all")||cmd.contains("off")){
        	UdpClientTool.send_asyn(UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0],Test_12_switch_hotel.deviceId,"dev_HotelLight","devThis","control_switch_1","","off"),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调swith2_close1:"+new Gson().toJson(resultData));
        		}
        	});
        	Thread.sleep(1000);
    	}
    }
}
