/*
 * Only the sequence is set; token stays null as left by SerToDevBase.
 */
package com.elneria.udp.ctsModel;

/**
 * Server-to-device header for the set commands.
 */
public class SerToDevBase2 extends SerToDevBase {

	public SerToDevBase2(String sequence) {
		super(sequence);
	}
}
