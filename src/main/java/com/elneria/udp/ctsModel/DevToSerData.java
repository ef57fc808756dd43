/*
 * Adds no fields or behaviour; only the type differs from SerToDevData.
 */
package com.elneria.udp.ctsModel;

/**
 * The same envelope as SerToDevData, read from a received "CTS" datagram.
 */
public class DevToSerData extends SerToDevData {

	public DevToSerData(String code, String data) {
		super(code, data);
	}
}
