/*
 * Starts a UDP client session for manual testing and, if asked, sends a gate memory query to the
 * selected devices. initAndroid registers callbacks that print to the console, sets the app
 * parameters and starts the client server. It then picks rows from zkList_init by prefix, loads
 * them as device parameters and connects to all devices, in that order. The static table,
 * getZKFirst and dbTool are shared with subclasses, which call initAndroid first and then send
 * their own commands.
 */
package com.elneria.client.test2;

import com.elneria.busi.db.DBTool;
import com.elneria.busi.js.JSTest;
import com.elneria.busi.js.JSTool;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpParamClient;
import com.elneria.client.tool.UdpClientInterface;
import com.elneria.client.tool.UdpClientTool;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.dallazo.comm.log.LogTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Test_0_Connect_new {

	public static String localIp="192.168.0.112";
	public static String serverIp="203.0.113.10";
	
	public static String pVersion="1.0.1";
	/**
	 * Each row has six columns. Column 0 is matched by prefix, and the last two columns are the
	 * shared serverIp and pVersion. Two rows share the same column 0 value, so a prefix lookup
	 * always returns the earlier of them.
	 */
	public static String[][] zkList_init=new String[][] {
		//2b45
		{"2b456e6224d1125badd50b0f8186f406","2019080615092111057362","156334729497303","298",serverIp,pVersion},//路灯-transfer
		{"dc5f2bb82b522340cd619365518a7ab5","2019080615110598880845","152886438085431","299",serverIp,pVersion},//电机-transfer
		{"e1b1ab0c0ec3d0f97589651c22429f40","2019042613544834850674","155538098643640","32276",serverIp,pVersion},//当前音视频-transfer
		{"37f23afaa5479581e18cc2c0ae7494d9","2019081219282457047632","156350421512551","308",serverIp,pVersion},//洗衣机-direct
		{"02a42bc1a4e7988835807f8f14e9d434","2019081219282457047632","156350421512551","308",serverIp,pVersion},//洗衣机-direct-error 时间错误
		{"c8322ccfdf303b425573fcd66d8b290d","2019081611310002514923","156592605104218","309",serverIp,pVersion},
		{"e1b1ab0c0ec3d0f97589651c22429f40","2019081613374044739356","155538098643640","311",serverIp,pVersion},//当前音视频--direct
	};
	/**
	 * This single instance builds the device parameter list and records learned devices in
	 * subclasses; set_interface is given a separate new DBTool.
	 */
	public static DBTool dbTool=new DBTool();
	
	public static void main(String[] args) throws Exception {
		initAndroid("2b45",true);
	}
	
	/**
	 * Scans the rows in table order and returns the first whose column 0 starts with zkHead, or
	 * null if none does; "2b45" returns the first row.
	 */
	public static String[] getZKFirst(String zkHead) {
		for(String[] param:zkList_init) {
			if(param[0].startsWith(zkHead)) {
				return param;
			}
		}
		return null;
	}
	
	//android,c javascript,代码调用方式
	public static void initAndroid(final String zkHeads, boolean isGate) {
		try {
			UdpSocketTool.isServerDebug=true;
			LogTool.setLogOpen(true);
			
			UdpClientInterface interfaceCallBack=new UdpClientInterface() {
				@Override
				public void udpServer_callBack(boolean isServerRunning) {
					System.out.println("UdpClientInterface >> udpServer_callBack >> isRunning="+isServerRunning);
				}
				
				@Override
				public void devConnect_callBack(boolean netOuter, String did, String ip, int port, boolean isOnLine) {
					System.out.println("UdpClientInterface >> devConnect_callBack >> netOuter="+netOuter+",isOnLine="+isOnLine);
				}

				@Override
				public void devChange_callBack(UdpParamClient udpParamData) {
					System.out.println("UdpClientInterface >> devChange_callBack >> udpParamData="+new Gson().toJson(udpParamData));
				}
			};
			
			UdpClientTool.set_appParam("C:\\TEMP\\0610-new-socket", "1", "7.1",true,true,localIp);
			UdpClientTool.set_interface(interfaceCallBack,new JSTool(),new DBTool());
			JSTest.testInit_jsTool();
			UdpClientTool.start_server();
			
			Thread.sleep(1000);//启动为后台服务时间，启动状态查询
			List<String[]> zkList_first=new ArrayList<>();
			if(zkHeads!=null && zkHeads.length()>0) {
				// For each comma-separated prefix only the first matching row is added, because of
				// the break. For example "2b45,dc5f" selects rows 0 and 1, and a repeated prefix
				// adds the same row twice.
				for(String zk:zkHeads.split(",")) {
					for(String[] param:zkList_init) {
						if(param[0].startsWith(zk)) {
							zkList_first.add(param);
							break;
						}
					}
				}
			}
			// A null or empty zkHeads leaves the list empty, so no devices are loaded and
			// no gate query is sent.
			UdpClientTool.reset_dev_paramAll(dbTool.testGet_devParamList(zkList_first));
			
			UdpClientTool.start_connectNetDev_all();
			
			Thread.sleep(2000);
			System.out.println(SpecialDataTool.getNowStr17()+"--------发送命令准备-------------------------------------------");
			// The query is sent only when isGate is true and at least one row was selected, with
			// one fire-and-forget send per selected row.
			if(zkList_first.size()>0) {
				if(isGate) {
					for(String[] param:zkList_first) {
						UdpClientTool.send_noBack(UdpClientAction.quickInitAction(param[0], null, "dev_Gate", "gateMemory", "query_memory", null, null));
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including an interrupted sleep, is printed and swallowed, so the
			// caller carries on as if setup had finished.
			e.printStackTrace();
		} 
	}
	
	
}
