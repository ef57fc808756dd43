/*
 * Round-trips one sample URL through SXSDES, encode and then decode, printing the Base64 cipher
 * text and the recovered text to standard output.
 */
package com.elneria.sxiotsdkshare.utils.security;

public class SXSTestDes {
    public static void test()
    {
        SXSDES des = new SXSDES();
        String test = "http://203.0.113.27:8901/Portal/ac.se";

        test = des.encode(test);
        System.out.println("==============>" + test);

        test = des.decode(test);

        System.out.println("<===============" + test);
    }
}
