// Stand-in for the XM camera SDK's com.lib.MsgContent (message text of a callback).
package com.lib;

public class MsgContent {
    public String str;
}
