/*
 * Sends one command to a networked device and returns a UdpParamClient that holds the outcome.
 * gen_paramCust first checks that the device is online and builds the send parameters, and for
 * gateway-version devices it adds stored device rows. run then passes those parameters to the JS
 * interface as JSON and waits for the reply. If the reply's feCode starts with "1", run sends the
 * packet through NettyClient. When needCallBack is set, the parameters are registered with
 * UdpClientDeal before sending; if there is also no callback object, run polls for the reply
 * itself and unregisters the entry afterwards. Any failure or timeout ends up in a UdpClientBack
 * with a result code.
 */
package com.elneria.client.tool;

import com.elneria.busi.bean.Tabledev;
import com.elneria.busi.js.JsCallBackFunc;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.model.UdpParamClient;
import com.elneria.client.model.UdpParamRun;
import com.elneria.udp.clientBase.NettyClient;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.elneria.udp.clientTool.NetDevParam;
import com.elneria.udp.clientTool.NetDevState;
import com.elneria.zk.funTool.ZKFun;
import com.elneria.zk.funTool.ZKTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UdpClientRun {

	//需要处理的闭包
	public UdpClientAction clientAction;
	//回调
	public UdpClientCallBack clientCallBack;
	//是否需要闭包处理
	public boolean needCallBack;

	public UdpClientRun(UdpClientAction clientAction,
			UdpClientCallBack clientCallBack,boolean needCallBack){
		this.clientAction = clientAction;
		this.clientCallBack = clientCallBack;
		this.needCallBack = needCallBack;
	}
	
	/**
	 * The JS callback writes this field, possibly from another thread, while run polls it;
	 * volatile makes that write visible to the loop. It starts as null once per instance, and run
	 * never sets it back to null.
	 */
	volatile String paramBack = null;
	public UdpParamClient run(){
		UdpParamClient udpParamCust = gen_paramCust(clientAction);
		UdpClientBack udpClientBack = new UdpClientBack();
		// Both values start from the same timeout, or 1000 ms if none is set. timeoutTimes stays
		// fixed while timeoutTime counts down, so their difference is the time already spent
		// waiting for JS.
		long timeoutTimes = SpecialDataTool.getObjLong(clientAction.timeoutTime, 1000L);
		long timeoutTime = SpecialDataTool.getObjLong(clientAction.timeoutTime, 1000L);
		if(udpParamCust != null && udpParamCust.gate != null){
			
			//获取网关地址
			InetSocketAddress targetAddr = udpParamCust.gate.getTargetAddr();
			//获取网关会话密钥
			String sessionKey = udpParamCust.gate.dmKey_sessionKey;
			
			// Without a gateway address or a session key nothing is sent, and the final block
			// below fills in the result.
			if(targetAddr != null && sessionKey != null){
				//构建参数
				String paramStr = new Gson().toJson(udpParamCust);
				System.out.println(SpecialDataTool.getNowStr17()+" jsHandler_param 参数 paramStr="+paramStr);
				UdpClientTool.jsInterface.jsHandler_param(paramStr, new JsCallBackFunc() {
					public void onCallBack(String comm) {
						// A null reply is stored as an empty string so the wait loop still ends;
						// the isNotNull check below then decides whether the reply is usable.
						paramBack = comm == null ? "" : comm;
					}
				});
				
				//等待js返回，最多约600毫秒
				while(paramBack == null){
					try {
						Thread.sleep(20);
					} catch (Exception e) {
						e.printStackTrace();
					}
					timeoutTime = timeoutTime - 20;
					if(paramBack != null){
						break;
					}else{
						// The loop stops once 600 ms of the budget are used, whatever the timeout.
						// With 1000 ms, 30 sleeps of 20 ms bring timeoutTime to 400 and the
						// difference to 600, so the loop ends with 400 ms left for the reply wait
						// below.
						if(timeoutTimes - timeoutTime < 600){
							continue;
						}else{
							break;
						}
					}
				}
				if(SpecialDataTool.isNotNull(paramBack)){
				System.out.println(SpecialDataTool.getNowStr17()+" jsHandler_param 结果 paramBack="+paramBack);
					//解析js返回的参数
					UdpParamRun udpParamRun = new Gson().fromJson(paramBack, UdpParamRun.class);
					//如果有误，则返回
					if(udpParamRun.feCode == null || !udpParamRun.feCode.startsWith("1")){
						// Only a reply whose feCode starts with "1" counts as a generated command.
						udpClientBack.resultCode = "300002";
						udpClientBack.resultMess = "生成命令异常";
					}else{
						udpParamCust.udpParamRun = udpParamRun;
						udpParamCust.dataSendTime = new Date();//发送时间
						
						// Registering before the packet goes out means a reply that comes back at
						// once already finds the entry.
						if(needCallBack){
							UdpClientDeal.add_udpParamCust(udpParamCust, clientCallBack);
						}

						// pVersion comes from the device parameters, and a value starting with
						// neither "1" nor "2" sends nothing.
						if(udpParamCust.pVersion.startsWith("1")){//网关版本
							//发送数据
							if(udpParamRun.feCmd != null && udpParamRun.feCmd.length() > 0){
								// The packet is built from feData and feCmd, with the hex session
								// key turned into bytes; an empty or null feCmd skips sending
								// altogether.
								byte[] sendData = ZKTool.packetToSendWithSendData(udpParamRun.feData, udpParamRun.feCmd, ZKFun.hexStringToBytes(udpParamCust.gate.dmKey_sessionKey), false);
								System.out.println(SpecialDataTool.getNowStr17()+" 发送udp数据 feCmd="+udpParamRun.feCmd+",feData="+udpParamRun.feData+",sendData="+ZKFun.bytesToHexString(sendData));
								NettyClient.getInstance().writeAndFlush_hexB(targetAddr, sendData,udpParamCust.gate.connect_type, udpParamCust.gate.did);
							}
						}else if(udpParamCust.pVersion.startsWith("2")){//后台版本
							//发送数据到后台，只是在长连接里发送
							//只发送空的通知，监听一下后台消息
							NettyClient.getInstance().writeAndFlush_strS(targetAddr, null);
						}

						if (needCallBack) {
							if (clientCallBack == null) {
								//如果没有回调，则等待一个消息，查看是否有回调
								long timeoutTimeConsume = timeoutTime;
								// This loop polls every 50 ms using what is left of the budget
								// after the JS wait. With 400 ms left it runs eight times: the
								// seventh check is the last real one, because the eighth pass
								// brings timeoutTimeConsume to 0 and breaks.
								for (int i = 0; i < timeoutTime / 50; i++) {
									try {
										Thread.sleep(50);
										timeoutTimeConsume = timeoutTimeConsume - 50;
										if (timeoutTimeConsume > 0) {
											// udpClientBack is set on the registered object from
											// outside this method; this loop only watches for it.
											if (udpParamCust.udpClientBack != null) {
												System.out.println(SpecialDataTool.getNowStr17() + " callBackResult 回调数据=" + udpParamCust.udpClientBack.resultMess);
												break;
											}
										} else {
											break;
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
										break;
									}
								}
								// If no reply arrives within the budget the result is 400002. The
								// entry is removed in either case, so it does not stay registered.
								if (udpParamCust.udpClientBack == null) {
									udpClientBack.resultCode = "400002";
									udpClientBack.resultMess = "超时";
								}

								UdpClientDeal.remove_udpParamCust(udpParamCust);
							}
						}

					}
				}else{
					udpClientBack.resultCode = "300003";
					udpClientBack.resultMess = "JS处理异常";
				}
			}
			
			// With no callback, the caller reads the result from the returned object, so a missing
			// reply is always filled in. The code defaults to 400003 when no earlier error set
			// one, and this also happens when needCallBack is false, because no reply is awaited
			// then.
			if (clientCallBack == null) {
				if (udpParamCust.udpClientBack == null) {
					if (udpClientBack.resultCode == null) {
						udpClientBack.resultCode = "400003";
						udpClientBack.resultMess = "超时";
					}
					udpParamCust.udpClientBack = udpClientBack;
				}
			}else{
				// With a callback, only an error found here is attached; otherwise udpClientBack
				// is left for the reply to fill.
				if (udpClientBack.resultCode != null) {
					udpParamCust.udpClientBack = udpClientBack;
				}
			}
		}
		// This is null when gen_paramCust found no usable device, so callers must check it.
		return udpParamCust;
	}

	/*
	 * 生成发送参数
	 */
	public static UdpParamClient gen_paramCust(UdpClientAction clientAction){
		// The result stays null, and is returned as null, when the action or its did is missing or
		// when the device state is absent or offline.
		UdpParamClient udpParamCust = null;
		if(clientAction != null && clientAction.did != null){
			NetDevParam netDevParam = UdpSocketTool.get_netDev_param(clientAction.did);
			NetDevState netDevState = UdpSocketTool.get_netDev_state(clientAction.did);
			if(netDevState != null && netDevState.isOnline()){
				udpParamCust = new UdpParamClient(clientAction, netDevState);
				// netDevParam is read only after the state check, so an online device must also
				// have parameters, and its pVersion must not be null.
				udpParamCust.pVersion = netDevParam.pVersion;
				// For gateway versions glType must be non-null. It decides which stored device
				// rows go into configMap under tabledevList; gateOnly, devNone or any unmatched
				// value add none.
				if(udpParamCust.pVersion.startsWith("1")){//网关版本
					//判断网关模式
					if(clientAction.glType.equals("gateMemory")){//网关及下级设备模式
						//找到网关下所有设备
						List<Tabledev> tablelist = UdpClientTool.dbInterface.query_tableDev_listByZkid(clientAction.familyid,clientAction.did);
						udpParamCust.configMap.put("tabledevList", tablelist);
					}else if(clientAction.glType.equals("gateOnly")){//只有网关模式
						//只需要网关信息
					}else if(clientAction.glType.equals("devNone")){//无网关模式
						//没有网关信息
					}else if(clientAction.glType.equals("devThis") && SpecialDataTool.isNotNull(clientAction.runDeviceId)){//发送给一个设备
						List<Tabledev> tablelist = new ArrayList<Tabledev>();
						Tabledev tabledev = UdpClientTool.dbInterface.query_tableDev_listByZkidSubid(clientAction.familyid, clientAction.did, clientAction.runDeviceId);//通过网关ID和设备ID查找
						// A device that is not found adds no list at all, not an empty one.
						if(tabledev != null){
							tablelist.add(tabledev);
							udpParamCust.configMap.put("tabledevList", tablelist);
						}
					}else if(clientAction.glType.equals("devType") && SpecialDataTool.isNotNull(clientAction.deviceType)){//发送给一类设备
						List<Tabledev> tablelist = UdpClientTool.dbInterface.query_tableDev_listByZkidDeviceType(clientAction.familyid, clientAction.did, clientAction.deviceType);
						udpParamCust.configMap.put("tabledevList", tablelist);
					}
					
				}else if(udpParamCust.pVersion.startsWith("2")){//后台版本
				}
			}else{
				System.out.println("设备不在线，无法发送数据");
			}
		}else{
			System.out.println("参数有误");
		}
		return udpParamCust;
	}
}
