/*
 * Serializable message that carries only the DevToSerBase header fields (token, time, deviceId,
 * sequence) and adds no fields of its own.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevSendSer1000Heartbeat extends DevToSerBase implements Serializable {

    private static final long                             serialVersionUID = 1L;

    public DevSendSer1000Heartbeat() {
    }

    public DevSendSer1000Heartbeat(String  token, long time, String deviceId, String sequence){
        super(token, time, deviceId, sequence);
    }


}
