/*
 * Exposes infrared-device operations to this module by forwarding each call to
 * SXSDevInfraredHelper. Asynchronous methods wrap the caller's SXOnDataLoadedListener in an
 * SXSOnDataLoadedListener adapter, which checks the caller's listener for null in both callbacks.
 * The adapter converts SXSDeviceInfo or SXSFuncInfo results into SXDeviceInfo or SXFuncInfo with
 * BridgeConvert, and passes maps, lists and plain objects on as received. Synchronous methods
 * convert SXDeviceInfo arguments to SXSDeviceInfo on the way in and, where a function list comes
 * back, convert it to SXFuncInfo on the way out. No state is kept here.
 */
package com.elneria.sxiotsdk.devicehelpers;

import com.elneria.sxiotsdk.database.beans.SXDeviceInfo;
import com.elneria.sxiotsdk.database.beans.SXFuncInfo;
import com.elneria.sxiotsdk.listener.SXOnDataLoadedListener;
import com.elneria.sxiotsdk.utils.BridgeConvert;
import com.elneria.sxiotsdkshare.beans.SXSInfraredDevConfigInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSFuncInfo;
import com.elneria.sxiotsdkshare.devicehelpers.SXSDevInfraredHelper;
import com.elneria.sxiotsdkshare.listener.SXSOnDataLoadedListener;

import java.util.List;
import java.util.Map;


public class DevInfraredHelper {
    /**
     * Starts gateway study for the device; the resulting device arrives through the listener after
     * conversion, and a failure passes the shared helper's exception on unchanged.
     */
    public static void gatewayStudy(long deviceId, final SXOnDataLoadedListener<SXDeviceInfo> onDeviceStudyListener) {
        SXSDevInfraredHelper.gatewayStudy(deviceId, new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo sxsDeviceInfo) {
                // The null check sits inside each callback, so the request is sent even with no
                // listener and the result is then dropped.
                if (onDeviceStudyListener != null) {
                    // transBean maps the shared bean into an SXDeviceInfo, and this conversion
                    // runs only when a listener will receive it.
                    onDeviceStudyListener.success(BridgeConvert.transBean(sxsDeviceInfo, SXDeviceInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDeviceStudyListener != null) {
                    onDeviceStudyListener.fail(e);
                }
            }
        });
    }

    /**
     * Takes an item id rather than a device id; otherwise it handles callbacks exactly like
     * gatewayStudy.
     */
    public static void storage(long itemId, final SXOnDataLoadedListener<SXDeviceInfo> onDeviceStudyListener) {
        SXSDevInfraredHelper.storage(itemId, new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo sxsDeviceInfo) {
                if (onDeviceStudyListener != null) {
                    onDeviceStudyListener.success(BridgeConvert.transBean(sxsDeviceInfo, SXDeviceInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDeviceStudyListener != null) {
                    onDeviceStudyListener.fail(e);
                }
            }
        });
    }

    /**
     * Same callback handling as gatewayStudy, keyed by device id.
     */
    public static void oneClickStudy(long deviceId, final SXOnDataLoadedListener<SXDeviceInfo> onDeviceStudyListener) {
        SXSDevInfraredHelper.oneClickStudy(deviceId, new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo sxsDeviceInfo) {
                if (onDeviceStudyListener != null) {
                    onDeviceStudyListener.success(BridgeConvert.transBean(sxsDeviceInfo, SXDeviceInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDeviceStudyListener != null) {
                    onDeviceStudyListener.fail(e);
                }
            }
        });
    }

    /**
     * Item-keyed like storage, but the result is a function bean, converted to SXFuncInfo before
     * delivery.
     */
    public static void custBtnStudy(long itemId, final SXOnDataLoadedListener<SXFuncInfo> onFuncStudyListener) {
        SXSDevInfraredHelper.custBtnStudy(itemId, new SXSOnDataLoadedListener<SXSFuncInfo>() {
            @Override
            public void success(SXSFuncInfo sxsFuncInfo) {
                if (onFuncStudyListener != null) {
                    onFuncStudyListener.success(BridgeConvert.transBean(sxsFuncInfo, SXFuncInfo.class));
                }
            }

            @Override
            public void fail(Exception e) {
                if (onFuncStudyListener != null) {
                    onFuncStudyListener.fail(e);
                }
            }
        });
    }


    /**
     * This overload takes no listener, so nothing comes back to the caller here; the overload
     * below receives the config map.
     */
    public static void queryConfig(long deviceId) {
        SXSDevInfraredHelper.queryConfig(deviceId);
    }

    /**
     * The config map is handed on as the very object the shared helper delivered; no copy is made
     * in this layer.
     */
    public static void queryConfig(long deviceId, final SXOnDataLoadedListener<Map<String, Object>> onDataLoadedListener) {
        SXSDevInfraredHelper.queryConfig(deviceId, new SXSOnDataLoadedListener<Map<String, Object>>() {
            @Override
            public void success(Map<String, Object> configMap) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.success(configMap);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * Forwards funcId and zkNumber as given; the reply map reaches the listener as received.
     */
    public static void control(long funcId, long zkNumber, final SXOnDataLoadedListener<Map<String, Object>> onDataLoadedListener) {
        SXSDevInfraredHelper.control(funcId, zkNumber, new SXSOnDataLoadedListener<Map<String, Object>>() {
            @Override
            public void success(Map<String, Object> map) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.success(map);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * delBtn and removeBtn take the same arguments and forward to separately named shared-helper
     * methods; this layer handles both callbacks identically.
     */
    public static void delBtn(long btnId, long zkId, final SXOnDataLoadedListener<Object> onDataLoadedListener) {
        SXSDevInfraredHelper.delBtn(btnId, zkId, new SXSOnDataLoadedListener<Object>() {
            @Override
            public void success(Object o) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.success(o);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    public static void removeBtn(long btnId, long zkId, final SXOnDataLoadedListener<Object> onDataLoadedListener) {
        SXSDevInfraredHelper.removeBtn(btnId, zkId, new SXSOnDataLoadedListener<Object>() {
            @Override
            public void success(Object o) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.success(o);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * Forwards zkId together with a type string; the success payload is an untyped Object passed
     * on as received.
     */
    public static void clearByType(long zkId, String type, final SXOnDataLoadedListener<Object> onDataLoadedListener) {
        SXSDevInfraredHelper.clearByType(zkId, type, new SXSOnDataLoadedListener<Object>() {
            @Override
            public void success(Object o) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.success(o);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * clearAll takes zkId as a long while clearAllByZK takes it as a String; both deliver the
     * result map unchanged.
     */
    public static void clearAll(long zkId, final SXOnDataLoadedListener<Map<String, Object>> onDataLoadedListener) {
        SXSDevInfraredHelper.clearAll(zkId, new SXSOnDataLoadedListener<Map<String, Object>>() {
            @Override
            public void success(Map<String, Object> resultMap) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.success(resultMap);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    public static void clearAllByZK(String zkId, final SXOnDataLoadedListener<Map<String, Object>> onDataLoadedListener) {
        SXSDevInfraredHelper.clearAllByZK(zkId, new SXSOnDataLoadedListener<Map<String, Object>>() {
            @Override
            public void success(Map<String, Object> resultMap) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.success(resultMap);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * Removes by data id; the callback converts the returned device only when a listener is
     * present.
     */
    public static void removeDev(long dataId, final SXOnDataLoadedListener<SXDeviceInfo> onDataLoadedListener) {
        SXSDevInfraredHelper.removeDev(dataId, new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo sxsDeviceInfo) {
                if (onDataLoadedListener != null) {
                    SXDeviceInfo deviceInfo = BridgeConvert.transBean(sxsDeviceInfo, SXDeviceInfo.class);
                    onDataLoadedListener.success(deviceInfo);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * Forwards the data id and returns at once, with no result or callback.
     */
    public static void setDefault(long dataId) {
        SXSDevInfraredHelper.setDefault(dataId);
    }

    /**
     * Same conversion path as removeDev, keyed by data id.
     */
    public static void getDefault(long dataId, final SXOnDataLoadedListener<SXDeviceInfo> onDataLoadedListener) {
        SXSDevInfraredHelper.getDefault(dataId, new SXSOnDataLoadedListener<SXSDeviceInfo>() {
            @Override
            public void success(SXSDeviceInfo sxsDeviceInfo) {
                if (onDataLoadedListener != null) {
                    SXDeviceInfo deviceInfo = BridgeConvert.transBean(sxsDeviceInfo, SXDeviceInfo.class);
                    onDataLoadedListener.success(deviceInfo);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * 查储存的设备
     */
    public static void queryStorageDevs(long gatewayDeviceItemId, String zkId, int flag, final SXOnDataLoadedListener<Map<String,Object>> onDataLoadedListener) {
        // gatewayDeviceItemId, zkId and flag are forwarded unchanged, and the result map reaches
        // the listener as received.
        SXSDevInfraredHelper.queryStorageDevs(gatewayDeviceItemId, zkId, flag, new SXSOnDataLoadedListener<Map<String, Object>>() {
            @Override
            public void success(Map<String, Object> map) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.success(map);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * Delivers a list of strings keyed by device id and usedZKId; the list is passed on, not
     * copied.
     */
    public static void getStorageList(long deviceId, String usedZKId, final SXOnDataLoadedListener<List<String>> onDataLoadedListener) {
        SXSDevInfraredHelper.getStorageList(deviceId, usedZKId, new SXSOnDataLoadedListener<List<String>>() {
            @Override
            public void success(List<String> list) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.success(list);
                }
            }

            @Override
            public void fail(Exception e) {
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.fail(e);
                }
            }
        });
    }

    /**
     * 获取gateway对应类别  路由
     * @param categoryCode 设备类别编码
     * @return  路由
     */
    public static String getRouteIndexByCateCode(String categoryCode) {
        // Direct synchronous pass-through; no bean conversion is needed because both the argument
        // and the result are strings.
        return SXSDevInfraredHelper.getRouteIndexByCateCode(categoryCode);
    }


    /**
     * 获取配置文件信息
     */
    public static SXSInfraredDevConfigInfo
        getConfigInfoByDeviceInfo(SXDeviceInfo sxDeviceInfo) {
        // Converts the device to the shared SXSDeviceInfo first; the config info is returned as
        // the shared type, with no conversion back.
        return SXSDevInfraredHelper.getConfigInfoByDeviceInfo(BridgeConvert.transBean(sxDeviceInfo, SXSDeviceInfo.class));
    }

    /**
     * Looks up by device id in the shared helper, so no bean conversion is needed; paramMap and
     * the returned map are passed straight through.
     */
    public static Map<String, Object> parseParamByDeviceId(long deviceId, Map<String, Object> paramMap) {
        return SXSDevInfraredHelper.parseParamByDeviceId(deviceId, paramMap);
    }

    public static Map<String, Object> parseParam(SXDeviceInfo deviceInfo, Map<String, Object> paramMap) {
        // The shared parser accepts only SXSDeviceInfo, so the device bean is converted before the
        // call.
        SXSDeviceInfo sxsDeviceInfo = BridgeConvert.transBean(deviceInfo, SXSDeviceInfo.class);
        return SXSDevInfraredHelper.parseParam(sxsDeviceInfo, paramMap);
    }

    public static List<SXFuncInfo>
        getDefaultFuncList(SXDeviceInfo deviceInfo) {
        // Converts in both directions: the device to SXSDeviceInfo, then each function in the
        // returned list to SXFuncInfo via transBeanList.
        SXSDeviceInfo sxsDeviceInfo = BridgeConvert.transBean(deviceInfo, SXSDeviceInfo.class);
        return BridgeConvert.transBeanList(SXSDevInfraredHelper.getDefaultFuncList(sxsDeviceInfo), SXFuncInfo.class);
    }

    public static List<SXFuncInfo>
        getChooseFuncList(int type) {
        // Only the returned list needs conversion, because the argument is a plain int.
        return BridgeConvert.transBeanList(SXSDevInfraredHelper.getChooseFuncList(type), SXFuncInfo.class);
    }

    /**
     * Both checks return the shared helper's answer for the device id directly.
     */
    public static boolean isStorageGet(long deviceId){
        return SXSDevInfraredHelper.isStorageGet(deviceId);
    }

    public static boolean isFuncStudy(long deviceId) {
        return  SXSDevInfraredHelper.isFuncStudy(deviceId);
    }

}
