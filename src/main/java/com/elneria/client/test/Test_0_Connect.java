/*
 * Brings up the UDP client SDK for one test session. It turns on debug mode and logging, registers
 * a callback set whose three methods only print, sets the app parameters, and wires in that
 * interface with JS and DB helpers. It then starts the server, resets the device list read for the
 * first zkList row, and starts connecting to networked devices. The device test classes read the
 * static fields here, chiefly zk_1, and expect initAndroid to have run before they send anything.
 * The steps run in a fixed order with fixed sleeps between them, and any exception skips the
 * remaining steps and is only printed.
 */
package com.elneria.client.test;

import com.elneria.busi.db.DBTool;
import com.elneria.busi.js.JSTest;
import com.elneria.busi.js.JSTool;
import com.elneria.client.model.UdpParamClient;
import com.elneria.client.tool.UdpClientInterface;
import com.elneria.client.tool.UdpClientTool;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.dallazo.comm.log.LogTool;
import com.google.gson.Gson;

public class Test_0_Connect {

	public static String localIp = "192.168.0.112";
	public static String serverIp = "203.0.113.10";
	
	/**
	 * Only the first row is read in this code, through zk_1. The device tests pass its first four
	 * elements to addDevInfo, and element 0 is the target of every action they send and the key
	 * for the device list loaded in initAndroid.
	 */
	public static String[][] zkList = new String[][]{
			{"93422939aaa68deea5d40bc8922768b1","2019111115184970271578","157250558803929","330"},	//基本设备
			{"dc5f2bb82b522340cd619365518a7ab5","2019080615110598880845","152886438085431","299",serverIp},	//基本设备
			{"c3dead48e43d786a4969e0ea0e0b9116","2019100812294570791443","156955189827581","324",serverIp},	//基本设备
			{"2b456e6224d1125badd50b0f8186f406","2019080615092111057362","156334729497303","298",serverIp},	//基本设备
			{"e1b1ab0c0ec3d0f97589651c22429f40","2019042613544834850674","155538098643640","32276",serverIp},	//基本层控
			{"37f23afaa5479581e18cc2c0ae7494d9","2019081219282457047632","156350421512551","308",serverIp},	//服务器1层控
			{"02a42bc1a4e7988835807f8f14e9d434","2019081219282457047632","156350421512551","308",serverIp},	//服务器1层控
			{"c8322ccfdf303b425573fcd66d8b290d","2019081611310002514923","156592605104218","309",serverIp},	//服务器2层控
			{"e1b1ab0c0ec3d0f97589651c22429f40","2019081613374044739356","155538098643640","311",serverIp}			//服务器2中控
	};
	/**
	 * Refers to the same array object as zkList[0], so writes to that row's elements show through
	 * zk_1.
	 */
	public static String[] zk_1 = Test_0_Connect.zkList[0];
	
	
	/**
	 * A single static instance that the device tests use to store learned devices and that
	 * initAndroid uses to read the device list; set_interface below is given a separate new
	 * DBTool.
	 */
	public static DBTool dbTool = new DBTool();
	
	
    public static void main(String[] args) {
    	
        Test_0_Connect.initAndroid();
        
    }
    
    public static void initAndroid(){
    	try{
			//初始化SDK 如何建立 UDP 离线线程
	    	UdpSocketTool.isServerDebug = true;//调试算法时，断开，用于同步数据库
			LogTool.setLogOpen(true);
	        UdpClientInterface udpInterface = new UdpClientInterface() {
	        	
	        	@Override
	        	public void udpServer_callBack(boolean isRunning) {
	            	System.out.println("UdpClientInterface >> udpServer_callBack >> isRunning="+isRunning);
	        		//is ture to do neither。  is false to do something
	        	}
	        	
	        	@Override
	        	public void devConnect_callBack(boolean netOuter,String did, String ip,int port,boolean isOnLine) {
	            	System.out.println("UdpClientInterface >> devConnect_callBack >> netOuter="+netOuter+",isOnLine="+isOnLine);
	        	}
	        	@Override
	        	public void devChange_callBack(UdpParamClient udpParamData) { 
	        		//联网设备，才会有返回信息！局域网设备，不会有
	            	System.out.println("UdpClientInterface >> devChange_callBack >> udpParamData="+new Gson().toJson(udpParamData));
	        	}
	        };
	        //设置appParam信息回调
	        UdpClientTool.set_appParam("C:\\TEMP\\0610-new-socket", "1", "7.1", true, true, localIp);
	        
	        //设置外部接口
	        UdpClientTool.set_interface(udpInterface,new JSTool(),new DBTool());
	        
	        //以下为需要进行，习惯编码的岗位模式配置
	        JSTest.testInit_jsTool();
	        
	        //启动服务器：并回调callBack_uServerInit
	        UdpClientTool.start_server();
	        // A fixed one-second pause before the device list is pushed; nothing here waits on
	        // udpServer_callBack, which only prints.
	        Thread.sleep(1000);
	        
	        //重启所有联网设备
	        UdpClientTool.reset_dev_paramAll(Test_0_Connect.dbTool.testGet_devParamList_db(Test_0_Connect.zk_1[0]));//数据库同步-本地局域连接，联网连接
	        
	        //启动对设备的连接处理
	        UdpClientTool.start_connectNetDev_all();//联网连接
	        
	        
		    Thread.sleep(2000);
		    System.out.println(SpecialDataTool.getNowStr17()+"--------发送命令准备-------------------------------------------");
		    Thread.sleep(1000);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
}
