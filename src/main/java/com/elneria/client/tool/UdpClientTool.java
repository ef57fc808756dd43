/*
 * Gives Java, JS and web callers one static entry point to the UDP device client. Most methods
 * pass straight through to UdpSocketTool, the log switches go to LogTool, and sends go to
 * UdpClientDeal. set_interface must run before any send, because UdpClientRun reads the
 * jsInterface and dbInterface fields that it sets. start_server hands the shared custInterfaceRun
 * to UdpCustCallBack before starting the socket layer.
 */
package com.elneria.client.tool;

import com.elneria.busi.db.DBInterface;
import com.elneria.busi.js.JSInterface;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpParamClient;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.elneria.udp.clientTool.DevSearch_back;
import com.elneria.udp.clientTool.NetDevParam;
import com.elneria.udp.clientTool.NetDevState;
import com.elneria.udp.clientTool.UdpCustCallBack;
import com.elneria.udp.clientTool.UdpCustTaskInterface;
import com.elneria.udp.clientTool.UdpFunConfig;
import com.elneria.udp.clientTool.UdpFunTool;
import com.dallazo.comm.log.LogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 对闭环客户端接口的整理 --承接java调用，js调用，web调用 注：无法处理这块的异常，请调用者进行异常捕获
 * 
 * 将调用js方法进行接口
 * 
 * **/
public class UdpClientTool {

	/** 有些需要请求，有些不需要请求 */
	/** 客户端处理任务 **/
	public static UdpClientDeal custInterfaceRun = new UdpClientDeal();
	/** 客户端js处理任务 **/
	public static JSInterface jsInterface = null;
	/** 客户端db处理任务 **/
	public static DBInterface dbInterface = null;

	/**
	 * 初始化appParam 现在包括appType,内测数据，测试地址连接， 格式 key : appType,value:1,说明：1：双库 ，
	 * 2：国内版 ，3：马来西亚版,4：测试版,beta:只连测试,outbeta:不连测试
	 * 格式 key : mqtt,value:ip:端口号
	 */
	public static boolean set_appParam(String localPath, String appVersion,
			String sysVersion, boolean netOK, boolean netIsWifi, String custIp) {
		// Returns UdpSocketTool's result unchanged; like the other pass-through methods below,
		// this class adds no checks of its own.
		return UdpSocketTool
				.set_appParam(localPath, appVersion, sysVersion, netOK, netIsWifi, custIp);
	}

	/**
	 * 
	 * 设置接口
	 * 
	 * UdpClientInterface 为客户端任务处理类 JSInterface为js的逻辑处理接口 DBInterface为数据的数据接口
	 * 
	 * */
	public static void set_interface(UdpClientInterface custInterface,
			JSInterface jsInterface, DBInterface dbInterface) {
		// custInterfaceRun is a single static instance that start_server also hands to
		// UdpCustCallBack. This call changes only the interface it holds, not which instance is
		// shared.
		custInterfaceRun.setUdpClientInterface(custInterface);
		// UdpClientRun reads jsInterface and dbInterface directly from these static fields, and
		// both stay null until this runs. A send made before set_interface therefore fails when it
		// reaches the JS or database call.
		UdpClientTool.jsInterface = jsInterface;
		UdpClientTool.dbInterface = dbInterface;
	}

	/**
	 * 设置配置文件
	 */
	public static void setFunConfig(UdpFunConfig funConfig) {
		UdpFunTool.initFunConfig(funConfig);
	}

	/**
	 * 重置设备集合
	 * <p>
	 * 重置设备参数集合 具体参数包括did，password，key 等等 这些参数在设备启动连接时需要用到 需要时从后台获取
	 * </p>
	 */
	public static boolean reset_dev_paramAll(List<NetDevParam> list) {
		return UdpSocketTool.reset_dev_paramAll(list);
	}

	/**
	 * 设置设备参数并启动
	 * 
	 * 设置设备参数 具体参数包括did，password，aeskey
	 */
	public static boolean set_dev_param_andRun(NetDevParam netDevParam) {
		return UdpSocketTool.set_dev_param_andRun(netDevParam);
	}

	/**
	 * 根据设备did删除设备
	 * 
	 * @param did
	 *            设备id
	 */
	public static boolean del_netDev_param(String did) {
		return UdpSocketTool.del_dev_paramAndState(did);
	}

	/**
	 * 启动服务
	 */
	public static boolean start_server() {
		// The shared custInterfaceRun is registered with UdpCustCallBack before the server starts,
		// so it is already in place when UdpSocketTool.start_server runs.
		UdpCustCallBack.initInterface(custInterfaceRun);
		return UdpSocketTool.start_server();
	}

	/**
	 * 停止服务
	 */
	public static void stop_server(UdpCustTaskInterface udpCustTaskInterface) {
		UdpSocketTool.stop_server(udpCustTaskInterface);
	}

	/**
	 * 获取设备状态
	 * 
	 * 根据设备ID，获取设备状态 在线、配网中、离线
	 */
	public static NetDevState get_netDev_state(String did) {
		return UdpSocketTool.get_netDev_state(did);
	}

	/**
	 * 获取设备状态集合
	 * <p>
	 * 获取设备状态集合 在线、配网中、离线
	 * </p>
	 */
	public static List<NetDevState> get_netDev_state_all() {
		return UdpSocketTool.get_netDev_state_all();
	}

	/**
	 * 获取设备param
	 * 
	 * 根据设备ID，获取设备param
	 */
	public static NetDevParam get_netDev_param(String did) {
		return UdpSocketTool.get_netDev_param(did);
	}

	/**
	 * 获取设备param集合
	 * <p>
	 * 获取设备param集合
	 * </p>
	 */
	public static List<NetDevParam> get_netDev_param_all() {
		return UdpSocketTool.get_netDev_param_all();
	}

	/**
	 * 启动集合所有设备连接
	 * <p>
	 * 连接所有设备 一般在连接前，需要从后台获取设备参数，然后重置设备集合，然后连接所有设备
	 * </p>
	 */
	public static void start_connectNetDev_all() {
		UdpSocketTool.start_connectNetDev_all();
	}

	/**
	 * 设置设备在线、离线
	 * 
	 * 根据did操作设备在线或者离线 isConnect 是否在线
	 * 
	 * */
	public static void set_netChange(boolean netOK, boolean netIsWifi,
			String custIp) {
		UdpSocketTool.set_netChange(netOK, netIsWifi, custIp);
	}

	/**
	 * 
	 * UDP搜索，基于fefe的
	 * 
	 * **/
	public static List<DevSearch_back> search_fefe_only() {
		return UdpSocketTool.search_fefe_only();
	}

	/**
	 * 设置log是否输出
	 * 
	 * 设置log是否输出 true为输出，false不输出 默认为false 需要调试时为true
	 */
	public void setLogOpen(boolean isLogOpen) {
		// Unlike most methods here this is an instance method, so it needs a UdpClientTool object
		// even though it only switches static LogTool state. The same holds for setSysLogOpen and
		// the two list lookups below.
		LogTool.setLogOpen(isLogOpen);
	}

	/**
	 * 设置系统日志是否落地
	 * 
	 * 设置系统日志是否落地 true为输出，false不输出 默认为false 需要调试时为true
	 */
	public void setSysLogOpen(boolean isSysLogOpen) {
		LogTool.setSysLogOpen(isSysLogOpen);
	}

	/**
	 * 根据设备id集合，返回param对应集合
	 * <p>
	 * 根据设备id集合，返回对应param集合 业务不需要使用底层方法，尽量使用封装好的方法
	 * </p>
	 */
	public List<NetDevParam> getNetDevParamList(String[] didA) {
		return UdpSocketTool.getNetDevParamList(didA);
	}

	/**
	 * 根据设备id集合，返回state对应集合
	 * <p>
	 * 根据设备id集合，返回对应state集合 业务不需要使用底层方法，尽量使用封装好的方法
	 * </p>
	 */
	public List<NetDevState> getNetDevStateList(String[] didA) {
		return UdpSocketTool.getNetDevStateList(didA);
	}

	/**
	 * 发送数据，等待结果返回
	 */
	public static UdpParamClient send_noBack(UdpClientAction clientAction) {
		// Hands the action to UdpClientDeal.send_noBack and returns its UdpParamClient as is.
		return UdpClientDeal.send_noBack(clientAction);
	}

	/**
	 * 批量发送数据，依次等待结果返回
	 */
	public static List<UdpParamClient> send_noBackN(List<UdpClientAction> clientActionList) {
		// The returned list is never null: a null or empty input gives an empty list.
		List<UdpParamClient> paramClientList = new ArrayList<UdpParamClient>();
		if (clientActionList != null && clientActionList.size() > 0) {
			for (UdpClientAction clientAction : clientActionList) {
				// Actions are sent one at a time in input order, so each waits for the one before
				// it and the results line up with the inputs by position.
				paramClientList.add(UdpClientDeal.send_noBack(clientAction));
			}
			return paramClientList;
		}
		return paramClientList;
	}

	/**
	 * 异步发送数据，结果通过回调返回
	 */
	public static void send_asyn(UdpClientAction clientAction, UdpClientCallBack clientCallBack) {
		// There is no return value; the outcome is left to UdpClientDeal.send_asyn and
		// clientCallBack.
		UdpClientDeal.send_asyn(clientAction, clientCallBack);
	}
}
