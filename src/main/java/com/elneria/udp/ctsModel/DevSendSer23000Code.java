/*
 * Serializable message adding to the DevToSerBase header a file version plus a total package count
 * and a current package number, all three held as strings.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevSendSer23000Code extends DevToSerBase implements Serializable {
    private static final long serialVersionUID = 1L;

    String curdevVersion; // 当前文件版本号
    String totalNum; // 文件总包数
    String currentNum; // 当前包编号

    public DevSendSer23000Code() {
    }

    /**
     * The one constructor that fills the three fields; totalNum and currentNum are Strings, so any
     * numeric comparison needs parsing by the caller, and swapping the two still compiles.
     */
    public DevSendSer23000Code(String token, long time, String deviceId, String sequence, String curdevVersion, String totalNum, String currentNum) {
        super(token, time, deviceId, sequence);
        this.curdevVersion = curdevVersion;
        this.totalNum = totalNum;
        this.currentNum = currentNum;
    }

    public String getCurdevVersion() {
        return curdevVersion;
    }

    public void setCurdevVersion(String curdevVersion) {
        this.curdevVersion = curdevVersion;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }


}
