/*
 * Plain holder for one search reply: a device id, its IP address and port, and the backTime14
 * string. Fields are public and also reachable through getters and setters, and the constructor
 * sets all four directly.
 */
package com.elneria.sxiotsdkshare.udpbeans;

public class SXSDevSearchBack {
    public String did;
    public String d_ip;
    public int d_port;
    public String backTime14;

    /**
     * Stores the arguments as given, with no checks for null or range.
     */
    public SXSDevSearchBack(String did, String d_ip, int d_port, String backTime14) {
        this.did = did;
        this.d_ip = d_ip;
        this.d_port = d_port;
        this.backTime14 = backTime14;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getD_ip() {
        return d_ip;
    }

    public void setD_ip(String d_ip) {
        this.d_ip = d_ip;
    }

    public int getD_port() {
        return d_port;
    }

    public void setD_port(int d_port) {
        this.d_port = d_port;
    }

    public String getBackTime14() {
        return backTime14;
    }

    public void setBackTime14(String backTime14) {
        this.backTime14 = backTime14;
    }
}
