/*
 * One status entry: a status name paired with its current value, both strings, grouped in lists by
 * DeviceStatusSerials. Unlike the message classes it is not Serializable.
 */
package com.elneria.udp.ctsModel;

public class DeviceStatusSerial {

    String statusName;
    String curStatusValue;

    /**
     * Leaves both fields null until the setters run.
     */
    public DeviceStatusSerial() {
    }

    public DeviceStatusSerial(String statusName, String curStatusValue) {
        this.statusName = statusName;
        this.curStatusValue = curStatusValue;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCurStatusValue() {
        return curStatusValue;
    }

    public void setCurStatusValue(String curStatusValue) {
        this.curStatusValue = curStatusValue;
    }
}
