package com.elneria.udp.ctsModel;

import java.io.Serializable;

/**
 * Connect message. devVersion and model ride on top of the shared header.
 */
public class DevSendSer1004Connect extends DevToSerBase implements Serializable {

    private static final long serialVersionUID = 1L;

    String devVersion;
    String model;

    public DevSendSer1004Connect() {
    }

    public DevSendSer1004Connect(String xmlWapBase, long xmlnsWap_connect, String xml_1_0, String xmlns) {
        super(xmlWapBase, xmlnsWap_connect, xml_1_0, xmlns);
    }

    /**
     * Only this constructor or the setters fill devVersion and model. The four-argument form
     * leaves both null.
     */
    public DevSendSer1004Connect(String xmlWapBase, long xmlnsWap_connect, String xml_1_0, String xmlns, String devVersion, String model) {
        super(xmlWapBase, xmlnsWap_connect, xml_1_0, xmlns);
        this.devVersion = devVersion;
        this.model = model;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }


}
