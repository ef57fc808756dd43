/*
 * Carries the outcome of a device command: identifiers that mirror the request, a result code and
 * message, a result map and an optional callback. Both constructors that take arguments stamp
 * resultTime with SpecialDataTool.getNowStr17, and the no-arg one leaves every field null.
 * familyid is set only through its setter, since no constructor takes it.
 */
package com.elneria.client.model;

import com.elneria.udp.clientBean.UdpDataCallBack;
import com.dallazo.comm.lang.SpecialDataTool;

import java.util.Map;

public class UdpClientBack {
	
	public String familyid;
	public String actionId;
	public String did;
	public String runDeviceId;//伏羲id
	public String runIndex;//通道
	
	public String resultCode;
	public String resultMess;
	public String resultTime;
	public Map<String, Object> resultMap;
	/**
	 * Stored and returned as is; nothing in this class invokes it.
	 */
	public UdpDataCallBack callBackTemp;
	
	public UdpClientBack() {
		super();
	}
	/**
	 * Short form for a code and message only; the identifiers and resultMap stay null.
	 */
	public UdpClientBack(String resultCode, String resultMess) {
		super();
		this.resultCode = resultCode;
		this.resultMess = resultMess;
		this.resultTime = SpecialDataTool.getNowStr17();
	}
	/**
	 * Argument order differs from field order: did and runDeviceId come before actionId, so
	 * swapped strings compile without error.
	 */
	public UdpClientBack(String did, String runDeviceId, String actionId,
			String runIndex, String resultCode, String resultMess,
			Map<String, Object> resultMap) {
		super();
		this.actionId = actionId;
		this.did = did;
		this.runDeviceId = runDeviceId;
		this.runIndex = runIndex;
		this.resultCode = resultCode;
		this.resultMess = resultMess;
		this.resultTime = SpecialDataTool.getNowStr17();
		this.resultMap = resultMap;
	}
	
	public String getActionId() {
		return actionId;
	}
	public void setActionId(String actionId) {
		this.actionId = actionId;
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
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultMess() {
		return resultMess;
	}
	public void setResultMess(String resultMess) {
		this.resultMess = resultMess;
	}
	public String getResultTime() {
		return resultTime;
	}
	public void setResultTime(String resultTime) {
		this.resultTime = resultTime;
	}
	public Map<String, Object> getResultMap() {
		return resultMap;
	}
	public void setResultMap(Map<String, Object> resultMap) {
		this.resultMap = resultMap;
	}
	public UdpDataCallBack getCallBackTemp() {
		return callBackTemp;
	}
	public void setCallBackTemp(UdpDataCallBack callBackTemp) {
		this.callBackTemp = callBackTemp;
	}
	
}
