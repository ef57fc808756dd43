/*
 * Holds the payload of a state-set message sent down to a device: a device id, a serial id and a
 * list of DeviceStatusCmd entries, on top of the sequence kept by SerToDevBase2. Callers pick a
 * constructor by how much they already know, then fill or read the list through the accessors.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SerSendDev2005StateSet extends SerToDevBase2 implements Serializable {

	private static final long serialVersionUID = 1L;

	String deviceId;

	String serialId;

	/** 信息体 */
	List<DeviceStatusCmd> cmd;

	/**
	 * Only the sequence is set here, so deviceId, serialId and cmd all stay null until the setters
	 * are called.
	 */
	public SerSendDev2005StateSet(String sequence) {
		super(sequence);
	}

	/** 初始化 信息体,cmd */
	public SerSendDev2005StateSet(String sequence, String deviceId, String serialId) {
		super(sequence);
		this.deviceId = deviceId;
		this.serialId = serialId;

		// Starts with an empty, growable list, so callers can add commands through
		// getCmd().add(...) without a null check.
		this.cmd = new ArrayList<>();
	}

	/** 构造方法 */
	public SerSendDev2005StateSet(String sequence, String deviceId, String serialId, List<DeviceStatusCmd> cmd) {
		super(sequence);
		this.deviceId = deviceId;
		this.serialId = serialId;
		// The caller's list is kept as the same reference, so later changes to it show up in this
		// message.
		this.cmd = cmd;

	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSerialId() {
		return serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}

	public List<DeviceStatusCmd> getCmd() {
		return cmd;
	}

	public void setCmd(List<DeviceStatusCmd> cmd) {
		this.cmd = cmd;
	}

}
