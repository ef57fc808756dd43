/*
 * Matches incoming UDP device packets to a static queue of pending requests, and builds and sends
 * outgoing requests through a JS handler. send_asyn and send_noBack go through send_comm.
 * send_comm builds a UdpParamClient with gen_paramCust, asks jsInterface.jsHandler_param to
 * produce the command, queues the request and its callback when a reply is wanted, then writes the
 * packet in the format of the device's protocol version. devData_callBack filters queued requests
 * by device id and reply type, hands candidates to jsHandler_result, and on a result code starting
 * with 1 or 2 stores the result, fires the callback and dequeues the request. Packets whose head
 * starts with c106, 83 or 85 are also passed, on a new thread, to devChange_callBack as device
 * reports.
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
import com.elneria.udp.clientBean.UdpDataCallBack;
import com.elneria.udp.clientTool.NetDevParam;
import com.elneria.udp.clientTool.NetDevState;
import com.elneria.udp.clientTool.UdpCustInterface;
import com.elneria.udp.ctsTool.DXDataTool;
import com.elneria.zk.funTool.ZKFun;
import com.elneria.zk.funTool.ZKTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the UDP layer's callback interface; the server and connect callbacks only forward to
 * udpClientInterface when one has been set.
 */
public class UdpClientDeal implements UdpCustInterface {
	// 请求队列
	public static List<UdpParamClient> udpParamClient_list = new ArrayList<UdpParamClient>();
	/**
	 * Keyed by action.actionId, so two requests with the same id share one entry: the later put
	 * overwrites the earlier, and removing either request drops it.
	 */
	public static Map<String, UdpClientCallBack> clientCallBack_map = new HashMap<String, UdpClientCallBack>();//回调函数

	/**
	 * The callback is optional; with a null cc a matching reply is still processed, but nobody is
	 * notified.
	 */
	public static synchronized void add_udpParamCust(UdpParamClient p,UdpClientCallBack cc) {
		udpParamClient_list.add(p);
		if (cc!=null) {
			clientCallBack_map.put(p.action.actionId, cc);
		}
		
	}

	/**
	 * List.remove(Object) drops the first element equal to p, and the map entry goes by actionId
	 * even if another queued request uses the same id.
	 */
	public static synchronized void remove_udpParamCust(UdpParamClient p) {
		udpParamClient_list.remove(p);// 删除请求
		clientCallBack_map.remove(p.action.actionId);
	}

	/**
	 * Static, so the setter below, although an instance method, installs one handler shared by
	 * every instance; the last call wins.
	 */
	private static UdpClientInterface udpClientInterface = null;
	public void setUdpClientInterface(UdpClientInterface udpClientInterface) {
		this.udpClientInterface = udpClientInterface;
	}

	/**
	 * UDP服务器启动回调，如果离线失败了 返回false
	 * @param isSuccess
	 */
	@Override
	public void udpServer_callBack(boolean isSuccess) {
		if (udpClientInterface!=null) {
			udpClientInterface.udpServer_callBack(isSuccess);
		}
		
	}

	/**
	 * 设备连接成功或断开的回调
	 * @param netOuter 是否外网连接
	 * @param did 设备DID
	 * @param ip 设备IP
	 * @param port 设备端口
	 * @param isOnLine 是否在线
	 */
	@Override
	public void devConnect_callBack(boolean netOuter, String did, String ip, int port, boolean isOnLine) {
		if (udpClientInterface!=null) {
			udpClientInterface.devConnect_callBack(netOuter, did, ip, port, isOnLine);
		}
	}
	
	/**
	 * Returns false if either argument is null. backType may hold several types separated by ';',
	 * and true is returned if any one of them matches. A pattern beginning with "**" matches on
	 * its third and fourth characters at the end of the type; one ending with "**" matches on its
	 * first two characters at the start. Otherwise the match must be exact. For example, "**a1"
	 * matches "83a1", and "83**" matches "8301;c106" through its first item. Wildcard patterns
	 * need at least four characters for substring(2, 4).
	 */
	public static boolean  checkSendBackOK(String feBackType,String backType) {
		boolean out = false;
		if (feBackType!=null && backType!=null) {
			if (backType.contains(";")) {
				String[] backTypes = backType.split(";");
				for (String s:backTypes) {
					if ((feBackType.startsWith("**") && s.endsWith(feBackType.substring(2, 4)))//后两位对
							|| (feBackType.endsWith("**") && s.startsWith(feBackType.substring(0, 2)))//前两位对
							|| feBackType.equals(s)//完全对
							) {
						out = true;
						break;
					}
				}
			}else {
				if ((feBackType.startsWith("**") && backType.endsWith(feBackType.substring(2, 4)))//后两位对
						|| (feBackType.endsWith("**") && backType.startsWith(feBackType.substring(0, 2)))//前两位对
						|| feBackType.equals(backType)//完全对
						) {
					out = true;
				}
			}
		}
		return out;
	}
	
	
	/**
	 * Removes only the first queued request with this actionId. The break right after removal
	 * keeps the for-each iterator from touching the modified list; the nested synchronized call
	 * re-enters the same class lock.
	 */
	public static synchronized void actionCancel(String actionId) {
		for (UdpParamClient udpParamClient:udpParamClient_list) {
			if (udpParamClient.action.actionId.equals(actionId)){
				remove_udpParamCust(udpParamClient);
				break;
			}
		}
	}

	@Override
	public void devData_callBack(UdpDataCallBack dataCallBack) {
		System.out.println(SpecialDataTool.getNowStr17() + " udp处理开始， mingHead="+dataCallBack.mingHead+",mingData="+dataCallBack.mingData);
		if (dataCallBack.dataType == 1 || dataCallBack.dataType == 2 || dataCallBack.dataType == 3) {
			if (udpParamClient_list.size() > 0) {
				System.out.println("请求队列数量："+udpParamClient_list.size());
				boolean find = false;
				UdpParamClient udpParamClient = null;
				List<UdpParamClient> needCheckList = new ArrayList<UdpParamClient>();
				// Scanned under the same lock as add_/remove_udpParamCust.
				synchronized (UdpClientDeal.class) {
					Iterator<UdpParamClient> iterator = udpParamClient_list.iterator();
					while (iterator.hasNext()) {
						udpParamClient = iterator.next();
						// Null entries are skipped but left in the list.
						if (udpParamClient == null) {
							continue;
						} else if (udpParamClient.gate == null || udpParamClient.action == null
								|| udpParamClient.udpParamRun == null) {
							iterator.remove();
							System.out.println("垃圾数据丢弃：" + UdpSocketTool.logGson.toJson(udpParamClient));
						} else if (!udpParamClient.check_valid()) {//超时直接取消，要不重复下发
							iterator.remove();
							System.out.println(SpecialDataTool.getNowStr17() + "超时丢弃" + UdpSocketTool.logGson.toJson(udpParamClient));
						}else if (udpParamClient.action.did != null
									&& udpParamClient.action.did.equals(dataCallBack.did)
									&& checkSendBackOK(udpParamClient.udpParamRun.feBackType, dataCallBack.backType)
									&& udpParamClient.udpClientBack==null//未被处理
									&& !udpParamClient.dataBackCheck) {//未被比对过的
							// 初步过滤，再进行数据比对
							if ("dataOK".equals(UdpClientCheck.resultCheckOK(udpParamClient, dataCallBack))) {// 找到对应的回包
								find = true;
								// Only exact matches are flagged, so non-exact candidates stay
								// eligible for later packets.
								udpParamClient.dataBackCheck = true;//标记，避免重复
								needCheckList.add(udpParamClient);
								break;
							} else {// 如果数据比对不一致，继续
								// Non-exact candidates are collected so the JS handler can decide
								// for each of them.
								needCheckList.add(udpParamClient);
							}
						}
					}
				}
				// udpParamClient still refers to the matched entry here, because the loop broke
				// right after finding it.
				if (find) {//精准找到，直接调用就绪
					udpParamClient.dataCallBack = dataCallBack;
					System.out.println("jsHandler_result[模式1]参数：" + UdpSocketTool.logGson.toJson(udpParamClient));
					// A separate local is needed for capture by the anonymous callback, since
					// udpParamClient is reassigned during the scan.
					UdpParamClient foundParamClient = udpParamClient;
					UdpClientTool.jsInterface.jsHandler_result(new Gson().toJson(udpParamClient), new JsCallBackFunc() {
						@Override
						public void onCallBack(String data) {
							if (data != null) {
								try {
									System.out.println("jsHandler_result[模式1]结果 udpParamClient="+UdpSocketTool.logGson.toJson(foundParamClient));
									System.out.println("jsHandler_result[模式1]结果 data="+data);
									// The request may have been removed by expiry, cancel or
									// another reply while JS was working, so the result is dropped
									// if it is no longer queued.
									if (udpParamClient_list.contains(foundParamClient)) {
										// 根据js数据，处理结果
										if (foundParamClient.udpClientBack == null) {
											UdpClientBack udpClientBack = new Gson().fromJson(data, UdpClientBack.class);
											// Only result codes starting with 1 or 2 count as a
											// final answer; any other code leaves udpClientBack
											// null.
											if (udpClientBack.resultCode!=null && (udpClientBack.resultCode.startsWith("1") || udpClientBack.resultCode.startsWith("2"))) {
												// The JS-processed packet in callBackTemp replaces
												// the raw one, and is then cleared from the result
												// so it is not carried twice.
												foundParamClient.dataCallBack = udpClientBack.callBackTemp;//用处理后的覆盖掉
												udpClientBack.callBackTemp = null;
												foundParamClient.udpClientBack = udpClientBack;
												UdpClientCallBack clientCallBack = clientCallBack_map.get(foundParamClient.action.actionId);
												if (clientCallBack!=null) {
													clientCallBack.callBackResult(udpClientBack);
												}
											}
										}else {//不应该出现这种情况
											System.out.println("异常[模式1]，udpClientBack!=null  不应该出现该情况");
										}
									}else {
										System.out.println("异常[模式1]js处理后，请求已不存在");
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// An exactly matched request is always dequeued after JS answers, even
							// on null data, a non-final code or an exception.
							remove_udpParamCust(foundParamClient);
							System.out.println("js处理完成[模式1]，并且是需要的回包" + UdpSocketTool.logGson.toJson(foundParamClient));
						}
					});
				} else if (needCheckList.size() > 0) {// 需要在作判定的
					System.out.println("需要处理的needCheckList:" + UdpSocketTool.logGson.toJson(needCheckList));
					Iterator<UdpParamClient> iterator2 = needCheckList.iterator();
					while (iterator2.hasNext()) {
						try {
							UdpParamClient checkParamClient = iterator2.next();
							// A candidate that already has a result was settled by another
							// packet's callback, so it is skipped.
							if (checkParamClient != null && checkParamClient.udpClientBack==null) {//未被处理的，
								checkParamClient.dataCallBack = dataCallBack;
								System.out.println("jsHandler_result参数：" + UdpSocketTool.logGson.toJson(checkParamClient));
								UdpClientTool.jsInterface.jsHandler_result(new Gson().toJson(checkParamClient),
										new JsCallBackFunc() {
											@Override
											public void onCallBack(String data) {
												if (data != null) {
													try {
														System.out.println("jsHandler_result结果 udpParamClient="+UdpSocketTool.logGson.toJson(checkParamClient));
														System.out.println("jsHandler_result结果 data=：" + data);
														System.out.println("接收时uuid="+checkParamClient.uuid);
														if (udpParamClient_list.contains(checkParamClient)) {
															// 根据js数据，处理结果
															if (checkParamClient.udpClientBack == null) {
																UdpClientBack udpClientBack = new Gson()
																		.fromJson(data, UdpClientBack.class);
																if (udpClientBack.resultCode!=null && (udpClientBack.resultCode.startsWith("1") || udpClientBack.resultCode.startsWith("2"))) {
																	checkParamClient.dataCallBack = udpClientBack.callBackTemp;//用处理后的覆盖掉
																	udpClientBack.callBackTemp = null;
																	checkParamClient.udpClientBack = udpClientBack;
																	UdpClientCallBack clientCallBack = clientCallBack_map
																			.get(checkParamClient.action.actionId);
																	if (clientCallBack != null) {
																		clientCallBack.callBackResult(udpClientBack);
																	}
																	// Unlike the exact-match path, removal happens only
																	// on a final code, so a candidate JS rejects stays
																	// queued for later packets until it expires.
																	remove_udpParamCust(checkParamClient);
																	System.out.println("js处理成功，并且是需要的回包"
																			+ UdpSocketTool.logGson.toJson(checkParamClient));
																}
															}
														} else {
															System.out.println("js处理后，请求已不存在");
														}
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											}
										});
							}else{
								System.out.println("当前数据已被其他线程处理");	
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Report handling runs for every packet of type 1 to 3, whether or not a queued
			// request matched it.
			UdpClientAction udpClientAction = null;
			// The c106, 83 and 85 heads all build the same gateMemory query_memory action for the
			// reporting device.
			if (dataCallBack.mingHead.startsWith("c106")) {//设备主动上报
				udpClientAction = new UdpClientAction(null,dataCallBack.did, null, "actionId", "1", "dev_Gate", "gateMemory", "query_memory","", "","",null,null);
			}else if (dataCallBack.mingHead.startsWith("83") || dataCallBack.mingHead.startsWith("85")) {//网关上报
				udpClientAction = new UdpClientAction(null,dataCallBack.did, null, "actionId", "1", "dev_Gate", "gateMemory", "query_memory","", "","",null,null);
			}
			if (udpClientAction!=null) {
				UdpParamClient reportParamClient = new UdpParamClient();
				reportParamClient.action = udpClientAction;
				reportParamClient.dataCallBack = dataCallBack;
				// A new thread per report keeps the device lookup, database query and JS call off
				// the thread that delivers packets.
				new Thread(new Runnable() {
					public void run() {
						NetDevParam devParam = UdpSocketTool.get_netDev_param(reportParamClient.dataCallBack.did);
						NetDevState gate = UdpSocketTool.get_netDev_state(reportParamClient.dataCallBack.did);
						// A report is forwarded only if the device has state with a non-null did;
						// otherwise it is logged and dropped.
						if (gate!=null && gate.did!=null) {
							List<Tabledev> tabledevList = null;
							if (reportParamClient.dataCallBack.mingHead.startsWith("c106") || reportParamClient.dataCallBack.mingHead.startsWith("83") || reportParamClient.dataCallBack.mingHead.startsWith("85")) {//设备主动上报
								// Loads the reporting gateway's device rows so the JS handler can
								// read them from configMap.
								tabledevList = UdpClientTool.dbInterface.query_tableDev_listByZkid(reportParamClient.action.familyid, reportParamClient.dataCallBack.did);
							}
							reportParamClient.pVersion = devParam.pVersion;
							reportParamClient.gate = gate;
							reportParamClient.configMap.put("tabledevList", tabledevList);
							System.out.println("jsHandler_result参数：" + UdpSocketTool.logGson.toJson(reportParamClient));
							UdpClientTool.jsInterface.jsHandler_result(new Gson().toJson(reportParamClient),
									new JsCallBackFunc() {
										@Override
										public void onCallBack(String data) {
											System.out.println("jsHandler_result结果 udpParamClient="+UdpSocketTool.logGson.toJson(reportParamClient));
											if (data != null) {
												System.out.println("jsHandler_result结果 data=：" + data);
												System.out.println(SpecialDataTool.getNowStr17() + " jsHandler_result 结果 data="+data);
												// Unlike the request paths, the report result is
												// used without checking resultCode.
												UdpClientBack udpClientBack = new Gson().fromJson(data, UdpClientBack.class);
												reportParamClient.dataCallBack = udpClientBack.callBackTemp;
												udpClientBack.callBackTemp = null;
												reportParamClient.udpClientBack = udpClientBack;
												// The listener receives the report request carrying
												// the JS result and the processed packet.
												if (udpClientInterface != null) {
													udpClientInterface.devChange_callBack(reportParamClient);
												}
											}
										}

									});
						} else {
							System.out.println("设备不在线，无法发送数据");
						}
                                                
					}
				}).start();
			}else {
				System.out.println("非主动上报包，丢弃");
			}
		}
		
		System.out.println(SpecialDataTool.getNowStr17() + " udp处理完成");		
	}
	
	/**
	 * Fire-and-forget: nothing is queued and no callback is kept. The returned request is null
	 * when gen_paramCust fails.
	 */
	public static UdpParamClient send_noBack(UdpClientAction action) {
		return send_comm(action, null,false);
	}
	/**
	 * Queues the request so devData_callBack can match its reply; clientCallBack receives either
	 * the matched result or an error code.
	 */
	public static void send_asyn(UdpClientAction action,UdpClientCallBack clientCallBack) {
		send_comm(action, clientCallBack,true);
	}
	
	private static UdpParamClient send_comm(UdpClientAction action,UdpClientCallBack clientCallBack,boolean needCallBack) {
		final UdpParamClient udpParamClient = gen_paramCust(action);//组参数
		// One result object serves every error path below, each filling in its own code and
		// message.
		UdpClientBack udpClientBack = new UdpClientBack();
		if (udpParamClient!=null && udpParamClient.gate!=null) {
			InetSocketAddress targetAddr = udpParamClient.gate.getTargetAddr();
			String dmKey_sessionKey = udpParamClient.gate.dmKey_sessionKey;
			// Sending needs both a target address and a session key, unless isParamDebug is set.
			if ((targetAddr!=null && dmKey_sessionKey!=null) || UdpSocketTool.isParamDebug) {
				final String paramStr = new Gson().toJson(udpParamClient);
				System.out.println(SpecialDataTool.getNowStr17() + " jsHandler_param 参数 paramStr="+paramStr);
				UdpClientTool.jsInterface.jsHandler_param(paramStr, new JsCallBackFunc() {
					@Override
					public void onCallBack(String data) {
						if (data != null) {
							System.out.println(SpecialDataTool.getNowStr17() + " jsHandler_param 结果 data="+data);
							UdpParamRun udpParamRun = new Gson().fromJson(data, UdpParamRun.class);
							// A feCode starting with 1 means JS produced a usable command;
							// anything else is reported as 300003.
							if (udpParamRun.feCode!=null && udpParamRun.feCode.startsWith("1")) {
								udpParamClient.udpParamRun = udpParamRun;// 存入命令
								if (needCallBack) {
									System.out.println("发送时uuid="+udpParamClient.uuid);
									// The request is queued before anything is written, so a fast
									// reply can already find it.
									add_udpParamCust(udpParamClient, clientCallBack);// 添加到队列
								}
								
								// The send time is set even if the version branch below writes
								// nothing.
								udpParamClient.dataSendTime = new Date();//发送时间
								// pVersion picks the wire format: 1 is a binary packet built with
								// the hex session key; 2 writes with a null payload; 3 is an
								// encrypted string framed as "CTS" plus the string plus CRLF.
								if (udpParamClient.pVersion.startsWith("1")) {// 单发 FEcmd，命令中有FE
									 // Nothing is sent when feCmd is empty or begins with that run
									 // of f characters.
									 if (udpParamRun.feCmd!=null && udpParamRun.feCmd.length()>0 && !udpParamRun.feCmd.startsWith("ffffffffffffffffffffff")) {
										// 封包
										byte[] sendData = ZKTool.packetToSendWithSendData(udpParamRun.feData, udpParamRun.feCmd,
												ZKFun.hexStringToBytes(udpParamClient.gate.dmKey_sessionKey), false);
										System.out.println(SpecialDataTool.getNowStr17() + " 发送udp数据 feCmd=" + udpParamRun.feCmd + ",feData="+udpParamRun.feData+",sendData="+ZKFun.bytesToHexString(sendData));
										// 发送
										NettyClient.getInstance().writeAndFlush_hexB(targetAddr,sendData,udpParamClient.gate.connect_type,udpParamClient.gate.did);
									}
								}else if (udpParamClient.pVersion.startsWith("2")) {
									NettyClient.getInstance().writeAndFlush_strS(targetAddr,null);
								}else if (udpParamClient.pVersion.startsWith("3")) {//自定义封包
									// getObjInt falls back to 0, so a missing or non-numeric feCmd
									// suppresses the send via the check below.
									int iCmd = SpecialDataTool.getObjInt(udpParamRun.feCmd, 0);//前数字命令
									
								    if (iCmd>0 && SpecialDataTool.isNotNull(udpParamRun.feData)) {
								    	String sendStr = DXDataTool.jiami_str(iCmd, udpParamRun.feData, udpParamClient.gate.did, dmKey_sessionKey);
								    	System.out.println(SpecialDataTool.getNowStr17() + " 发送udp数据 feCmd=" + udpParamRun.feCmd + ",feData="+udpParamRun.feData+",sendStr="+sendStr);
								    	 
								    	
								    	// 发送
								    	NettyClient.getInstance().writeAndFlush_strS(targetAddr,"CTS"+sendStr+"\r\n");
									}
								}
							}else{
								// Code 300003 means command generation failed.
								if (clientCallBack != null) {
									udpClientBack.resultCode = "300003";
									udpClientBack.resultMess = "生成命令异常";
									clientCallBack.callBackResult(udpClientBack);
								}
							}
							
						} else {// 参数为null
							// Code 300002 means the JS handler returned null.
							if (clientCallBack != null) {
								udpClientBack.resultCode = "300002";
								udpClientBack.resultMess = "处理异常";
								clientCallBack.callBackResult(udpClientBack);
							}
						}
					}
				});
			}else {
				// Code 200003 means the device has no address or session key.
				if (clientCallBack != null) {
					udpClientBack.resultCode =  "200003";
					udpClientBack.resultMess = "设备不在线";
					clientCallBack.callBackResult(udpClientBack);
				}
			}
		}else {
			// Code 300005 covers a null action, a null did or an offline device, since
			// gen_paramCust returns null in each case.
			if (clientCallBack != null) {
				udpClientBack.resultCode = "300005";
				udpClientBack.resultMess = "参数有误";
				clientCallBack.callBackResult(udpClientBack);
			}
		}
		return udpParamClient;
	}
	
	/**
	 * Returns null when action or did is null, or when the device is not online and isParamDebug
	 * is off. Otherwise it copies pVersion from the device parameters and adds data by glType:
	 * gateMemory loads all device rows (version 1 only); devThis loads one row by runDeviceId;
	 * devType loads rows of one deviceType; gateOnly and devNone add nothing. Version 3 also gets
	 * a new sequence and the gate token in otherMap.
	 */
	public static UdpParamClient gen_paramCust(UdpClientAction action) {
		if (action!=null && action.did!=null) {
			NetDevParam devParam = UdpSocketTool.get_netDev_param(action.did);
			NetDevState gate = UdpSocketTool.get_netDev_state(action.did);
			if ((gate!=null && gate.isOnline())|| UdpSocketTool.isParamDebug) {
				UdpParamClient udpParamClient = new UdpParamClient(action,gate);
				udpParamClient.pVersion = devParam.pVersion;
				
				if (udpParamClient.pVersion.startsWith("1")) {
					// glType is compared with equals on the action's value, so it must be non-null
					// for versions 1 and 3.
					if (action.glType.equals("gateMemory")) {//网关所有
						List<Tabledev> tabledevList = UdpClientTool.dbInterface.query_tableDev_listByZkid(action.familyid,action.did);
						udpParamClient.configMap.put("tabledevList", tabledevList);
					}else if (action.glType.equals("gateOnly") || action.glType.equals("devNone")) {//网关
					}else if (action.glType.equals("devThis")) {//单个设备
						if (SpecialDataTool.isNotNull(action.runDeviceId)){
							List<Tabledev> tabledevList = new ArrayList<Tabledev>();
							Tabledev tabledev = UdpClientTool.dbInterface.query_tableDev_listByZkidSubid(action.familyid,action.did,action.runDeviceId);
						    // tabledevList is stored only when the row exists, so the JS side sees
						    // no key rather than an empty list.
						    if (tabledev!=null) {
						    	tabledevList.add(tabledev);
								udpParamClient.configMap.put("tabledevList", tabledevList);
							}
						}
					}else if (action.glType.equals("devType")) {//指定网关指定类型
						if (SpecialDataTool.isNotNull(action.deviceType)) {
							List<Tabledev> tabledevList = UdpClientTool.dbInterface.query_tableDev_listByZkidDeviceType(action.familyid,action.did,action.deviceType);
							udpParamClient.configMap.put("tabledevList", tabledevList);	
						}
					}
				}else if (udpParamClient.pVersion.startsWith("2")) {
					
				}else if (udpParamClient.pVersion.startsWith("3")) {
					if (udpParamClient.otherMap==null) {
						udpParamClient.otherMap = new HashMap<>();
					}
					udpParamClient.otherMap.put("sequence", DXDataTool.genNewSequenceS());//唯一sequence
					// The gate can be null here only in debug mode, in which case the token is
					// stored as null.
					udpParamClient.otherMap.put("token", gate == null ? null : gate.getToken());//token
					if (action.glType.equals("gateMemory")) {//网关所有
					}else if (action.glType.equals("gateOnly") || action.glType.equals("devNone")) {//网关
					}else if (action.glType.equals("devThis")) {//单个设备
						if (SpecialDataTool.isNotNull(action.runDeviceId)){
							List<Tabledev> tabledevList = new ArrayList<Tabledev>();
							Tabledev tabledev = UdpClientTool.dbInterface.query_tableDev_listByZkidSubid(action.familyid,action.did,action.runDeviceId);
						    if (tabledev!=null) {
						    	tabledevList.add(tabledev);
								udpParamClient.configMap.put("tabledevList", tabledevList);
							}
						}
					}else if (action.glType.equals("devType")) {//指定网关指定类型
						if (SpecialDataTool.isNotNull(action.deviceType)) {
							List<Tabledev> tabledevList = UdpClientTool.dbInterface.query_tableDev_listByZkidDeviceType(action.familyid,action.did,action.deviceType);
							udpParamClient.configMap.put("tabledevList", tabledevList);	
						}
					}
				}
				return udpParamClient;
			}else {
				System.out.println("设备不在线，无法发送数据");
			}
		}else {
			System.out.println("参数有误");
		}
		return null;
	}
}
