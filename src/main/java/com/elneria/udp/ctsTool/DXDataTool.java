/*
 * Builds and reads the encrypted login and heartbeat frames a device exchanges with the server. It
 * also hands out message sequence numbers from one static counter shared by every caller in the
 * JVM. Outgoing objects go through jiami_data, which stamps device id, sequence, time and an
 * optional token, then passes them to UdpDataDeal for encryption. Replies go back through
 * UdpDataDeal for decryption into the matching reply class.
 */
package com.elneria.udp.ctsTool;

import com.elneria.udp.ctsModel.DevSendSer1000Heartbeat;
import com.elneria.udp.ctsModel.DevSendSer1002Login;
import com.elneria.udp.ctsModel.DevToSerBase;
import com.elneria.udp.ctsModel.SerBackDev1001Heartbeat;
import com.elneria.udp.ctsModel.SerBackDev1003Login;
import com.dallazo.comm.lang.SpecialDataTool;

import java.util.Calendar;

public class DXDataTool {

	/** 初始序号 */
	public static long glob_seq = 1000;

	
	/** 设置最新序号,只在更大时更新 */
	public static String setSequenceS(String sequence) {
		// The counter only ever moves forward. With glob_seq at 1000, "1500" raises it to 1500,
		// while "900" leaves it at 1000. Either way the current counter is returned as text.
		long olds = SpecialDataTool.getObjLong(sequence, 0L);
		if (olds > glob_seq) {
			glob_seq = olds;
		}
		return glob_seq + "";
	}

	/** 取最新序号,保证每次递增 */
	public static String genNewSequenceS() {
		// Increment before reading, so from 1000 the first call yields "1001" and the next "1002".
		glob_seq++;
		return glob_seq + "";
	}

	// 协议加解密
	// 登录
	public static String create_login(String deviceId) {
		// 发送登录请求
		DevSendSer1002Login info = new DevSendSer1002Login();
		info.setVersion("3.0.1");
		// The device id doubles as the encryption key. Unless it is 16 or 32 characters long,
		// UdpDataDeal produces nothing and this returns null.
		return DXDataTool.jiami_data(31002, info, deviceId, deviceId, null);
	}

	// 解密登录
	public static SerBackDev1003Login jiemi_login(String data, String sessionKey) {

		SerBackDev1003Login info = null;
		// A null reply returns null without any decryption attempt. Decryption or JSON failures
		// also give null.
		if (data != null) {
			info = UdpDataDeal.jiemi_RequestData_cust(data, sessionKey,
					SerBackDev1003Login.class);
		}
		return info;
	}

	// 发心跳
	public static String create_heart(String deviceId) {

		DevSendSer1000Heartbeat info = new DevSendSer1000Heartbeat();
		int code = 31000;

		return DXDataTool.jiami_data(code, info, deviceId, deviceId, null);
	}

	// 解密心跳
	public static SerBackDev1001Heartbeat jiemi_heart(String data, String sessionKey) {

		SerBackDev1001Heartbeat info = null;
		if (data != null) {
			info = UdpDataDeal.jiemi_RequestData_cust(data, sessionKey,
					SerBackDev1001Heartbeat.class);
	
		}
		return info;
	}

	/** 字符串加密 */
	public static String jiami_str(int code, String data, String deviceId, String sessionKey) {

		// Encrypts an already-serialized string without the "CTS" prefix or line ending that
		// jiami_data adds.
		return UdpDataDeal.jiami_RequestStr_cust(code + "", data, sessionKey, deviceId);
	}

	/** 协议加密-带协议头 */
	public static String jiami_data(int code, DevToSerBase dataObj, String deviceId, String sessionKey, String token) {

		// These fields are written into the caller's object before serialization, so the object is
		// changed as a side effect. Every call also consumes a fresh sequence number, even when
		// encryption fails.
		dataObj.setDeviceId(deviceId);

		// 设置序号
		String seq = genNewSequenceS();
		dataObj.setSequence(seq);
		dataObj.setTime(Calendar.getInstance().getTimeInMillis());
		if (token != null) {
			dataObj.setToken(token);
		}

		String encrypted = UdpDataDeal.jiami_RequestData_cust(code + "", dataObj, sessionKey, deviceId);
		if (encrypted != null) {
			// A frame is the literal "CTS", then the JSON envelope, then CRLF. A null from
			// encryption, for example because the key length is wrong, is passed on as null.
			return "CTS" + encrypted + "\r\n";
		} else {
			return null;
		}
	}
}
