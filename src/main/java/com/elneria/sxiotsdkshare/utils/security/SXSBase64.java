/*
 * Maps android.util.Base64-style calls onto java.util.Base64 MIME coding. The flags argument is
 * accepted but never read.
 */
package com.elneria.sxiotsdkshare.utils.security;

import java.util.Base64;

/**
 * Base64 with the behaviour of android.util.Base64 flag DEFAULT (0), the only flag used here:
 * lines of 76 characters ending in "\n"; decoding skips line breaks.
 */
public class SXSBase64 {

    public static String encodeToString(byte[] input, int flags) {
        String text = Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(input);
        // The MIME encoder leaves no break after the last line, so one is appended. Empty input
        // stays "" with no newline.
        return text.isEmpty() ? text : text + "\n";
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.getMimeDecoder().decode(input);
    }
}
