/*
 * Forwards a relay query for the given zkid directly to SXSRelayDevHelper.
 */
package com.elneria.sxiotsdk.devicehelpers;

import com.elneria.sxiotsdkshare.devicehelpers.SXSRelayDevHelper;

public class RelayDevHelper {
    /**
     * 查询继电器
     *
     * @param zkid 继电器id
     */
    public static void query(String zkid) {
        SXSRelayDevHelper.query(zkid);
    }
}
