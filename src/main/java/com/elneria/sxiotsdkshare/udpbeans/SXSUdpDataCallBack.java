/*
 * Wraps one received data packet with its type, whether it came over the outer network, the device
 * id and sub-device ids, the sender's IP and port, and the raw and split data. The constructor
 * derives backType from the first four characters of mingHead and stamps the receive time. Each
 * instance gets a random uuid at creation, and equals compares only that uuid. Because the uuid
 * has no setter, an instance equals only itself no matter what its fields hold.
 */
package com.elneria.sxiotsdkshare.udpbeans;

import com.dallazo.comm.lang.SpecialDataTool;

import java.util.List;
import java.util.UUID;

public class SXSUdpDataCallBack {
    /**
     * A 32-character hex id drawn once per instance; it is the only input to equals.
     */
    private String uuid = UUID.randomUUID().toString().replaceAll("-", "");
    public int dataType;
    public boolean netOuter;
    public String did;
    public List<String> subDidN;
    public String ip;
    public int port;
    public String backType;
    public String backData;
    public String mingHead;
    public String mingData;
    public String backTime;

    public SXSUdpDataCallBack(int dataType, boolean netOuter, String did, List<String> subDidN, String ip, int port, String backData, String mingHead, String mingData) {
        this.dataType = dataType;
        this.netOuter = netOuter;
        this.did = did;
        this.subDidN = subDidN;
        this.ip = ip;
        this.port = port;
        this.backData = backData;
        this.mingHead = mingHead;
        this.mingData = mingData;
        // mingHead must be non-null and at least four characters long or this throws. For example,
        // "abcdef" gives "abcd". setMingHead does not update backType.
        this.backType = mingHead.substring(0, 4); // 返回的数据类型
        this.backTime = SpecialDataTool.getNowStr17();
    }

    /**
     * Two distinct packets with identical fields are not equal here, because their uuids differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SXSUdpDataCallBack) {
            SXSUdpDataCallBack other = (SXSUdpDataCallBack) obj;
            if (other != null && other.uuid.equals(this.uuid)) {
                return true;
            }
        }
        return false;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isNetOuter() {
        return netOuter;
    }

    public void setNetOuter(boolean netOuter) {
        this.netOuter = netOuter;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public List<String> getSubDidN() {
        return subDidN;
    }

    public void setSubDidN(List<String> subDidN) {
        this.subDidN = subDidN;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getBackData() {
        return backData;
    }

    public void setBackData(String backData) {
        this.backData = backData;
    }

    public String getMingHead() {
        return mingHead;
    }

    public void setMingHead(String mingHead) {
        this.mingHead = mingHead;
    }

    public String getMingData() {
        return mingData;
    }

    public void setMingData(String mingData) {
        this.mingData = mingData;
    }

    public String getBackType() {
        return backType;
    }

    public void setBackType(String backType) {
        this.backType = backType;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }
}
