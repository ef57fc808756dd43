/*
 * Keeps a registry of devices in two static maps keyed by device id, one holding each device's
 * connection parameters and one its live connection state, and drives every connection from them.
 * start_server starts the network client and schedules a recurring task that runs jump_task_run.
 * Each tick sends a heartbeat or key request for every online device and hands offline ones to
 * start_conncet_devN. That method tries a LAN search first, otherwise registers through the server
 * address, and records a state per device. Replies arrive in dealData, which matches each reply to
 * a state, steps its run_state forward until a session key is stored, and calls the business layer
 * back. Devices must be loaded through reset_dev_paramAll or set_dev_param_andRun, since
 * jump_task_run returns at once on an empty parameter map.
 */
package com.elneria.udp.clientBase;

import com.elneria.udp.client.Client_innerSearch_fefe;
import com.elneria.udp.client.Client_innerSearch_fefe_sxj;
import com.elneria.udp.clientBean.UdpDataCallBack;
import com.elneria.aes.tool.MingBody;
import com.elneria.udp.clientTool.DevSearch_back;
import com.elneria.udp.clientTool.NetDevParam;
import com.elneria.udp.clientTool.NetDevState;
import com.elneria.udp.clientTool.UdpCustCallBack;
import com.elneria.udp.clientTool.UdpCustParam;
import com.elneria.udp.clientTool.UdpCustState;
import com.elneria.udp.clientTool.UdpCustTaskInterface;
import com.elneria.udp.ctsModel.DevToSerData;
import com.elneria.udp.ctsModel.SerBackDev1001Heartbeat;
import com.elneria.udp.ctsModel.SerBackDev1003Login;
import com.elneria.udp.ctsTool.DXDataTool;
import com.elneria.udp.ctsTool.UdpDataDeal;
import com.elneria.zk.define.Udp_data;
import com.elneria.zk.funTool.ZKDataTool;
import com.elneria.zk.funTool.ZKFun;
import com.elneria.zk.funTool.ZKTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.dallazo.comm.log.LogTool;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class UdpSocketTool {

	/**
	 * Configured devices keyed by did; iterated by the heartbeat loop and replaced wholesale by
	 * reset_dev_paramAll.
	 */
	static Map<String, NetDevParam> map_id_netDevParam = new HashMap<>();
	/**
	 * Live state per did; start_connectNetDev_all and reset_dev_paramAll swap in a new map, so a
	 * state object fetched before that is no longer the one dealData updates.
	 */
	static Map<String, NetDevState> map_id_netDevState = new HashMap<>();
	/**
	 * Created once by start_server and nulled by stop_server, so the next start_server builds a
	 * fresh task.
	 */
	static UdpTaskBean task_jump = null;	//心跳任务
	public static boolean isParamDebug = false;
	public static boolean isServerDebug = false;

	/**
	 * Set by start_conncet_devN only when exactly one device is configured; dealData uses it to
	 * attribute a server reply that carries no device-id marker and matches no LAN address.
	 */
	static String zkid_onlyOne = null;
	public static long comm_seq = 1;
	/**
	 * Also set when start_conncet_devN returns early, so it can hold an empty or null map.
	 */
	public static Map<String, NetDevParam> last_notOneLine_map = null;	//记录最后一次连接的参数
	public static int reConnect_num = 0;
	/** Gson for the log lines: leaves out the session key of NetDevState */
	public static final Gson logGson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			// Matching is by field name alone, so a field of this name is dropped from any class
			// serialized with logGson.
			return "dmKey_sessionKey".equals(f.getName());
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}).create();

	/**
	 * Looks up each id in order and skips ids with no entry; a null or empty array gives an empty
	 * list, never null.
	 */
	static public List<NetDevParam> getNetDevParamList(String[] devNos) {
		List<NetDevParam> pList = new ArrayList<>();
		if(devNos != null && devNos.length > 0) {
			for(String devNo : devNos) {
				NetDevParam devParam = map_id_netDevParam.get(devNo);
				if(devParam != null) {
					pList.add(devParam);
				}
			}
		}
		return pList;
	}
	
	/**
	 * Same lookup as getNetDevParamList, over the state map.
	 */
	static public List<NetDevState> getNetDevStateList(String[] devNos) {
		List<NetDevState> pList = new ArrayList<>();
		if(devNos != null && devNos.length > 0) {
			for(String devNo : devNos) {
				NetDevState devState = map_id_netDevState.get(devNo);
				if(devState != null) {
					pList.add(devState);
				}
			}
		}
		return pList;
	}

	/**
	 * The heartbeat task is registered whatever startServerOK is, and an existing task object is
	 * reused; only the start result is returned.
	 */
	static public boolean start_server() {
		//启动网络服务
		boolean startServerOK = NettyClient.getInstance().startServer_asyn();
		//启动心跳
		if (task_jump == null) {
			task_jump = new UdpTaskBean("task_jump", 20, 10, new UdpTaskInterface() {
				@Override
				public void run() {
					jump_task_run();
				}
			});
		}
		UdpTaskRunner.addTask(task_jump);
		return startServerOK;
	}

	/**
	 * The heartbeat task is removed before the client stops, so no further tick sends through it;
	 * the callback runs last, after both steps.
	 */
	static public void stop_server(UdpCustTaskInterface callBack) {
		if (task_jump != null) {
			UdpTaskRunner.delTask(task_jump);
			task_jump = null;
		}
		NettyClient.getInstance().stopServer();	//关闭接受网络数据

		if(callBack != null) {
			callBack.task_callBack();
		}
	}
	
	/**
	 * 心跳轮询
	 */
	public static void jump_task_run() {
		// Dumps the full parameter map on each tick before the empty check.
		System.out.println("jump_task_run开始：" + new Gson().toJson(map_id_netDevParam));
		if(map_id_netDevParam == null || map_id_netDevParam.size() <= 0) {
			return;
		}
		// Holds copies of the offline devices' parameters, so the reconnect below works on a
		// snapshot rather than the configured objects.
		Map<String, NetDevParam> notonLineMap = new HashMap<>();
		for(Entry<String, NetDevParam> entry : map_id_netDevParam.entrySet()) {
			NetDevParam netDevParam = entry.getValue();
			NetDevState netDevState = map_id_netDevState.get(netDevParam.did);
			LogTool.timeLog("netDevState=" + logGson.toJson(netDevState));
			// Only the exact string "Y" counts as valid; null or any other value skips the device
			// with no callback.
			if(!"Y".equals(netDevParam.isValid)) {	//无效的不再连接和心跳
				continue;
			}
			
			// A device with no state entry counts as offline too; the business layer gets a
			// failure callback on every tick it stays offline.
			if(netDevState == null || !netDevState.isOnline()) {	//没连上的，标记出来
				notonLineMap.put(netDevParam.did, new NetDevParam(netDevParam));
				UdpCustCallBack.devConnect_callBack(false, netDevParam.did, null, 0, false); //给业务层回调连接失败
				continue;
			}else {	//心跳
				// Protocol choice by pVersion: null, empty or starting with "1" uses binary
				// packets, "2" sends nothing, "3" sends a JSON heartbeat; any other prefix sends
				// nothing.
				if(SpecialDataTool.isNull(netDevParam.pVersion) || netDevParam.pVersion.startsWith("1")) {
					int connect_type = netDevState.connect_type;
					byte[] sendBuf = null;
					// connect_type 1 sends to the LAN address and 2 to the server address; other
					// values send nothing. Without a session key the key request is resent instead
					// of a heartbeat, so a handshake stalled after search or registration is
					// retried each tick.
					if(connect_type == 1) {
						if(netDevState.dmKey_sessionKey != null) {
							//发心跳包
							sendBuf = ZKDataTool.f8心跳_生成(ZKFun.hexStringToBytes(netDevState.dmKey_sessionKey));
							NettyClient.getInstance().writeAndFlush_hexB(netDevState.innerIp, netDevState.innerPort, 
									sendBuf, netDevState.connect_type, netDevParam.did);
						}else {
							//发送连接包
							sendBuf = ZKDataTool.fd动态key_生成(netDevParam.did, UdpCustParam.custIp);	//内网
							// The LAN key request carries custIp, while the server one below
							// carries serverIp.
							NettyClient.getInstance().writeAndFlush_hexB(netDevState.innerIp, netDevState.innerPort, 
									sendBuf, netDevState.connect_type, netDevParam.did);
						}
					}else if(connect_type == 2) {
						if(netDevState.dmKey_sessionKey != null) {
							//发心跳包
							sendBuf = ZKDataTool.ca心跳_生成();
							NettyClient.getInstance().writeAndFlush_hexB(netDevState.serverIp, netDevState.serverPort, 
									sendBuf, netDevState.connect_type, netDevParam.did);
						}else {
							//发送连接包
							sendBuf = ZKDataTool.fd动态key_生成(netDevParam.did, netDevState.serverIp);
							NettyClient.getInstance().writeAndFlush_hexB(netDevState.serverIp, netDevState.serverPort, 
									sendBuf, netDevState.connect_type, netDevParam.did);
						}
					}
				}else if(netDevParam.pVersion.startsWith("2")) {
					// 不需要维持心跳
				}else if(netDevParam.pVersion.startsWith("3")) {	//电信
					//发心跳包
					String jsonStr = DXDataTool.create_heart(netDevState.did);
					if(jsonStr != null) {
						NettyClient.getInstance().writeAndFlush_strS(netDevState.serverIp, netDevState.serverPort, jsonStr);
					}
				}
			}
		}
		// Offline devices are reconnected in one batch after the loop, so a single LAN search
		// covers all of them.
		if(notonLineMap.size() > 0) {
			start_conncet_devN(notonLineMap);
		}
	}

	/**
	 * 搜索并连接给定的主机：内网搜索到的走协商，否则走外网注册
	 * @param netDevParamMap
	 */
	public static void start_conncet_devN(Map<String, NetDevParam> netDevParamMap) {
		
		// Computed from the whole configured map, not from netDevParamMap; with one entry the loop
		// leaves zkid_onlyOne holding that entry's key.
		zkid_onlyOne = null;	//只有一个主机时，记录其id
		if(map_id_netDevParam != null && map_id_netDevParam.size() == 1) {
			for (Iterator<String> it = map_id_netDevParam.keySet().iterator(); it.hasNext(); ) {
				zkid_onlyOne = it.next();
			}
		}else {
			zkid_onlyOne = null;
		}
		
		LogTool.timeLog("搜索主机入口方法：" + new Gson().toJson(netDevParamMap));
		// A null or empty request is recorded as the last map and returns without touching any
		// state.
		if(netDevParamMap == null || netDevParamMap.size() <= 0) {
			last_notOneLine_map = netDevParamMap;
			return;
		}
		
		LogTool.timeLog("准备搜索以下主机：" + new Gson().toJson(netDevParamMap));

		// The LAN search runs only if some device allows LAN (connectType 1 or 3) and the network
		// is Wi-Fi; otherwise searchMap stays null and every device takes the server path or the
		// failure branch.
		boolean needSearch = false;
		for(Entry<String, NetDevParam> entry : netDevParamMap.entrySet()) {
			NetDevParam netDevParam = entry.getValue();
			if(netDevParam.connectType == 1 || netDevParam.connectType == 3) {
				needSearch = true;
				break;
			}
		}
		Map<String, DevSearch_back> searchMap = null;
		if(needSearch && UdpCustState.netIsWifi) {
			searchMap = Client_innerSearch_fefe_sxj.getInstance().search_all(netDevParamMap);
		}
		for(Entry<String, NetDevParam> entry : netDevParamMap.entrySet()) {
			boolean connect_ok = false;
			NetDevParam netDevParam = entry.getValue();
			NetDevState netDevState = map_id_netDevState.get(netDevParam.did);
			// An existing state object is reused, so counters such as connect_errNum carry over
			// between attempts; a new one is made only when the did has none.
			if(netDevState == null) netDevState = new NetDevState();
			netDevState.did = netDevParam.did;
			if(netDevParam.connectType == 1 || netDevParam.connectType == 3) {
				if(searchMap != null && searchMap.get(netDevParam.did) != null) {
					DevSearch_back searchBack = searchMap.get(netDevParam.did);
					// Found on the LAN: the state takes the search reply's address and time, its
					// error count is cleared, and run_state "16" is the value dealData requires
					// before it accepts the matching "fe" reply.
					netDevState.connect_type = 1;
					netDevState.innerIp = searchBack.d_ip;
					netDevState.innerPort = searchBack.d_port;
					netDevState.startInnerTime14 = searchBack.backTime14;
					//更改run_state，便于回包解析处理
					netDevState.connect_state = "1620";
					netDevState.run_state = "16";
					netDevState.connect_errNum = 0;
					map_id_netDevState.put(netDevParam.did, netDevState);
					LogTool.timeLog("搜索到主机：" + netDevParam.did);
					//发送协商包
					if(SpecialDataTool.isNull(netDevParam.pVersion) || netDevParam.pVersion.startsWith("1")) {
						byte[] sendBuf = ZKDataTool.fe协商_生成(netDevParam.did);
						InetSocketAddress address = SpecialDataTool.parseInetAddr(netDevState.innerIp, netDevState.innerPort);
						NettyClient.getInstance().writeAndFlush_hexB(address, sendBuf, netDevState.connect_type, netDevParam.did);
						// Only version "1" (or unset) devices count as connected here. Other versions found
						// on the LAN fall through to the server path when connectType is 3.
						connect_ok = true;
					}
				}
			}
			// The server path is taken when the LAN step did not succeed and connectType is 2 or
			// 3. Example: connectType 3 with pVersion "3" found on the LAN leaves connect_ok false
			// and is sent a JSON login here.
			if(connect_ok == false && (netDevParam.connectType == 2 || netDevParam.connectType == 3)) {
				netDevState.connect_type = 2;
				// setting sxiot.serverIp: the server address to use instead of serIp, e.g. 127.0.0.1
				netDevState.serverIp = System.getProperty("sxiot.serverIp", netDevParam.serIp);
				netDevState.serverPort = netDevParam.serPort;
				// The first two characters set here survive the whole exchange, because dealData
				// replaces only the last two: "1524" becomes "1526" and then "1528".
				if(UdpCustState.netIsWifi) {
					netDevState.connect_state = "1524";
				}else {
					netDevState.connect_state = "1024";
				}
				netDevState.run_state = "24";
				// Incremented on every server attempt and cleared only when a LAN search finds the
				// device.
				netDevState.connect_errNum ++;
				LogTool.timeLog("主机" + netDevState.did + "检查次数：" + netDevState.connect_errNum);
				map_id_netDevState.put(entry.getKey(), netDevState);
				//云模式的，直接注册云连接
				if(SpecialDataTool.isNull(netDevParam.pVersion) || netDevParam.pVersion.startsWith("1")) {
					// The "cc" reply to this registration is accepted by dealData only while
					// run_state starts with "24".
					byte[] sendBuf = ZKDataTool.cc注册_生成(netDevParam.did, null);
					InetSocketAddress address = SpecialDataTool.parseInetAddr(netDevState.serverIp, netDevState.serverPort);
					NettyClient.getInstance().writeAndFlush_hexB(address, sendBuf, netDevState.connect_type, netDevParam.did);
				}else if(netDevParam.pVersion.startsWith("2")) {
				}else if(netDevParam.pVersion.startsWith("3")) {	//电信
					String jsonStr = DXDataTool.create_login(netDevParam.did);
					if(jsonStr != null) {
						NettyClient.getInstance().writeAndFlush_strS(netDevState.serverIp, netDevState.serverPort, jsonStr);
					}else {
						System.out.println("生成 电信注册服务器包-为空");
					}
				}
				// Skips the LAN failure block below, which is therefore reached only by devices
				// whose connectType is neither 2 nor 3.
				continue;
			}
			// Marks a failed LAN attempt and counts it, but sends nothing; without Wi-Fi no state
			// is recorded at all for such a device.
			if(connect_ok == false && UdpCustState.netIsWifi) {
				netDevState.connect_type = 1;
				netDevState.connect_state = "1520";
				netDevState.run_state = "14";
				netDevState.connect_errNum ++;
				LogTool.timeLog("主机" + netDevState.did + "连接失败次数：" + netDevState.connect_errNum);
				map_id_netDevState.put(entry.getKey(), netDevState);
			}
		}
		last_notOneLine_map = netDevParamMap;	//记录最后一次连接的参数
	}

	/**
	 * Stores the app details, updates the network flags without starting connections (isConnect
	 * false), then picks the ZKTool initialisation by isServerDebug; always returns true.
	 */
	static public boolean set_appParam(String localPath, String appVersion, String sysVersion, boolean netOK, boolean netIsWifi, String custIp) {
		// 初始化基础信息
		UdpCustParam.localPath = localPath;
		UdpCustParam.appVersion = appVersion;
		UdpCustParam.sysVersion = sysVersion;
		set_netChange(netOK, netIsWifi, custIp, false);
		if (isServerDebug) {
			ZKTool.initZK_al_boni_utils(false); //服务使用
		}else {
			ZKTool.initZK_android_boni_app(false);	//android使用
		}
		return true;
	}
	
	/**
	 * This overload always reconnects every device after storing the flags.
	 */
	static public void set_netChange(boolean netOK, boolean netIsWifi, String custIp) {
		set_netChange(netOK, netIsWifi, custIp, true);
	}

	
	/**
	 * The flags are written before reconnecting, so start_conncet_devN sees the new netIsWifi and
	 * custIp.
	 */
	static public void set_netChange(boolean netOK, boolean netIsWifi, String custIp, boolean isConnect) {
		UdpCustState.netOK = netOK;
		UdpCustState.netIsWifi = netIsWifi;
		UdpCustParam.custIp = custIp;
		if(isConnect) {
			start_connectNetDev_all();
		}
	}

	/**
	 * 清空状态，重新连接全部主机
	 */
	static public void start_connectNetDev_all() {
		// With no devices the existing states stay as they are. Otherwise every state is
		// discarded, which clears session keys and error counts, and copies of all parameters are
		// reconnected.
		if(map_id_netDevParam.isEmpty()) {
			return;
		}
		map_id_netDevState = new HashMap<>();
		//--准备连接网络
		Map<String, NetDevParam> newMap = new HashMap<>();
		for(Entry<String, NetDevParam> entry : map_id_netDevParam.entrySet()) {
			newMap.put(entry.getKey(), new NetDevParam(entry.getValue()));
		}
		start_conncet_devN(newMap);
	}
	
	/**
	 * 重置网络参数，刷新数据
	 * @param list
	 * @return
	 */
	static public boolean reset_dev_paramAll(List<NetDevParam> list) {
		
		// Both maps are replaced and each device gets a blank state; nothing connects here, so the
		// next heartbeat tick finds them offline and connects them. A duplicate did keeps the
		// later entry, and the result is true in both branches.
		map_id_netDevParam = new HashMap<>();
		map_id_netDevState = new HashMap<>();
		if(list != null && list.size() > 0) {
			for(NetDevParam devParam : list) {
				map_id_netDevParam.put(devParam.did, devParam);
				map_id_netDevState.put(devParam.did, new NetDevState(devParam.did));
			}
			return true;
		}else {
			return true;
		}
	}

	/**
	 * 设置设备网络参数
	 */
	static public boolean set_dev_param_andRun(NetDevParam netDevParam) {
		// netDevParam must be non-null. The device is added or replaced with a blank state and
		// only that device is connected at once.
		map_id_netDevParam.put(netDevParam.did, netDevParam);
		map_id_netDevState.put(netDevParam.did, new NetDevState(netDevParam.did));
		Map<String, NetDevParam> notonLineMap = new HashMap<>();
		notonLineMap.put(netDevParam.did, new NetDevParam(netDevParam));
		start_conncet_devN(notonLineMap);
		return true;
	}

	/**
	 * 通过地址，获取设备的状态
	 * @param ip
	 * @param port
	 * @return
	 */
	static public NetDevState get_dev_state_byInnerAddr(String ip, int port) {
		// Linear scan returning the first state whose LAN address matches; a null ip always gives
		// null, and a server-path state matches only if its innerIp does.
		NetDevState findState = null;
		for(Entry<String, NetDevState> entry : map_id_netDevState.entrySet()) {
			NetDevState state = entry.getValue();
			if(ip != null && ip.equals(state.innerIp) && port == state.innerPort) {
				findState = state;
				break;
			}
		}
		return findState;
	}
	
	/**
	 * 删除设备参数和状态
	 */
	static public boolean del_dev_paramAndState(String did) {
		// Removing an unknown did is harmless; no reconnect or callback follows.
		map_id_netDevParam.remove(did);
		map_id_netDevState.remove(did);
		return true;
	}

	/**
	 * 处理收到的网络数据
	 */
	static public void  dealData(int prtocolVersion, String tcpData_filter, byte[] tcpData, String tcp_ip, int tcp_port) {
		// In protocol 1 tcpData_filter is a hex string and characters 10 to 14 are taken as the
		// command, so fewer than 14 characters is rejected.
		if(prtocolVersion == 1) {
			if(tcpData_filter == null || tcpData_filter.length() < 14) {
				LogTool.timeLog("未连上主机或无效数据：" + tcpData_filter);
				return;
			}
			String cmd = tcpData_filter.substring(10, 14);
			//优先判断出 搜索指令
			if(cmd.startsWith("aa")) {
				Client_innerSearch_fefe_sxj.getInstance().push_new_data(prtocolVersion, tcpData_filter, tcpData, tcp_ip, tcp_port);
				Client_innerSearch_fefe.getInstance().push_new_data(prtocolVersion, tcpData_filter, tcpData, tcp_ip, tcp_port);
				return;
			}
			int data_type = 0; //0：none,1:innet回包，2：外网回包
			NetDevState netDevState = null;
			// With the marker, the device id is read from the data and accepted only if its state
			// is on the server path. Without it, the sender's address is matched against LAN
			// states, falling back to the single configured device when the sender equals its
			// serverIp.
			if(tcpData_filter.contains("fcfcfcfc79")) {
				String pickId = ZKTool.pick_zkid_byDataS(tcpData_filter);
				if(pickId != null) {
					netDevState = get_netDev_state(pickId);
					if(netDevState != null && netDevState.connect_type == 2) {
						data_type = 2;
					}
				}
			}else {
				netDevState = get_dev_state_byInnerAddr(tcp_ip, tcp_port);
				if(netDevState != null && netDevState.connect_type == 1) {
					data_type = 1;
				}else {
					if(zkid_onlyOne != null) {
						netDevState = get_netDev_state(zkid_onlyOne);
						if(netDevState != null && netDevState.connect_type == 2 && 
								netDevState.serverIp != null && netDevState.serverIp.equals(tcp_ip)) {
							data_type = 2;
						}
					}
				}
			}
			
			if(netDevState != null && data_type > 0) {
				if(data_type == 2) {	//外网包
					// Server handshake: a "cc" reply while run_state is "24" moves to "26" and
					// sends a key request; an "fd" reply while "26" stores the session key as hex,
					// moves to "28" and reports the device connected; a "ca" reply while online
					// refreshes the heartbeat fields.
					if(cmd.startsWith("cc") && netDevState.run_state.startsWith("24")) {
						//解析注册密文
						String parseId = ZKDataTool.cc注册_解析(tcpData_filter);
						if(parseId != null && parseId.startsWith(Udp_data.a_cc_GPASS2014OKBONEY)) {
							netDevState.connect_state = netDevState.connect_state.substring(0, 2) + "26";
							netDevState.run_state = "26";
							System.out.println("外网注册成功：" + netDevState.did);
							byte[] sendBuf = ZKDataTool.fd动态key_生成(netDevState.did, netDevState.serverIp);
							NettyClient.getInstance().writeAndFlush_hexB(netDevState.serverIp, netDevState.serverPort, sendBuf, netDevState.connect_type, netDevState.did);
						}else {
							LogTool.timeLog("解析密文主机id为空或主机id不一致");
						}
					}else if(cmd.endsWith("fd") && netDevState.run_state.startsWith("26")) {
						//解析动态秘钥
						byte[] dmKey_sessionKey = ZKDataTool.fd动态key_解析(tcpData_filter, netDevState.did);
						if(dmKey_sessionKey != null) {
							netDevState.connect_state = netDevState.connect_state.substring(0, 2) + "28";
							netDevState.run_state = "28";
							netDevState.dmKey_sessionKey = ZKFun.bytesToHexString(dmKey_sessionKey);
							netDevState.connect_ok = true;
							netDevState.connect_time = SpecialDataTool.getNowStr14_2();
							//再次更新托管设备状态
							map_id_netDevState.put(netDevState.did, netDevState);
							UdpCustCallBack.devConnect_callBack(true, netDevState.did, tcp_ip, tcp_port, true);
							LogTool.timeLog("外网连接主机-动态key OK："  + "zk_id=" + netDevState.did);
							LogTool.timeLog("netDevState2=" + logGson.toJson(netDevState));
						}
					}else if(cmd.startsWith("ca") && netDevState.isOnline()) {
						//回心跳包
						boolean jumpOK = ZKDataTool.ca心跳_回包(tcpData_filter);
						if(jumpOK) {
							netDevState.jump_ok = true;
							netDevState.jump_time = SpecialDataTool.getNowStr14_2();
							netDevState.jump_errNum = 0;
							map_id_netDevState.put(netDevState.did, netDevState);
							LogTool.timeLog("外网心跳 OK："  + netDevState.did);
							LogTool.timeLog("netDevState2=" + logGson.toJson(netDevState));
						}
					}else if(cmd.endsWith("fe") || cmd.startsWith("6f")) {
						
					}else{//其它的包转发
						LogTool.timeLog("外网转发包：" + tcpData_filter);
						// Forwarded packets need at least 36 characters; characters 10 to 36
						// become update_sn, and the raw bytes are decrypted with the session key
						// and passed on flagged true, while the LAN branch flags false.
						if(tcpData_filter.length() < 36) {
							LogTool.timeLog("未连上主机或无效数据：" + tcpData_filter);
							return;
						}
						String update_sn = tcpData_filter.substring(10, 36);
						String packetData = ZKTool.jiemi_decryptS_byKey(tcpData, ZKFun.hexStringToBytes(netDevState.dmKey_sessionKey));
						UdpDataCallBack callBack = new UdpDataCallBack(prtocolVersion, true, netDevState.did, null, tcp_ip, tcp_port, "", update_sn, packetData);
						UdpCustCallBack.devData_callBack(callBack);
					}
				}else {
					// LAN handshake: an "fe" reply while run_state is "16" swaps the connect_state
					// prefix, so "1620" becomes "1720", and sends a key request back to the
					// reply's sender address.
					if(cmd.endsWith("fe") && netDevState.run_state.startsWith("16")) {
						netDevState.connect_state = "17" + netDevState.connect_state.substring(2, 4);
						netDevState.run_state = "17";
						//执行精准连接
						byte[] sendBuf = ZKDataTool.fd动态key_生成(netDevState.did, UdpCustParam.custIp);	//内网
						NettyClient.getInstance().writeAndFlush_hexB(tcp_ip, tcp_port, 
								sendBuf, netDevState.connect_type, netDevState.did);
					}else if(cmd.endsWith("8ffd")) {
						//解析动态秘钥
						byte[] dmKey_sessionKey = ZKDataTool.fd动态key_解析(tcpData_filter, netDevState.did);
						if(dmKey_sessionKey != null) {
							if(netDevState.connect_state.startsWith("17")) {
								netDevState.connect_state = "18" + netDevState.connect_state.substring(2, 4);
								netDevState.run_state = "18";
							}
							netDevState.dmKey_sessionKey = ZKFun.bytesToHexString(dmKey_sessionKey);
							netDevState.connect_ok = true;
							netDevState.connect_time = SpecialDataTool.getNowStr14_2();
							//再次更新托管设备状态
							map_id_netDevState.put(netDevState.did, netDevState);
							UdpCustCallBack.devConnect_callBack(false, netDevState.did, tcp_ip, tcp_port, true);
							LogTool.timeLog("内网连接主机-动态key OK："  + netDevState.did);
						}
					}else if(cmd.startsWith("f7")) {
						// The LAN heartbeat reply counts as good when it decrypts with the session
						// key to a non-null result.
						byte[] packetData = ZKTool.jiemi_decryptB_byKey(tcpData, ZKFun.hexStringToBytes(netDevState.dmKey_sessionKey));
						LogTool.timeLog("f7的回包：" + ZKFun.bytesToHexString(packetData));
						if(packetData != null) {
							netDevState.jump_ok = true;
							netDevState.jump_time = SpecialDataTool.getNowStr14_2();
							netDevState.jump_errNum = 0;
							map_id_netDevState.put(netDevState.did, netDevState);
							LogTool.timeLog("内网心跳 OK："  + netDevState.did);
						}
					}else if(cmd.startsWith("cc") || cmd.startsWith("ca") || cmd.startsWith("6f")) {//内网不处理外网报文
						
					}else {
						LogTool.timeLog("内网转发包：" + tcpData_filter);
						if(tcpData_filter.length() < 36) {
							LogTool.timeLog("未连上主机或无效数据：" + tcpData_filter);
							return;
						}
						String update_sn = tcpData_filter.substring(10, 36);
						String packetData = ZKTool.jiemi_decryptS_byKey(tcpData, ZKFun.hexStringToBytes(netDevState.dmKey_sessionKey));
						UdpDataCallBack callBack = new UdpDataCallBack(prtocolVersion, false, netDevState.did, null, tcp_ip, tcp_port, "", update_sn, packetData);
						UdpCustCallBack.devData_callBack(callBack);
					}
				}
			}else{
				LogTool.timeLog("未连上主机或无效数据：" + tcpData_filter);
			}
		}else if(prtocolVersion == 2) {
			try {
				MingBody udpDatamodel = new Gson().fromJson(tcpData_filter, MingBody.class);
				if("discover".equals(udpDatamodel.getHead().getAction()) ||
						"regedit".equals(udpDatamodel.getHead().getAction())) {//搜索和注册
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(prtocolVersion == 3) {
			// Protocol 3 carries JSON. "31003" is the login reply, storing key and token and
			// setting connect_state to "1028" whatever its earlier prefix; "31001" is a heartbeat
			// decrypted with the stored key. Any other code is decrypted and forwarded with the
			// code in the sn field, and parse errors are printed and the data dropped.
			try {
				DevToSerData toSerData = new Gson().fromJson(tcpData_filter, DevToSerData.class);
				if(toSerData != null && toSerData.getDeviceId() != null) {
					String did = toSerData.getDeviceId();
					NetDevState netDevState = get_netDev_state(did);
					if(netDevState != null) {
						if("31003".equals(toSerData.getCode())) {	//注册回包
							SerBackDev1003Login backData = DXDataTool.jiemi_login(toSerData.getData(), did);
							if(backData != null) {
								// Sequences from login and heartbeat replies are handed back to
								// DXDataTool.
								DXDataTool.setSequenceS(backData.getSequence());
								if(SpecialDataTool.isNotNull(backData.getSessionKey())) {
									netDevState.connect_state = "1028";
									netDevState.run_state = "28";
									netDevState.dmKey_sessionKey = backData.getSessionKey();
									netDevState.token = backData.getToken();
									netDevState.connect_ok = true;
									netDevState.connect_time = SpecialDataTool.getNowStr14_2();
									//再次更新托管设备状态
									map_id_netDevState.put(did, netDevState);
									UdpCustCallBack.devConnect_callBack(true, did, tcp_ip, tcp_port, true);
									LogTool.timeLog("外网连接红外设备-动态key OK："  + "zk_id=" + netDevState.did);
									LogTool.timeLog("netDevState2=" + logGson.toJson(netDevState));
								}else {
									LogTool.timeLog("外网连接红外设备-设备不在线 NO："  + "zk_id=" + netDevState.did + ",dmkey=空");
								}
							}
						}else if("31001".equals(toSerData.getCode())) {	//心跳包
							SerBackDev1001Heartbeat backData = DXDataTool.jiemi_heart(toSerData.getData(), netDevState.dmKey_sessionKey);
							if(backData != null) {
								DXDataTool.setSequenceS(backData.getSequence());
								netDevState.jump_ok = true;
								netDevState.jump_time = SpecialDataTool.getNowStr14_2();
								netDevState.jump_errNum = 0;
								map_id_netDevState.put(netDevState.did, netDevState);
								LogTool.timeLog("外网心跳 OK："  + netDevState.did);
								LogTool.timeLog("netDevState2=" + logGson.toJson(netDevState));
							}
						}else {	//要转发的包
							LogTool.timeLog("外网转发包：" + toSerData.getData());
							String packetData = UdpDataDeal.jiemi_RequestData_cust_str(toSerData.getData(), netDevState.dmKey_sessionKey);
							LogTool.timeLog("外网转发包明文：" + packetData);
							if(packetData != null) {
								UdpDataCallBack callBack = new UdpDataCallBack(prtocolVersion, false, netDevState.did, null, tcp_ip, tcp_port, "", toSerData.getCode(), packetData);
								UdpCustCallBack.devData_callBack(callBack);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the live object from the map, so changes to it change the registry.
	 */
	public static NetDevState get_netDev_state(String did) {
		return map_id_netDevState.get(did);
	}
	
	/**
	 * A new list holding the same state objects as the map.
	 */
	public static List<NetDevState> get_netDev_state_all() {
		List<NetDevState> netDevStateList = new ArrayList<>();
		for(Entry<String, NetDevState> entry : map_id_netDevState.entrySet()) {
			netDevStateList.add(entry.getValue());
		}
		return netDevStateList;
	}
	
	public static NetDevParam get_netDev_param(String did) {
		return map_id_netDevParam.get(did);
	}

	public static List<NetDevParam> get_netDev_param_all() {
		List<NetDevParam> netDevParamList = new ArrayList<>();
		for(Entry<String, NetDevParam> entry : map_id_netDevParam.entrySet()) {
			netDevParamList.add(entry.getValue());
		}
		return netDevParamList;
	}

	
	/**
	 * Returns null rather than an empty list when the network client has not started.
	 */
	static public List<DevSearch_back> search_fefe_only() {
		if(NettyClient.getInstance().startOK) {
			return Client_innerSearch_fefe.getInstance().search_all();
		}
		return null;
	}

}
