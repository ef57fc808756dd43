/*
 * Describes one control action to send to a device. It carries the target ids, type fields, action
 * and value, a route, a delay, a timeout and a map of extra parameters. The full constructor sets
 * most fields and stamps actionTime with the current time string. Two static factories build
 * common actions with a fresh random id and fixed family, run-index and route values of "1". They
 * differ only in timeout: 2000 ms for a normal action and 15000 ms for the study variant.
 * setOtherMap_funcInfo attaches one function-info record to the extra parameters. Getters and
 * setters expose every field except that delayTime and isAsyn keep their defaults unless set.
 */
package com.elneria.sxiotsdkshare.udpbeans;

import com.elneria.sxiotsdkshare.database.beans.SXSFuncInfo;
import com.dallazo.comm.lang.SpecialDataTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SXSUdpClientAction {
    public String actionId;
    /**
     * Defaults to "Y"; no constructor changes it.
     */
    public String isAsyn = "Y";//是否异步,默认是
    public String familyid;
    public String did;
    public String runDeviceId;
    public String runIndex;
    public String actionid_runIndex;
    public String deviceType;
    public String glType;
    public String controlType;
    public String action;
    public String value;
    public String route;
    /**
     * Defaults to 200; no constructor sets it, so only setDelayTime changes it.
     */
    public Long delayTime = 200l;
    public String actionTime;
    public Map<String, Object> otherParam;
    /**
     * The 2000 default is always overwritten by the constructor argument, which may be null.
     */
    public Long timeoutTime = 2000L;

    public SXSUdpClientAction(String familyid, String did, String runDeviceId, String actionId, String runIndex, String deviceType, String glType, String controlType, String action, String value, String route, Long timeoutTime, Map<String, Object> otherParam) {
        this.familyid = familyid;
        this.actionId = actionId;
        this.did = did;
        this.runDeviceId = runDeviceId;
        this.runIndex = runIndex;
        // Fixed at construction by plain concatenation. For example, actionId "ab12" with runIndex
        // "1" gives "ab121". The setters for actionId and runIndex do not recompute it.
        this.actionid_runIndex = actionId + runIndex;
        this.deviceType = deviceType;
        this.glType = glType;
        this.controlType = controlType;
        this.action = action;
        this.value = value;
        this.route = route;
        this.timeoutTime = timeoutTime;
        this.otherParam = otherParam;
        // Time stamp taken once, when the object is built.
        this.actionTime = SpecialDataTool.getNowStr17();
    }

    /**
     * The id is a random UUID with hyphens removed, so it is 32 hex characters. otherParam starts
     * as an empty map that callers may add to.
     */
    public static SXSUdpClientAction quickInitAction(String did, String runDeviceId, String deviceType, String glType, String controlType, String action, String value) {
        String actionId = UUID.randomUUID().toString().replaceAll("-", "");
        Long timeoutTime = 2000L;
        HashMap<String, Object> otherParam = new HashMap<>();
        return new SXSUdpClientAction("1", did, runDeviceId, actionId, "1", deviceType, glType, controlType, action, value, "1", timeoutTime, otherParam);
    }

    /**
     * Identical to quickInitAction except for the longer 15000 timeout.
     */
    public static SXSUdpClientAction quickInitActionStudy(String did, String runDeviceId, String deviceType, String glType, String controlType, String action, String value) {
        String actionId = UUID.randomUUID().toString().replaceAll("-", "");
        Long timeoutTime = 15000L;
        HashMap<String, Object> otherParam = new HashMap<>();
        return new SXSUdpClientAction("1", did, runDeviceId, actionId, "1", deviceType, glType, controlType, action, value, "1", timeoutTime, otherParam);
    }

    /**
     * A null funcInfo changes nothing. Otherwise the map is created if missing, and "funcInfoList"
     * is replaced by a new one-element list holding funcInfo, dropping any earlier list.
     */
    public void setOtherMap_funcInfo(SXSFuncInfo funcInfo) {
        if (funcInfo != null) {
            if (otherParam == null) otherParam = new HashMap<>();
            List<SXSFuncInfo> funcInfoList = new ArrayList<>();
            funcInfoList.add(funcInfo);
            otherParam.put("funcInfoList", funcInfoList);
        }
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getIsAsyn() {
        return isAsyn;
    }

    public void setIsAsyn(String isAsyn) {
        this.isAsyn = isAsyn;
    }

    public String getFamilyid() {
        return familyid;
    }

    public void setFamilyid(String familyid) {
        this.familyid = familyid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getRunDeviceId() {
        return runDeviceId;
    }

    public void setRunDeviceId(String runDeviceId) {
        this.runDeviceId = runDeviceId;
    }

    public String getRunIndex() {
        return runIndex;
    }

    public void setRunIndex(String runIndex) {
        this.runIndex = runIndex;
    }

    public String getActionid_runIndex() {
        return actionid_runIndex;
    }

    public void setActionid_runIndex(String actionid_runIndex) {
        this.actionid_runIndex = actionid_runIndex;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getGlType() {
        return glType;
    }

    public void setGlType(String glType) {
        this.glType = glType;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public Long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(Long delayTime) {
        this.delayTime = delayTime;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public Map<String, Object> getOtherParam() {
        return otherParam;
    }

    public void setOtherParam(Map<String, Object> otherParam) {
        this.otherParam = otherParam;
    }

    public Long getTimeoutTime() {
        return timeoutTime;
    }

    public void setTimeoutTime(Long timeoutTime) {
        this.timeoutTime = timeoutTime;
    }
}
