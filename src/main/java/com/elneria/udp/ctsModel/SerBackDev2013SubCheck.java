/*
 * Serializable reply extending SerToDevBase with deviceId, subDeviceId, pin and an int authResult,
 * filled by the constructors or the setters.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;

/**
 * Has no no-argument constructor, so an instance always needs sequence and token.
 */
public class SerBackDev2013SubCheck extends SerToDevBase implements Serializable {
    private static final long serialVersionUID = 1L;

    String pin;
    String deviceId;
    String subDeviceId;

    /**
     * Stays 0 when only the two-argument constructor is used.
     */
    int authResult;

    public int getAuthResult() {
        return authResult;
    }

    public void setAuthResult(int authResult) {
        this.authResult = authResult;
    }

    /**
     * Sets only sequence and token; deviceId, subDeviceId and pin stay null.
     */
    public SerBackDev2013SubCheck(String sequence, String token) {
        super(sequence, token);
    }

    /**
     * pin is not among the arguments, so it stays null unless setPin is called; deviceId precedes
     * subDeviceId and both are Strings, so swapping them still compiles.
     */
    public SerBackDev2013SubCheck(String sequence, String token, String deviceId, String subDeviceId, int authResult) {
        super(sequence, token);
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
        this.authResult = authResult;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
