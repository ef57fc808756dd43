/*
 * Lazily created singleton that connects native handlers to the web view bridge and injects script
 * files into the page. loadJsFile collects script files by key. loadJsFileComplete then evaluates
 * their decrypted contents, concatenated, once the page has loaded; if the page is still loading,
 * needToLoadOutJs defers this until handlePageFinished. It next registers every
 * JsHandler-annotated method of the handler set by reflection and announces their names to the
 * page. An ERROR console message triggers a rollback that marks the newest numbered script folder
 * unusable, deletes it, and reloads from the next newest.
 */
package com.elneria.sxiotsdkshare.jsbridge;

import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.callback.SXSValueCallback;
import com.elneria.sxiotsdkshare.jshandlers.SXSBridgeHandler;
import com.elneria.sxiotsdkshare.jshandlers.SXSJsMainJsHandlers;
import com.elneria.sxiotsdkshare.listener.SXSOnJsLoadComplete;
import com.elneria.sxiotsdkshare.utils.SXSFileUtil;
import com.elneria.sxiotsdkshare.utils.SXSLangUtil;
import com.elneria.sxiotsdkshare.utils.SXSXLog;
import com.elneria.sxiotsdkshare.utils.security.SXSJSAES;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SXSJsBridgeHandler {

    private static String TAG = SXSJsBridgeHandler.class.getSimpleName();

    /**
     * Created by init and kept afterwards; each init run also replaces this instance's handler
     * set.
     */
    private static SXSJsBridgeHandler instance;
    /**
     * Its class is scanned for annotated methods; init always sets it to a new
     * SXSJsMainJsHandlers.
     */
    private SXSJsHandlersBase jsHandlersBase;
    /**
     * Set by handlePageFinished; scripts are injected only once this is true.
     */
    private boolean isWebLoadFinish = false;
    /**
     * Records that injection was requested before the page finished loading, so that
     * handlePageFinished performs it later.
     */
    private boolean needToLoadOutJs = false;

    /**
     * Script files by key; getJs reads them in ascending key order, so the key names decide
     * concatenation order, and putting an existing key replaces its file.
     */
    private Map<String, File> jsFilesMap;

    /**
     * Fired only after the injected scripts have been evaluated and the page has replied to
     * refreshOuterHandlers.
     */
    private SXSOnJsLoadComplete onJsLoadComplete;

    private SXSJsBridgeHandler() {
    }

    /**
     * Rolls back one script version. For example, with folders 3 and 5, folder 5 is recorded as
     * disabled and deleted, then loadLatestJs loads 3.
     */
    private static void handleMessageError() {
        String latestVersion = SXSJsHelper.getLatestVersion();
        SXSXLog.i(TAG, "回滚js逻辑文件，版本号为：" + latestVersion);
        String latestPath = SXSGlobalBridge.JS_BRIDGE_JS_PATH + "/" + latestVersion;
        File file = new File(latestPath);

        // origin is the bundled baseline and is never deleted; in that case nothing else happens.
        if ("origin".equals(latestVersion) || !file.exists() || !file.isDirectory()) {
            SXSXLog.i(TAG, "回滚js失败，已经是最低版本");
        } else {
            //需要先将当前版本缓存为不可用
            markVersionDisable(latestVersion);
            // Reloads only after a successful delete; otherwise getLatestVersion would return the
            // same broken version again.
            if (SXSFileUtil.deleteDir(latestPath)) {
                SXSXLog.i(TAG, "回滚js逻辑文件，删除文件成功:" + latestPath);
                SXSJsHelper.loadLatestJs();
            } else {
                SXSXLog.i(TAG, "回滚js逻辑文件，删除文件失败:" + latestPath);
            }
        }
    }

    /**
     * Adds the version to the cached JS_VERSION_DISAVAILABLE list, creating the list when absent
     * and skipping duplicates, then writes the whole list back.
     */
    private static void markVersionDisable(String version) {
        String[] data = SXSGlobalBridge.getInstance().cacheHelper.getData("JS_VERSION_DISAVAILABLE", String[].class);
        List<String> versions;
        if (data != null) {
            versions = new ArrayList<>(Arrays.asList(data));
        } else {
            versions = new ArrayList<>();
        }
        if (!versions.contains(version)) {
            versions.add(version);
        }
        SXSGlobalBridge.getInstance().cacheHelper.setData("JS_VERSION_DISAVAILABLE", versions.toArray());
        SXSXLog.i(TAG, versions);
    }

    /**
     * Creates the instance if needed and initialises the web view if it is not yet initialised. It
     * always resets the handler set, so any set passed to setHandlers is discarded.
     */
    private static void init() {
        if (instance == null) {
            instance = new SXSJsBridgeHandler();
        }

        if (!SXSGlobalBridge.getInstance().jsHelper.isWebviewInit()) {
            SXSGlobalBridge.getInstance().jsHelper.webviewInit();
        }

        instance.setHandlers(new SXSJsMainJsHandlers());
    }

    public static SXSJsBridgeHandler getInstance() {

        // Re-runs init whenever the web view reports it is not initialised, not only on first use.
        if (instance == null || !SXSGlobalBridge.getInstance().jsHelper.isWebviewInit()) {
            init();
        }

        return instance;
    }

    /**
     * Evaluates every collected script as one string when the page has loaded; otherwise it only
     * sets the deferral flag.
     */
    private void loadOuterJs() {
        if (isWebLoadFinish) {

            final String js = getJs();

            SXSGlobalBridge.getInstance().jsHelper.evaluateJavascript(js, new SXSValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    SXSXLog.d(TAG, value);
                    // The completion listener waits for the page to reply to this call, not just
                    // for evaluation to finish.
                    SXSJsBridgeHandler.this.call("refreshOuterHandlers", new SXSCallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            if (onJsLoadComplete != null) {
                                onJsLoadComplete.success();//发起远程调用后才回调完成加载成功事件
                            }
                        }
                    });

                }
            });
            // Cleared right after evaluation is requested, before its callback runs, so a later
            // handlePageFinished does not inject again.
            needToLoadOutJs = false;
        } else {
            needToLoadOutJs = true;
        }
    }

    /**
     * 初始化前端js方法
     */
    private void initHandlers() {
        // Calls from the page to any name that has no registered handler land here and are only
        // logged.
        SXSGlobalBridge.getInstance().jsHelper.setDefaultHandler(new SXSBridgeHandler() {
            @Override
            public void handler(String data, SXSCallBackFunction function) {
                SXSXLog.e(TAG, "调用未定义处理函数，传参为：" + data);
            }
        });
        registerHandlers(jsHandlersBase.getClass());
        // Sends the page a JSON array such as [{"fnName":"name"}] listing the registered names;
        // the reply is only logged.
        call("initHandlers", SXSLangUtil.obj2Json(getHandlersInfo()), new SXSCallBackFunction() {
            @Override
            public void onCallBack(String data) {
                SXSXLog.e(TAG, data);
            }
        });
    }

    /**
     * 注册js方法到媒介处理类中
     *
     * @param classType 反射类型
     * @param <T>       SXSJsHandlersBase的实现类
     */
    private <T extends SXSJsHandlersBase> void registerHandlers(Class<T> classType) {
        // Creates one new instance through the no-argument constructor, separate from
        // jsHandlersBase itself, and reuses it for every call. Each annotated method is registered
        // under its own name and must accept (String, SXSCallBackFunction) for invoke to succeed.
        try {
            final SXSJsHandlersBase custHandlers = classType.newInstance();//同一个hanlders在注册完成后即保持引用
            for (final Method method : classType.getDeclaredMethods()) {
                if (method.getAnnotation(SXSJsBridgeAnnotation.JsHandler.class) != null) {
                    SXSGlobalBridge.getInstance().jsHelper.registerHandler(method.getName(), new SXSBridgeHandler() {
                        @Override
                        public void handler(String data, SXSCallBackFunction function) {

                            try {

                                // A wrong parameter list or an exception thrown inside the handler
                                // ends up in the catch below and is only logged here.
                                method.invoke(custHandlers, data, function);

                            } catch (Exception e) {
                                SXSXLog.exception(TAG, e);
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            SXSXLog.exception(TAG, ex);
        }
    }

    /**
     * Builds one map per annotated method with the key fnName. It scans the same class as
     * registerHandlers, so the announced names match the registered ones.
     */
    private List<Map<String, Object>> getHandlersInfo() {
        List<Map<String, Object>> res = new ArrayList<>();
        //获取方法
        try {
            for (final Method method : jsHandlersBase.getClass().getDeclaredMethods()) {
                if (method.getAnnotation(SXSJsBridgeAnnotation.JsHandler.class) != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("fnName", method.getName());
                    res.add(map);
                }
            }
        } catch (Exception ex) {
            SXSXLog.exception(TAG, ex);
        }
        return res;
    }

    /**
     * Every call overload ends here; the shorter forms pass "{}" as data, a callback that ignores
     * the reply, or both.
     */
    public void call(String handler, String data, SXSCallBackFunction callBackFunction) {
        SXSGlobalBridge.getInstance().jsHelper.callHandler(handler, data, callBackFunction);
    }

    public void call(final String handler, String data) {
        this.call(handler, data, new SXSCallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    public void call(final String handler, SXSCallBackFunction callBackFunction) {
        this.call(handler, "{}", callBackFunction);
    }

    public void call(final String handler) {
        this.call(handler, "{}", new SXSCallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * Concatenates the content of each collected file and skips files whose content is null. Each
     * file is decrypted by the injected crypt helper when it enables JS AES, and by SXSJSAES
     * otherwise.
     */
    private String getJs() {
        StringBuilder sb = new StringBuilder();

        // Sorting a copy by key fixes the order; because keys compare as strings, "10.js" comes
        // before "9.js".
        TreeMap<String, File> newMap = jsFilesMap == null ? new TreeMap<String, File>() : new TreeMap<>(jsFilesMap);
        for (Map.Entry<String, File> entry : newMap.entrySet()) {
            File file = entry.getValue();
            String content = SXSFileUtil.readToString(file.getAbsolutePath());
            if (content != null) {
                if (SXSGlobalBridge.getInstance().cryptHelper != null && SXSGlobalBridge.getInstance().cryptHelper.isUseJsAES()) {
                    sb.append(SXSGlobalBridge.getInstance().cryptHelper.jsAESDecrypt(content));
                } else {
                    sb.append(SXSJSAES.decrypt(content));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Lasts only until the next init, which replaces it.
     */
    public void setHandlers(SXSJsHandlersBase jsHandlersBase) {
        this.jsHandlersBase = jsHandlersBase;
    }

    /**
     * Stores the file under the key "default", then injects and registers at once through
     * getInstance, which may re-init first.
     */
    public void loadJsFile(File file) {
        loadJsFile("default", file);
        getInstance().loadJsFileComplete();
    }

    /**
     * Only collects the file; nothing is injected until loadJsFileComplete.
     */
    public void loadJsFile(String key, File file) {
        if (jsFilesMap == null) {
            jsFilesMap = new HashMap<>();
        }
        jsFilesMap.put(key, file);
    }

    /**
     * 内部js加载完成时进行初始化及尝试加载远程js
     */
    public void loadJsFileComplete() {
        // Each call repeats both steps, so all handlers are registered and announced again.
        loadOuterJs();
        initHandlers();
    }

    public SXSOnJsLoadComplete getOnJsLoadComplete() {
        return onJsLoadComplete;
    }

    public void setOnJsLoadComplete(SXSOnJsLoadComplete onJsLoadComplete) {
        this.onJsLoadComplete = onJsLoadComplete;
    }

    /**
     * Maps page console levels to log levels; ERROR also rolls back the newest script version, and
     * unknown levels are logged as info.
     */
    public void handleConsoleMessage(String level, String message) {
        switch (level) {
            case "ERROR":
                SXSXLog.e(TAG, message);
                handleMessageError();
                break;
            case "TIP":
                SXSXLog.v(TAG, message);
                break;
            case "WARNING":
                SXSXLog.w(TAG, message);
                break;
            case "DEBUG":
                SXSXLog.d(TAG, message);
                break;
            case "LOG":
            default:
                SXSXLog.i(TAG, message);
                break;
        }
    }

    /**
     * Runs any injection that was requested before the page finished loading.
     */
    public void handlePageFinished() {
        isWebLoadFinish = true;
        if (needToLoadOutJs) {
            loadOuterJs();
        }
    }
}
