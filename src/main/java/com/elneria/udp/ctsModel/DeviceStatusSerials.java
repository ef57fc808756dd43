/*
 * Groups DeviceStatusSerial entries under one serialId; DevSendSer2006StateUp carries a list of
 * these. It is not Serializable, unlike the message that holds it.
 */
package com.elneria.udp.ctsModel;

import java.util.List;

public class DeviceStatusSerials {

    String serialId;
    List<DeviceStatusSerial> statusSerial;

    public DeviceStatusSerials() {
    }

    /**
     * Stores the given list itself, so later changes to it show through getStatusSerial.
     */
    public DeviceStatusSerials(String serialId, List<DeviceStatusSerial> statusSerial) {
        this.serialId = serialId;
        this.statusSerial = statusSerial;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public List<DeviceStatusSerial> getStatusSerial() {
        return statusSerial;
    }

    public void setStatusSerial(List<DeviceStatusSerial> statusSerial) {
        this.statusSerial = statusSerial;
    }
}
