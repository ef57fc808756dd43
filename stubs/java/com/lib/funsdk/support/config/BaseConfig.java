// Stand-in for the XM camera SDK's device config base class.
package com.lib.funsdk.support.config;

public abstract class BaseConfig {
    public abstract String getConfigName();
}
