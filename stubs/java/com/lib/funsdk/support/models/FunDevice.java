// Stand-in for the XM camera SDK's device model (plain fields; the configs read are not serialised).
package com.lib.funsdk.support.models;

import com.lib.funsdk.support.config.BaseConfig;

import java.util.HashMap;
import java.util.Map;

public class FunDevice {
    public String devSn;
    public String devName;
    public int CurrChannel;
    public FunDevType devType;
    public String loginName;
    public String loginPsw;
    private final transient Map<String, BaseConfig> configs = new HashMap<>();

    public String getDevSn() {
        return devSn;
    }

    /** The config last read from the device under this name, or null. */
    public Object checkConfig(String configName) {
        return configs.get(configName);
    }

    public void setConfig(BaseConfig config) {
        configs.put(config.getConfigName(), config);
    }
}
