/*
 * Carries one gateway's record: its id, password, name, description, inner and outer addresses and
 * ports, login time, pin and protocol version. It is built from explicit values, from an
 * SXSDataMapCursor row, or from only a gateway id with preset defaults. The cursor and no-arg
 * constructors both delegate to another constructor, so each build path ends in either the full
 * constructor or the id constructor.
 */
package com.elneria.sxiotsdk.database.beans;

import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;

/**
 * gateway表bean
 *
 */
public class SXGateWayInfo {
private String profileId;
private String zkId;
private String zkPwd;// VARCHAR(50),--网关密码
private String zkDesc;// VARCHAR(50), --网关描述
private String zkName;// VARCHAR(50),--网关名
private String zkEnable;// char(1),--网关是否已经配置完成
private String zkInIp;// VARCHAR(50),--内部ip
private String zkOutIp;// VARCHAR(50),--外网ip
private int zkInPort;// INTEGER,--内部端口
private int zkOutPort;// INTEGER,--外网端口
private String zkLoginTime;// TIMESTAMP,--登录时间
private String zkConfigMax;// VARCHAR(50)
private String pin;// VARCHAR(50),--pin密码
private String pVersion;
/**
 * Copies every argument as given; no value is checked or defaulted.
 */
public SXGateWayInfo(String profileId, String zkId, String zkPwd, String zkDesc, String zkName,
                     String zkEnable, String zkInIp, String zkOutIp, int zkInPort,
                     int zkOutPort, String zkLoginTime, String zkConfigMax, String pin,
                     String pVersion) {
    super();
    this.profileId = profileId;
    this.zkId = zkId;
    this.zkPwd = zkPwd;
    this.zkDesc = zkDesc;
    this.zkName = zkName;
    this.zkEnable = zkEnable;
    this.zkInIp = zkInIp;
    this.zkOutIp = zkOutIp;
    this.zkInPort = zkInPort;
    this.zkOutPort = zkOutPort;
    this.zkLoginTime = zkLoginTime;
    this.zkConfigMax = zkConfigMax;
    this.pin = pin;
    this.pVersion = pVersion;
}

/**
 * Reads each column in the full constructor's parameter order. Column "ZK_PIN" fills the pin
 * field, and ports are read with getInt.
 */
public SXGateWayInfo(SXSDataMapCursor cursor) {
    this(
            cursor.getString("PROFILE_ID"),
            cursor.getString("ZK_ID"),
            cursor.getString("ZK_PWD"),
            cursor.getString("ZK_DESC"),
            cursor.getString("ZK_NAME"),
            cursor.getString("ZK_ENABLE"),
            cursor.getString("ZK_IN_IP"),
            cursor.getString("ZK_OUT_IP"),
            cursor.getInt("ZK_IN_PORT"),
            cursor.getInt("ZK_OUT_PORT"),
            cursor.getString("ZK_LOGIN_TIME"),
            cursor.getString("ZK_CONFIG_MAX"),
            cursor.getString("ZK_PIN"),
            cursor.getString("P_VERSION"));
}

public SXGateWayInfo() {
    // The cast is needed: a bare null would match both the String and the SXSDataMapCursor
    // constructors, and the call would not compile.
    this((String) null);
}

/**
 * Sets fixed values for password, outer IP, version and the enable flag, and sets pin to null.
 * profileId, name, description and inner IP stay null, and both ports stay 0.
 */
public SXGateWayInfo(String zkId) {
    super();
    zkPwd = "123456";
    zkOutIp = "0.0.0.0";
    pVersion = "1";
    zkEnable = "Y";
    pin = null;
    this.zkId = zkId;
}

/**
 * getter and setter methods....
 */
public String getZkId() {
    return zkId;
}

public void setZkId(String zkId) {
    this.zkId = zkId;
}

public String getZkPwd() {
    return zkPwd;
}

public void setZkPwd(String zkPwd) {
    this.zkPwd = zkPwd;
}

public String getZkDesc() {
    return zkDesc;
}

public void setZkDesc(String zkDesc) {
    this.zkDesc = zkDesc;
}

public String getZkName() {
    return zkName;
}

public void setZkName(String zkName) {
    this.zkName = zkName;
}

public String getZkEnable() {
    return zkEnable;
}

public void setZkEnable(String zkEnable) {
    this.zkEnable = zkEnable;
}

public String getZkInIp() {
    return zkInIp;
}

public void setZkInIp(String zkInIp) {
    this.zkInIp = zkInIp;
}

public String getZkOutIp() {
    return zkOutIp;
}

public void setZkOutIp(String zkOutIp) {
    this.zkOutIp = zkOutIp;
}

public int getZkInPort() {
    return zkInPort;
}

public void setZkInPort(int zkInPort) {
    this.zkInPort = zkInPort;
}

public int getZkOutPort() {
    return zkOutPort;
}

public void setZkOutPort(int zkOutPort) {
    this.zkOutPort = zkOutPort;
}

public String getZkLoginTime() {
    return zkLoginTime;
}

public void setZkLoginTime(String zkLoginTime) {
    this.zkLoginTime = zkLoginTime;
}

public String getZkConfigMax() {
    return zkConfigMax;
}

public void setZkConfigMax(String zkConfigMax) {
    this.zkConfigMax = zkConfigMax;
}

public String getPin() {
    return pin;
}

public void setPin(String pin) {
    this.pin = pin;
}

/**
 * The lower-case p before Version is part of the accessor names, so callers must use getpVersion
 * and setpVersion as spelled.
 */
public String getpVersion() {
    return pVersion;
}

public void setpVersion(String pVersion) {
    this.pVersion = pVersion;
}

public String getProfileId() {
    return profileId;
}

public void setProfileId(String profileId) {
    this.profileId = profileId;
}
}
