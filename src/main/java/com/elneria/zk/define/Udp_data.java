/*
 * Plaintext tokens exchanged with the central controller over UDP, grouped by exchange; ZKDataTool
 * encrypts the TO-suffixed ones for sending and matches the OK-suffixed ones as reply prefixes.
 */
package com.elneria.zk.define;

public class Udp_data {
	/** 试心跳的数据 明文 */ 
	public static String a_ca_HELLO2014NOBONEY ="HELLO2014NOBONEY";
	public static String a_ca_HELLO2014OKBONEY ="HELLO2014OKBONEY";
	/** 注册GPASS 明文 */ 
	public static String a_cc_GPASS2014NOBONEY = "GPASS2014NOBONEY";
	public static String a_cc_GPASS2014OKBONEY = "GPASS2014OKBONEY";
	/** 注册SENDD 明文 */ 
	public static String a_cd_SENDD2014NOBONEY = "SENDD2014NOBONEY";
	public static String a_cd_SENDD2014OKBONEY = "SENDD2014OKBONEY";
	/** 注销GOOUT 明文 */ 
	public static String a_c1_GOOUT2014OKBONEY = "GOOUT2014OKBONEY";
	/**
	 * These fields are public static and not final, so any code can reassign them and change what
	 * later packets carry or which replies are accepted.
	 */
	public static String c_c1_GOOUT2014TOBONEY = "GOOUT2014TOBONEY";
	public static String a_c1_GOOUT2014NOBONEY = "GOOUT2014NOBONEY";
	/** 外网心跳 明文 */ 
	public static String c_ca_HELLO2014TOBONEY = "HELLO2014TOBONEY";
	/** 外网向中控传递密码 */ 
	public static String c_ca_PASSW2014OKBONEY = "PASSW2014OKBONEY";
	public static String a_0d_PASSW2014NOBONEY = "PASSW2014NOBONEY";
	public static String a_0d_PASSW2014OKBONEY = "PASSW2014OKBONEY";
	/** 找中控 明文 */ 
	public static String a_ce_SHAKE2014NOBONEY="SHAKE2014NOBONEY";
	public static String a_ce_SHAKE2014OKBONEY="SHAKE2014OKBONEY";
	public static String c_ce_SHAKE2014TOBONEY="SHAKE2014TOBONEY";
}
