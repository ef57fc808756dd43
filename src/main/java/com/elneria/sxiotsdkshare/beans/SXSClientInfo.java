package com.elneria.sxiotsdkshare.beans;

/**
 * 网关登录时一并上报的客户端信息（调用方未填任何字段）。
 */
public class SXSClientInfo {
}
