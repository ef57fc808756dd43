/*
 * Builds pieces for outgoing UDP packets: per-device command sequence numbers, a millisecond
 * timestamp string, and a DatagramPacket aimed at a given IP and port.
 */
package com.elneria.udp.clientBase;

import com.elneria.udp.clientTool.NetDevState;
import com.dallazo.comm.lang.SpecialDataTool;

import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.util.Calendar;

public class UdpSocketDataDeal {
	/**
	 * 获取当前udp中控的指令序号
	 */
	public static long get_devNextSeq(String sDID) {
		// -1 means no device counter was used. Otherwise the device's dSeq is returned and then
		// advanced, so a device at dSeq 5 yields 5 and stores 6.
		long long_seq=-1;
		if(sDID!=null) {
			NetDevState netDev=UdpSocketTool.get_netDev_state(sDID);
			if(netDev!=null) {
				long_seq=netDev.getdSeq();
				netDev.setdSeq(long_seq+1);
			}
		}
		
		// A null or unknown DID, or a negative stored dSeq, draws from the shared
		// UdpSocketTool.comm_seq counter instead, which also returns the value before
		// incrementing.
		if(long_seq<0) {
			long_seq=UdpSocketTool.comm_seq;
			UdpSocketTool.comm_seq++;
		}
		return long_seq;
	}
	
	public static String get_devNextSeqS(String sDID) {
		return get_devNextSeq(sDID)+"";
	}
	
	public static String get_timeNow() {
		return Calendar.getInstance().getTimeInMillis()+"";
	}
	
	

	/**
	 * Returns null if the packet cannot be built, so callers must check the result. The whole data
	 * array is sent.
	 */
	public static DatagramPacket get_dp_byDataIP(byte[] data,String sIP,int sPort) {
		DatagramPacket dp = null;		
		InetSocketAddress dstaddr=SpecialDataTool.parseInetAddr(sIP, sPort);
		try {
			dp = new DatagramPacket(data, 0, data.length, dstaddr);
		} catch (Exception e) {
			e.printStackTrace();	
		}
		return dp;
	}
}
