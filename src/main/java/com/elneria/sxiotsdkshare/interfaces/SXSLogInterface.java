/*
 * Logging contract at six levels, each taking a tag, a message and a throwable. It also offers
 * helpers that serialise an object to a JSON string and return package and version details as
 * string maps.
 */
package com.elneria.sxiotsdkshare.interfaces;

import java.util.Map;

@SuppressWarnings("unused")
public interface SXSLogInterface {

    void e(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void d(String tag, String msg, Throwable tr);

    void v(String tag, String msg, Throwable tr);

    void wtf(String tag, String msg, Throwable tr);

    String obj2JsonStr(Object object);

    Map<String, String> getPackageInfo();

    Map<String, String> getVersionInfo();

}
