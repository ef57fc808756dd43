/*
 * Cached gateway entry holding a netOuter flag, did, ip, port, an online flag and a status code.
 * Changing the online flag keeps status in step.
 */
package com.elneria.sxiotsdkshare.database.beans;

public class SXSCacheGateway {

    private boolean netOuter;
    private String did;
    private String ip;
    private int port;
    private boolean isOnLine;
    private int status;

    /**
     * Status starts as GATEWAY_STAT_CONNECT when online, otherwise GATEWAY_STAT_OFFLINE.
     */
    public SXSCacheGateway(boolean netOuter, String did, String ip, int port, boolean isOnline) {
        this.netOuter = netOuter;
        this.did = did;
        this.ip = ip;
        this.port = port;
        this.isOnLine = isOnline;
        this.status = isOnline ? GATEWAY_STAT_CONNECT : GATEWAY_STAT_OFFLINE;
    }

    public boolean isNetOuter() {
        return netOuter;
    }

    public void setNetOuter(boolean netOuter) {
        this.netOuter = netOuter;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    /**
     * Updates status together with the flag, so a gateway at GATEWAY_STAT_ERROR moves back to
     * CONNECT or OFFLINE here.
     */
    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
        status = isOnLine ? GATEWAY_STAT_CONNECT : GATEWAY_STAT_OFFLINE;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Sets status alone and leaves isOnLine unchanged, so status can be GATEWAY_STAT_ERROR while
     * the flag stays true.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public final static int GATEWAY_STAT_CONNECT = 1;
    public final static int GATEWAY_STAT_OFFLINE = 2;
    public final static int GATEWAY_STAT_ERROR = 3;
}
