/*
 * Serializable message adding dnsip and dnsname strings to the DevToSerBase header.
 * SerBackDev66002Domain holds a same-named dnsip as a long instead.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;

public  class DevSendSer66001Domain extends DevToSerBase implements Serializable {
    private static final long serialVersionUID = 1L;
    String dnsip;
    String dnsname;

    public DevSendSer66001Domain() {
    }

    /**
     * dnsip precedes dnsname; both are Strings, so a swapped call still compiles.
     */
    public DevSendSer66001Domain(String token, long time, String deviceId, String sequence, String dnsip, String dnsname) {
        super(token, time, deviceId, sequence);
        this.dnsip = dnsip;
        this.dnsname = dnsname;
    }

    public String getDnsip() {
        return dnsip;
    }

    public void setDnsip(String dnsip) {
        this.dnsip = dnsip;
    }

    public String getDnsname() {
        return dnsname;
    }

    public void setDnsname(String dnsname) {
        this.dnsname = dnsname;
    }


}
