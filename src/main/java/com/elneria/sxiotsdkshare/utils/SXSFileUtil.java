/*
 * Whole-file UTF-8 reading and depth-first deletion of a file or directory tree, plus a callback
 * pair that receives either a file result or an exception.
 */
package com.elneria.sxiotsdkshare.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 脚本版本目录用到的文件操作。
 */
public class SXSFileUtil {

    public interface OnFileDownloadComplete {
        void success(File file);

        void fail(Exception e);
    }

    /**
     * 读取失败时返回 null。
     */
    public static String readToString(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 递归删除目录（或文件），成功返回 true。
     */
    public static boolean deleteDir(String path) {
        File file = new File(path);
        // listFiles is null for a plain file or a missing path, which ends the recursion there.
        // Children are deleted first because File.delete fails on a non-empty directory. The
        // result reflects only the top-level delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child.getPath());
            }
        }
        return file.delete();
    }
}
