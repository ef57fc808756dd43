/*
 * The three constructors cover no header, sequence only, or sequence with token. Token stays null
 * unless the last one is used or code in this package sets it.
 */
package com.elneria.udp.ctsModel;

/**
 * Header fields of every server-to-device message. Subclasses declare deviceId themselves.
 */
public class SerToDevBase {
	String sequence;
	String token;

	public SerToDevBase() {
	}

	public SerToDevBase(String sequence) {
		this.sequence = sequence;
	}

	public SerToDevBase(String sequence, String token) {
		this.sequence = sequence;
		this.token = token;
	}

	public String getSequence() {
		return sequence;
	}

	public String getToken() {
		return token;
	}
}
