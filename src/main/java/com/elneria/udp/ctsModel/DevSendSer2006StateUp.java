/*
 * Serializable message adding to the DevToSerBase header a list of DeviceStatusSerials, each
 * grouping status name and value pairs under a serial id.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;
import java.util.List;

public class DevSendSer2006StateUp extends DevToSerBase implements Serializable {

    private static final long serialVersionUID = 1L;

    List<DeviceStatusSerials> statusSerials;

    public DevSendSer2006StateUp() {
    }

    /**
     * statusSerials stays null here, so getStatusSerials returns null until a list is set.
     */
    public DevSendSer2006StateUp(String token, long time, String deviceId, String sequence) {
        super(token, time, deviceId, sequence);
    }

    public DevSendSer2006StateUp(String token, long time, String deviceId, String sequence, List<DeviceStatusSerials> statusSerials) {
        super(token, time, deviceId, sequence);
        this.statusSerials = statusSerials;
    }

    public List<DeviceStatusSerials> getStatusSerials() {
        return statusSerials;
    }

    public void setStatusSerials(List<DeviceStatusSerials> statusSerials) {
        this.statusSerials = statusSerials;
    }


}
