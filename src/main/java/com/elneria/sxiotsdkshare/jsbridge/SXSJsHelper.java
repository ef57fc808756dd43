/*
 * Finds and loads page scripts from versioned folders under JS_BRIDGE_JS_PATH. loadJs copies the
 * bundled scripts into the origin folder, then hands loadLatestJs to runOnMainThread. The download
 * step always reports failure, so the newest local version is used. loadLatestJs passes each file
 * of the newest folder to SXSJsBridgeHandler keyed by file name, then starts injection and handler
 * registration.
 */
package com.elneria.sxiotsdkshare.jsbridge;

import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.utils.SXSFileUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SXSJsHelper {

    private final static String TAG = SXSJsHelper.class.getSimpleName();
    /**
     * Names skipped both when listing version folders and when collecting script files.
     */
    private static List<String> ignoreFileNames = new ArrayList<>();

    static {
        ignoreFileNames.add(".DS_Store");
    }

    public static void loadJs() {
        //复制自定义的脚本文件
        copyOriginJs();
        //获取远程版本文件，完成后加载脚本
        downloadLatestJs(new SXSFileUtil.OnFileDownloadComplete() {
            @Override
            public void success(File file) {
                SXSGlobalBridge.getInstance().nativeHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        //下载好文件后再尝试加载文件
                        loadLatestJs();
                    }
                });
            }

            @Override
            public void fail(Exception e) {
                SXSGlobalBridge.getInstance().nativeHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadLatestJs();//不管下载成不成功均尝试加载当前可用的最新版本脚本
                    }
                });
            }
        });
    }

    /**
     * 复制assets中包含的web脚本
     */
    private static void copyOriginJs() {
        //复制web版本的assets
        SXSGlobalBridge.getInstance().jsHelper.copyAssetsJsFiles(SXSGlobalBridge.JS_BRIDGE_JS_PATH + "/" + "origin" + "/");
    }

    /**
     * 远程更新未启用，直接回调失败
     *
     * @param onFileDownloadComplete 结束后的回调
     */
    private static void downloadLatestJs(final SXSFileUtil.OnFileDownloadComplete onFileDownloadComplete) {
        // Calls fail synchronously with null, so loadJs hands loadLatestJs to runOnMainThread
        // before it returns.
        onFileDownloadComplete.fail(null);
    }

    /**
     * Reads the key the rollback writes and returns a modifiable list, which is empty when nothing
     * is cached.
     */
    public static List<String> getCacheDisableVersions() {
        String[] data = SXSGlobalBridge.getInstance().cacheHelper.getData("JS_VERSION_DISAVAILABLE", String[].class);
        List<String> res;
        if (data != null) {
            res = new ArrayList<>(Arrays.asList(data));
        } else {
            res = new ArrayList<>();
        }
        return res;
    }

    /**
     * 加载最新版本的脚本内容
     */
    public static void loadLatestJs() {
        File latestJsFile = new File(SXSGlobalBridge.JS_BRIDGE_JS_PATH);
        String currentVersion = SXSJsHelper.getLatestVersion();
        // A missing folder gives null, so no files are added, yet loadJsFileComplete still runs.
        // Files from an earlier load stay collected unless a file with the same name replaces
        // them.
        File[] files = new File(latestJsFile + "/" + currentVersion + "/").listFiles();
        if (files != null) {
            for (File file : files) {
                if (!ignoreFileNames.contains(file.getName())) {
                    SXSJsBridgeHandler.getInstance().loadJsFile(file.getName(), file);
                }
            }
        }
        SXSJsBridgeHandler.getInstance().loadJsFileComplete();
    }

    /**
     * 获取本地化最新版本的js文件配置
     *
     * @return 版本字符串，无可用版本时为 origin
     */
    public static String getLatestVersion() {
        // Every folder name other than origin and the ignored names must be an integer, or
        // parseInt throws NumberFormatException. The largest positive value wins: folders origin,
        // 2 and 10 give "10", and with none above zero the result is "origin".
        String res = "origin";
        File latestJsFile = new File(SXSGlobalBridge.JS_BRIDGE_JS_PATH);
        if (latestJsFile.exists() && latestJsFile.isDirectory()) {
            File[] files = latestJsFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Excludes origin so it is never parsed as a number.
                    return !"origin".equals(name);
                }
            });
            int maxVersion = 0;
            if (files != null) {
                for (File itemFile : files) {
                    String fName = itemFile.getName();
                    if (!ignoreFileNames.contains(fName)) {
                        int fVal = Integer.parseInt(fName);
                        if (itemFile.exists() && fVal > maxVersion) {
                            maxVersion = fVal;
                        }
                    }
                }
            }
            if (maxVersion > 0) {
                res = String.valueOf(maxVersion);
            }
        }
        return res;
    }

}
