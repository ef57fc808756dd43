/*
 * Adapts the SDK's UDP interface onto the UDP client library. Almost every method converts SXS
 * beans into library types with BridgeConvert, calls UdpClientTool or UdpSocketTool, and converts
 * any result back into the SXS types. Callbacks are wrapped the same way, so callers only ever see
 * SXS beans. udpLibInit sets up the library: network and app parameters, a Base64 codec, and the
 * data, JS and database interfaces. It then stops the server and, from the stop callback, starts
 * it again and connects every stored device. It reads SDKConfig fields, so SDKConfig.init has to
 * run first.
 */
package com.elneria.sxiotsdk.bridgeimpl;

import android.util.Base64;

import com.elneria.busi.base64.Base64Interface;
import com.elneria.busi.base64.Base64Tool;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpClientBack;
import com.elneria.client.tool.UdpClientCallBack;
import com.elneria.client.tool.UdpClientTool;
import com.elneria.sxiotsdk.common.SDKConfig;
import com.elneria.sxiotsdk.listener.OnUdpDataListener;
import com.elneria.sxiotsdk.logicbridge.database.DBTool;
import com.elneria.sxiotsdk.logicbridge.js.JSTool;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdk.utils.NetworkUtils;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.interfaces.SXSUdpHelperInterface;
import com.elneria.sxiotsdkshare.udpbeans.SXSDevSearchBack;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientAction;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientBack;
import com.elneria.sxiotsdkshare.udpbeans.SXSUdpClientCallBack;
import com.elneria.udp.clientBase.UdpSocketTool;
import com.elneria.udp.clientTool.NetDevParam;
import com.elneria.udp.clientTool.UdpCustTaskInterface;
import com.dallazo.comm.log.LogTool;

import java.util.List;

/**
 * udp 辅助工具
 */
public class UdpHelper implements SXSUdpHelperInterface {

    @Override
    public void set_dev_param_andRun(SXSGateWayInfo sxsGateWayInfo) {
        // The conversion can yield null. In that case nothing is registered and no connection is
        // started.
        NetDevParam netDevParam = BridgeConvert.convert(sxsGateWayInfo,NetDevParam.class);
        if(netDevParam != null){
            UdpClientTool.set_dev_param_andRun(netDevParam);
        }
    }

    @Override
    public void del_dev_paramAndState(String userDevId) {
        // This goes to UdpSocketTool directly, not UdpClientTool, and drops both the stored
        // parameters and the state kept for this id.
        UdpSocketTool.del_dev_paramAndState(userDevId);
    }

    @Override
    public SXSGateWayInfo get_netDev_param(String userDevId) {
        // The library's stored parameters for the id are converted back into the SDK's gateway
        // bean.
        return BridgeConvert.convert(UdpClientTool.get_netDev_param(userDevId),SXSGateWayInfo.class);
    }

    @Override
    public void reset_dev_paramAll(List<SXSGateWayInfo> sxsGateWayInfoList) {
        // The whole list is converted to NetDevParam first and handed over in a single call, so
        // all stored parameters are reset together.
        UdpClientTool.reset_dev_paramAll(BridgeConvert.convertList(sxsGateWayInfoList,NetDevParam.class));
    }

    @Override
    public void start_connectNetDev_all() {
        UdpClientTool.start_connectNetDev_all();
    }

    @Override
    public void send_asyn(final SXSUdpClientAction udpAction, final SXSUdpClientCallBack callBack) {
        UdpClientAction action = BridgeConvert.convert(udpAction,UdpClientAction.class);
        // The anonymous callback converts the library's UdpClientBack into SXSUdpClientBack before
        // passing it on. callBack is only dereferenced when the reply arrives, so a null callBack
        // fails then, not here.
        UdpClientTool.send_asyn(action, new UdpClientCallBack() {
            @Override
            public void callBackResult(UdpClientBack udpBack) {
                callBack.callBackResult(BridgeConvert.convert(udpBack,SXSUdpClientBack.class));
            }
        });
    }

    @Override
    public void send_noBack(SXSUdpClientAction udpAction) {
        // Sends without registering any callback, so the caller gets no reply.
        UdpClientTool.send_noBack(BridgeConvert.convert(udpAction,UdpClientAction.class));
    }

    @Override
    public List<SXSDevSearchBack> search_fefe_only() {
        // Each search result is converted element by element into SXSDevSearchBack.
        return BridgeConvert.convertList(UdpClientTool.search_fefe_only(),SXSDevSearchBack.class);
    }

    @Override
    public List<SXSGateWayInfo> getGateWayInfoList(String[] deviceIds) {
        // The lookup by device ids happens at the socket layer. The resulting parameter list is
        // then converted into gateway beans.
        List<NetDevParam> netDevParams = UdpSocketTool.getNetDevParamList(deviceIds);
        return BridgeConvert.convertList(netDevParams,SXSGateWayInfo.class);
    }

    @Override
    public void udpLibInit() {
        // Library logging is switched on every time init runs.
        LogTool.setLogOpen(true);
        // localPath is the internal files path, so SDKConfig.init must have run first; GLOBAL_CONTEXT
        // below depends on it too.
        String localPath = SDKConfig.FILES_PATH;
        String appVer = "1";
        String sysVer = "7.1";
        boolean netOk = NetworkUtils.isNetworkOnline();
        int netType = NetworkUtils.getNetWorkState(SDKConfig.GLOBAL_CONTEXT);
        // Only a state value of exactly 1 counts as Wi-Fi. Any other value, including an offline
        // state, sets netIsWifi to false.
        boolean netIsWifi = netType == 1;
        String localIp = NetworkUtils.getIPAddress(SDKConfig.GLOBAL_CONTEXT);
        // These values are a snapshot taken at init time. Nothing in this class updates them
        // later.
        UdpClientTool.set_appParam(localPath, appVer, sysVer, netOk, netIsWifi, localIp);

        // The library's Base64 is backed by android.util.Base64 with DEFAULT flags. With those
        // flags the encoder adds line breaks, and the decoder accepts them.
        Base64Tool.initBase64(new Base64Interface() {
            /**
             * 将字节数组编码成base64形式的字符串
             *
             * @param input 字节数组
             * @return base64形式的字符串
             */
            @Override
            public String encodeBase64String(byte[] input) {
                return Base64.encodeToString(input, Base64.DEFAULT);
            }

            /**
             * 解base64形式的字符串解码成字节数组
             *
             * @param input base64形式的字符串
             * @return 字节数组
             */
            @Override
            public byte[] decodeBase64(String input) {
                return Base64.decode(input, Base64.DEFAULT);
            }
        });
        //设置接口
        UdpClientTool.set_interface(new OnUdpDataListener(), new JSTool(), new DBTool());
        // The restart sequence lives in the stop callback. start_server therefore only runs after
        // the stop has finished, and its boolean result is stored in
        // SXSGlobalBridge.isServerStart. Reconnecting all devices comes last, once the server
        // start has been attempted.
        UdpClientTool.stop_server(new UdpCustTaskInterface() {
            @Override
            public void task_callBack() {
                //启动服务器
                SXSGlobalBridge.getInstance().isServerStart = UdpClientTool.start_server();
                UdpClientTool.start_connectNetDev_all();
            }
        });
    }
}
