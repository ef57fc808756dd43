package com.elneria.sxiotsdk.bridgeimpl;

import com.elneria.sxiotsdk.api.HttpApiTool;
import com.elneria.sxiotsdkshare.interfaces.SXSHttpReqInterface;
import com.elneria.sxiotsdkshare.interfaces.SXSOnHttpResponse;

import java.util.Map;

public class HttpReq implements SXSHttpReqInterface {

    @Override
    public <T, V> void post(String s, V v, Class<T> tClass, final SXSOnHttpResponse<T> onHttpResponse) {
        HttpApiTool.post(s, v, tClass, new HttpApiTool.HttpCallback<T>() {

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
    public <T> void get(String s, Map<String, String> map, Class<T> tClass, final SXSOnHttpResponse<T> onHttpResponse) {
        HttpApiTool.post(s, map, tClass, new HttpApiTool.HttpCallback<T>() {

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
