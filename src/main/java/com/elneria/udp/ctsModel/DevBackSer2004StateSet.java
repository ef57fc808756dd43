package com.elneria.udp.ctsModel;

import java.io.Serializable;

/**
 * Reply with result and dscp added on top of the DevToSerBase header fields.
 */
public class DevBackSer2004StateSet extends DevToSerBase implements Serializable {

    private static final long serialVersionUID = 1L;

    int result;
    String dscp;

    public DevBackSer2004StateSet() {
    }

    public DevBackSer2004StateSet(String xmlWapBase, long xmlnsWap_set_state, String xml_1_0, String xmlns) {
        super(xmlWapBase, xmlnsWap_set_state, xml_1_0, xmlns);
    }

    /**
     * Header arguments reach DevToSerBase in the same order as in the four-argument constructor.
     */
    public DevBackSer2004StateSet(String xmlWapBase, long xmlnsWap_set_state, String xml_1_0, String xmlns, int result, String dscp) {
        super(xmlWapBase, xmlnsWap_set_state, xml_1_0, xmlns);
        this.result = result;
        this.dscp = dscp;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDscp() {
        return dscp;
    }

    public void setDscp(String dscp) {
        this.dscp = dscp;
    }


}
