/*
 * The four header fields are package-private, so subclasses and same-package code read them
 * directly. They are filled either by the four-argument constructor or by the setters after the
 * no-argument one. That constructor takes token first, not in field order.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;

/**
 * Header fields of every device-to-server message.
 */
public class DevToSerBase implements Serializable {
	private static final long serialVersionUID = 1L;
	String deviceId;
	String sequence;
	long time;
	String token;

	public DevToSerBase() {
	}

	public DevToSerBase(String token, long time, String deviceId, String sequence) {
		this.token = token;
		this.time = time;
		this.deviceId = deviceId;
		this.sequence = sequence;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
