/*
 * Learns a body-induction device through the UDP client and records it with the shared DBTool
 * under the first zkList row. Only the study branch exists, so any cmd without "all" or "study"
 * sends nothing.
 */
package com.elneria.client.test;

import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.google.gson.Gson;

public class Test_13_bodyChange {

	static String deviceId;
    public static void run(String deviceId,String cmd)throws Exception{
    	Test_13_bodyChange.deviceId = deviceId;
    	//--- 开关继电器-学习  -------------------------------------------------------------------------------------
    	if(cmd.contains("all")||cmd.contains("study")){
    		UdpClientTool.send_asyn(UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0],null,"dev_BodyInduction","devNone","study_relay_1",null,null),new UdpClientCallBack(){
        		@Override
        		public void callBackResult(UdpClientBack resultData) {
        			System.out.println("回调body1_study1:"+new Gson().toJson(resultData));
        			// run does not wait after sending, and deviceId changes only when this
        			// callback gets a non-null result map.
        			if(resultData!=null&&resultData.resultMap!=null){
        				Test_13_bodyChange.deviceId = Test_0_Connect.dbTool.addDevInfo(Test_0_Connect.zk_1[0], Test_0_Connect.zk_1[1], Test_0_Connect.zk_1[2], Test_0_Connect.zk_1[3],"ic_body_sensor","dev_BodyInduction",resultData.resultMap)+"";
        				System.out.println("学习到的deviceId="+Test_13_bodyChange.deviceId);
        			}
        		}
        	});
    	}
    }
}
