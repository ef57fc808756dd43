/*
 * Reads app assets through SDKConfig.GLOBAL_CONTEXT, which must be set before either method runs:
 * one lists the names under an asset folder, the other streams named assets into a local folder.
 */
package com.elneria.sxiotsdk.utils;

import com.elneria.sxiotsdk.common.SDKConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用 assets 中文件的列出与复制。
 */
public class FileUtil {

    /**
     * assets 目录下的文件名，目录不存在时为空。
     */
    public static List<String> getAssetsFileNameList(String assetDir) {
        try {
            return new ArrayList<>(Arrays.asList(SDKConfig.GLOBAL_CONTEXT.getAssets().list(assetDir)));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 把 assetDir + name 逐个复制为 destDir + name（覆盖已有文件）。
     */
    public static void copyAssetsFiles(List<String> names, String assetDir, String destDir) {
        // Creates the destination folder and its parents first; names are joined to assetDir and
        // destDir by plain concatenation, so both folders must end with a separator.
        new File(destDir).mkdirs();
        for (String name : names) {
            try (InputStream in = SDKConfig.GLOBAL_CONTEXT.getAssets().open(assetDir + name);
                 OutputStream out = new FileOutputStream(destDir + name)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } catch (Exception e) {
                // A failing file is logged and the loop goes on with the next name.
                XLog.exception(FileUtil.class.getSimpleName(), e);
            }
        }
    }
}
