package com.elneria.client.test2;

import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.google.gson.Gson;

	class Test_11_switch_relay$1 implements UdpClientCallBack {
		@Override
		public void callBackResult(UdpClientBack udpClientBack) {
			System.out.println("回调swith1_study1:"+new Gson().toJson(udpClientBack));
			// Only a reply with a resultMap stores the device. deviceId then becomes the returned
			// id, converted to text.
			if(udpClientBack!=null && udpClientBack.resultMap!=null) {
				Test_11_switch_relay.deviceId=""+Test_11_switch_relay.dbTool.addDevInfo(Test_11_switch_relay.zk_1[0],Test_11_switch_relay.zk_1[1],
						Test_11_switch_relay.zk_1[2],Test_11_switch_relay.zk_1[3],
						"ic_d_light","dev_Light",udpClientBack.resultMap);
				System.out.println("学习到的deviceId="+Test_11_switch_relay.deviceId);
			}
		}
	}
