/*
 * Wires the Android side of the SDK into the shared SXSIoTSDK layer, and init must run first. init
 * prepares SDKConfig and the local database, records this app's PackageInfo, fills the
 * SXSGlobalBridge singleton with the platform helpers from bridgeimpl, and then starts the shared
 * layer with the app credentials. setOnStatusChangeListener wraps an app listener so that events
 * raised by the shared layer arrive converted into this package's bean types. gatewayInit forwards
 * straight to the shared layer.
 */
package com.elneria.sxiotsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.LongSparseArray;

import com.elneria.sxiotsdk.bridgeimpl.BridgeJsHelper;
import com.elneria.sxiotsdk.bridgeimpl.BridgeLog;
import com.elneria.sxiotsdk.bridgeimpl.CacheHelper;
import com.elneria.sxiotsdk.bridgeimpl.DbHelper;
import com.elneria.sxiotsdk.bridgeimpl.DeviceHelper;
import com.elneria.sxiotsdk.bridgeimpl.HttpReq;
import com.elneria.sxiotsdk.bridgeimpl.NativeHelper;
import com.elneria.sxiotsdk.bridgeimpl.UdpHelper;
import com.elneria.sxiotsdk.common.SDKConfig;
import com.elneria.sxiotsdk.database.beans.SXCacheGateway;
import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.database.beans.SXGateWayInfo;
import com.elneria.sxiotsdk.database.data.DataInit;
import com.elneria.sxiotsdk.listener.SXOnStatusChangeListener;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdk.utils.XLog;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.SXSIoTSDK;
import com.elneria.sxiotsdkshare.database.beans.SXSCacheGateway;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.listener.SXSOnStatusChangeListener;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SXIoTSDK {
    private static final String TAG = SXIoTSDK.class.getSimpleName();
    public static PackageInfo packageInfo;
    public static boolean watcherStop=false;
    /*
         1、初始化方法
      */
    public static void init(Context context, String appId, String appSecretKey) {



        // Runs before the bridge helpers are built, because DbHelper's field initializer reads
        // SDKConfig.GLOBAL_CONTEXT at the moment initSXSGlobalBridge constructs it.
        SDKConfig.init(context);

        //初始化本地数据库
        DataInit.init(context);
        PackageManager packageManager = context.getPackageManager();
        try {
            SXIoTSDK.packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            XLog.i(TAG, "sxiotsdklog packagename:"+SXIoTSDK.packageInfo.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the error is only logged and packageInfo is left unset, and
            // BridgeLog.getPackageInfo later reads that field.
            XLog.e(TAG,"sxiotsdklog NameNotFoundException:"+e.getMessage());
        }
        // The bridge is filled before SXSIoTSDK.init is called, so every helper is already in its
        // slot when the shared layer starts.
        initSXSGlobalBridge();
        SXSIoTSDK.init(appId, appSecretKey);

    }

    /**
     * Replaces all eight helper slots with fresh instances on every call, so calling init twice
     * swaps in new helpers, including a new DbHelper bound to the context current at that time.
     */
    private static void initSXSGlobalBridge(){
        SXSGlobalBridge sxsGlobalBridge = SXSGlobalBridge.getInstance();
        sxsGlobalBridge.deviceHelper = new DeviceHelper();
        sxsGlobalBridge.nativeHelper = new NativeHelper();
        sxsGlobalBridge.udpHelper = new UdpHelper();
        sxsGlobalBridge.log = new BridgeLog();
        sxsGlobalBridge.cacheHelper = new CacheHelper();
        sxsGlobalBridge.dbHelper = new DbHelper();
        sxsGlobalBridge.httpReq = new HttpReq();
        sxsGlobalBridge.jsHelper = new BridgeJsHelper();
    }

    /**
     * Each call overwrites the bridge's single listener slot, so only the most recent app listener
     * receives events. The wrapper converts each shared bean with BridgeConvert before forwarding
     * it.
     */
    public static void setOnStatusChangeListener(final SXOnStatusChangeListener statusChangeListener){
        SXSGlobalBridge.getInstance().onStatusChangeListener = new SXSOnStatusChangeListener() {
            @Override
            public void handleGatewayStateChange(SXSCacheGateway sxsCacheGateway) {
                statusChangeListener.handleGatewayStateChange(BridgeConvert.transBean(sxsCacheGateway,SXCacheGateway.class));
            }

            @Override
            public void onScanedLocalGateway(List<SXSGateWayInfo> gateWayInfoList) {
                statusChangeListener.onScanedLocalGateway(BridgeConvert.transBeanList(gateWayInfoList,SXGateWayInfo.class));
            }

            @Override
            public void onDevsStatusChange(List<SXSDeviceInfo> devList, Map<Long,Map<String,Object>> statusLongMap) {
                // Copies the entries key by key into a LongSparseArray, unboxing each key to a
                // long. The inner status maps are the same objects, not copies, so a change made
                // to one is seen on both sides.
                LongSparseArray<Map<String,Object>> statusLongMapCopy = new LongSparseArray<>();
                Set<Long> keys = statusLongMap.keySet();
                for (Long key:keys) {
                    statusLongMapCopy.put(key,statusLongMap.get(key));
                }
                statusChangeListener.onDevsStatusChange(BridgeConvert.transBeanList(devList,SXDeviceInfo.class),statusLongMapCopy);
            }

            @Override
            public void onDevCtrlError(SXSDeviceInfo sxsDeviceInfo, String code, String msg) {
                statusChangeListener.onDevCtrlError(BridgeConvert.transBean(sxsDeviceInfo,SXDeviceInfo.class),code,msg);
            }
        };



    }

    public static void gatewayInit(){
        SXSIoTSDK.gatewayInit();

    }






}
