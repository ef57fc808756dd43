/*
 * Static facade over one shared Base64Interface: initBase64 installs a codec, and either method
 * creates a Base64Test on first use if none was set, so callers never need to initialize it.
 */
package com.elneria.busi.base64;

public class Base64Tool {
	
	static Base64Interface  base64Interface;

	
	public static void initBase64(Base64Interface base64Interface){
		Base64Tool.base64Interface = base64Interface;
	}
	
	public static String encodeBase64String(byte[] bs){
		if(base64Interface==null){
			base64Interface = new Base64Test();
		}
		return base64Interface.encodeBase64String(bs);
	}
	
	public static byte[] decodeBase64(String s){
		if(base64Interface==null){
			base64Interface = new Base64Test();
		}
		return base64Interface.decodeBase64(s);
	}
}
