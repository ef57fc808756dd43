/*
 * Performs the AES encryption layer for UDP messages. To encrypt, an object is written to JSON
 * with Gson, encrypted with AESCryptUtils, and the ciphertext is wrapped in a SerToDevData
 * envelope (command code, device id, optional contain) that is itself written to JSON. To decrypt,
 * the ciphertext is passed back through AESCryptUtils and can then be parsed into a requested
 * class. The key and IV both come from sessionKey. Only lengths 16 and 32 are accepted, and any
 * other length yields null.
 */
package com.elneria.udp.ctsTool;

import com.elneria.aes.tool.AESCryptUtils;
import com.elneria.udp.ctsModel.DevToSerBase;
import com.elneria.udp.ctsModel.SerToDevData;
import com.dallazo.comm.log.LogTool;
import com.google.gson.Gson;

public class UdpDataDeal {

	/** 对象转密文,返回所有 */
	public static String jiami_RequestData_cust(String cmdCode, DevToSerBase data, String sessionKey, String deviceId) {

		// Same as the five-argument form with no contain value, so the envelope's contain field is
		// never set.
		return jiami_RequestData_cust(cmdCode, data, sessionKey, deviceId, null);
	} /** 对象转密文,返回所有 */

	public static String jiami_RequestData_cust(String cmdCode, DevToSerBase data, String sessionKey, String deviceId,
			String contain) {

		// 写json
		Gson gson = new Gson();
		// A null data object serializes to the JSON text "null", which is then encrypted like any
		// other string.
		String json = gson.toJson(data);

		// 字符串转加密字符
		return jiami_RequestStr_cust(cmdCode, json, sessionKey, deviceId, contain);
	}

	/** 字符串转密文,返回所有 */
	public static String jiami_RequestStr_cust(String cmdCode, String data, String sessionKey, String deviceId) {

		/** contain==null; */
		return jiami_RequestStr_cust(cmdCode, data, sessionKey, deviceId, null);
	}

	/** 字符串转密文,返回所有 */
	public static String jiami_RequestStr_cust(String cmdCode, String data, String sessionKey, String deviceId,
			String contain) {

		// Stays null unless the key is exactly 16 or 32 characters and data is non-null. A
		// 24-character key, for example, returns null without logging.
		String back = null;

		// 密钥是32位时拆成两份,前16位作key,后16位作iv
		if (sessionKey != null && sessionKey.length() == 32 && data != null) {
			
			LogTool.timeLog("加密-明文数据", data);
			
			// With a 32-character key, characters 0 to 15 form the AES key and 16 to 31 the IV.
			String keyAscii1 = sessionKey.substring(0, 16);
			String keyAscii2 = sessionKey.substring(16, 32);

			// 加密
			String cipherText = AESCryptUtils.encode(data, keyAscii1, keyAscii2);

			// The plaintext is logged before encryption and never leaves in the envelope: only the
			// command code, device id, ciphertext and optional contain are serialized.
			SerToDevData dataObj = new SerToDevData(cmdCode, cipherText);
			dataObj.setDeviceId(deviceId);
			if (contain != null) {
				dataObj.setContain(contain);
			}
			// 写json
			Gson gson2 = new Gson();
			back = gson2.toJson(dataObj);
		} else if (sessionKey != null && sessionKey.length() == 16 && data != null) {
			
			LogTool.timeLog("加密-明文数据", data);
			// 密钥是16位时key和iv相同
			String keyAscii1 = sessionKey.substring(0, 16);
			// A 16-character key is used as both key and IV. This branch is otherwise the same as
			// the 32-character one and must be kept in step with it.
			String keyAscii2 = keyAscii1;

			// 加密
			String cipherText = AESCryptUtils.encode(data, keyAscii1, keyAscii2);

			SerToDevData dataObj = new SerToDevData(cmdCode, cipherText);
			dataObj.setDeviceId(deviceId);
			if (contain != null) {
				dataObj.setContain(contain);
			}
			// 写json
			Gson gson2 = new Gson();
			back = gson2.toJson(dataObj);
		}
		
		return back;
	}

	/**
	 * 字符串解密,返回明文
	 */
	public static String jiemi_RequestData_cust_str(String cipherText, String sessionKey) {

		// Applies the same 16/32 key-length rule as encryption. Other lengths, or a null
		// ciphertext, return null.
		String backData = null;

		// 如果sessionKey长度是32位,则拆成两份,加解密
		if (cipherText != null && sessionKey != null && sessionKey.length() == 32) {
			String keyAscii1 = sessionKey.substring(0, 16);
			String keyAscii2 = sessionKey.substring(16, 32);

			// 解密
			String devdata_AES = AESCryptUtils.decode(cipherText, keyAscii1, keyAscii2);
			
			LogTool.timeLog("解密-明文数据", devdata_AES);
			// The decoded text is returned as-is. Unlike the typed variant below, nothing here
			// catches an exception thrown during decoding.
			backData = devdata_AES;

			// 如果sessionKey长度是16位,则key和iv相同
		} else if (cipherText != null && sessionKey != null && sessionKey.length() == 16) {

			String keyAscii1 = sessionKey.substring(0, 16);
			String keyAscii2 = keyAscii1;

			// AES解密
			String devdata_AES = AESCryptUtils.decode(cipherText, keyAscii1, keyAscii2);
			
			LogTool.timeLog("解密-明文数据", devdata_AES);

			backData = devdata_AES;
		}

		return backData;
	}

	/**
	 * 字符串解密并转为对象
	 */
	public static <T> T jiemi_RequestData_cust(String cipherText, String sessionKey, Class<T> cz) {
		// Everything is inside one try, so any exception during decoding or parsing is logged with
		// the ciphertext and turned into null.
		try {
			T tObj = null;

			// 如果sessionKey长度是32位,则拆成两份,加解密
			if (cipherText != null && sessionKey != null && sessionKey.length() == 32) {
				String keyAscii1 = sessionKey.substring(0, 16);
				String keyAscii2 = sessionKey.substring(16, 32);

				// AES解密
				String devdata_AES = AESCryptUtils.decode(cipherText, keyAscii1, keyAscii2);

				LogTool.timeLog("解密-明文数据", devdata_AES);
				// 把一个字符串转化为一个对象
				if (devdata_AES != null) {
					tObj = DataDeal.getBeanFormStr(devdata_AES, cz);
				}
				// Printed whenever no object came out, whether decoding or JSON conversion failed.
				// It shows the ciphertext, not the decrypted text.
				if (tObj == null) {
					System.out.println("转json失败，源数据：" + cipherText);
				}

				// 如果sessionKey长度是16位,则key和iv相同
			} else if (cipherText != null && sessionKey != null && sessionKey.length() == 16) {

				// Same 16-character rule as encryption: the whole key is used as both AES key and
				// IV.
				String keyAscii1 = sessionKey.substring(0, 16);
				String keyAscii2 = keyAscii1;

				// AES解密
				String devdata_AES = AESCryptUtils.decode(cipherText, keyAscii1, keyAscii2);

				LogTool.timeLog("解密-明文数据", devdata_AES);

				// 把一个字符串转化为一个对象
				if (devdata_AES != null) {
					tObj = DataDeal.getBeanFormStr(devdata_AES, cz);
				}
				if (tObj == null) {
					System.out.println("转json失败，源数据：" + cipherText);
				}
			}

			// Null covers every failure path, including a key length other than 16 or 32, which
			// gives null without any message.
			return tObj;
		} catch (Exception ex) {
			LogTool.timeLog("解密-异常", "data="+cipherText);
			ex.printStackTrace();
			return null;
		}
	}

}
