/*
 * Byte, hex and integer conversions, plus a per-byte digit offset applied to zk_id values.
 * bytesToHexString is built on byteToHexString. The string, random and zk_id helpers all go
 * through hexStringToBytes or bytesToHexString, so they share their lowercase, separator-free
 * format.
 */
package com.elneria.zk.funTool;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * 十六进制与字节的转换工具（小写 hex，无分隔符）
 */
public class ZKFun {
	private static final SecureRandom RANDOM = new SecureRandom();

	/** hex 转 byte[]，null 返回 null */
	public static byte[] hexStringToBytes(String hex) {
		if (hex == null) {
			return null;
		}
		// Two characters make one byte. An odd trailing character is dropped, e.g. "abc" gives
		// {0xab}, and a non-hex pair throws NumberFormatException.
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	/** byte[] 转 hex，null 返回 null */
	public static String bytesToHexString(byte[] b) {
		if (b == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b) {
			sb.append(byteToHexString(x));
		}
		return sb.toString();
	}

	public static String byteToHexString(byte b) {
		// Masking to 0..255 makes (byte) -1 come out as "ff".
		return String.format("%02x", b & 0xff);
	}

	/** 按 (起始位置, 长度) 截取，越界返回 null */
	public static byte[] subdataWithRange(byte[] src, int location, int length) {
		// With a 4-byte src, (2, 2) returns the last two bytes and (3, 2) returns null; a zero
		// length gives an empty array.
		if (src == null || location < 0 || length < 0 || location + length > src.length) {
			return null;
		}
		byte[] b = new byte[length];
		System.arraycopy(src, location, b, 0, length);
		return b;
	}

	public static byte[] byteMerger(byte[] a, byte[] b) {
		byte[] c = new byte[a.length + b.length];
		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	public static byte[] byteMerger3(byte[] a, byte[] b, byte[] c) {
		return byteMerger(byteMerger(a, b), c);
	}

	/** short 转 2 字节（高位在前） */
	public static byte[] shortToBytes2(short s) {
		return new byte[] { (byte) (s >> 8), (byte) s };
	}

	/** 2 字节（高位在前）转 int */
	public static int bytesOnly2ToInt(byte[] b2) {
		// Reads only b2[0] and b2[1], e.g. {0x12, 0x34} gives 4660. Masking keeps each byte
		// unsigned, so the result stays within 0..65535.
		return ((b2[0] & 0xff) << 8) | (b2[1] & 0xff);
	}

	public static int bytesToHexStringToInt(byte[] b) {
		// Parses into a signed int, so a value above Integer.MAX_VALUE such as {0x80, 0, 0, 0}
		// throws NumberFormatException, and so does an empty array.
		return Integer.parseInt(bytesToHexString(b), 16);
	}

	/** 一个字节转 2 位 hex */
	public static String intToHex(int v) {
		return String.format("%02x", v & 0xff);
	}

	/** 两个字节转 4 位 hex（高位在前） */
	public static String intToHex2(int v) {
		// Only the low 16 bits are kept: 0x12345 gives "2345".
		return String.format("%04x", v & 0xffff);
	}

	/** String 转byte再转hex */
	public static String stringToByteToHex(String s) {
		return bytesToHexString(s.getBytes(StandardCharsets.UTF_8));
	}

	/** hex 转byte再转String */
	public static String hexToBytesToStr(String hex) {
		return new String(hexStringToBytes(hex), StandardCharsets.UTF_8);
	}

	/** n 个随机字节的 hex */
	public static String getRandoHexN(int n) {
		byte[] b = new byte[n];
		RANDOM.nextBytes(b);
		return bytesToHexString(b);
	}

	/** long 的低 32 位转 4 字节（低位在前） */
	public static byte[] uLongToNSDataChange(long v) {
		// Example: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}, and any bits above 32 are dropped.
		return new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) };
	}

	/** zk_id 每个字节加上对应的十进制数字，再接上尾部 */
	public static byte[] zk_id_timeEncr(String zkIdHex, String keyDigits, String tailHex) {
		byte[] b = hexStringToBytes(zkIdHex);
		for (int i = 0; i < b.length; i++) {
			// keyDigits needs one character per zk_id byte, or charAt throws. The addition wraps
			// modulo 256: zk_id "0aff" with "12" becomes {0x0b, 0x01} before the tail is appended.
			b[i] = (byte) (b[i] + (keyDigits.charAt(i) - '0'));
		}
		return byteMerger(b, hexStringToBytes(tailHex));
	}

	/** zk_id_timeEncr 的逆运算，返回 zk_id 的 hex */
	public static String zk_id_timeDecrHex(String encHex, String keyDigits) {
		byte[] b = hexStringToBytes(encHex);
		for (int i = 0; i < b.length; i++) {
			// Every byte of encHex is shifted back, so any tail left on it needs digits in
			// keyDigits too. The subtraction undoes the wrap in zk_id_timeEncr: "0b01" with "12"
			// gives "0aff".
			b[i] = (byte) (b[i] - (keyDigits.charAt(i) - '0'));
		}
		return bytesToHexString(b);
	}
}
