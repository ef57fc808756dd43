/*
 * Mutable public fields set once by the constructor. Nothing here checks the name or job for null,
 * or the delay and period for zero or negative values.
 */
package com.elneria.udp.clientBase;

/**
 * A task for UdpTaskRunner: its unique name, first delay and period (seconds), and the job.
 */
public class UdpTaskBean {

	public String taskName;

	public long initialDelay;

	public long period;

	public UdpTaskInterface taskInterface;

	public UdpTaskBean(String taskName, long initialDelay, long period, UdpTaskInterface taskInterface) {
		this.taskName = taskName;
		this.initialDelay = initialDelay;
		this.period = period;
		this.taskInterface = taskInterface;
	}
}
