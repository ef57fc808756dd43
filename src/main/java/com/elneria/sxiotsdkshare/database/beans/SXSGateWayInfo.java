package com.elneria.sxiotsdkshare.database.beans;

import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;

public class SXSGateWayInfo {

    private String profileId;

    // 主键id
    private String zkId;

    // 面板密码
    private String zkPwd = "123456";

    // 面板描述
    private String zkDesc;

    // 面板名称
    private String zkName;

    // 面板使能 Y-N
    private String zkEnable = "Y";

    // 面板内网地址
    private String zkInIp;

    // 面板外网地址 0.0.0.0
    private String zkOutIp = "0.0.0.0";

    // 面板内网端口
    private int zkInPort;

    // 面板外网端口
    private int zkOutPort;

    // 面板登录时间
    private String zkLoginTime;

    // 面板配置值超限
    private String zkConfigMax;

    // 网关pin码
    private String pin = null;

    // 版本信息
    private String pVersion = "1";

    /**
     * 全参构造函数
     *
     * @param profileId
     * @param zkId
     * @param zkPwd
     * @param zkDesc
     * @param zkName
     * @param zkEnable
     * @param zkInIp
     * @param zkOutIp
     * @param zkInPort
     * @param zkOutPort
     * @param zkLoginTime
     * @param zkConfigMax
     * @param pin
     * @param pVersion
     */
    public SXSGateWayInfo(String profileId, String zkId, String zkPwd, String zkDesc, String zkName, String zkEnable, String zkInIp, String zkOutIp, int zkInPort, int zkOutPort, String zkLoginTime, String zkConfigMax, String pin, String pVersion) {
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
     * 数据库对象使用的构造函数
     *
     * @param c 数据库游标
     */
    public SXSGateWayInfo(SXSDataMapCursor c) {
        // Arguments follow the full constructor's parameter order. Only the two ports are ints;
        // the rest are strings. Swapping two string columns still compiles but stores values in
        // the wrong fields.
        this(
                c.getString("PROFILE_ID"),
                c.getString("ZK_ID"),
                c.getString("ZK_PWD"),
                c.getString("ZK_DESC"),
                c.getString("ZK_NAME"),
                c.getString("ZK_ENABLE"),

                c.getString("ZK_IN_IP"),
                c.getString("ZK_OUT_IP"),
                c.getInt("ZK_IN_PORT"),
                c.getInt("ZK_OUT_PORT"),
                c.getString("ZK_LOGIN_TIME"),
                c.getString("ZK_CONFIG_MAX"),
                c.getString("ZK_PIN"),
                c.getString("P_VERSION"));
    }

    /**
     * 构造一个新添加的面板
     */
    public SXSGateWayInfo() {
        // The String cast selects the zkId constructor. A bare null would match both
        // single-argument constructors and would not compile.
        this((String) null);
    }

    /**
     * 构造一个新添加的面板
     *
     * @param zkId 面板序号
     */
    public SXSGateWayInfo(String zkId) {
        // Only zkId is set. profileId, desc, name, the inner address, login time, config max and
        // pin stay null, both ports stay 0, and the other fields keep their initialiser defaults.
        this.zkId = zkId;
    }

    /**
     * 获取面板主键Id
     *
     * @return 面板主键id
     */
    public String getZkId() {
        return zkId;
    }

    /**
     * 设置面板主键Id
     *
     * @param zkId 面板Id
     */
    public void setZkId(String zkId) {
        this.zkId = zkId;
    }

    /**
     * 获取面板密码
     *
     * @return 面板密码
     */
    public String getZkPwd() {
        return zkPwd;
    }

    /**
     * 设置面板密码
     *
     * @param zkPwd 面板密码
     */
    public void setZkPwd(String zkPwd) {
        this.zkPwd = zkPwd;
    }

    /**
     * 获取面板描述
     *
     * @return 面板描述
     */
    public String getZkDesc() {
        return zkDesc;
    }

    /**
     * 设置面板描述
     *
     * @param zkDesc 面板描述
     */
    public void setZkDesc(String zkDesc) {
        this.zkDesc = zkDesc;
    }

    /**
     * 获取面板名称
     *
     * @return 面板名称
     */
    public String getZkName() {
        return zkName;
    }

    /**
     * 设置面板名称
     *
     * @param zkName 面板名称
     */
    public void setZkName(String zkName) {
        this.zkName = zkName;
    }

    /**
     * 获取面板使能 Y-N
     *
     * @return 面板使能 Y-N
     */
    public String getZkEnable() {
        return zkEnable;
    }

    /**
     * 设置面板使能 Y-N
     *
     * @param zkEnable 设置面板使能 Y-N
     */
    public void setZkEnable(String zkEnable) {
        this.zkEnable = zkEnable;
    }

    /**
     * 获取面板内网地址
     *
     * @return 面板内网地址
     */
    public String getZkInIp() {
        return zkInIp;
    }

    /**
     * 设置面板内网地址
     *
     * @param zkInIp 面板内网地址
     */
    public void setZkInIp(String zkInIp) {
        this.zkInIp = zkInIp;
    }

    /**
     * 获取面板外网地址 0.0.0.0
     *
     * @return 获取面板外网地址 0.0.0.0
     */
    public String getZkOutIp() {
        return zkOutIp;
    }

    /**
     * 设置面板外网地址
     *
     * @param zkOutIp 面板外网地址
     */
    public void setZkOutIp(String zkOutIp) {
        this.zkOutIp = zkOutIp;
    }

    /**
     * 获取面板内网端口
     *
     * @return 面板内网端口
     */
    public int getZkInPort() {
        return zkInPort;
    }

    /**
     * 设置面板内网端口
     *
     * @param zkInPort 面板内网端口
     */
    public void setZkInPort(int zkInPort) {
        this.zkInPort = zkInPort;
    }

    /**
     * 获取面板外网端口
     *
     * @return 面板外网端口
     */
    public int getZkOutPort() {
        return zkOutPort;
    }

    /**
     * 设置面板外网端口
     *
     * @param zkOutPort 面板外网端口
     */
    public void setZkOutPort(int zkOutPort) {
        this.zkOutPort = zkOutPort;
    }

    /**
     * 获取面板登录时间
     *
     * @return 面板登录时间
     */
    public String getZkLoginTime() {
        return zkLoginTime;
    }

    /**
     * 设置面板登录时间
     *
     * @param zkLoginTime 面板登录时间
     */
    public void setZkLoginTime(String zkLoginTime) {
        this.zkLoginTime = zkLoginTime;
    }

    /**
     * 获取面板配置值超限
     *
     * @return 面板配置值超限
     */
    public String getZkConfigMax() {
        return zkConfigMax;
    }

    /**
     * 设置面板配置值超限
     *
     * @param zkConfigMax 面板配置值超限
     */
    public void setZkConfigMax(String zkConfigMax) {
        this.zkConfigMax = zkConfigMax;
    }

    /**
     * 获取网关PIN码
     *
     * @return 网关PIN码
     */
    public String getPin() {
        return pin;
    }

    /**
     * 设置网关PIN码
     *
     * @param pin 网关PIN码
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * 网关版本信息
     *
     * @return 网关版本信息
     */
    public String getpVersion() {
        return pVersion;
    }

    /**
     * 设置网关版本信息
     *
     * @param pVersion 网关版本信息
     */
    public void setpVersion(String pVersion) {
        this.pVersion = pVersion;
    }

    /**
     * 获取Profile主键id
     *
     * @return Profile主键id
     */
    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
