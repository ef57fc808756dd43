/*
 * Declares one no-argument, no-result method, task_callBack, for implementers to supply.
 */
package com.elneria.udp.clientTool;

public interface UdpCustTaskInterface {
    public void task_callBack();
}
