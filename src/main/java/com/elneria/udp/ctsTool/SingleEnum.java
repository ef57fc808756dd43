/*
 * Lists the result codes and messages used across login, device, decryption, access and
 * user-permission handling. Each constant pairs a numeric code with a message. Codes in the 10xxx
 * range cover general, password, device and decryption errors, and 20xxx covers access and user
 * permissions. Several constants share code 0 and some share message text, so callers must compare
 * the constants themselves, not their codes, to tell outcomes apart.
 */
package com.elneria.udp.ctsTool;

/**
 * 枚举类
 * 
 */

public enum SingleEnum {

	/**
	 * Code 0 means success here and is reused by every "...OK" constant below. Each of these is a
	 * success with its own distinct meaning.
	 */
	success(0, "成功"),

	err(10000, "失败"),
	err参数有误NO(10101, "参数有误NO"),
	err其他错误NO(10102, "其他错误NO"),

	err密码验证失败NO(10201, "密码验证失败NO"), err密码修改异常NO(10202, "密码修改异常NO"), 
	/** 原密码错误 10203 */
	pwdChangeOldPwdErr(10203, "密码修改，原密码不正确"),
	/** 原手机号错误 10204 */
	phoneChangeOldPhoneErr(10204, "手机号修改，原手机号不正确"),
	/** 新手机号错误 10205  */
	phoneChangeNewPhoneErr(10205, "手机号修改，新手机号不正确"),
	/** 修改手机号失败 10206 */
	phoneChangeFail(10206, "手机号修改，修改失败"),


	err设备不存在NO(10301, "设备不存在NO"), 
	
	/***************** 解密过程 ***********/
	
	/** 用sessionKey解密成功，数据OK  */
	key1解密成功_数据OK(0, "用sessionKey解密成功，数据OK"), /** 用sessionKey解密成功，数据无效 */
	/**
	 * The decryption outcomes record which key was tried (sessionKey, refreshKey or both) and
	 * whether the decrypted data was usable. Each failure has its own code in 10402 to 10403 or
	 * 10501 to 10505.
	 */
	key1解密成功_数据NO(10501, "用sessionKey解密成功，数据无效NO"),

	/** 用sessionKey解密失败，refreshKey解密成功，数据OK */
	key12解密成功_数据OK(0, "用sessionKey解密失败，refreshKey解密成功，数据OK"), /** 用sessionKey解密失败，refreshKey解密成功，数据无效 */
	key12解密成功_数据NO(10502, "用sessionKey解密失败，refreshKey解密成功，数据无效NO"), /** 用sessionKey解密失败，refreshKey解密失败 */
	key12解密失败NO(10402, "用sessionKey解密失败，refreshKey解密失败NO"),

	Key2解密成功_数据OK(0, "用refreshKey解密成功，数据OK"), /** 用refreshKey解密成功，数据无效  */
	Key2解密成功_数据NO(10503, "用refreshKey解密成功，数据无效NO"), /** 用refreshKey解密失败  */
	key2解密失败NO(10403, "用refreshKey解密失败NO"), /** session已失效，未解密  */
	key0Session失效NO(10504, "session已失效，未解密NO"),

	/** err转换data对象失败 */
	err转换data对象失败NO(10505, "err转换data对象失败NO"),


	/** 未注册 */
	devUnReg未注册NO(10302, "未注册NO"), /** dev连接失败 */
	dev连接失败NO(10601, "dev注册心跳失败NO"),
	/** dev设备不在线 */
	dev设备不在线NO(10608, "dev设备不在线NO"),

	/**
	 * This message text is the same as the one under 10601, so only the code tells the two apart.
	 */
	dev心跳失败NO(10604, "dev注册心跳失败NO"),
	/** dev明文和密文deviceId不一致 */
	dev明文和密文deviceId不一致NO(10605, "dev明文和密文deviceId不一致NO"),
	/** dev明文和密文token不一致 */
	dev明文和密文token不一致NO(10606, "dev明文和密文token不一致NO"),
	/** 设备二维码验证失败 */
	dev二维码验证失败NO(10607, "设备二维码验证失败NO"),
	/** 设备二维码为空 */
	dev二维码为空NO(10602, "设备二维码为空NO"),

	devBindRepeat(10610, "设备重复绑定"), 
	
	/** dev设备控制类型不支持NO */
	dev设备控制类型不支持NO(10603, "dev设备控制类型不支持NO"),

	/**
	 * These access outcomes all share code 0 and differ only by constant and message. Failures use
	 * 20101 to 20103.
	 */
	access获取_有效不强制刷新直接返回OK(0, "access获取_有效不强制刷新直接返回OK"), 
	access获取_失效或即将失效_重新生成OK(0,"access获取_失效或即将失效_重新生成OK"),
	access获取_不存在或失效_重新生成OK(0,"access获取_不存在或失效_重新生成OK"),
	access获取_强制刷新_重新生成OK(0,"access获取_强制刷新_重新生成OK"),
	access获取_idSecure验证失败NO(20101,"access获取_idSecure验证失败NO"),
	access获取_platinfo节点不存在NO(20102,"access获取_platinfo节点不存在NO"),
	access获取_serverId不存在NO(20103,"access获取_serverId不存在NO"),
	
	/**userTicket无效*/
	userTicketUnavailable(20201,"userTicket无效"),
	/**当前用户没有该设备操作权限*/
	userPermitInvalid(20202,"当前用户没有该设备操作权限"),
	/**当前用户没有设备列表中部分设备的操作权限*/
	userPermitInvalidPart(20203,"当前用户没有设备列表中部分设备的操作权限"),
	/**当前设备解绑的用户中有部分未绑定该设备*/
	userUnbindInvalidPart(20204,"当前设备解绑的用户中有部分未绑定该设备")
	;


	/**
	 * Both fields are public and not final, so a write to them changes that constant's value for
	 * every user in the JVM.
	 */
	public int code;
	public String mess;

	SingleEnum(int code, String mess) {
		this.code = code;
		this.mess = mess;
	}

	public static int getCode(SingleEnum single) {
		// Looking the constant up by its own name returns the same constant, so this equals
		// single.code. A null argument throws NullPointerException.
		return SingleEnum.valueOf(single.name()).code;
	}
	
	public static String getMess(SingleEnum single) {
		return SingleEnum.valueOf(single.name()).mess;
	}
	
	/**
	 * This is an instance method, but it prints every constant, not just the receiver. Code and
	 * message are joined with no separator, for example "0成功".
	 */
	public void getAll() {
		for (SingleEnum s : values()) {
			System.out.println(s.code + s.mess);
		}
	}
	
	/**
	 * Prints 0 and then the success message, as a quick check of the two lookup helpers.
	 */
	public static void main(String[] args)
	{
		System.out.println(SingleEnum.getCode(SingleEnum.success));
		System.out.println(SingleEnum.getMess(SingleEnum.success));
	}
}
