/*
 * Callback that receives either a typed response on success or the throwable on failure.
 */
package com.elneria.sxiotsdkshare.interfaces;

public interface SXSOnHttpResponse<T> {

    void onSuccess(T response);

    void onFail(Throwable t);
}
