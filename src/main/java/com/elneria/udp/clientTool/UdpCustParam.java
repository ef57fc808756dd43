/*
 * Holds the client IP, local path, app version and system version in static fields shared by the
 * whole process. Each value is null until its setter runs or the field is written directly.
 */
package com.elneria.udp.clientTool;

public class UdpCustParam {
	public static String custIp;
	
	public static String localPath;
	
	public static String appVersion;
	
	public static String sysVersion;
	
	public static String getCustIp() {
		return custIp;
	}

	public static void setCustIp(String custIp) {
		UdpCustParam.custIp = custIp;
	}

	public static String getLocalPath() {
		return localPath;
	}

	public static void setLocalPath(String localPath) {
		UdpCustParam.localPath = localPath;
	}

	public static String getAppVersion() {
		return appVersion;
	}

	public static void setAppVersion(String appVersion) {
		UdpCustParam.appVersion = appVersion;
	}

	public static String getSysVersion() {
		return sysVersion;
	}

	public static void setSysVersion(String sysVersion) {
		UdpCustParam.sysVersion = sysVersion;
	}

	
	
	
}
