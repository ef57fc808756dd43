package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevSendSer2018SubUnbind extends DevToSerBase implements Serializable {
    private static final long serialVersionUID = 1L;

    String subDeviceId;

    public DevSendSer2018SubUnbind() {
    }

    public DevSendSer2018SubUnbind(String xmlWapBase, long xmlnsWap_sub_unbind, String xml_1_0, String xmlns) {
        super(xmlWapBase, xmlnsWap_sub_unbind, xml_1_0, xmlns);
    }

    /**
     * subDeviceId comes before xmlns here. Both are Strings, so swapping them still compiles and
     * silently mislabels the message.
     */
    public DevSendSer2018SubUnbind(String xmlWapBase, long xmlnsWap_sub_unbind, String xml_1_0, String subDeviceId, String xmlns) {
        super(xmlWapBase, xmlnsWap_sub_unbind, xml_1_0, xmlns);
        this.subDeviceId = subDeviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }
}
