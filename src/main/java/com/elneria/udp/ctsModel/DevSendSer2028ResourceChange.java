package com.elneria.udp.ctsModel;

import java.io.Serializable;
import java.util.List;

/**
 * Resource-change message. Resources are grouped per serialId through ResourceSerials.
 */
public class DevSendSer2028ResourceChange extends DevToSerBase implements Serializable {

    private static final long serialVersionUID = 1L;

    List<ResourceSerials> resourceSerials;

    public DevSendSer2028ResourceChange() {
    }

    public DevSendSer2028ResourceChange(String xmlWapBase, long xmlnsWap_resource_change, String xml_1_0, String xmlns) {
        super(xmlWapBase, xmlnsWap_resource_change, xml_1_0, xmlns);
    }

    /**
     * Stores the given list reference without copying it. The shorter constructor leaves it null.
     */
    public DevSendSer2028ResourceChange(String xmlWapBase, long xmlnsWap_resource_change, String xml_1_0, String xmlns, List<ResourceSerials> resourceSerials) {
        super(xmlWapBase, xmlnsWap_resource_change, xml_1_0, xmlns);
        this.resourceSerials = resourceSerials;
    }

    public List<ResourceSerials> getResourceSerials() {
        return resourceSerials;
    }

    public void setResourceSerials(List<ResourceSerials> resourceSerials) {
        this.resourceSerials = resourceSerials;
    }
}
