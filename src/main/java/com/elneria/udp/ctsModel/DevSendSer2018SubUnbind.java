package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevSendSer2018SubUnbind extends DevToSerBase implements Serializable {
    private static final long serialVersionUID = 1L;

    String subDeviceId;

    public DevSendSer2018SubUnbind() {
    }

    public DevSendSer2018SubUnbind(String token, long time, String deviceId, String sequence) {
        super(token, time, deviceId, sequence);
    }

    /**
     * subDeviceId comes before sequence here. Both are Strings, so swapping them still compiles and
     * silently mislabels the message.
     */
    public DevSendSer2018SubUnbind(String token, long time, String deviceId, String subDeviceId, String sequence) {
        super(token, time, deviceId, sequence);
        this.subDeviceId = subDeviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }
}
