/*
 * Plain holder of seven string fields, each with a getter and setter and no other logic.
 * UdpParamClient keeps one through its udpParamRun field, which starts null. Every field here
 * starts null too, and the setters store values as given without checks or conversion, so any
 * meaning of the values lies with the code that reads them.
 */
package com.elneria.client.model;

public class UdpParamRun {
	
	public String feCmd;
	public String feData;
	public String feCode;
	public String feMess;
	public String feSendType;
	public String feBackType;
	public String feTemp;
	
	public String getFeCmd() {
		return feCmd;
	}
	public void setFeCmd(String feCmd) {
		this.feCmd = feCmd;
	}
	public String getFeData() {
		return feData;
	}
	public void setFeData(String feData) {
		this.feData = feData;
	}
	public String getFeCode() {
		return feCode;
	}
	public void setFeCode(String feCode) {
		this.feCode = feCode;
	}
	public String getFeMess() {
		return feMess;
	}
	public void setFeMess(String feMess) {
		this.feMess = feMess;
	}
	public String getFeSendType() {
		return feSendType;
	}
	public void setFeSendType(String feSendType) {
		this.feSendType = feSendType;
	}
	public String getFeBackType() {
		return feBackType;
	}
	public void setFeBackType(String feBackType) {
		this.feBackType = feBackType;
	}
	public String getFeTemp() {
		return feTemp;
	}
	public void setFeTemp(String feTemp) {
		this.feTemp = feTemp;
	}
	
}
