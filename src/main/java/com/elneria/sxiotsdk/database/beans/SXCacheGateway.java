/*
 * Holds the connection details of one gateway (address, port, inner or outer network) together
 * with an online flag and a status code. The constructor and setOnLine derive the status from the
 * online flag, while setStatus can set any status, such as GATEWAY_STAT_ERROR.
 */
package com.elneria.sxiotsdk.database.beans;

public class SXCacheGateway {
private boolean netOuter;
private String did;
private String ip;
private int port;
private boolean isOnLine;

private int status;//状态值

/**
 * 状态值 -- 是否在线
 */
public static final int GATEWAY_STAT_CONNECT = 1;
public static final int GATEWAY_STAT_OFFLINE = 2;
public static final int GATEWAY_STAT_ERROR = 3;

/**
 * 构造函数：
 * @param netOuter
 * @param did
 * @param ip
 * @param port
 * @param isOnLine
 */
public SXCacheGateway(boolean netOuter, String did, String ip, int port,
		boolean isOnLine) {
	super();
	this.netOuter = netOuter;
	this.did = did;
	this.ip = ip;
	this.port = port;
	this.isOnLine = isOnLine;
	// Maps true to GATEWAY_STAT_CONNECT (1) and false to GATEWAY_STAT_OFFLINE (2).
	status = isOnLine ? GATEWAY_STAT_CONNECT : GATEWAY_STAT_OFFLINE;
}

/**
 * getter and setter methods...
 */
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

public void setOnLine(boolean isOnLine) {
	this.isOnLine = isOnLine;
	// Overwrites any status given earlier through setStatus, so an error status is lost after this
	// call.
	status = isOnLine ? GATEWAY_STAT_CONNECT : GATEWAY_STAT_OFFLINE;
}

public int getStatus() {
	return status;
}

/**
 * Writes the code directly without touching isOnLine, so the two fields can disagree, for example
 * status 3 while isOnLine is still true.
 */
public void setStatus(int status) {
	this.status = status;
}


}
