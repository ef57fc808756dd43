/*
 * controlType has a getter only; no setter or constructor sets it.
 */
package com.elneria.sxiotsdkshare.beans;

/**
 * JS 逻辑给出的一种设备类型的配置（jsHandler_device_config 的值）。
 */
public class SXSJsDeviceConfig {
    private String controlType;

    public String getControlType() {
        return controlType;
    }
}
