package com.elneria.zk.define;

/**
 * Two-hex-character command codes; fields are not final, so any caller can reassign them.
 */
public class Udp_action {
	/**
	 * 返回数据 搜索中控 a-----返回的命令
	 */
	public static String aa_search="aa";
	/**
	 * 内网指令 注册 c-----返回的命令
	 */
	public static String c_cc_regedit="cc";
	/**
	 * 内网指令 穿透 c------返回的命令
	 */
	public static String c_c2_="c2";
	/**
	 * 注销
	 */
	public static String c_c1_out="c1";
	/**
	 * 外网指令 C-----返回的命令
	 */
	public static String c_ca_jump="ca";
	/**
	 * 外网传输密码
	 */
	public static String c_0d_pass="0d";
}
