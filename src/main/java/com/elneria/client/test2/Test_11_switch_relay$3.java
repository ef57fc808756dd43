package com.elneria.client.test2;

import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.google.gson.Gson;

	class Test_11_switch_relay$3 implements UdpClientCallBack {
		@Override
		public void callBackResult(UdpClientBack udpClientBack) {
			// Prints the reply only; nothing is stored.
			System.out.println("回调swith1_close1:"+new Gson().toJson(udpClientBack));
		}
	}
