/*
 * Serializable message extending the DevToSerBase header with devVersion and model strings; both
 * argument-taking constructors hand the four header values to the superclass unchanged.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevSendSer1004Connect extends DevToSerBase implements Serializable {

    private static final long serialVersionUID = 1L;

    String devVersion;
    String model;

    public DevSendSer1004Connect() {
    }

    /**
     * Leaves devVersion and model null until the setters run.
     */
    public DevSendSer1004Connect(String token, long time, String deviceId, String sequence) {
        super(token, time, deviceId, sequence);
    }

    /**
     * After the header come devVersion then model, both Strings, so swapping them still compiles
     * unnoticed.
     */
    public DevSendSer1004Connect(String token, long time, String deviceId, String sequence, String devVersion, String model) {
        super(token, time, deviceId, sequence);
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
