/*
 * Learns a sensor device through the UDP client and stores it with the shared DBTool under the
 * first zkList row, using a temperature/humidity icon.
 */
package com.elneria.client.test;

import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.google.gson.Gson;

/**
 * 传感器：感应器(人感等)
 */
public class Test_14_sensor {//20 感应器（人感，温湿度）

	static String deviceId;
    public static void run(String deviceId,String cmd)throws Exception{
    	Test_14_sensor.deviceId = deviceId;
    	//--- 开关继电器-学习  -------------------------------------------------------------------------------------
    	if(cmd.contains("all")||cmd.contains("temp_study")){
    		UdpClientTool.send_asyn(UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0],null,"dev_GanYing","devNone","study_sensor",null,null),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调temp1_study1:"+new Gson().toJson(resultData));
        			if(resultData!=null&&resultData.resultMap!=null){
        				Test_14_sensor.deviceId = Test_0_Connect.dbTool.addDevInfo(Test_0_Connect.zk_1[0], Test_0_Connect.zk_1[1], Test_0_Connect.zk_1[2], Test_0_Connect.zk_1[3],"ic_temp_hum_sensor","dev_GanYing",resultData.resultMap)+"";
        				System.out.println("学习到的deviceId="+Test_14_sensor.deviceId);
        			}
        		}
        	});
    	}
    }
}
