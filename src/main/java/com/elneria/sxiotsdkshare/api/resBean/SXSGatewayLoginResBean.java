/*
 * Login response with getters only and no setters or constructor arguments, so the fields are
 * filled by reflection and stay 0 or null when absent.
 */
package com.elneria.sxiotsdkshare.api.resBean;

/**
 * 网关登录返回：code 大于 0 为成功，zk_lastserip 为网关最近的外网服务器地址，devIsOnLine 为 "YES" 表示在线。
 */
public class SXSGatewayLoginResBean {
    private int code;
    private String mess;
    private String zk_lastserip;
    private String devIsOnLine;

    public int getCode() {
        return code;
    }

    public String getMess() {
        return mess;
    }

    public String getZk_lastserip() {
        return zk_lastserip;
    }

    public String getDevIsOnLine() {
        return devIsOnLine;
    }
}
