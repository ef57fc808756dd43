/*
 * Groups ResourceSerial entries under one serialId; DevSendSer2028ResourceChange carries a list of
 * these.
 */
package com.elneria.udp.ctsModel;

import java.util.List;

public class ResourceSerials {

    String serialId;
    List<ResourceSerial> resourceSerial;

    public ResourceSerials() {
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show through
     * getResourceSerial.
     */
    public ResourceSerials(String serialId, List<ResourceSerial> resourceSerial) {
        this.serialId = serialId;
        this.resourceSerial = resourceSerial;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public List<ResourceSerial> getResourceSerial() {
        return resourceSerial;
    }

    public void setResourceSerial(List<ResourceSerial> resourceSerial) {
        this.resourceSerial = resourceSerial;
    }
}
