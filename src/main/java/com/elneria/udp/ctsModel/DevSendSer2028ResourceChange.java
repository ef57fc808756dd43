/*
 * Serializable message adding a list of ResourceSerials to the DevToSerBase header, each entry
 * pairing a serialId with a list of resource entries.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;
import java.util.List;

public class DevSendSer2028ResourceChange extends DevToSerBase implements Serializable {

    private static final long serialVersionUID = 1L;

    List<ResourceSerials> resourceSerials;

    public DevSendSer2028ResourceChange() {
    }

    /**
     * resourceSerials stays null, so getResourceSerials returns null until the setter or the
     * five-argument constructor supplies a list.
     */
    public DevSendSer2028ResourceChange(String token, long time, String deviceId, String sequence) {
        super(token, time, deviceId, sequence);
    }

    public DevSendSer2028ResourceChange(String token, long time, String deviceId, String sequence, List<ResourceSerials> resourceSerials) {
        super(token, time, deviceId, sequence);
        this.resourceSerials = resourceSerials;
    }

    public List<ResourceSerials> getResourceSerials() {
        return resourceSerials;
    }

    public void setResourceSerials(List<ResourceSerials> resourceSerials) {
        this.resourceSerials = resourceSerials;
    }
}
