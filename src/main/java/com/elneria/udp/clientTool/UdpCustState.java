/*
 * Process-wide flags for whether the network is usable and whether it is Wi-Fi. Both start false
 * until set.
 */
package com.elneria.udp.clientTool;

public class UdpCustState {
	public static boolean netIsWifi;
	
	public static boolean netOK;

	public static boolean isNetOK() {
		return netOK;
	}

	public static void setNetOK(boolean netOK) {
		UdpCustState.netOK = netOK;
	}

	public static boolean isNetIsWifi() {
		return netIsWifi;
	}

	public static void setNetIsWifi(boolean netIsWifi) {
		UdpCustState.netIsWifi = netIsWifi;
	}
	
	
}
