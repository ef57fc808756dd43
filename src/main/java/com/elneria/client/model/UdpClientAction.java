/*
 * Describes one device command request: target identifiers, type and action fields, a value, and
 * timing (delay, timeout and a creation timestamp). The two factory methods differ only in
 * timeout, 2000 versus 15000. Both set runIndex, familyid and route to "1", a fresh actionId from
 * SpecialDataTool.generateUUID and an empty otherParam map. The constructor builds
 * actionid_runIndex by concatenation and stamps actionTime once; no setter recomputes either.
 * setOtherMap_tablefunc puts a Tablefunc into otherParam as a one-element list.
 */
package com.elneria.client.model;

import com.elneria.busi.bean.Tablefunc;
import com.dallazo.comm.lang.SpecialDataTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UdpClientAction {
	
	/**
	 * Defaults to "Y"; neither the factories nor the constructor change it, so only setIsAsyn
	 * does.
	 */
	public String isAsyn = "Y";
	
	public String actionId;
	public String familyid;
	public String did;
	public String runDeviceId;//伏羲id
	public String runIndex;//通道
	/**
	 * actionId and runIndex joined with no separator; setActionId and setRunIndex leave it
	 * unchanged, so it can drift from them.
	 */
	public String actionid_runIndex;
	
	public String deviceType;
	public String glType;
	public String controlType;
	public String action;
	public String value;
	public String route;
	
	/**
	 * Not set by the constructor, so every instance starts at 200 until setDelayTime is called.
	 */
	public Long delayTime = 200L;
	/**
	 * The constructor always assigns this from its argument, so this initializer never survives
	 * construction, and passing null leaves it null.
	 */
	public Long timeoutTime = 2000L;
	public String actionTime;
	
	/**
	 * Null if the constructor received null; setOtherMap_tablefunc creates a map in that case.
	 */
	public Map<String, Object> otherParam;

	/**
	 * Command with the standard timeout of 2000; callers supply only target and command fields.
	 */
	public static UdpClientAction quickInitAction(String did,String runDeviceId
			,String deviceType,String glType,String controlType,String action,String value){
		String actionId = SpecialDataTool.generateUUID();
		String runIndex = "1";
		String familyid = "1";
		String route = "1";
		Long timeoutTime = 2000L;
		Map<String, Object> otherParam = new HashMap<String, Object>();
		return new UdpClientAction(familyid, did, runDeviceId, actionId, runIndex, 
				deviceType, glType, controlType, action, value, route,timeoutTime,otherParam);
	}
	
	/**
	 * Same as quickInitAction except for a timeout of 15000.
	 */
	public static UdpClientAction quickInitActionStudy(String did,String runDeviceId
			,String deviceType,String glType,String controlType,String action,String value){
		String actionId = SpecialDataTool.generateUUID();
		String runIndex = "1";
		String familyid = "1";
		String route = "1";
		Long timeoutTime = 15000L;
		Map<String, Object> otherParam = new HashMap<String, Object>();
		return new UdpClientAction(familyid, did, runDeviceId, actionId, runIndex, 
				deviceType, glType, controlType, action, value, route,timeoutTime,otherParam);
	}
	
	public UdpClientAction(String familyid, String did,String runDeviceId,String actionId
			,String runIndex,String deviceType,String glType,String controlType,String action,String value,String route,Long timeoutTime,Map<String, Object> otherParam) {
		super();
		this.familyid = familyid;
		this.actionId = actionId;
		this.did = did;
		this.runDeviceId = runDeviceId;
		
		this.runIndex = runIndex;
		// For example, actionId "ab12" and runIndex "1" give "ab121".
		this.actionid_runIndex = actionId + runIndex;
		this.deviceType = deviceType;
		this.glType = glType;
		this.controlType = controlType;
		this.action = action;
		this.value = value;
		
		this.route = route;
		this.timeoutTime = timeoutTime;
		this.otherParam = otherParam;
		
		// Creation time as a string from SpecialDataTool.getNowStr17; it is not refreshed when the
		// action is sent.
		this.actionTime = SpecialDataTool.getNowStr17();
	}
	
	
	/**
	 * A null tablefunc is ignored. Otherwise any earlier "tablefuncList" entry is replaced by a
	 * new list holding only this one.
	 */
	public void setOtherMap_tablefunc(Tablefunc tablefunc) {
		if(tablefunc != null){
			if(otherParam == null){
				otherParam = new HashMap<String, Object>();
			}
			List<Tablefunc> list = new ArrayList<Tablefunc>();
			list.add(tablefunc);
			otherParam.put("tablefuncList", list);
		}
	}
	
	
	public String getActionId() {
		return actionId;
	}
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
	public String getIsAsyn() {
		return isAsyn;
	}
	public void setIsAsyn(String isAsyn) {
		this.isAsyn = isAsyn;
	}
	public String getFamilyid() {
		return familyid;
	}
	public void setFamilyid(String familyid) {
		this.familyid = familyid;
	}
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public String getRunDeviceId() {
		return runDeviceId;
	}
	public void setRunDeviceId(String runDeviceId) {
		this.runDeviceId = runDeviceId;
	}
	public String getRunIndex() {
		return runIndex;
	}
	public void setRunIndex(String runIndex) {
		this.runIndex = runIndex;
	}
	public String getActionid_runIndex() {
		return actionid_runIndex;
	}
	public void setActionid_runIndex(String actionid_runIndex) {
		this.actionid_runIndex = actionid_runIndex;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getGlType() {
		return glType;
	}
	public void setGlType(String glType) {
		this.glType = glType;
	}
	public String getControlType() {
		return controlType;
	}
	public void setControlType(String controlType) {
		this.controlType = controlType;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getRoute() {
		return route;
	}
	public void setRoute(String route) {
		this.route = route;
	}
	public Long getDelayTime() {
		return delayTime;
	}
	public void setDelayTime(Long delayTime) {
		this.delayTime = delayTime;
	}
	public String getActionTime() {
		return actionTime;
	}
	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}
	public Map<String, Object> getOtherParam() {
		return otherParam;
	}
	public void setOtherParam(Map<String, Object> otherParam) {
		this.otherParam = otherParam;
	}
	public Long getTimeoutTime() {
		return timeoutTime;
	}
	public void setTimeoutTime(Long timeoutTime) {
		this.timeoutTime = timeoutTime;
	}
	
}
