package com.elneria.sxiotsdkshare.jsbridge;

public interface SXSJsHandlersBase {
}
