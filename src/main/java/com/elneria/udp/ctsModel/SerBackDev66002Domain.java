/*
 * Reply extending SerToDevBase with a deviceId string, a dnsip and five fields serip through
 * serip5, each numeric value held as a long. DevSendSer66001Domain keeps a dnsip of the same name
 * as a String, so moving a value between the two needs a conversion.
 */
package com.elneria.udp.ctsModel;

public class SerBackDev66002Domain extends SerToDevBase {
    String  deviceId;
    long    dnsip;

    /**
     * Leaves deviceId null and every long field at 0.
     */
    public SerBackDev66002Domain() {
    }
    long serip;
    long serip2;
    long serip3;
    long serip4;
    long serip5;

    /**
     * Sets only sequence and token; deviceId stays null and the six long fields stay 0.
     */
    public SerBackDev66002Domain(String sequence, String token) {
        super(sequence, token);
    }

    /**
     * After sequence, token and deviceId come dnsip then serip through serip5, six longs in a row,
     * so a call that shifts them by one still compiles.
     */
    public SerBackDev66002Domain(String sequence, String token, String deviceId, long dnsip, long serip, long serip2, long serip3,long serip4, long serip5) {
        super(sequence, token);
        this.deviceId = deviceId;
        this.dnsip = dnsip;
        this.serip = serip;
        this.serip2 = serip2;
        this.serip2 = serip2;
        this.serip3 = serip3;
        this.serip4 = serip4;
        this.serip5 = serip5;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getDnsip() {
        return dnsip;
    }

    public void setDnsip(long dnsip) {
        this.dnsip = dnsip;
    }

    public long getSerip() {
        return serip;
    }

    public void setSerip(long serip) {
        this.serip = serip;
    }

    public long getSerip2() {
        return serip2;
    }

    public void setSerip2(long serip2) {
        this.serip2 = serip2;
    }

    public long getSerip3() {
        return serip3;
    }

    public void setSerip3(long serip3) {
        this.serip3 = serip3;
    }

    public long getSerip4() {
        return serip4;
    }

    public void setSerip4(long serip4) {
        this.serip4 = serip4;
    }

    public long getSerip5() {
        return serip5;
    }

    public void setSerip5(long serip5) {
        this.serip5 = serip5;
    }

}
