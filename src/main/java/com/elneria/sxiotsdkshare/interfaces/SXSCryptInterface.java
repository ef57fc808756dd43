/*
 * Text encryption contract: two flags report which scheme is in use, and each scheme has a paired
 * encode and decode method.
 */
package com.elneria.sxiotsdkshare.interfaces;

public interface SXSCryptInterface {

    boolean isUseJsAES();

    boolean isUseDes3();

    String jsAESDecrypt(String encrypted);

    String jsAESEncrypt(String raw);

    String des3Encode(String data);

    String des3Decode(String secret);

}
