/*
 * Implements the codec by delegating directly to Apache Commons Codec Base64; Base64Tool falls
 * back to this class when no codec is installed.
 */
package com.elneria.busi.base64;

import org.apache.commons.codec.binary.Base64;

public class Base64Test implements Base64Interface {

	@Override
	public String encodeBase64String(byte[] bs) {
		return Base64.encodeBase64String(bs);
	}

	@Override
	public byte[] decodeBase64(String s) {
		return Base64.decodeBase64(s);
	}

}
