/*
 * Pluggable Base64 codec contract, letting Base64Tool swap its encoder.
 */
package com.elneria.busi.base64;

public interface  Base64Interface {
	
	public String encodeBase64String(byte[] bs);
	
	public byte[] decodeBase64(String s);
	
	
}
