/*
 * Wraps the infrared remote operations (learning codes, sending commands, querying state, and
 * deleting buttons, devices or stored data) as asynchronous UDP requests. Each call loads the
 * SXSDeviceInfo or SXSFuncInfo from the local tables, builds an SXSUdpClientAction, and hands it
 * to the shared udpHelper. When the reply arrives, the callback updates the local database or
 * status cache and then reports to the caller's listener. A reply counts as success only when it
 * is non-null and its resultCode starts with "1". A route index such as "001" is mapped to a
 * category and control type, and that mapping decides the default buttons, how parameters are
 * parsed, and whether a button counts as learned.
 */
package com.elneria.sxiotsdkshare.devicehelpers;

import com.elneria.sxiotsdkshare.SXSDataClient;
import com.elneria.sxiotsdkshare.SXSDeviceClient;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.beans.SXSDevCallbackException;
import com.elneria.sxiotsdkshare.beans.SXSInfraredDevConfigInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSFuncInfo;
import com.elneria.sxiotsdkshare.database.helpers.SXSDevFuncTableHelper;
import com.elneria.sxiotsdkshare.database.helpers.SXSDeviceTableHelper;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientAction;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientBack;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientCallBack;
import com.elneria.sxiotsdkshare.utils.SXSCacheUtil;
import com.elneria.sxiotsdkshare.utils.SXSLangUtil;
import com.elneria.sxiotsdkshare.utils.SXSThreadPool;
import com.elneria.sxiotsdkshare.utils.SXSXLog;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSDevCtrlUtil;
import com.elneria.sxiotsdkshare.utils.devUtil.SXSInfraredDevTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 描述：红外相关设备操作的帮助类
 */
public class SXSDevInfraredHelper {

    /**
     * Log tag passed to every SXSXLog.d call in this class.
     */
    private static final String TAG = SXSDevInfraredHelper.class.getSimpleName();

    /**
     * Passes the whole learning request and its listener to SXSDevCtrlUtil, with no local lookup
     * or reply handling here.
     */
    public static void gatewayStudy(long deviceId, SXSOnDataLoadedListener<SXSDeviceInfo> listener) {
        SXSDevCtrlUtil.infraredGatewayStudy(deviceId, listener);
    }

    /**
     * Because this is true, storage, custBtnStudy and control replace the action's default timeout
     * with debugTimeout.
     */
    private static final boolean isDebug = true;
    /**
     * Timeout in milliseconds (60 seconds) used when isDebug is on.
     */
    private static final long debugTimeout = 60000;

    /**
     * 学习完之后立即更新，遥控器会返回device_code
     */
    public static void storage(long deviceId,final SXSOnDataLoadedListener<SXSDeviceInfo> onDeviceStudyListener) {
        // The device row must exist, because its zk_id, type and study control type are read
        // straight away. Unlike oneClickStudy, this sends the "storage" request from the calling
        // thread, not through SXSThreadPool.
        final SXSDeviceInfo deviceInfo = new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId);
        SXSUdpClientAction udpClientAction = SXSUdpClientAction.quickInitAction(deviceInfo.getZk_id(), String.valueOf(deviceId)
                , deviceInfo.getDevice_type(), "devThis", getStudyCtrlType(deviceInfo),null
                , "storage");
        // Gives the device up to 60000 ms to answer while isDebug is true.
        if (isDebug) udpClientAction.timeoutTime = debugTimeout;
        // The callback runs when the reply arrives. deviceInfo is the same object read above, so
        // the changes made in the callback go to that row.
        SXSGlobalBridge.getInstance().udpHelper.send_asyn(udpClientAction, new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                // A null reply fails with a plain Exception that carries no reply data. Every
                // other failure path wraps the reply in SXSDevCallbackException.
                if (udpClientBack == null) {
                    onDeviceStudyListener.fail(new Exception());
                    return;
                }
                // A null resultCode, or one that does not start with "1", goes to the else branch.
                // For example, "100" is handled as success and "0" as failure.
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    Map<String,Object> resultMap = udpClientBack.getResultMap();
                    // A successful code alone is not enough. The reply must also include
                    // device_code, because that value is the whole point of this step.
                    if(resultMap == null || !resultMap.containsKey("device_code")){
                        onDeviceStudyListener.fail(new SXSDevCallbackException(udpClientBack));
                        return;
                    }

                    deviceInfo.setDevice_code(SXSLangUtil.getMapStrVal(resultMap,"device_code"));
                    // The study flag is set only when the route index maps to ctrlType 2 (routes
                    // 003, 004, 005, 006 and 007). For routes 001 and 002 (ctrlType 0) and 008 and
                    // 009 (ctrlType 1), the stored code is updated but the status is left as it
                    // was.
                    int ctrlType = getConfigInfoByDeviceInfo(deviceInfo).getCtrlType();
                    if(2 == ctrlType){
                        deviceInfo.setDevice_study_status("Y");
                    }
                    // The row is saved before success is reported, so a listener that reads the
                    // database afterwards sees the new device_code.
                    SXSDataClient.updateDevConfig(deviceInfo);
                    onDeviceStudyListener.success(deviceInfo);
                } else {
                    onDeviceStudyListener.fail(new SXSDevCallbackException(udpClientBack));
                }
                // Logs every non-null reply, success or failure. A null reply returned earlier, so
                // it is never logged here.
                SXSXLog.d(TAG,"回调storage:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
            }
        });
    }

    /**
     * 一键学习，硬件返回结果后更新设备数据
     */
    public static void oneClickStudy(final long deviceId, final SXSOnDataLoadedListener<SXSDeviceInfo> onDeviceStudyListener) {
        // The loaded row is changed and saved again by the callback, so it must exist before the
        // request is built.
        final SXSDeviceInfo outDeviceInfo = new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId);
        // Unlike the quickInitAction calls, this builds the action in full: profile id, a fresh
        // command action id and count from SXSCacheUtil, the "add_oneKey" command with parameter
        // "1", and a fixed 15000 ms timeout.
        final SXSUdpClientAction callAction = new SXSUdpClientAction(outDeviceInfo.getProfileId(), outDeviceInfo.getZk_id(), String.valueOf(deviceId)
                , SXSCacheUtil.getCommandActionId(), String.valueOf(SXSCacheUtil.getCommandCount())
                , outDeviceInfo.getDevice_type(), "devThis", getStudyCtrlType(outDeviceInfo), null
                , "add_oneKey", "1"
                , 15000L, null);
        // 防止服务还未启动，强制等待服务启动
        while (!SXSGlobalBridge.getInstance().isServerStart) {
            // Blocks the calling thread, checking every 200 ms, until isServerStart becomes true.
            // Any exception thrown by sleep, including an interrupt, is ignored and the loop keeps
            // waiting.
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                // do nothing
            }
        }
        // The send runs on the shared thread pool once the wait above has finished.
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SXSGlobalBridge.getInstance().udpHelper.send_asyn(callAction, new SXSUdpClientCallBack() {
                    @Override
                    public void callBackResult(final SXSUdpClientBack udpClientBack) {
                        if (udpClientBack == null) {
                            onDeviceStudyListener.fail(new Exception());
                            return;
                        }
                        // Success needs only a non-null result map. Any of the four fields below
                        // may be missing and is still read through getMapStrVal.
                        if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                            Map<String, Object> resultMap = udpClientBack.getResultMap();
                            // 服务器返回数据格式不对
                            if (resultMap == null) {
                                onDeviceStudyListener.fail(new SXSDevCallbackException(udpClientBack));
                                return;
                            }
                            // Copies the IP, code, storage index and description that the hardware
                            // returned into the row. The id is set again and the row is marked
                            // learned ("Y") whatever its control type.
                            outDeviceInfo.setDevice_ip(SXSLangUtil.getMapStrVal(resultMap, "device_ip"));
                            outDeviceInfo.setDevice_code(SXSLangUtil.getMapStrVal(resultMap, "device_code"));
                            outDeviceInfo.setDevice_storage_index(SXSLangUtil.getMapStrVal(resultMap, "device_storage_index"));
                            outDeviceInfo.setDevice_description(SXSLangUtil.getMapStrVal(resultMap, "device_description"));
                            outDeviceInfo.setDevice_id(deviceId);
                            outDeviceInfo.setDevice_study_status("Y");
                            SXSDataClient.updateDevConfig(outDeviceInfo);
                            onDeviceStudyListener.success(outDeviceInfo);
                            // The full result map is saved as the device status only after the
                            // listener's success has returned. A listener that reads the status
                            // cache straight away sees the earlier status.
                            SXSCacheUtil.saveDevStatus(outDeviceInfo, resultMap);
                        } else {
                            onDeviceStudyListener.fail(new SXSDevCallbackException(udpClientBack));
                        }
                        SXSXLog.d(TAG, "回调:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
                    }
                });
            }
        });
    }

    /**
     * 按钮自定义设置
     *
     * @param funcId 按钮的ID
     */
    public static void custBtnStudy(final long funcId, final SXSOnDataLoadedListener<SXSFuncInfo> onFuncStudyListener) {
        // One table helper instance both loads the button here and saves it in the callback.
        SXSDevFuncTableHelper devFuncTableHelper = new SXSDevFuncTableHelper();
        final SXSFuncInfo funcInfo = devFuncTableHelper.qryFuncById(funcId);
        // The owning device is found through the button's deviceId. That device's zk_id, type and
        // study control type address the "add_moreKey" learning request.
        final SXSDeviceInfo deviceByDeviceId = new SXSDeviceTableHelper().getDeviceByDeviceId(funcInfo.getDeviceId());
        // quickInitActionStudy builds the learning action for a single button. The button itself
        // travels in the action's otherMap, set two lines below.
        final SXSUdpClientAction action = SXSUdpClientAction.quickInitActionStudy(deviceByDeviceId.getZk_id(), String.valueOf(funcInfo.getDeviceId())
                , deviceByDeviceId.getDevice_type(), "devThis", getStudyCtrlType(deviceByDeviceId) , null, "add_moreKey");
        if (isDebug) action.setTimeoutTime(debugTimeout);
        // Attaches the button being learned so the UDP layer can send its details with the
        // request.
        action.setOtherMap_funcInfo(funcInfo);
        // Sent from the shared thread pool. The caller returns at once, and the outcome arrives
        // only through onFuncStudyListener.
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SXSGlobalBridge.getInstance().udpHelper.send_asyn(action, new SXSUdpClientCallBack() {
                    @Override
                    public void callBackResult(SXSUdpClientBack udpClientBack) {
                        if (udpClientBack == null) {
                            onFuncStudyListener.fail(new Exception());
                            return;
                        }
                        if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                            Map<String, Object> resultMap = udpClientBack.getResultMap();
                            if(resultMap == null){
                                onFuncStudyListener.fail(new SXSDevCallbackException(udpClientBack));
                                return;
                            }
                            // The learned value comes from the reply's func_storage_val.
                            // isFuncStudy later treats a non-empty value here as "learned" for
                            // devices whose ctrlType is not 0.
                            funcInfo.setFuncStorageVal(SXSLangUtil.getMapStrVal(resultMap,"func_storage_val"));
                            // The button is saved before success is reported, and the listener
                            // receives the same updated funcInfo object.
                            devFuncTableHelper.updateDevFunc(funcInfo);
                            onFuncStudyListener.success(funcInfo);
                        } else {
                            onFuncStudyListener.fail(new SXSDevCallbackException(udpClientBack));
                        }
                        SXSXLog.d(TAG, "回调:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
                    }
                });
            }
        });
    }

    /**
     * 统一查询接口
     */
    public static void queryConfig(long deviceId) {
        // Convenience form that only logs the decoded status map on success and drops any failure
        // without a trace.
        queryConfig(deviceId, new SXSOnDataLoadedListener<Map<String, Object>>() {
            @Override
            public void success(Map<String, Object> backData) {
                SXSXLog.d(TAG,backData);
            }

            @Override
            public void fail(Exception e) {
                // do nothing
            }
        });
    }

    /**
     * 统一查询接口
     */
    public static void queryConfig(final long deviceId, final SXSOnDataLoadedListener<Map<String, Object>> onDataLoadedListener) {
        // Queries the current status of the device identified by deviceId. The response is decoded
        // into a status map, which is cached and returned.
        final SXSDeviceInfo deviceInfo = new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. From June onward the query type
        // is "04", before June it is "02". For example, March gives 3, which selects "02", and
        // July gives 7, which selects "04".
        int month = calendar.get(Calendar.MONTH) + 1;
        String qryType = month >= 6 ? "04" : "02";
        SXSUdpClientAction udpClientAction = SXSUdpClientAction.quickInitAction(deviceInfo.getZk_id(), String.valueOf(deviceId)
                , deviceInfo.getDevice_type(), "devThis", getControlType(deviceInfo)
                , "qry_config", qryType);
        // If nothing is cached for this device yet, the fixed default string is parsed and cached
        // before the request goes out. That way control() has baseline values to build on even if
        // this query later fails.
        Map<String, Object> beforeMap = SXSDeviceClient.getStatusCacheById(deviceId);
        if (beforeMap == null || beforeMap.size() <= 0) {
            // The literal is passed unchanged to parseAirStatus. Only the parsed result is used,
            // as the starting cache entry.
            beforeMap = SXSInfraredDevTool.parseAirStatus("A1B2C425D2");
            SXSDeviceClient.cacheDevStat(deviceInfo, beforeMap);
        }
        SXSGlobalBridge.getInstance().udpHelper.send_asyn(udpClientAction, new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                System.out.println("回调qry_config:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
                if (udpClientBack == null) {
                    onDataLoadedListener.fail(new Exception());
                    return;
                }
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    Map<String, Object> resultMap = udpClientBack.getResultMap();
                    if (resultMap == null) {
                        onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                        return;
                    }
                    // The status string is read from the "backMing" key. If that key is missing or
                    // null, the call fails even though resultCode was a success.
                    String backData = (String) resultMap.get("backMing");
                    if (backData == null) {
                        onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                        return;
                    }
                    // The status string is decoded with the same parser used for the default above
                    // and for the "state" field in control. The result is cached through
                    // SXSCacheUtil and then returned.
                    Map<String, Object> statusMap = SXSInfraredDevTool.parseAirStatus(backData);
                    SXSCacheUtil.saveDevStatus(deviceInfo, statusMap);
                    onDataLoadedListener.success(statusMap);
                } else {
                    onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                }
                SXSXLog.d(TAG, "回调qry_config" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
            }
        });
    }

    /**
     * 控制设备，实为：send_cmd
     */
    public static void control(long deviceId, long funcId, final SXSOnDataLoadedListener<Map<String, Object>> onDataLoadedListener) {
        // Turns a button's func code into the actual command string and sends it as "send_cmd".
        // For the route "001" device, the command is first combined with the cached status values.
        final SXSDeviceInfo deviceInfo = new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId);
        final SXSFuncInfo funcInfo = SXSDataClient.getFuncInfoById(funcId);
        // A missing button or a null func code fails at once with a plain Exception, before
        // anything is sent.
        if (funcInfo == null) {
            onDataLoadedListener.fail(new Exception());
            return;
        }
        // A one-element array, so the command can be swapped out below while the reference stays
        // final.
        final String[] commandStr = {funcInfo.getFuncCode()};
        if (commandStr[0] == null) {
            onDataLoadedListener.fail(new Exception());
            return;
        }
        // 得到可以填写的数据
        Map<String, Object> devStatusMap = SXSDeviceClient.getStatusCacheById(deviceId);
        // Narrows the cached status into the slot map read below. cmd0 is used for the A0 toggle
        // and cmd3 for the temperature.
        final Map<String, Object> filterAirParam = SXSInfraredDevTool.filterAirParam(devStatusMap);
        // The pseudo-code "A0" is replaced with "A2" when the cached cmd0 is "A1". For any other
        // cached value, or none, it becomes "A1".
        if ("A0".equals(commandStr[0])) {
            // 【关】【开】/【开】【关】判断状态
            String cmd0 = (String) filterAirParam.get("cmd0");
            if ("A1".equals(cmd0)) {
                commandStr[0] = "A2";
            } else {
                commandStr[0] = "A1";
            }
        } else if ("TempAdd".equals(commandStr[0])) {
            // 升温
            String cmd3 = (String) filterAirParam.get("cmd3");
            // With no usable cached temperature (missing, or not exactly two characters), the
            // starting point is 27. The two-character value is read as a decimal number.
            int tempVal = 27;
            if (cmd3 != null && cmd3.length() == 2) {
                tempVal = Integer.parseInt(cmd3);
            }
            // At 30 or above, the method returns without sending anything and without calling
            // either listener method.
            if (tempVal >= 30) {
                return;// 已经到最大温度，直接拦截
            }
            // Formats the next value as two digits. For example, a cached "26" gives tempVal 26
            // and command "27", and the fallback 27 gives "28".
            commandStr[0] = String.format(Locale.CHINA, "%02d", tempVal + 1);
        } else if ("TempMinus".equals(commandStr[0])) {
            // 降温
            String cmd3 = (String) filterAirParam.get("cmd3");
            int tempVal = 27;
            if (cmd3 != null && cmd3.length() == 2) {
                tempVal = Integer.parseInt(cmd3);
            }
            // At 16 or below, the method returns without sending and without notifying the
            // listener. Together with the branch above, this keeps the value within 16 to 30.
            if (tempVal <= 16) {
                return;// 已经到最小温度，直接拦截
            }
            // For example, a cached "18" becomes the command "17".
            commandStr[0] = String.format(Locale.CHINA, "%02d", tempVal - 1);
        }
        // Only devices whose route index is "001" get the status suffix. Every other route sends
        // the bare command.
        if ("001".equals(deviceInfo.getDevice_route_index())) {
            // 空调添加状态码
            if (commandStr[0].startsWith("A")) {
                // The first character chooses the slot: A goes to cmd0, B to cmd1, C to cmd2, a
                // digit to cmd3, and D to cmd4. A command starting with any other character
                // changes no slot but still gets the suffix.
                filterAirParam.put("cmd0", commandStr[0]);
            } else if (commandStr[0].startsWith("B")) {
                filterAirParam.put("cmd1", commandStr[0]);
            } else if (commandStr[0].startsWith("C")) {
                filterAirParam.put("cmd2", commandStr[0]);
            } else if (commandStr[0].substring(0, 1).matches("\\d")) {
                filterAirParam.put("cmd3", commandStr[0]);
            } else if (commandStr[0].startsWith("D")) {
                filterAirParam.put("cmd4", commandStr[0]);
            }
            // Filters the updated slots again and appends "-", the resulting backData value, and
            // "FFFFFFFF". For example, "A2" becomes "A2-" followed by backData and then
            // "FFFFFFFF".
            commandStr[0] += ("-" + SXSInfraredDevTool.filterAirParam(filterAirParam).get("backData") + "FFFFFFFF");
        }

        // The final command string is the parameter of "send_cmd", addressed with the device's
        // control type. That control type is "control_infrare_DX" for the DX type and
        // "control_infrare_2" for any other type.
        SXSUdpClientAction udpClientAction = SXSUdpClientAction.quickInitAction(deviceInfo.getZk_id(), String.valueOf(deviceId)
                , deviceInfo.getDevice_type(), "devThis", getControlType(deviceInfo)
                , "send_cmd", commandStr[0]);
        if (isDebug) udpClientAction.setTimeoutTime(debugTimeout);
        // The button travels with the action so the UDP layer can include its details.
        udpClientAction.setOtherMap_funcInfo(funcInfo);
        // Sent from the thread pool, so the caller returns before any reply. The cache is updated
        // only inside the callback.
        SXSThreadPool.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SXSGlobalBridge.getInstance().udpHelper.send_asyn(udpClientAction, new SXSUdpClientCallBack() {
                    @Override
                    public void callBackResult(SXSUdpClientBack udpClientBack) {
                        if (udpClientBack == null) {
                            onDataLoadedListener.fail(new Exception());
                            return;
                        }
                        if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                            Map<String, Object> resultMap = udpClientBack.getResultMap();
                            if (resultMap == null) {
                                onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                                return;
                            }
                            // The status after the command is read from the "state" key. If it is
                            // missing, the call fails even though resultCode was a success.
                            String state = (String) resultMap.get("state");
                            if (state == null) {
                                onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                                return;
                            }
                            // Replaces the cached status with the parsed state. The next A0 toggle
                            // or temperature step starts from these values.
                            Map<String, Object> statusMap = SXSInfraredDevTool.parseAirStatus(state);
                            SXSCacheUtil.saveDevStatus(deviceInfo, statusMap);
                            onDataLoadedListener.success(statusMap);
                        } else {
                            onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                        }
                        SXSXLog.d(TAG, "回调send_cmd" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
                    }
                });
            }
        });
    }

    /**
     * 删除按钮
     */
    public static void delBtn(long deviceId, final long funcId, final SXSOnDataLoadedListener<Object> onDataLoadedListener) {
        // The local button row is deleted only after removeBtn succeeds. The caller's listener is
        // notified before the delete runs, so a listener that reads the table still finds the row,
        // with its storage value already cleared.
        removeBtn(deviceId, funcId, new SXSOnDataLoadedListener<Object>() {
            @Override
            public void success(Object responseMap) {
                // Passes on removeBtn's result, which is always null on success.
                onDataLoadedListener.success(responseMap);
                SXSDataClient.delFuncInfoById(funcId);
            }

            @Override
            public void fail(Exception e) {
                onDataLoadedListener.fail(e);
            }
        });
    }

    /**
     * 删除按钮
     */
    public static void removeBtn(long deviceId, long funcId, final SXSOnDataLoadedListener<Object> onDataLoadedListener) {
        // Sends "del_button" for one button and, on success, clears that button's learned value
        // instead of deleting the row.
        SXSDeviceInfo deviceByDeviceId = new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId);
        SXSUdpClientAction action = SXSUdpClientAction.quickInitAction(deviceByDeviceId.getZk_id(), String.valueOf(deviceId)
                , deviceByDeviceId.getDevice_type(), "devThis", getControlType(deviceByDeviceId), "del_button", null);
        // The button is looked up before sending and attached to the action. Its storage value is
        // cleared in the callback.
        final SXSFuncInfo funcInfo = SXSDataClient.getFuncInfoById(funcId);
        action.setOtherMap_funcInfo(funcInfo);
        SXSGlobalBridge.getInstance().udpHelper.send_asyn(action, new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                System.out.println("removeBtn:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
                // A null reply, a null code, or a code not starting with "1" are all reported as
                // SXSDevCallbackException, including the null-reply case.
                if (udpClientBack == null || udpClientBack.resultCode == null || !udpClientBack.resultCode.startsWith("1")) {
                    onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                    return;
                }
                // An empty storage value makes isFuncStudy report the button as not learned
                // (unless its device's ctrlType is 0). The row itself stays.
                funcInfo.setFuncStorageVal("");
                SXSDataClient.updateFuncInfo(funcInfo);
                onDataLoadedListener.success(null);
            }
        });
    }

    /**
     * 删除遥控器上全部的此类型数据（按钮、设备）
     */
    public static void clearByType(long deviceId, String delType, final SXSOnDataLoadedListener<Object> onDataLoadedListener) {
        // Sends "del_type" with the caller's delType as the parameter. Nothing local is changed on
        // success.
        SXSDeviceInfo deviceByDeviceId = new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId);
        SXSUdpClientAction action = SXSUdpClientAction.quickInitAction(deviceByDeviceId.getZk_id(), String.valueOf(deviceId)
                , deviceByDeviceId.getDevice_type(), "devThis", getControlType(deviceByDeviceId), "del_type", delType);
        // Attaches a placeholder button built with id 0, since this request does not target a
        // single button.
        action.setOtherMap_funcInfo(new SXSFuncInfo(0));
        SXSGlobalBridge.getInstance().udpHelper.send_asyn(action, new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                System.out.println("回调clearByType:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
                if (udpClientBack == null || udpClientBack.resultCode == null || !udpClientBack.resultCode.startsWith("1")) {
                    onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                    return;
                }
                onDataLoadedListener.success(null);
            }
        });
    }

    /**
     * 删除遥控器上全部的红外设备
     */
    public static void clearAll(final long deviceId, final SXSOnDataLoadedListener<Map<String, Object>> onDataLoadedListener) {
        // Always addressed as the gateway type "dev_Custom_infrareGate2" with control type
        // "control_infrare_2", whatever the stored device type. Only the zk_id is taken from the
        // row.
        SXSUdpClientAction action = SXSUdpClientAction.quickInitAction(new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId).getZk_id()
                , String.valueOf(deviceId), "dev_Custom_infrareGate2", "devThis"
                , "control_infrare_2", "del_all", null);
        // Uses a fixed 5000 ms timeout instead of the debug override.
        action.setTimeoutTime(5000L);
        action.setOtherMap_funcInfo(new SXSFuncInfo(0));
        SXSGlobalBridge.getInstance().udpHelper.send_asyn(action, new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                // Local rows are removed only after the hardware confirms. On failure the local
                // table is left unchanged.
                if (udpClientBack != null && udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    // Removes each infrared device that getInfraredDevByGatewayId lists under this
                    // deviceId, one removeDevice call at a time, and then reports the raw result
                    // map.
                    List<SXSDeviceInfo> infraredDevByGatewayId = SXSDataClient.getInfraredDevByGatewayId(deviceId);
                    for (SXSDeviceInfo deviceInfo: infraredDevByGatewayId){
                        SXSDataClient.removeDevice(deviceInfo.getDevice_id());
                    }
                    onDataLoadedListener.success(udpClientBack.getResultMap());
                } else {
                    onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                }
                System.out.println("回调clearByType:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
            }
        });
    }

    /**
     * 删除遥控器上全部的红外设备
     * @param zkId  网关编号
     */
    public static void clearAllByZK(final String zkId,final SXSOnDataLoadedListener<Map<String, Object>> onDataLoadedListener) {
        // Addressed only by zkId, with a null device id, the "devNull" target and the DX type and
        // control values.
        SXSUdpClientAction action = SXSUdpClientAction.quickInitAction(zkId
                , null, "dev_Custom_infrareDX", "devNull"
                , "control_infrare_DX", "del_all", null);
        SXSGlobalBridge.getInstance().udpHelper.send_asyn(action, new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if(udpClientBack != null && udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")){
                    // On success, every device that getDevicesByZkId returns for this zkId is
                    // removed locally, not just those tied to one gateway.
                    List<SXSDeviceInfo> devicesByZkId = SXSDataClient.getDevicesByZkId(zkId);
                    for (SXSDeviceInfo deviceInfo : devicesByZkId) {
                        SXSDataClient.removeDevice(deviceInfo.getDevice_id());
                    }
                    onDataLoadedListener.success(udpClientBack.getResultMap());
                } else {
                    onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                }
                System.out.println("回调clearByType:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
            }
        });
    }

    /**
     * 删除遥控器上此设备（非同步）
     */
    public static void removeDev(long deviceId, final SXSOnDataLoadedListener<SXSDeviceInfo> onDataLoadedListener) {
        // The device row is loaded first so it can be returned to the listener after its local
        // record is removed.
        final SXSDeviceInfo deviceInfo = new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId);
        SXSUdpClientAction action = SXSUdpClientAction.quickInitAction(deviceInfo.getZk_id(), String.valueOf(deviceId)
                , deviceInfo.getDevice_type(), "devThis", getControlType(deviceInfo)
                , "del_device", null);
        SXSGlobalBridge.getInstance().udpHelper.send_asyn(action, new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                // Removes the local record only when the hardware reports success. The listener
                // still receives the removed row's data.
                if (udpClientBack != null && udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    SXSDataClient.removeDevice(deviceId);
                    onDataLoadedListener.success(deviceInfo);
                } else {
                    onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                }
                System.out.println("回调clearByType:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
            }
        });
    }

    /**
     * 重置默认IR码
     */
    public static void setDefault(long deviceId) {
        // Sends "set_default" without any listener. The reply, or null on timeout, is only printed
        // to standard output.
        SXSDeviceInfo deviceByDeviceId = new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId);
        SXSUdpClientAction action = SXSUdpClientAction.quickInitAction(deviceByDeviceId.getZk_id(), String.valueOf(deviceId)
                , deviceByDeviceId.getDevice_type(), "devThis", getControlType(deviceByDeviceId)
                , "set_default", null);
        // Nothing is cached or saved, so the caller cannot tell whether the reset worked.
        SXSGlobalBridge.getInstance().udpHelper.send_asyn(action, new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                System.out.println("回调set_default:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
            }
        });
    }

    /**
     * 查询默认IR码
     */
    public static void getDefault(long deviceId, final SXSOnDataLoadedListener<SXSDeviceInfo> onDataLoadedListener) {
        // Sends "qry_default" with the fixed parameter "001-2". On success the listener receives
        // the stored row, not the reply's data.
        final SXSDeviceInfo deviceInfo = new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId);
        SXSUdpClientAction action = SXSUdpClientAction.quickInitAction(deviceInfo.getZk_id(), String.valueOf(deviceId)
                , deviceInfo.getDevice_type(), "devThis", getControlType(deviceInfo)
                , "qry_default", "001-2");
        SXSGlobalBridge.getInstance().udpHelper.send_asyn(action, new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                // The listener is called only on success. A null reply or a failed code calls
                // neither success nor fail.
                if(udpClientBack != null && udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")){
                    onDataLoadedListener.success(deviceInfo);
                }
                System.out.println("回调qry_default:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
            }
        });
    }

    /**
     * 查询遥控器存储区信息
     *
     * @param routeIndex    设备种类
     * @param storageIndex  存储区编号，为1-2
     */
    public static void queryStorageDevs(long deviceId, String routeIndex
            , int storageIndex, final SXSOnDataLoadedListener<Map<String, Object>> onDataLoadedListener) {
        // Queries one storage area of the remote and returns the reply's raw result map.
        SXSDeviceInfo deviceByDeviceId = new SXSDeviceTableHelper().getDeviceByDeviceId(deviceId);
        // Joins the route index and area number with "-". For example, routeIndex "001" and
        // storageIndex 2 give "001-2". The javadoc limits storageIndex to 1 or 2.
        String tokenId = routeIndex + "-" + storageIndex;
        // The device type is always "dev_Custom_infrare2", while the control type still follows
        // the stored device type through getControlType.
        SXSUdpClientAction action = SXSUdpClientAction.quickInitAction(deviceByDeviceId.getZk_id(), String.valueOf(deviceId)
                , "dev_Custom_infrare2", "devThis"
                , getControlType(deviceByDeviceId), "qry_default", tokenId);
        // Fixed 5000 ms timeout for each storage-area query.
        action.setTimeoutTime(5000L);
        SXSGlobalBridge.getInstance().udpHelper.send_asyn(action, new SXSUdpClientCallBack() {
            @Override
            public void callBackResult(SXSUdpClientBack udpClientBack) {
                if (udpClientBack == null) {
                    onDataLoadedListener.fail(new Exception());
                    return;
                }
                if (udpClientBack.resultCode != null && udpClientBack.resultCode.startsWith("1")) {
                    onDataLoadedListener.success(udpClientBack.getResultMap());
                } else {
                    onDataLoadedListener.fail(new SXSDevCallbackException(udpClientBack));
                }
                System.out.println("回调qry_Storage:" + SXSGlobalBridge.getInstance().log.obj2JsonStr(udpClientBack));
            }
        });
    }

    /**
     * Study control type for the learning requests: "study_infrare_DX" for the exact type
     * "dev_Custom_infrareDX", otherwise "study_infrare_2". A null type also falls through to the
     * default.
     */
    private static String getStudyCtrlType(SXSDeviceInfo deviceInfo) {
        if ("dev_Custom_infrareDX".equals(deviceInfo.getDevice_type())) {
            return "study_infrare_DX";
        }

        return "study_infrare_2";
    }

    /**
     * Control type for control, query and delete requests, chosen by the same type test as
     * getStudyCtrlType.
     */
    private static String getControlType(SXSDeviceInfo deviceInfo) {
        if ("dev_Custom_infrareDX".equals(deviceInfo.getDevice_type())) {
            return "control_infrare_DX";
        }
        return "control_infrare_2";
    }

    /**
     * 得到存储区的指令码列表，发送 qry_default
     */
    public static void getStorageList(final long deviceId, final String routeIndex, final SXSOnDataLoadedListener<List<String>> onDataLoadedListener) {
        // Collects the codes from both storage areas. On success it holds six 9-character entries,
        // those of area 1 first.
        final List<String> resultList = new ArrayList<>();
        // The second query is issued only from inside the first one's success callback. This keeps
        // the list in area order, and any failure stops the chain after a single listener call.
        queryStorageDevs(deviceId, routeIndex, 1, new SXSOnDataLoadedListener<Map<String, Object>>() {
            @Override
            public void success(Map<String, Object> customDataMap) {
                String value = (String) customDataMap.get("value");
                // Each area's "value" must be exactly 27 characters, split into three codes of 9.
                // A missing value or any other length fails with a plain Exception. A non-string
                // value would fail the cast.
                if (value == null || value.length() != 27) {
                    onDataLoadedListener.fail(new Exception());
                    return;
                }
                // Splits at offsets 0, 9 and 18. For example, a 27-character value becomes
                // characters 0–8, 9–17 and 18–26.
                resultList.add(value.substring(0, 9));
                resultList.add(value.substring(9, 18));
                resultList.add(value.substring(18, 27));
                // 第一个存储区成功后再查询第二个存储区
                queryStorageDevs(deviceId, routeIndex, 2, new SXSOnDataLoadedListener<Map<String, Object>>() {
                    @Override
                    public void success(Map<String, Object> customDataMap) {
                        String value = (String) customDataMap.get("value");
                        if (value == null || value.length() != 27) {
                            onDataLoadedListener.fail(new Exception());
                            return;
                        }
                        resultList.add(value.substring(0, 9));
                        resultList.add(value.substring(9, 18));
                        resultList.add(value.substring(18, 27));
                        // Reached only after both areas are parsed, so the listener receives all
                        // six codes at once.
                        onDataLoadedListener.success(resultList);
                    }

                    @Override
                    public void fail(Exception error) {
                        onDataLoadedListener.fail(error);
                    }
                });
            }

            @Override
            public void fail(Exception error) {
                onDataLoadedListener.fail(error);
            }
        });
    }

    /**
     * Maps a category code to its route index. Each wifi and non-wifi pair shares one index, for
     * example both "infrared_tv_multi" and "infrared_wifi_tv_multi" give "008".
     */
    public static String getRouteIndexByCateCode(String deviceCateCode) {
        String deviceRouteIndex = null;
        // A switch on a String dereferences it, so deviceCateCode must not be null.
        switch (deviceCateCode) {
            case "infrared_wifi_air_one":
            case "infrared_air_one":
                deviceRouteIndex = "001";
                break;
            case "infrared_wifi_fans_one":
            case "infrared_fans_one":
                deviceRouteIndex = "002";
                break;
            case "infrared_wifi_tv_multi":
            case "infrared_tv_multi":
                deviceRouteIndex = "008";
                break;
            case "infrared_wifi_dvd_multi":
            case "infrared_dvd_multi":
                deviceRouteIndex = "009";
                break;
            case "infrared_wifi_air_cust":
            case "infrared_air_cust":
                deviceRouteIndex = "005";
                break;
            case "infrared_wifi_fans_cust":
            case "infrared_fans_cust":
                deviceRouteIndex = "006";
                break;
            case "infrared_wifi_tv_cust":
            case "infrared_tv_cust":
                deviceRouteIndex = "003";
                break;
            case "infrared_wifi_dvd_cust":
            case "infrared_dvd_cust":
                deviceRouteIndex = "004";
                break;
            case "infrared_wifi_cust":
            case "infrared_cust":
                deviceRouteIndex = "007";
                break;
            // An unknown category gives an empty string, not null.
            default:
                deviceRouteIndex = "";
                break;
        }
        return deviceRouteIndex;
    }



    /**
     * Turns the device's route index into a category name, a sort type and a control type in two
     * steps: route index to slot, then slot to values.
     */
    public static SXSInfraredDevConfigInfo getConfigInfoByDeviceInfo(SXSDeviceInfo deviceInfo){
        // Every branch of the second switch, including default, sets all three values, so these
        // starting values never reach the result.
        int sortType = 0;
        int ctrlType = 2;
        String sortName = "";

        String deviceRouteIndex = deviceInfo.getDevice_route_index();
        int index = -1;
        // A switch on a String, so a null route index causes an exception. An unmatched index
        // leaves index at -1 and lands in the default branch below.
        switch (deviceRouteIndex){
            case "001":
                index = 0;
                break;
            case "002":
                index = 2;
                break;
            case "003":
                index = 4;
                break;
            case "004":
                index = 6;
                break;
            case "005":
                index = 1;
                break;
            case "006":
                index = 3;
                break;
            case "007":
                index = 8;
                break;
            case "008":
                index = 5;
                break;
            case "009":
                index = 7;
                break;
        }
        // For example, "005" maps to slot 1, which gives 空调, sortType 0 and ctrlType 2. "008" maps
        // to slot 5, which gives 电视, sortType 2 and ctrlType 1.
        switch (index){
                case 0:
                    sortName = "空调";
                    sortType = 0;
                    ctrlType = 0;
                    break;
                case 1:
                    sortName = "空调";
                    sortType = 0;
                    ctrlType = 2;
                    break;
                case 2:
                    sortName = "风扇";
                    sortType = 1;
                    ctrlType = 0;
                    break;
                case 3:
                    sortName = "风扇";
                    sortType = 1;
                    ctrlType = 2;
                    break;
                case 4:
                    sortName = "电视";
                    sortType = 2;
                    ctrlType = 2;
                    break;
                case 5:
                    sortName = "电视";
                    sortType = 2;
                    ctrlType = 1;
                    break;
                case 6:
                    sortName = "机顶盒";
                    sortType = 3;
                    ctrlType = 2;
                    break;
                case 7:
                    sortName = "机顶盒";
                    sortType = 3;
                    ctrlType = 1;
                    break;
                case 8:
                    sortName = "自定义";
                    sortType = 4;
                    ctrlType = 2;
                    break;
                // An unknown route gets sortType 0, the same as the air conditioner slots.
                // parseParam and getDefaultFuncList then treat it as an air conditioner.
                default:
                    sortName = "";
                    sortType = 0;
                    ctrlType = 0;
                    break;
        }

        // A new config object on each call, holding the three values chosen above.
        SXSInfraredDevConfigInfo configInfo = new SXSInfraredDevConfigInfo();
        configInfo.setSortName(sortName);
        configInfo.setCtrlType(ctrlType);
        configInfo.setSortType(sortType);
        return configInfo;
    }

    /**
     * Loads the device by id and then applies parseParam to the given reply map.
     */
    public static Map<String,Object> parseParamByDeviceId(long deviceId,Map<String,Object> backMap){
        SXSDeviceInfo deviceInfo = SXSDataClient.getDeviceById(deviceId);
        return parseParam(deviceInfo,backMap);
    }

    /**
     * Only sortType 0 (both air conditioner routes, and any unknown route) is parsed through
     * parseAirParam. Every other sort type gets a new empty map.
     */
    public static Map<String,Object> parseParam(SXSDeviceInfo deviceInfo,Map<String,Object> backMap){
        Map<String,Object> map = new HashMap<>();
        int sortType = getConfigInfoByDeviceInfo(deviceInfo).getSortType();
        if(sortType == 0){
            return SXSInfraredDevTool.parseAirParam(backMap);
        }
        return map;
    }

    /**
     * 根据设备类型，得到默认按钮
     */
    public static List<SXSFuncInfo> getDefaultFuncList(SXSDeviceInfo deviceInfo){
        // The default buttons follow the device's sortType. Sort type 4 (route "007") matches no
        // case and gets an empty list.
        List<SXSFuncInfo> funcInfoList = new ArrayList<>();
        int sortType = getConfigInfoByDeviceInfo(deviceInfo).getSortType();
        // Each SXSInfraredDevTool builder receives the device id so the buttons it returns belong
        // to this device.
        switch (sortType){
            case 0:
                funcInfoList = SXSInfraredDevTool.getAirDefaultFuncList(deviceInfo.getDevice_id());
                break;
            case 1:
                funcInfoList = SXSInfraredDevTool.getFansDefaultFuncList(deviceInfo.getDevice_id());
                break;
            case 2:
                funcInfoList = SXSInfraredDevTool.getTVDefaultFuncList(deviceInfo.getDevice_id());
                break;
            case 3:
                funcInfoList = SXSInfraredDevTool.getBoxDefaultFuncList(deviceInfo.getDevice_id());
                break;
        }
        return funcInfoList;
    }


    /**
     * Returns the selectable buttons for a sort type. A value outside 0 to 4 gets an empty list.
     */
    public static List<SXSFuncInfo> getChooseFuncList(int sortType){
        List<SXSFuncInfo> funcInfoList = new ArrayList<>();
        switch (sortType){
            case 0:
                funcInfoList = SXSInfraredDevTool.getAirConditionChooseList();
                break;
            case 1:
                funcInfoList = SXSInfraredDevTool.getFansChooseList();
                break;
            case 2:
                funcInfoList = SXSInfraredDevTool.getTVChooseList();
                break;
            case 3:
                funcInfoList = SXSInfraredDevTool.getBoxChooseList();
                break;
            // The custom category (sortType 4) offers all four categories' lists together, in air,
            // fan, TV and set-top box order.
            case 4:
                funcInfoList.addAll(SXSInfraredDevTool.getAirConditionChooseList());
                funcInfoList.addAll(SXSInfraredDevTool.getFansChooseList());
                funcInfoList.addAll(SXSInfraredDevTool.getTVChooseList());
                funcInfoList.addAll(SXSInfraredDevTool.getBoxChooseList());
                break;
        }
        return funcInfoList;
    }

    /**
     * Reports whether the device's stored code shows a filled storage slot.
     */
    public static boolean isStorageGet(long deviceId) {
        SXSDeviceInfo device = SXSDataClient.getDeviceById(deviceId);
        // The stored device_code is split on "-", and the second part decides the result.
        String[] split = device.getDevice_code().split("-");
        // With no "-" the result is false. For example, "A-00000000" gives false and "A-1" gives
        // true.
        if (split.length >= 2) {
            return !"00000000".equals(split[1]);
        }
        return false;
    }

    /**
     * Reports whether a button is ready to use, based on its device's control type and its stored
     * value.
     */
    public static boolean isFuncStudy(long funcId) {
        SXSFuncInfo funcInfo = SXSDataClient.getFuncInfoById(funcId);
        // A button that is not found counts as not learned.
        if (funcInfo == null) {
            return false;
        }
        SXSDeviceInfo device = SXSDataClient.getDeviceById(funcInfo.getDeviceId());
        SXSInfraredDevConfigInfo configInfo = getConfigInfoByDeviceInfo(device);
        // Buttons of ctrlType 0 devices (routes 001 and 002, and unknown routes) always count as
        // learned, whatever their storage value.
        if (configInfo.getCtrlType() == 0) {
            return true;
        }

        // Otherwise a button is learned only if custBtnStudy has stored a non-empty value and
        // removeBtn has not cleared it since.
        String code = funcInfo.getFuncStorageVal();
        return code != null && code.length() > 0;
    }
}
