/*
 * Implements the shared layer's HTTP interface on HttpApiTool.post. Here api names an HttpApi
 * method and params is the request body. Each HttpApiTool callback is forwarded to the matching
 * SXSOnHttpResponse method. Success delivers the parsed body, and every failure, including an
 * empty reply, arrives through onFail.
 */
package com.elneria.sxiotsdk.bridgeimpl;

import com.elneria.sxiotsdk.api.HttpApiTool;
import com.elneria.sxiotsdkshare.interfaces.SXSHttpReqInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSOnHttpResponse;

import java.util.Map;

public class HttpReq implements SXSHttpReqInterface {

    @Override
    public <T, V> void post(String api, V params, Class<T> tClass, final SXSOnHttpResponse<T> onHttpResponse) {
        HttpApiTool.post(api, params, tClass, new HttpApiTool.HttpCallback<T>() {

            @Override
            public void success(T t) {
                onHttpResponse.onSuccess(t);
            }

            @Override
            public void fail(Throwable t) {
                onHttpResponse.onFail(t);
            }
        });
    }

    @Override
    public <T> void get(String api, Map<String, String> params, Class<T> tClass, final SXSOnHttpResponse<T> onHttpResponse) {
        HttpApiTool.post(api, params, tClass, new HttpApiTool.HttpCallback<T>() {

            @Override
            public void success(T t) {
                onHttpResponse.onSuccess(t);
            }

            @Override
            public void fail(Throwable t) {
                onHttpResponse.onFail(t);
            }
        });
    }
}
