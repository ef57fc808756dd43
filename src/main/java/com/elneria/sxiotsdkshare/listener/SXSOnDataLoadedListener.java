/*
 * Generic result listener: success gets the loaded value, fail gets the exception.
 */
package com.elneria.sxiotsdkshare.listener;

public interface SXSOnDataLoadedListener<T> {
    void success(T back);
    void fail(Exception e);
}
