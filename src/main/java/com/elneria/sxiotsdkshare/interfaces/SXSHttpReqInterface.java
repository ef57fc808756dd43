/*
 * HTTP contract: GET with string parameters or POST with any body, each delivering a response
 * typed by the given class to a callback.
 */
package com.elneria.sxiotsdkshare.interfaces;

import java.util.Map;

public interface SXSHttpReqInterface {

    <T> void get(String api, Map<String, String> params, Class<T> clazz, SXSOnHttpResponse<T> onHttpResponse);

    <T, V> void post(String api, V params, Class<T> clazz, SXSOnHttpResponse<T> onHttpResponse);

}
