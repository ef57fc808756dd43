/*
 * Encrypts and decrypts UTF-8 text with Triple DES in CBC mode with PKCS5 padding, using a fixed
 * key and an ASCII IV, and carries the result as Base64 text from SXSIBase64. After encoding, '+'
 * and '=' are replaced by fixed letter runs, and decode swaps them back before Base64 decoding.
 * encode catches errors and returns an empty string, while decode throws them to its caller. main
 * is a sample driver.
 */
package com.elneria.sxiotsdkshare.utils.security.v2;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class SXSDes3 {
   /**
     * 密钥key需要为24字节;
	*/
    private static final String secretKey="DES3_SECRET_KEY_PLACEHOLDER";
    /**
     * iv参数长度为8字节
     */
    private static final String iv ="01234567";
    /**
     * 编码方式
     */
    private static final String encoding="utf-8";
    /**
     * 3des加密
     * @param txt 需要加密的文本
     * @return String
     */
    public static String encode(String txt){
        String encryptText =""; 
        try{
            DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            // This local variable shadows the key string field, which is read on the line above
            // before the shadowing begins.
            SecretKey secretKey = keyFactory.generateSecret(spec);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,ips);
            byte[] encryptData = cipher.doFinal(txt.getBytes(encoding));
            encryptText = SXSIBase64.encode(encryptData);
            // For example, "ab+c==" becomes "abaaabbbcccdddeeefffdddeeefff"; '/' is left as it is.
            encryptText = encryptText.replace("+", "aaabbbccc");
            encryptText = encryptText.replace("=", "dddeeefff");	
        }catch(Exception e){
            e.printStackTrace();
        }
        return encryptText;
    }	 
    /**
     * 3des解密
     * @param txt 需要解密的文本
     * @return String
     * @throws Exception Exception
     */
    public static String decode(String txt) throws Exception{ 

        // Restores '+' and '=' before decoding; text that never went through the substitution
        // passes through unchanged.
        String text = txt.replace("aaabbbccc", "+");
        text = text.replace("dddeeefff", "=");
        String decryptText="";
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        SecretKey secretKey = keyFactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretKey,ips);
        // A wrong key, damaged text or bad padding throws here, straight to the caller.
        byte[] decryptData = cipher.doFinal(SXSIBase64.decode(text));
        decryptText = new String(decryptData,encoding);
        return decryptText;		
    }
	 
    public static void main(String[] args){
        try{ 
            String demoText=encode("1a22cdf6743c6e703148e249a4d9a3a9");
            System.out.println(demoText);
            demoText=encode("111111");
            System.out.println(demoText);
            demoText=encode("123456");
            System.out.println(demoText);
            // The two trailing runs stand for two '=' padding characters.
            demoText = decode("HbiKB8NlH4ex59A586NGMgzvaEj2Hna9chxHn01kuepiumNbvtCXQgdddeeefffdddeeefff");
            System.out.println(demoText);
            demoText=decode("ttI5EpVz7f0dddeeefff");
            System.out.println(demoText);
            demoText=encode("123456");
            System.out.println(demoText);
            // Decoding the fresh cipher text prints "123456" again.
            demoText=decode(demoText);
            System.out.println(demoText);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
