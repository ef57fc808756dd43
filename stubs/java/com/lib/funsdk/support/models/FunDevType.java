// Stand-in for the XM camera SDK device types.
package com.lib.funsdk.support.models;

public enum FunDevType {
    EE_DEV_NORMAL_MONITOR
}
