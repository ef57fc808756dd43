package com.elneria.sxiotsdk.listener;

public interface SXOnDataLoadedListener<T> {
    void success(T data);
    void fail(Exception e);
}
