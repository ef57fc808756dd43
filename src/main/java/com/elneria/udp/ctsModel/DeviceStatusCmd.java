/*
 * No accessors: only same-package code or reflection can set or read the pair.
 */
package com.elneria.udp.ctsModel;

/**
 * One command of a state-set message as a name/parameter pair.
 */
public class DeviceStatusCmd {
	String cmdName;
	String cmdParam;
}
