/*
 * Serializable message adding an int onLine status and a subDeviceId to the DevToSerBase header;
 * onLine defaults to 0 when not set.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevSendSer2020SubOnline extends DevToSerBase implements Serializable {
    private static final long serialVersionUID = 1L;

    int onLine; // 子设备在线状态
    String subDeviceId;

    public DevSendSer2020SubOnline() {
    }

    /**
     * Leaves onLine at 0 and subDeviceId null.
     */
    public DevSendSer2020SubOnline(String token, long time, String deviceId, String sequence) {
        super(token, time, deviceId, sequence);
    }

    /**
     * Order is subDeviceId, then sequence, then onLine. Swapping the two String arguments still
     * compiles.
     */
    public DevSendSer2020SubOnline(String token, long time, String deviceId, String subDeviceId,String sequence, int onLine) {
        // The superclass still gets token, time, deviceId, sequence in its usual order even though
        // this constructor's parameters put subDeviceId between deviceId and sequence.
        super(token, time, deviceId, sequence);
        this.onLine = onLine;
        this.subDeviceId = subDeviceId;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }


}
