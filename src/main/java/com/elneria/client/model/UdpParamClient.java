/*
 * Tracks one outgoing request: the action, the target gateway state, the send time, the callback
 * and the reply once it arrives. Identity rests only on the uuid assigned when the object is
 * created, so two instances are equal exactly when their uuid strings match, which lets them serve
 * as keys in hash-based collections. check_valid measures the time since dataSendTime against
 * action.timeoutTime, so dataSendTime must be set at send time for the request ever to count as
 * valid.
 */
package com.elneria.client.model;

import com.elneria.udp.clientBean.UdpDataCallBack;
import com.elneria.udp.clientTool.NetDevState;
import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UdpParamClient {
	
	public boolean dataBackCheck = false;
	public Date dataSendTime;
	public UdpClientAction action;
	public NetDevState gate;
	public String pVersion;
	public Map<String, List<?>> configMap = new HashMap<String, List<?>>();
	public Map<String, String> otherMap = new HashMap<String, String>();
	public UdpParamRun udpParamRun = null;
	public UdpDataCallBack dataCallBack;
	/**
	 * volatile so that a reply stored by one thread is seen by another thread that reads it.
	 */
	public volatile UdpClientBack udpClientBack = null;
	/**
	 * A random UUID without dashes, 32 hex characters. Changing it through setUuid changes equals
	 * and hashCode, so an instance already stored in a hash set or map would no longer be found.
	 */
	public String uuid = UUID.randomUUID().toString().replaceAll("-", "");
	
	@Override
	public boolean equals(Object obj) {
		// Compares uuid only and ignores every other field; it also prints both uuids on each
		// call.
		if(obj instanceof UdpParamClient){
			UdpParamClient udpParamClient = (UdpParamClient) obj;
			System.out.println("UdpParamClient.equals--"+udpParamClient.uuid+"--"+this.uuid);
			if(udpParamClient != null){
				if(udpParamClient.uuid.equals(this.uuid)){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		// Matches equals by hashing the same uuid, and gives 0 when it is null.
		return uuid == null ? 0 : uuid.hashCode();
	}
	
	public UdpParamClient() {
		super();
	}
	
	public UdpParamClient(UdpClientAction action,NetDevState gate) {
		super();
		this.action = action;
		this.gate = gate;
	}
	
	
	/**
	 * Valid only when action and dataSendTime are set and the elapsed time is strictly below
	 * action.timeoutTime. With a timeout of 2000, an elapsed time of 1999 is valid and 2000 is
	 * not.
	 */
	public boolean check_valid(){//检测请求状态
		boolean valid = false;
		if(action != null && dataSendTime != null){
			long delTime = SpecialDataTool.nowDelTime(dataSendTime);
			System.out.println("delTime="+delTime);
			// Unboxes action.timeoutTime, so a null timeout throws NullPointerException here.
			if(delTime < action.timeoutTime){
				valid = true;
				System.out.println("检查请求状态：有效");
			}else{
				valid = false;
				System.out.println("检查请求状态：无效"+new Gson().toJson(action));
			}
		}else{
			valid = false;
			System.out.println("检查请求状态：无效"+new Gson().toJson(action));
		}
		
		return valid;
	}
	
	public UdpClientAction getAction() {
		return action;
	}
	public void setAction(UdpClientAction action) {
		this.action = action;
	}
	public NetDevState getGate() {
		return gate;
	}
	public void setGate(NetDevState gate) {
		this.gate = gate;
	}
	public Map<String, List<?>> getConfigMap() {
		return configMap;
	}
	public void setConfigMap(Map<String, List<?>> configMap) {
		this.configMap = configMap;
	}
	public Map<String, String> getOtherMap() {
		return otherMap;
	}
	public void setOtherMap(Map<String, String> otherMap) {
		this.otherMap = otherMap;
	}
	public String getpVersion() {
		return pVersion;
	}
	public void setpVersion(String pVersion) {
		this.pVersion = pVersion;
	}
	public UdpParamRun getUdpParamRun() {
		return udpParamRun;
	}
	public void setUdpParamRun(UdpParamRun udpParamRun) {
		this.udpParamRun = udpParamRun;
	}
	public UdpDataCallBack getDataCallBack() {
		return dataCallBack;
	}
	public void setDataCallBack(UdpDataCallBack dataCallBack) {
		this.dataCallBack = dataCallBack;
	}
	public UdpClientBack getUdpClientBack() {
		return udpClientBack;
	}
	public void setUdpClientBack(UdpClientBack udpClientBack) {
		this.udpClientBack = udpClientBack;
	}
	public Date getDataSendTime() {
		return dataSendTime;
	}
	public void setDataSendTime(Date dataSendTime) {
		this.dataSendTime = dataSendTime;
	}
	public boolean isDataBackCheck() {
		return dataBackCheck;
	}
	public void setDataBackCheck(boolean dataBackCheck) {
		this.dataBackCheck = dataBackCheck;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
}
