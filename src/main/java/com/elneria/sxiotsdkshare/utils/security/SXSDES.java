/*
 * Encrypts strings with single DES in CBC mode with PKCS5 padding, using a fixed key and IV held
 * in static fields, and wraps the cipher text in Base64. encode runs desEncrypt and then
 * base64Encode, and decode reverses this with base64Decode and then desDecrypt. Both string
 * methods catch failures, print the stack trace and return a fallback value. The key and cipher
 * objects are rebuilt on every call, so an instance holds no state of its own.
 */
package com.elneria.sxiotsdkshare.utils.security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * @Description:DES加密
 */
public class SXSDES {
   //默认的key和IV
    private static byte iv[] = {(byte) 0x12,(byte) 0x34,(byte)0x56,(byte)0x78,(byte) 0x90,(byte)0xab,(byte)0xcd,(byte)0xef};
    /**
     * DESKeySpec uses only the first 8 bytes of this string's default-charset bytes, and throws if
     * there are fewer than 8.
     */
    private static String DESKey = "DES_KEY_PLACEHOLDER";
	/*
     * 加密过程说明：
	 * 使用des加密
	 * 参数	arrB 需要加密的明文	
	 * 返回	加密后的密文 
	*/
    public byte[] desEncrypt(byte[] arrB) throws Exception {
        // The IV is the fixed 8-byte array above; desDecrypt must use the same one, or the first
        // block decrypts wrongly.
        final IvParameterSpec zeroIv = new IvParameterSpec(iv);
        final DESKeySpec desKeySpec = new DESKeySpec(DESKey.getBytes());
        final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        final SecretKey key = keyFactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        // PKCS5 padding rounds up to a multiple of 8 bytes, so 5 input bytes become 8 and 8 bytes
        // become 16.
        return cipher.doFinal(arrB);
    }

    /**
     * 加密并编码
     *
     * @param password password
     * @return String
     */
    public String encode(String password) {
        // On failure, this initial string is returned unchanged instead of cipher text.
        String enPassStr = "input";
        try {
            // The plain text is turned into bytes with the platform default charset, and decode
            // builds its String the same way, so both ends must share that charset.
            enPassStr = base64Encode(desEncrypt(password.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enPassStr;
    }

    /**
     * 解码并解密
     *
     * @param enPass enPass
     * @return String
     */
    public String decode(String enPass) {
        // Any failure, such as bad Base64, bad padding or a wrong key, leaves this empty string as
        // the result.
        String decodeStr = "";
        try {
            byte[] sesPass = base64Decode(enPass.getBytes());
            decodeStr = new String(desDecrypt(sesPass));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeStr;
    }

    /**
     * 得到base64编码..
     *
     * @param b b
     * @return 字符串
     */
    public String base64Encode(byte[] b) {
        String enStr = null;
        // A null array gives a null result instead of an exception; base64Decode does the same.
        if (b == null) {
            return enStr;
        }
        enStr = SXSBase64.encodeToString(b, 0);
        return enStr;
    }

    /**
     * 得到base64解码..
     *
     * @param b b
     * @return 字节码
     */
    public byte[] base64Decode(byte[] b) {
        byte[] decoded = null;
        if (b == null) {
            return decoded;
        }
        decoded = SXSBase64.decode(b, 0);
        return decoded;
    }

    /**
     * 用默认密钥des解密..
     *
     * @param text text
     * @return 字节码
     * @throws Exception Exception
     */
    public byte[] desDecrypt(byte[] text) throws Exception {
        try {
            final IvParameterSpec zeroIv = new IvParameterSpec(iv);
            final DESKeySpec desKeySpec = new DESKeySpec(DESKey.getBytes());
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            final SecretKey key = keyFactory.generateSecret(desKeySpec);
            final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            return cipher.doFinal(text);
        } catch (Exception e) {
            // Any cipher error is rethrown as a plain Exception, with the original as its cause.
            throw new Exception(e);
        }
    }
}
