/*
 * Request body for gateway login, filled once through the constructor; its private fields have no
 * getters, so only reflection reads them.
 */
package com.elneria.sxiotsdkshare.api.reqBean;

import com.elneria.sxiotsdkshare.beans.SXSClientInfo;

/**
 * 网关登录请求体（zk_id 与 zk_password 已 3DES 编码）。
 */
public class SXSGatewayLoginBean {
    private String zk_id;
    private String zk_password;
    private SXSClientInfo clientInfo;

    public SXSGatewayLoginBean(String zk_id, String zk_password, SXSClientInfo clientInfo) {
        this.zk_id = zk_id;
        this.zk_password = zk_password;
        this.clientInfo = clientInfo;
    }
}
