package com.elneria.udp.ctsModel;

import java.io.Serializable;

/**
 * Adds no fields. The message is carried entirely by the DevToSerBase fields.
 */
public class DevSendSer1000Heartbeat extends DevToSerBase implements Serializable {

    private static final long                             serialVersionUID = 1L;

    public DevSendSer1000Heartbeat() {
    }

    public DevSendSer1000Heartbeat(String  xmlWapBase, long xmlnsWap_heartbeat, String xml_1_0, String xmlns){
        super(xmlWapBase, xmlnsWap_heartbeat, xml_1_0, xmlns);
    }


}
