// Stand-in for the XM camera SDK login types.
package com.lib.funsdk.support.models;

public enum FunLoginType {
    LOGIN_BY_LOCAL
}
