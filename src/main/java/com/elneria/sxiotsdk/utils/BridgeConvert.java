/*
 * Translates objects between the shared sxs SDK beans and the types of the lower support library
 * and Android: gateway, device and function records, UDP actions and replies, content values and
 * database cursors. convert picks a field-by-field mapper from the runtime type of the source and
 * the requested target class. convertList applies convert to each element, and some mappers call
 * convert again for nested values. transBean and transBeanList take a different route, a JSON
 * round trip through SXSLangUtil. No state is kept between calls.
 */
package com.elneria.sxiotsdk.utils;

import android.content.ContentValues;
import android.database.Cursor;

import com.elneria.busi.bean.DevInfo;
import com.elneria.busi.bean.Tabledev;
import com.elneria.busi.bean.Tablefunc;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.sxiotsdkshare.SXSDataClient;
import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSFuncInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.udpbeans.SXSDevSearchBack;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientAction;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientBack;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpDataCallBack;
import com.elneria.sxiotsdkshare.utils.SXSLangUtil;
import com.elneria.udp.clientBean.UdpDataCallBack;
import com.elneria.udp.clientTool.DevSearch_back;
import com.elneria.udp.clientTool.NetDevParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BridgeConvert {

    /**
     * Tries the branches in order and uses the first whose source type matches data and whose
     * mapper result type is assignable to dataCls, so a supertype also selects a mapper:
     * convert(gateway, Object.class) takes the first branch and returns a NetDevParam. A pair with
     * no branch, or null data, yields null rather than an error.
     */
    public static <T,V> V convert(T data,Class<V> dataCls){
        if(data == null) return null;
        V localData = null;

        if(data instanceof SXSGateWayInfo && dataCls.isAssignableFrom(NetDevParam.class)) {
            localData = (V) gatewayInfo2NetDevParam((SXSGateWayInfo) data);
        }
        else
        if(data instanceof NetDevParam && dataCls.isAssignableFrom(SXSGateWayInfo.class)){
            localData = (V) netDevParam2GatewayInfo((NetDevParam)data);
        }
        else
        if(data instanceof SXSGateWayInfo && dataCls.isAssignableFrom(DevInfo.class)){
            localData = (V) gatewayInfo2DevInfo((SXSGateWayInfo)data);
        }
        else
        if(data instanceof SXSDeviceInfo && dataCls.isAssignableFrom(Tabledev.class)){
            localData = (V) deviceInfo2TableDev((SXSDeviceInfo)data);
        }
        else
        if(data instanceof SXSUdpClientAction && dataCls.isAssignableFrom(UdpClientAction.class)){
            localData = (V) action2UdpAction((SXSUdpClientAction)data);
        }
        else
        if(data instanceof SXSFuncInfo && dataCls.isAssignableFrom(Tablefunc.class)){
            localData = (V) funcInfo2Tablefunc((SXSFuncInfo)data);
        }
        else
        if(data instanceof SXSContentValues && dataCls.isAssignableFrom(ContentValues.class)){
            localData = (V) contentValues2androidContentValues((SXSContentValues)data);
        }
        else
        if(data instanceof UdpClientBack && dataCls.isAssignableFrom(SXSUdpClientBack.class)){
            localData = (V) udpClientBack2Local((UdpClientBack)data);
        }
        else
        if(data instanceof UdpDataCallBack && dataCls.isAssignableFrom(SXSUdpDataCallBack.class)){
            localData = (V) udpDataCallBack2Local((UdpDataCallBack)data);
        }
        else
        if(data instanceof DevSearch_back && dataCls.isAssignableFrom(SXSDevSearchBack.class)){
            localData = (V) devSearchBack2Local((DevSearch_back)data);
        }
        else
        if(data instanceof Cursor && dataCls.isAssignableFrom(SXSDataMapCursor.class)) {
            localData = (V) dbCursor2DataCursor((Cursor) data);
        }


        return localData;
    }

    /**
     * Each element goes through convert, so elements with no mapping become null entries and the
     * result keeps the input's size and order; dataList itself must not be null.
     */
    public static <T,V> List<V> convertList(List<T> dataList, Class<V> dataCls){
        List<V> localDataList = new ArrayList<>();

        for(T t:dataList){
            localDataList.add(convert(t,dataCls));
        }

        return localDataList;
    }

    /** sxsLogic网关信息类转支撑库网关信息类 */
    public static NetDevParam gatewayInfo2NetDevParam(SXSGateWayInfo sxsInfo){
        return new NetDevParam(sxsInfo.getZkId(),sxsInfo.getZkPwd(),sxsInfo.getZkOutIp(),
                sxsInfo.getpVersion(),sxsInfo.getZkEnable(),sxsInfo.getPin());
    }

    /** 支撑库网关信息类转sxsLogic网关信息类 */
    public static SXSGateWayInfo netDevParam2GatewayInfo(NetDevParam devParam){
        SXSGateWayInfo sxsInfo = new SXSGateWayInfo();

        // The result is tied to the profile that is current at conversion time, not to anything
        // carried by devParam.
        sxsInfo.setProfileId(SXSDataClient.getCurrentProfileId());

        sxsInfo.setPin(devParam.pin);
        sxsInfo.setpVersion(devParam.pVersion);
        // Config max, description and login time have no counterpart in NetDevParam, so they are
        // set to null explicitly.
        sxsInfo.setZkConfigMax(null);
        sxsInfo.setZkDesc(null);
        sxsInfo.setZkEnable(devParam.isValid);
        sxsInfo.setZkId(devParam.did);
        sxsInfo.setZkInPort(devParam.innerPort);
        // The name is set only for ids longer than 30 characters, and it is then their first 4
        // characters; a 31-character id starting with ABCD gives the name ABCD, while a null or
        // shorter id leaves the name unset.
        if(devParam.did != null && devParam.did.length()>30){
            sxsInfo.setZkName(devParam.did.substring(0,4));
        }
        sxsInfo.setZkLoginTime(null);
        sxsInfo.setZkOutIp(devParam.serIp);
        sxsInfo.setZkOutPort(devParam.serPort);
        sxsInfo.setZkPwd(devParam.pass);

        return sxsInfo;
    }

    /** sxsLogic网关信息类转支撑库设备信息类 */
    public static DevInfo gatewayInfo2DevInfo(SXSGateWayInfo sxsInfo) {
        DevInfo devInfo = new DevInfo();

        devInfo.zk_enable = sxsInfo.getZkEnable();

        devInfo.zk_desc = sxsInfo.getZkDesc();
        // A null zkConfigMax (netDevParam2GatewayInfo sets it so, and saved gateways leave it
        // unset) stays null, as zk_desc does; otherwise it must hold a decimal number, because a
        // non-numeric value throws NumberFormatException.
        devInfo.zk_config_max = sxsInfo.getZkConfigMax() == null ? null : Long.parseLong(sxsInfo.getZkConfigMax());
        // The outer IP fills both zk_bakips and zk_serip.
        devInfo.zk_bakips = sxsInfo.getZkOutIp();
        // These fields, and the empty strings below, take fixed values instead of anything read
        // from sxsInfo.
        devInfo.used_boney = 1;
        devInfo.used_agent = 0;
        devInfo.server_id = 0L;
        devInfo.pVersion = sxsInfo.getpVersion();
        devInfo.zk_id = sxsInfo.getZkId();

        devInfo.zk_lastlandtime = "";
        devInfo.zk_lastserip = "";
        devInfo.zk_mark_id = "";
        devInfo.zk_mipass = sxsInfo.getZkPwd();

        devInfo.zk_serip = sxsInfo.getZkOutIp();

        devInfo.zk_toiletname = "";
        devInfo.zk_type = "";
        devInfo.zk_version = "";

        return devInfo;
    }

    public static Tabledev deviceInfo2TableDev(SXSDeviceInfo sxsInfo){
        // Copies each getter straight to the matching Tabledev field, with no defaults or checks.
        Tabledev tabledev = new Tabledev();

        tabledev.countFuncInScene = sxsInfo.getCountFuncInScene();
        tabledev.dev_LightSensor = sxsInfo.getDev_LightSensor();
        tabledev.device_code = sxsInfo.getDevice_code();
        tabledev.device_description = sxsInfo.getDevice_description();
        tabledev.device_did = sxsInfo.getDevice_did();
        tabledev.device_icon = sxsInfo.getDevice_icon();
        tabledev.device_id = sxsInfo.getDevice_id();

        tabledev.device_ip = sxsInfo.getDevice_ip();
        tabledev.device_mac = sxsInfo.getDevice_mac();
        tabledev.device_name = sxsInfo.getDevice_name();
        tabledev.device_order_num = sxsInfo.getDevice_order_num();
        tabledev.device_password = sxsInfo.getDevice_password();
        tabledev.device_port = sxsInfo.getDevice_port();
        tabledev.device_route_index = sxsInfo.getDevice_route_index();

        tabledev.device_storage_index = sxsInfo.getDevice_storage_index();
        tabledev.device_study_status = sxsInfo.getDevice_study_status();
        tabledev.device_switch_statu = sxsInfo.getDevice_switch_statu();
        tabledev.device_type = sxsInfo.getDevice_type();
        tabledev.device_uname = sxsInfo.getDevice_uname();
        tabledev.isInScene = sxsInfo.getIsInScene();
        tabledev.loc_left = sxsInfo.getLoc_left();

        tabledev.loc_top = sxsInfo.getLoc_top();
        tabledev.r_id = sxsInfo.getR_id();
        tabledev.room_id = sxsInfo.getRoom_id();
        tabledev.ver_num = sxsInfo.getVer_num();
        tabledev.zk_id = sxsInfo.getZk_id();
        return tabledev;
    }

    public static UdpClientAction action2UdpAction(SXSUdpClientAction sxsAction){
        // This is the same map object held by sxsAction, so the rename below also changes the
        // source action: after conversion, it holds tablefuncList instead of funcInfoList.
        Map<String,Object> otherParamMap = sxsAction.otherParam;
        // A funcInfoList entry is converted to Tablefunc records stored under tablefuncList, and
        // then it is removed; a null entry under that key is left as it is.
        if(otherParamMap != null && otherParamMap.containsKey("funcInfoList")){
            List<SXSFuncInfo> funcInfoList = (List<SXSFuncInfo>) otherParamMap.get("funcInfoList");
            if(funcInfoList != null) {
                otherParamMap.put("tablefuncList", convertList(funcInfoList, Tablefunc.class));
                otherParamMap.remove("funcInfoList");
            }
        }
        UdpClientAction udpAction = new UdpClientAction(sxsAction.familyid,sxsAction.did,sxsAction.runDeviceId,
                sxsAction.actionId,sxsAction.runIndex,sxsAction.deviceType,sxsAction.glType,sxsAction.controlType,
                sxsAction.action,sxsAction.value,sxsAction.route,sxsAction.timeoutTime,otherParamMap);
        // isAsyn, delayTime and actionTime are not among the constructor arguments, so they are
        // copied afterwards.
        udpAction.isAsyn = sxsAction.isAsyn;
        udpAction.delayTime = sxsAction.delayTime;
        udpAction.actionTime = sxsAction.actionTime;
        return udpAction;
    }

    public static Tablefunc funcInfo2Tablefunc(SXSFuncInfo sxsFunc){
        // Only device id, func id, name, storage value and type come from sxsFunc; every other
        // field assigned here gets 0L or an empty string.
        Tablefunc func = new Tablefunc();

        func.aasId = 0L;
        func.asId = 0L;
        func.d_id = 0L;
        func.delay_time = 0L;
        func.device_id = sxsFunc.getDeviceId();
        func.excuteSortNum = 0L;
        func.func_bgcolor = "";
        func.func_bt_rate = 0L;
        func.func_code = "";
        func.func_data_bit = 0L;
        func.func_id = sxsFunc.getFuncId();
        func.func_index = 0L;
        func.func_name = sxsFunc.getFuncName();
        func.func_port = "";
        func.func_position = 0L;
        func.func_size = 0L;
        func.func_stop_bit = 0L;
        func.func_storage_val = sxsFunc.getFuncStorageVal();
        func.func_type = sxsFunc.getFuncType();
        func.func_valid_bit = 0L;
        func.isinscene = 0L;
        func.order_index = "";
        func.ver_num = "";
        func.zk_id = "";

        return func;
    }

    public static ContentValues contentValues2androidContentValues(SXSContentValues sxsCv){
        // Values are matched by their runtime class and put with the ContentValues overload of
        // that type; a null value or a value of any other class is dropped, so the result can have
        // fewer keys than sxsCv.
        Set<String> keySet = sxsCv.keySet();
        ContentValues cv = new ContentValues();
        for(String key:keySet){
            Object value = sxsCv.get(key);

            if(value instanceof String){
                cv.put(key,(String)value);
            }
            else
            if(value instanceof Byte){
                cv.put(key,(Byte)value);
            }
            else
            if(value instanceof Short){
                cv.put(key,(Short)value);
            }
            else
            if(value instanceof Integer){
                cv.put(key,(Integer)value);
            }
            else
            if(value instanceof Long){
                cv.put(key,(Long)value);
            }
            else
            if(value instanceof Float){
                cv.put(key,(Float)value);
            }
            else
            if(value instanceof Double){
                cv.put(key,(Double)value);
            }
            else
            if(value instanceof Boolean){
                cv.put(key,(Boolean)value);
            }
            else
            if(value instanceof byte[]){
                cv.put(key,(byte[])value);
            }

        }

        return cv;
    }

    public static SXSDataMapCursor dbCursor2DataCursor(Cursor dbCursor){
        List<Map<String,Object>> cursorList = new ArrayList<>();

        // A null or empty cursor gives an SXSDataMapCursor over an empty list. The cursor is moved
        // to the first row and left past the last one, and it is not closed here, so the caller
        // still owns it.
        if(dbCursor != null && dbCursor.getCount() > 0) {
            dbCursor.moveToFirst();
            do{
                int columnCount = dbCursor.getColumnCount();
                Map<String, Object> rowMap = new HashMap<String, Object>();
                for (int i = 0; i < columnCount; ++i) {
                    String columnName = dbCursor.getColumnName(i);
                    Object value = null;

                    // INTEGER columns are read as Long and FLOAT ones as Float; a NULL column
                    // matches no case, keeps value null and is then left out of the row map, so an
                    // absent key means SQL NULL.
                    switch (dbCursor.getType(i)) {
                        case Cursor.FIELD_TYPE_BLOB:
                            value = dbCursor.getBlob(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            value = dbCursor.getFloat(i);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            value = dbCursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            value = dbCursor.getString(i);
                            break;
                    }

                    if(value != null){
                        rowMap.put(columnName, value);
                    }
                }
                cursorList.add(rowMap);
            }while (dbCursor.moveToNext());
        }

        return new SXSDataMapCursor(cursorList);
    }

    public static SXSUdpClientBack udpClientBack2Local(UdpClientBack udpBack){
        SXSUdpClientBack sxsUdpBack = new SXSUdpClientBack();

        sxsUdpBack.actionId = udpBack.actionId;
        // The nested reply goes through convert, which gives null when callBackTemp is null.
        sxsUdpBack.callBackTemp = convert(udpBack.callBackTemp,SXSUdpDataCallBack.class);
        sxsUdpBack.did = udpBack.did;
        sxsUdpBack.familyid = udpBack.familyid;
        sxsUdpBack.resultCode = udpBack.resultCode;
        // resultMap is assigned by reference, so later changes to the map are seen through both
        // replies.
        sxsUdpBack.resultMap = udpBack.resultMap;
        sxsUdpBack.resultMess = udpBack.resultMess;
        sxsUdpBack.resultTime = udpBack.resultTime;
        sxsUdpBack.runDeviceId = udpBack.runDeviceId;
        sxsUdpBack.runIndex = udpBack.runIndex;

        return sxsUdpBack;
    }

    public static SXSUdpDataCallBack udpDataCallBack2Local(UdpDataCallBack udpBack){
        // backType and backTime are not among the constructor arguments and are set afterwards.
        SXSUdpDataCallBack sxsUdpBack = new SXSUdpDataCallBack(udpBack.dataType,udpBack.netOuter,udpBack.did,
            udpBack.subDidN,udpBack.ip,udpBack.port,udpBack.backData,udpBack.mingHead,udpBack.mingData);

        sxsUdpBack.backType = udpBack.backType;
        sxsUdpBack.backTime = udpBack.backTime;

        return  sxsUdpBack;
    }

    public static SXSDevSearchBack devSearchBack2Local(DevSearch_back udpBack){
        // Only the id, IP, port and the backTime14 value are carried over.
        return new SXSDevSearchBack(udpBack.did,udpBack.d_ip,udpBack.d_port,udpBack.backTime14);
    }

    public static <T,V> V transBean(T data,Class<V> vCls){
        if(data == null) return null;
        // Serializes data to JSON with SXSLangUtil and parses that text as vCls, so it links any
        // two types whose JSON forms agree, without needing a mapper in convert.
        String jsonStr = SXSLangUtil.obj2Json(data);
        return SXSLangUtil.json2Obj(jsonStr,vCls);
    }

    public static <T,V> List<V> transBeanList(List<T> dataList,Class<V> vCls){
        // Unlike convertList, a null list gives null instead of failing; each element goes through
        // transBean, so null elements stay null.
        if(dataList == null) return null;

        List<V> vList = new ArrayList<>();

        for(T data:dataList){
            vList.add(transBean(data,vCls));
        }

        return vList;
    }

}
