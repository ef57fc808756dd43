package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevBackSer2014SubUnbind extends DevToSerBase implements Serializable {
    private static final long serialVersionUID = 1L;

    int result;
    String subDeviceId;

    public DevBackSer2014SubUnbind() {
    }

    /**
     * Result comes first, and subDeviceId sits between deviceId and sequence. The superclass still
     * gets the header in its usual order.
     */
    public DevBackSer2014SubUnbind(int result, String token, long time, String deviceId, String subDeviceId, String sequence) {
        super(token, time, deviceId, sequence);
        this.result = result;
        this.subDeviceId = subDeviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
