package com.elneria.udp.ctsModel;

public class SerBackDev1001Heartbeat extends SerToDevBase{

    String deviceId;

    public SerBackDev1001Heartbeat() {
    }

    /**
     * Takes sequence first, then token, the reverse of the DevToSerBase constructors.
     */
    public SerBackDev1001Heartbeat(String sequence, String token) {
        super(sequence, token);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
