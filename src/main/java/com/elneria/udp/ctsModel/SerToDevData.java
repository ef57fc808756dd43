/*
 * code and data are fixed by the constructor. deviceId and contain start null and are set
 * afterwards through setters; contain has no getter.
 */
package com.elneria.udp.ctsModel;

/**
 * Envelope of a "CTS" message: the code, the AES text of the body, the device id and an
 * optional contain field.
 */
public class SerToDevData {
	String code;
	String data;
	String deviceId;
	String contain;

	public SerToDevData(String code, String data) {
		this.code = code;
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setContain(String contain) {
		this.contain = contain;
	}
}
