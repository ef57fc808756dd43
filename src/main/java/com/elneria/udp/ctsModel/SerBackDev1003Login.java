/*
 * Only the session key has a getter here. Sequence and token come through SerToDevBase, and
 * deviceId has no accessor.
 */
package com.elneria.udp.ctsModel;

/**
 * Login reply (code 31003): the session key and token for the following messages.
 */
public class SerBackDev1003Login extends SerToDevBase {
	String deviceId;
	String sessionKey;

	public String getSessionKey() {
		return sessionKey;
	}
}
