/*
 * Serializable message adding a pin and a subDeviceId to the DevToSerBase header fields. The
 * header values go unchanged to the superclass constructor.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevSendSer2012SubCheck extends DevToSerBase implements Serializable {
    private static final long serialVersionUID = 1L;

    String pin;
    String subDeviceId;

    public DevSendSer2012SubCheck() {
    }

    /**
     * Leaves pin and subDeviceId null until the setters run.
     */
    public DevSendSer2012SubCheck(String token, long time, String deviceId, String sequence) {
        super(token, time, deviceId, sequence);
    }

    /**
     * pin comes before subDeviceId; both are Strings, so swapping them still compiles.
     */
    public DevSendSer2012SubCheck(String token, long time, String deviceId, String sequence, String pin,String subDeviceId) {
        super(token, time, deviceId, sequence);
        this.pin = pin;
        this.subDeviceId = subDeviceId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }




}
