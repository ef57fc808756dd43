/*
 * decode throws IllegalArgumentException on line breaks or characters outside the Base64 alphabet,
 * unlike the MIME decoder in SXSBase64.
 */
package com.elneria.sxiotsdkshare.utils.security.v2;

import java.util.Base64;

/**
 * Standard Base64 without line breaks.
 */
public class SXSIBase64 {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
