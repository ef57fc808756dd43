/*
 * A unit of work that UdpTaskRunner calls repeatedly through a UdpTaskBean.
 */
package com.elneria.udp.clientBase;

public interface UdpTaskInterface{
	public void run();
}
