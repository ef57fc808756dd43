/*
 * Once the JavaScript side reports it has loaded, this pulls configuration and category data out
 * of it over the bridge. success first issues four bridge calls whose results go into the shared
 * global cache helper, then one call whose result replaces the category-device table. Each
 * callback parses its JSON reply into a typed map with a type-reference anonymous subclass. The
 * anonymous subclass keeps the full generic type at runtime; a plain class literal would lose it
 * to erasure. Each callback runs whenever the bridge delivers the reply, so the code does not
 * assume the cache entries exist before the table is rewritten.
 */
package com.elneria.sxiotsdkshare.listener;

import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.beans.SXSJsDeviceConfig;
import com.elneria.sxiotsdkshare.common.SXSTypeReference;
import com.elneria.sxiotsdkshare.database.beans.SXSCateDev;
import com.elneria.sxiotsdkshare.database.helpers.SXSCateDevTableHelper;
import com.elneria.sxiotsdkshare.jsbridge.SXSCallBackFunction;
import com.elneria.sxiotsdkshare.jsbridge.SXSJsBridgeHandler;
import com.elneria.sxiotsdkshare.utils.SXSLangUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SXSOnJsLoadCompleteImpl implements SXSOnJsLoadComplete {

    /**
     * The caching calls are issued before the category call, but each callback's timing is up to
     * the bridge.
     */
    @Override
    public void success() {
        cacheJsValues();
        saveCateData();
    }

    /**
     * Each of the four calls stores its parsed map under a fixed cache key. Readers of the cache
     * must use the same key strings.
     */
    private void cacheJsValues() {
        //相当于初始化赋值内存map
        SXSJsBridgeHandler.getInstance().call("jsHandler_device_config", new SXSCallBackFunction() {
            @Override
            public void onCallBack(String data) {
                // Device configuration parses to a map from a string key to a device config
                // object.
                Map<String, SXSJsDeviceConfig> tempMap = SXSLangUtil.json2Obj(data, new SXSTypeReference<HashMap<String, SXSJsDeviceConfig>>() {
                }.getType());
                // Whatever json2Obj returns is stored as is, so a later reader may see a null map.
                SXSGlobalBridge.getInstance().cacheHelper.setData("JS_DEVICE_CONFIG_MAP", tempMap);
            }
        });
        // The function-show config maps each key to a list of strings, cached under its own key.
        SXSJsBridgeHandler.getInstance().call("jsHandler_funShow_config", new SXSCallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Map<String, List<String>> tempMap = SXSLangUtil.json2Obj(data, new SXSTypeReference<HashMap<String, List<String>>>() {
                }.getType());
                SXSGlobalBridge.getInstance().cacheHelper.setData("JS_FUN_SHOW_CONFIG_MAP", tempMap);
            }
        });
        // Same shape as the show config, cached under the run-config key.
        SXSJsBridgeHandler.getInstance().call("jsHandler_funRun_config", new SXSCallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Map<String, List<String>> tempMap = SXSLangUtil.json2Obj(data, new SXSTypeReference<HashMap<String, List<String>>>() {
                }.getType());
                SXSGlobalBridge.getInstance().cacheHelper.setData("JS_FUN_RUN_CONFIG_MAP", tempMap);
            }
        });
        // A flat string-to-string map, cached under the control-model key.
        SXSJsBridgeHandler.getInstance().call("jsHandler_controlModel_map", new SXSCallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Map<String, String> tempMap = SXSLangUtil.json2Obj(data, new SXSTypeReference<HashMap<String, String>>() {
                }.getType());
                SXSGlobalBridge.getInstance().cacheHelper.setData("JS_CONTROL_MODEL_MAP", tempMap);
            }
        });
    }

    /**
     * The category table is fully replaced on each load, never merged.
     */
    private void saveCateData() {
        SXSJsBridgeHandler.getInstance().call("jsHandler_data_cateData", new SXSCallBackFunction() {
            @Override
            public void onCallBack(String data) {
                // The reply nests two levels deep: category type, then sort key, then a list of
                // devices.
                Map<String, Map<String, List<SXSCateDev>>> tempMap = SXSLangUtil.json2Obj(data, new SXSTypeReference<HashMap<String, Map<String, List<SXSCateDev>>>>() {
                }.getType());
                // Flattened devices are collected here; if the reply is null or empty the list
                // stays empty.
                ArrayList<SXSCateDev> queryDatas = new ArrayList<>();
                if (tempMap != null && tempMap.size() > 0) {
                    Iterator<Map.Entry<String, Map<String, List<SXSCateDev>>>> iterator1 = tempMap.entrySet().iterator();
                    while (iterator1.hasNext()) {
                        Map.Entry<String, Map<String, List<SXSCateDev>>> entry1 = iterator1.next();
                        // Each device is stamped with both enclosing keys. For example,
                        // {"t1":{"s1":[a,b]}} yields a and b with cateType "t1" and cateSort "s1".
                        Iterator<Map.Entry<String, List<SXSCateDev>>> iterator2 = entry1.getValue().entrySet().iterator();
                        while (iterator2.hasNext()) {
                            Map.Entry<String, List<SXSCateDev>> entry2 = iterator2.next();
                            Iterator<SXSCateDev> iterator3 = entry2.getValue().iterator();
                            while (iterator3.hasNext()) {
                                SXSCateDev cateDev = iterator3.next();
                                cateDev.setCateType(entry1.getKey());
                                cateDev.setCateSort(entry2.getKey());
                                queryDatas.add(cateDev);
                            }
                        }
                    }
                }
                // Clearing comes before adding, so the table holds only this reply's devices
                // afterwards. An empty reply leaves the table empty.
                SXSCateDevTableHelper tableHelper = new SXSCateDevTableHelper();
                tableHelper.clearData();
                tableHelper.addDatas(queryDatas);
            }
        });
    }
}
