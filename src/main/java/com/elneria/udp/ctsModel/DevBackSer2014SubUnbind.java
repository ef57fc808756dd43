package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevBackSer2014SubUnbind extends DevToSerBase implements Serializable {
    private static final long serialVersionUID = 1L;

    int result;
    String subDeviceId;

    public DevBackSer2014SubUnbind() {
    }

    /**
     * Result comes first, and subDeviceId sits between xml_1_0 and xmlns. The superclass still
     * gets the header in its usual order.
     */
    public DevBackSer2014SubUnbind(int result, String xmlWapBase, long xmlnsWap_sub_unbind, String xml_1_0, String subDeviceId, String xmlns) {
        super(xmlWapBase, xmlnsWap_sub_unbind, xml_1_0, xmlns);
        this.result = result;
        this.subDeviceId = subDeviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
