package com.elneria.udp.ctsModel;

public class SerBackDev1001Heartbeat extends SerToDevBase{

    String deviceId;

    public SerBackDev1001Heartbeat() {
    }

    /**
     * Takes xmlns first, then xmlWapBase, the reverse of the DevToSerBase constructors.
     */
    public SerBackDev1001Heartbeat(String xmlns, String xmlWapBase) {
        super(xmlns, xmlWapBase);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
