/*
 * Builds random strings of a given length. str picks each character from 62 letters and digits,
 * and numStr picks from the ten digits, each call using a new java.util.Random.
 */
package com.elneria.sxiotsdkshare.utils;

import java.util.Random;

/**
 * 产生随机字符串，方便生成ID等字段
 */
public class SXSRandomUtil {

    public static String str(int length){
        Random randomGenerator=new Random();
        StringBuffer buffer= new StringBuffer();
        for (int i = 0; i <length; i++) {
            // nextInt(62) yields 0..61, which matches the alphabet length, so every index is
            // valid. A length of zero or less returns "".
            buffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(randomGenerator.nextInt(62)));
        }
        return buffer.toString();
    }

    public static String numStr(int length){
        Random randomGenerator=new Random();
        StringBuffer buffer= new StringBuffer();
        for (int i = 0; i <length; i++) {
            buffer.append("0123456789".charAt(randomGenerator.nextInt(10)));
        }
        return buffer.toString();
    }
}
