/*
 * Each constructor sets method plus the single payload its event carries, and leaves the remaining
 * fields null. Gson leaves null fields out of its JSON by default. The Flutter side therefore sees
 * only the fields the chosen constructor filled.
 */
package com.elneria.tfzniot.beans;

import com.elneria.sxiotsdk.database.beans.SXCacheGateway;
import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.database.beans.SXGateWayInfo;

import java.util.List;
import java.util.Map;

/**
 * Envelope of an event sent to Flutter on the message channel as Gson JSON: the event name in
 * method, its object in data, and for some events the values, device id and error message.
 */
public class TransDataBean {
    public String method;
    public Object data;
    public Map<String, Object> valueMap;
    public String devId;
    public String errMsg;

    public TransDataBean(String method, SXCacheGateway gateway) {
        this.method = method;
        this.data = gateway;
    }

    public TransDataBean(String method, List<SXGateWayInfo> gatewayList) {
        this.method = method;
        this.data = gatewayList;
    }

    /**
     * This overload is told apart from the gateway-list one by its third argument. Both lists
     * erase to List, so two-argument overloads for the two element types could not coexist.
     */
    public TransDataBean(String method, List<SXDeviceInfo> devList, Map<String, Object> valueMap) {
        this.method = method;
        this.data = devList;
        this.valueMap = valueMap;
    }

    public TransDataBean(String method, SXDeviceInfo deviceInfo, String devId, String errMsg) {
        this.method = method;
        this.data = deviceInfo;
        this.devId = devId;
        this.errMsg = errMsg;
    }
}
