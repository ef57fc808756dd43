// Stand-in for the XM camera SDK stream types (main: high quality, secondary: lower).
package com.lib.funsdk.support.models;

public enum FunStreamType {
    STREAM_MAIN, STREAM_SECONDARY
}
