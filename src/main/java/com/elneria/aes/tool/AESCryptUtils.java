/*
 * Encrypts UTF-8 text to Base64 and back with AES in CBC mode. Both directions build a fresh
 * Cipher from the key and iv strings, so a text round-trips only when both calls get the same two
 * values.
 */
package com.elneria.aes.tool;

import com.elneria.busi.base64.Base64Tool;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128-CBC with PKCS5 padding; the key and iv are 16 ASCII characters, the cipher text is Base64.
 */
public class AESCryptUtils {

	public static String encode(String text, String key, String iv) {
		try {
			return Base64Tool.encodeBase64String(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** null when the text does not decrypt with this key */
	public static String decode(String text, String key, String iv) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64Tool.decodeBase64(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private static Cipher cipher(int mode, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"),
				new IvParameterSpec(iv.getBytes(StandardCharsets.US_ASCII)));
		return cipher;
	}
}
