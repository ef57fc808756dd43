/*
 * Sends a chosen set of UDP test requests to one device, and main only prints a decoded hex
 * constant. For each keyword that matches, run builds an action with
 * UdpClientAction.quickInitActionStudy, attaches a new Tablefunc, sends it with
 * UdpClientTool.send_asyn and prints the reply as JSON from the callback. The sections run in a
 * fixed order, and each one ends with a two-second pause, so one call can send several requests in
 * turn.
 */
package com.elneria.client.test;

import com.elneria.busi.bean.Tablefunc;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.elneria.zk.funTool.ZKFun;
import com.google.gson.Gson;

public class Test_62_infrare_dianxin {
	/**
	 * run writes this field and every request it builds reads it; because it is static, a second
	 * run call changes the id for all later requests.
	 */
	static String deviceId;
	
	public static void main(String[] args) {
	    // The constant is split into joined pieces only to keep the lines short, and it is decoded
	    // as one string.
	    String hex = "444443412d30302d3030302e3035322e3038372e3033322d3030352d3030333941303030" + 
	    		"2d36323030352d44444d532d31312d3030302e3035322e3038372e3033322d3030352d30303339" + 
	    		"41303030" + 
	    		"2d36303039392d36323030312e2e";
	    // ZKFun.hexStringToBytes turns the hex text into raw bytes, and new String decodes them
	    // with the platform default charset, so non-ASCII bytes may print differently on different
	    // machines.
	    byte[] b=ZKFun.hexStringToBytes(hex);
	    String s=new String(b);
	    System.out.println(s);
	}
	
	//测试类型 storage add_oneKey add_moreKey qry_config send_cmd del_button del_type del_all set_default qry_default
	public static void run(String device,String stype) throws Exception{
		// This is stored before any section runs, so every quickInitActionStudy call reads the
		// same id through the static field.
		deviceId=device;
		//存储
		if(stype.equals("all") || stype.contains("storage")){
	        // Study requests pass null as the sixth argument and put the subcommand, here storage,
	        // in the seventh.
	        UdpClientAction action_dd_recv = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], 
	        		Test_62_infrare_dianxin.deviceId,
	        		"dev_Custom_infrareDX",
	        		"devThis", 
	        		"study_infrare_DX", 
	        		null,
	        		"storage");
	        
	        // Each request gets its own new Tablefunc, so nothing set for one request carries over
	        // into another.
	        Tablefunc tablefunc = new Tablefunc();
	        action_dd_recv.setOtherMap_tablefunc(tablefunc);
	        // send_asyn takes a callback instead of returning the reply, and the callback prints
	        // the whole UdpClientBack as JSON after a tag.
	        UdpClientTool.send_asyn(action_dd_recv, new UdpClientCallBack() {
	            @Override
	            public void callBackResult(UdpClientBack re) {
	            	System.out.println("回调"+"oneKeyAddr:"+new Gson().toJson(re));
	            }
	        });
	        // This puts at least two seconds between this send and the next section's send.
	        Thread.sleep(2000);
		}
		//一键模式
		if(stype.equals("all") || stype.contains("add_oneKey")){
	        // Same study pattern as storage, with add_oneKey as the subcommand.
	        UdpClientAction action_dd_recv1 = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], 
	        		Test_62_infrare_dianxin.deviceId,
	        		"dev_Custom_infrareDX",
	        		"devThis", 
	        		"study_infrare_DX", 
	        		null,
	        		"add_oneKey");
	        
	        Tablefunc tablefunc = new Tablefunc();
	        action_dd_recv1.setOtherMap_tablefunc(tablefunc);
	        UdpClientTool.send_asyn(action_dd_recv1, new UdpClientCallBack() {
	            @Override
	            public void callBackResult(UdpClientBack re) {
	            	System.out.println("回调"+"add_oneKey:"+new Gson().toJson(re));
	            }
	        });
	        Thread.sleep(2000);
		}
		//连接模式
		if(stype.equals("all") || stype.contains("add_moreKey")){
	        // Same study pattern, with add_moreKey as the subcommand.
	        UdpClientAction action_dd_recv2 = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], 
	        		Test_62_infrare_dianxin.deviceId,
	        		"dev_Custom_infrareDX",
	        		"devThis", 
	        		"study_infrare_DX", 
	        		null,
	        		"add_moreKey");
	        
	        Tablefunc tablefunc = new Tablefunc();
	        action_dd_recv2.setOtherMap_tablefunc(tablefunc);
	        UdpClientTool.send_asyn(action_dd_recv2, new UdpClientCallBack() {
	            @Override
	            public void callBackResult(UdpClientBack re) {
	            	System.out.println("回调"+"add_moreKey:"+new Gson().toJson(re));
	            }
	        });
	        Thread.sleep(2000);
		}
		//读取配置文件
		if(stype.equals("all") || stype.contains("qry_config")){
	        // This is the first control request. The type becomes control_infrare_DX, the
	        // subcommand qry_config moves to the sixth argument, and "02" goes in the seventh as
	        // its parameter.
	        UdpClientAction action_dd_recv3 = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], 
	        		Test_62_infrare_dianxin.deviceId,
	        		"dev_Custom_infrareDX",
	        		"devThis", 
	        		"control_infrare_DX", 
	        		"qry_config",
	        		"02");
	        
	        Tablefunc tablefunc = new Tablefunc();
	        action_dd_recv3.setOtherMap_tablefunc(tablefunc);
	        UdpClientTool.send_asyn(action_dd_recv3, new UdpClientCallBack() {
	            @Override
	            public void callBackResult(UdpClientBack re) {
	            	System.out.println("回调"+"qry_config:"+new Gson().toJson(re));
	            }
	        });
	        Thread.sleep(2000);
		}
		//发送控制
		if(stype.equals("all") || stype.contains("send_cmd")){
			// send_cmd passes "A1" as its parameter, and it is the only request that fills in a
			// Tablefunc field.
			UdpClientAction action_dd_recv4 = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], 
			        		Test_62_infrare_dianxin.deviceId,
			        		"dev_Custom_infrareDX",
			        		"devThis", 
			        		"control_infrare_DX", 
			        		"send_cmd","A1");
			   
			 Tablefunc tablefunc = new Tablefunc();
			 // The value is set before the Tablefunc is attached to the action, so the action
			 // carries it when it is sent.
			 tablefunc.func_storage_val ="62001";
			 action_dd_recv4.setOtherMap_tablefunc(tablefunc);
			 
		 	 UdpClientTool.send_asyn(action_dd_recv4, new UdpClientCallBack() {
			            @Override
			            public void callBackResult(UdpClientBack re) {
			            	System.out.println("回调"+"send_cmd:"+new Gson().toJson(re));
			            }
			 });
		 	 Thread.sleep(2000);
		}
		//删除
		if(stype.equals("all") || stype.contains("del_button")){
	        // del_button, del_type and del_all differ only in subcommand and parameter: "99980",
	        // "001" and null.
	        UdpClientAction action_dd_recv5 = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], 
	        		Test_62_infrare_dianxin.deviceId,
	        		"dev_Custom_infrareDX",
	        		"devThis", 
	        		"control_infrare_DX", 
	        		"del_button","99980");
	        
	        Tablefunc tablefunc = new Tablefunc();
	        action_dd_recv5.setOtherMap_tablefunc(tablefunc);
	        UdpClientTool.send_asyn(action_dd_recv5, new UdpClientCallBack() {
	            @Override
	            public void callBackResult(UdpClientBack re) {
	            	System.out.println("回调"+"del_button:"+new Gson().toJson(re));
	            }
	        });
	        Thread.sleep(2000);
		}
		//删除
		if(stype.equals("all") || stype.contains("del_type")){
	        UdpClientAction action_dd_recv6 = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], 
	        		Test_62_infrare_dianxin.deviceId,
	        		"dev_Custom_infrareDX",
	        		"devThis", 
	        		"control_infrare_DX", 
	        		"del_type","001");
	        
	        Tablefunc tablefunc = new Tablefunc();
	        action_dd_recv6.setOtherMap_tablefunc(tablefunc);
	        UdpClientTool.send_asyn(action_dd_recv6, new UdpClientCallBack() {
	            @Override
	            public void callBackResult(UdpClientBack re) {
	            	System.out.println("回调"+"del_type:"+new Gson().toJson(re));
	            }
	        });
	        Thread.sleep(2000);
		}
		//删除
		if(stype.equals("all") || stype.contains("del_all")){
	        // del_all passes null as its parameter, and so does set_default below.
	        UdpClientAction action_dd_recv7 = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], 
	        		Test_62_infrare_dianxin.deviceId,
	        		"dev_Custom_infrareDX",
	        		"devThis", 
	        		"control_infrare_DX", 
	        		"del_all",null);
	        
	        Tablefunc tablefunc = new Tablefunc();
	        action_dd_recv7.setOtherMap_tablefunc(tablefunc);
	        UdpClientTool.send_asyn(action_dd_recv7, new UdpClientCallBack() {
	            @Override
	            public void callBackResult(UdpClientBack re) {
	            	System.out.println("回调"+"del_all:"+new Gson().toJson(re));
	            }
	        });
	        Thread.sleep(2000);
		}
		// set_default has no comment of its own in the source, so it is picked by keyword like the
		// other sections.
		if(stype.equals("all") || stype.contains("set_default")){
	        UdpClientAction action_dd_recv8 = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], 
	        		Test_62_infrare_dianxin.deviceId,
	        		"dev_Custom_infrareDX",
	        		"devThis", 
	        		"control_infrare_DX", 
	        		"set_default",null);
	        
	        Tablefunc tablefunc = new Tablefunc();
	        action_dd_recv8.setOtherMap_tablefunc(tablefunc);
	        UdpClientTool.send_asyn(action_dd_recv8, new UdpClientCallBack() {
	            @Override
	            public void callBackResult(UdpClientBack re) {
	            	System.out.println("回调"+"set_default:"+new Gson().toJson(re));
	            }
	        });
	        Thread.sleep(2000);
		}
		if(stype.equals("all") || stype.contains("qry_default")){
	        // qry_default passes "001-2" as its parameter.
	        UdpClientAction action_dd_recv9 = UdpClientAction.quickInitActionStudy(Test_0_Connect.zk_1[0], 
	        		Test_62_infrare_dianxin.deviceId,
	        		"dev_Custom_infrareDX",
	        		"devThis", 
	        		"control_infrare_DX", 
	        		"qry_default","001-2");
	        
	        Tablefunc tablefunc = new Tablefunc();
	        action_dd_recv9.setOtherMap_tablefunc(tablefunc);
	        UdpClientTool.send_asyn(action_dd_recv9, new UdpClientCallBack() {
	            @Override
	            public void callBackResult(UdpClientBack re) {
	            	System.out.println("回调"+"qry_default:"+new Gson().toJson(re));
	            }
	        });
	        // After this last pause run returns and does not wait for any reply still due, which
	        // can then come only through its callback.
	        Thread.sleep(2000);
		}
	}
}
