/*
 * UDP contract for gateway devices: initialise the library, send actions with or without a reply
 * callback, and search for devices. It also keeps per-device parameters that can be set and
 * started, reset in bulk, deleted along with their state, or looked up by one id or by an array of
 * ids.
 */
package com.elneria.sxiotsdkshare.interfaces;

import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.udpbeans.SXSDevSearchBack;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientAction;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientCallBack;

import java.util.List;

/**
 * UDP相关接口
 */
public interface SXSUdpHelperInterface {

    void udpLibInit();

    void send_asyn(SXSUdpClientAction sxsUdpClientAction, SXSUdpClientCallBack sxsUdpClientCallBack);

    void send_noBack(SXSUdpClientAction sxsUdpClientAction);

    List<SXSDevSearchBack> search_fefe_only();

    void set_dev_param_andRun(SXSGateWayInfo sxsGateWayInfo);

    void start_connectNetDev_all();

    void reset_dev_paramAll(List<SXSGateWayInfo> gateWayInfoList);

    void del_dev_paramAndState(String devId);

    SXSGateWayInfo get_netDev_param(String deviceId);

    List<SXSGateWayInfo> getGateWayInfoList(String[] devIds);

}
