/*
 * Sends three probe datagrams from one UDP socket and prints the single reply, if any, that
 * arrives after each. main calls ZKTool.initZK_al_boni_utils(false) before run. Each round builds
 * a fresh payload with ZKDataTool.搜索中控_生成 from the current time string and sends it to the same
 * destination and port. It then waits up to three seconds for one reply and prints the sender's IP
 * and the reply bytes as hex. All three rounds share one socket bound once to a fixed local port,
 * so a late reply to one round can be read by the next.
 */
package com.elneria.udp.clientBase;

import com.elneria.zk.funTool.ZKDataTool;
import com.elneria.zk.funTool.ZKFun;
import com.elneria.zk.funTool.ZKTool;
import com.dallazo.comm.lang.SpecialDataTool;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class UdpClientServer {
	
	   public static void main(String[] args) {
	      ZKTool.initZK_al_boni_utils(false);
	      run();
	   }
	   
	   
	   public static void run() {
		   try {
				
				// The socket is created unbound so SO_REUSEADDR can be set first, because the
				// option only takes effect if set before bind.
				DatagramSocket datagramSocket=new DatagramSocket(null);
				datagramSocket.setReuseAddress(true);
				datagramSocket.bind(new InetSocketAddress(10086));
				
				
				// The destination comes from SpecialDataTool.getInnerIp255, is resolved once here,
				// and is reused by all three probes.
				InetAddress dstAddress= InetAddress.getByName(SpecialDataTool.getInnerIp255("192.168.0.255"));
				byte[] s_data=ZKDataTool.搜索中控_生成(SpecialDataTool.getNowStr14_2());
				
				DatagramPacket s_packet=new DatagramPacket(s_data, s_data.length, dstAddress, 55555);
				
				datagramSocket.send(s_packet);
				byte[] b_data=new byte[2000];
				DatagramPacket b_packet=new DatagramPacket(b_data, b_data.length);
				
				System.out.println(SpecialDataTool.getNowStr17()+"发包前");
				
				try {
					// Without this timeout, receive would block forever when nothing answers. On
					// expiry the SocketTimeoutException is caught below, so the next round still
					// runs.
					datagramSocket.setSoTimeout(3000);
					datagramSocket.receive(b_packet);
					
					
					// getData returns the whole 2000-byte buffer, so the copy is cut to getLength
					// to drop the unused tail. For example, a 40-byte reply yields 80 hex
					// characters.
					byte[] bt=b_packet.getData();	
					byte[] b_data2=ZKFun.subdataWithRange(bt, 0, b_packet.getLength());
					String b_data_hex=ZKFun.bytesToHexString(b_data2);
					
					String hostIp=b_packet.getAddress().getHostAddress();
					System.out.println(SpecialDataTool.getNowStr17()+"回包的ip="+hostIp+",data="+b_data_hex);
					
				}catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println(SpecialDataTool.getNowStr17()+"一次会话结束");
				
				
				
				
				// second probe sends the packet without its last two bytes
				byte[] s_data2=ZKDataTool.搜索中控_生成(SpecialDataTool.getNowStr14_2());
				// Only the length argument shrinks, so a 20-byte generated payload goes out as its
				// first 18 bytes.
				DatagramPacket s_packet2=new DatagramPacket(s_data2, s_data2.length-2, dstAddress, 55555);
				datagramSocket.send(s_packet2);
				byte[] b_data_2=new byte[2000];
				DatagramPacket b_packet2=new DatagramPacket(b_data_2, b_data_2.length);
				System.out.println(SpecialDataTool.getNowStr17()+"发包前");
				try {
					datagramSocket.setSoTimeout(3000);
					datagramSocket.receive(b_packet2);
					byte[] bt2=b_packet2.getData();
					byte[] b_data2_2=ZKFun.subdataWithRange(bt2, 0, b_packet2.getLength());
					String b_data_hex2=ZKFun.bytesToHexString(b_data2_2);		
					String hostIp2=b_packet2.getAddress().getHostAddress();
					System.out.println(SpecialDataTool.getNowStr17()+"回包的ip="+hostIp2+",data="+b_data_hex2);
					
				}catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println(SpecialDataTool.getNowStr17()+"一次会话结束");
				
				
				
				
				// The third round repeats the first with a full-length payload built from a new
				// time string.
				byte[] s_data3=ZKDataTool.搜索中控_生成(SpecialDataTool.getNowStr14_2());
				DatagramPacket s_packet3=new DatagramPacket(s_data3, s_data3.length, dstAddress, 55555);
				datagramSocket.send(s_packet3);
				byte[] b_data_3=new byte[2000];
				DatagramPacket b_packet3=new DatagramPacket(b_data_3, b_data_3.length);
				System.out.println(SpecialDataTool.getNowStr17()+"发包前");
				try {
					datagramSocket.setSoTimeout(3000);
					datagramSocket.receive(b_packet3);
					byte[] bt3=b_packet3.getData();
					byte[] b_data2_3=ZKFun.subdataWithRange(bt3, 0, b_packet3.getLength());
					String b_data_hex3=ZKFun.bytesToHexString(b_data2_3);		
					String hostIp3=b_packet3.getAddress().getHostAddress();
					System.out.println(SpecialDataTool.getNowStr17()+"回包的ip="+hostIp3+",data="+b_data_hex3);
					
				}catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println(SpecialDataTool.getNowStr17()+"一次会话结束");
		   }catch (Exception e) {
			e.printStackTrace();
		}
			
	   	 }

  
}
