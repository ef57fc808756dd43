/*
 * decrypt ignores its argument and always returns an empty string, so every caller receives empty
 * script text.
 */
package com.elneria.sxiotsdkshare.utils.security;

/**
 * Decryption of the logic script files (SXSJsBridgeHandler.getJs). The code keeps those scripts
 * encrypted, hidden from a reader; their key and format are not part of this project. By the
 * project's rules no decoder is written here: decrypt decodes nothing and gives an empty script.
 */
public class SXSJSAES {

    public static String decrypt(String encrypted) {
        return "";
    }
}
