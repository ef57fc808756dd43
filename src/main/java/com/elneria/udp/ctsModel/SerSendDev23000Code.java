/*
 * Describes a server-to-device message about code packages, built on SerToDevBase. It carries the
 * device id, current and next versions, and the total and current package numbers. Every field is
 * a String, so no numeric check is made here that currentNum lies within totalNum.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class SerSendDev23000Code extends SerToDevBase  implements Serializable{

	
	private static final long serialVersionUID = 1L;
	
	
	String deviceId;

	String nextdevVersion;

	String curdevVersion;//	当前版本

	/**
	 * Both counts are plain strings, for example "10" and "3". Comparing or incrementing them
	 * means parsing them first.
	 */
	String totalNum;//	总包数

	String currentNum;//当前包号
	 
	
	/**
	 * Only the sequence is set; every other field remains null.
	 */
	public SerSendDev23000Code(String sequence) {
		super(sequence);
	}

	/**
	 * Sets only the device id, leaving the versions and package counts null for the setters to
	 * fill.
	 */
	public SerSendDev23000Code(String sequence,String deviceId) {
		super(sequence);
		this.deviceId = deviceId;
	}	
	
	public SerSendDev23000Code(String sequence,String deviceId,String nextdevVersion,
			String curdevVersion,String totalNum,String currentNum) {
		super(sequence);
		this.deviceId = deviceId;
		this.nextdevVersion = nextdevVersion;
		this.curdevVersion = curdevVersion;
		this.totalNum = totalNum;
		this.currentNum = currentNum;
	}
	
	
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getNextdevVersion() {
		return nextdevVersion;
	}

	public void setNextdevVersion(String nextdevVersion) {
		this.nextdevVersion = nextdevVersion;
	}

	public String getCurdevVersion() {
		return curdevVersion;
	}

	public void setCurdevVersion(String curdevVersion) {
		this.curdevVersion = curdevVersion;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getCurrentNum() {
		return currentNum;
	}

	public void setCurrentNum(String currentNum) {
		this.currentNum = currentNum;
	}
	
	
}
