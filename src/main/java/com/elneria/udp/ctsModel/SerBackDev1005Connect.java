package com.elneria.udp.ctsModel;

public class SerBackDev1005Connect extends SerToDevBase {
    int heartBeat; // 心跳间隔
    int authInterval; // 鉴权间隔

    public SerBackDev1005Connect() {
    }

    /**
     * Leaves xmlWapBase unset. heartBeat and authInterval stay 0 unless the four-argument
     * constructor or the setters fill them.
     */
    public SerBackDev1005Connect(String xmlns) {
        super(xmlns);
    }

    public SerBackDev1005Connect(String xmlns, String xmlWapBase) {
        super(xmlns, xmlWapBase);
    }

    public SerBackDev1005Connect(String xmlns, String xmlWapBase, int heartBeat, int authInterval) {
        super(xmlns, xmlWapBase);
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
