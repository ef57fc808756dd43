/*
 * Serializable message carrying the shared DevToSerBase header fields plus an int result and a
 * dscp text, which the six-argument constructor or the setters fill.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevBackSer2004StateSet extends DevToSerBase implements Serializable {

    private static final long serialVersionUID = 1L;

    int result;
    String dscp;

    public DevBackSer2004StateSet() {
    }

    /**
     * Leaves result at 0 and dscp null until the setters run.
     */
    public DevBackSer2004StateSet(String token, long time, String deviceId, String sequence) {
        super(token, time, deviceId, sequence);
    }

    public DevBackSer2004StateSet(String token, long time, String deviceId, String sequence, int result, String dscp) {
        super(token, time, deviceId, sequence);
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
