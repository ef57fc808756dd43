/*
 * Reply extending SerToDevBase with int heartBeat and authInterval values that callers read
 * through the getters; it is not Serializable.
 */
package com.elneria.udp.ctsModel;

public class SerBackDev1005Connect extends SerToDevBase {
    int heartBeat; // 心跳间隔
    int authInterval; // 鉴权间隔

    public SerBackDev1005Connect() {
    }

    /**
     * Leaves token unset. heartBeat and authInterval stay 0 unless the four-argument
     * constructor or the setters fill them.
     */
    public SerBackDev1005Connect(String sequence) {
        super(sequence);
    }

    /**
     * Sequence comes before token; both are Strings, so a swapped call still compiles.
     */
    public SerBackDev1005Connect(String sequence, String token) {
        super(sequence, token);
    }

    /**
     * The two ints follow in the order heartBeat, authInterval; both are int, so swapping them
     * still compiles.
     */
    public SerBackDev1005Connect(String sequence, String token, int heartBeat, int authInterval) {
        super(sequence, token);
        this.heartBeat = heartBeat;
        this.authInterval = authInterval;
    }

    public int getHeartBeat() {
        return heartBeat;
    }

    public void setHeartBeat(int heartBeat) {
        this.heartBeat = heartBeat;
    }

    public int getAuthInterval() {
        return authInterval;
    }

    public void setAuthInterval(int authInterval) {
        this.authInterval = authInterval;
    }
}
