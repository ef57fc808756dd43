/*
 * Result of a control action: the ids that link it back to the action, a result code and message,
 * a map of extra results, a time stamp and the raw data callback it came from. The three
 * constructors fill different subsets, and every other field is left null. Fields are public and
 * also have getters and setters.
 */
package com.elneria.sxiotsdkshare.udpbeans;

import com.dallazo.comm.lang.SpecialDataTool;

import java.util.Map;

public class SXSUdpClientBack {
    public String actionId;
    public String familyid; // 家庭
    public String did; // 执行设备
    public String runDeviceId; // 运行设备 子设备
    public String runIndex; // 对应action中的runIndex
    public String resultCode; // 状态码
    public String resultMess; // 状态信息
    public Map<String, Object> resultMap;
    public String resultTime;
    /**
     * The raw data callback this result was built from; no constructor sets it.
     */
    public SXSUdpDataCallBack callBackTemp;

    /**
     * Leaves every field null, including resultTime.
     */
    public SXSUdpClientBack() {
    }

    /**
     * Only code, message and time are set; all ids and resultMap stay null.
     */
    public SXSUdpClientBack(String resultCode, String resultMess) {
        this.resultCode = resultCode;
        this.resultMess = resultMess;
        this.resultTime = SpecialDataTool.getNowStr17();
    }

    /**
     * Parameter order differs from field order: did comes before actionId. familyid is not set
     * here and stays null.
     */
    public SXSUdpClientBack(String did, String runDeviceId, String actionId, String runIndex, String resultCode, String resultMess, Map<String, Object> resultMap) {
        this.actionId = actionId;
        this.did = did;
        this.runDeviceId = runDeviceId;
        this.runIndex = runIndex;
        this.resultCode = resultCode;
        this.resultMess = resultMess;
        this.resultTime = SpecialDataTool.getNowStr17();
        this.resultMap = resultMap;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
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

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMess() {
        return resultMess;
    }

    public void setResultMess(String resultMess) {
        this.resultMess = resultMess;
    }

    public String getResultTime() {
        return resultTime;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public Map<String, Object> getResultMap() {
        return resultMap;
    }

    public void setResultMap(Map<String, Object> resultMap) {
        this.resultMap = resultMap;
    }

    public SXSUdpDataCallBack getCallBackTemp() {
        return callBackTemp;
    }

    public void setCallBackTemp(SXSUdpDataCallBack callBackTemp) {
        this.callBackTemp = callBackTemp;
    }
}
