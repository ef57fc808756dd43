/*
 * Sends log calls at six severity levels to android.util.Log through reflection, and appends each
 * message that passes the level filter to a daily text file. All the static shortcuts funnel into
 * commomLog. It turns the message into text and drops it if it is below the static minimum level.
 * It then formats it or pulls out a Throwable, calls the Log method named for the level, and
 * writes the line through the singleton's writePushLog. The file writer opens lazily on the first
 * write and then stays open. init must run before that to set logPath; until then file writes
 * return false and only Logcat receives output.
 */
package com.elneria.sxiotsdk.utils;

import android.util.Log;

import com.dallazo.comm.lang.SpecialDataTool;
import com.elneria.sxiotsdk.common.SDKConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class XLog {

    /**
     * Levels rise with severity, so commomLog keeps a message when its level is at least
     * LOG_LEVEL.
     */
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    private static final String TAG = XLog.class.getSimpleName();
    /**
     * Bare file name; logPath holds the full file path and path holds the directory, all set by
     * init.
     */
    private static String logFileName;
    private static String logPath = null;
    private static String path = null;
    private static XLog instance = null;
    /**
     * Shared by every write; null means the file has not been opened yet.
     */
    private static PrintWriter printWriter = null;
    private static FileWriter fileWriter = null;
    /**
     * Starts at VERBOSE, so every level passes until setLevel raises it.
     */
    private static int LOG_LEVEL = LEVEL_VERBOSE;

    private XLog() {
    }

    public static synchronized XLog getInstance() {
        if (instance == null) {
            instance = new XLog();
        }
        return instance;
    }

    /**
     * The file name carries the day of this call in yyyyMMdd form. If a writer is already open,
     * calling init again changes logPath but writes keep going to the old file, because initWrite
     * only opens a writer while printWriter is null.
     */
    public void init(String logPath) {
        long millis = System.currentTimeMillis();
        logFileName = "log_android_" +
                "sdk_" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(millis)) + ".txt";
        this.path = logPath;
        this.logPath = path + File.separator + logFileName;
        initPath();
    }

    public void initPath() {
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * Returns false when init has not set logPath, or when creating or opening the file throws.
     */
    private synchronized boolean initWrite() {
        try {
            if(logPath == null){
                return false;
            }
            if (printWriter == null) {
                boolean existLog = false;
                File logFile = new File(logPath);
                Log.d(TAG, "" + TAG + "initWrite初始化，logPath=" + logPath);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                    Log.d(TAG, "" + TAG + "创建日志文件，logPath=" + logPath);
                } else {
                    existLog = true;
                }
                if (printWriter != null) {
                    printWriter.close();
                    printWriter = null;
                }
                if (fileWriter != null) {
                    fileWriter.close();
                    fileWriter = null;
                }
                // Append mode keeps lines written by earlier runs on the same day.
                fileWriter = new FileWriter(logFile, true);
                printWriter = new PrintWriter(fileWriter);
                // Only a newly created file gets the version header, so reopening an existing file
                // does not repeat it.
                if (!existLog) {
                    printVersionInfo();
                }
                Log.d(TAG, "" + TAG + "printWriter初始化成功，logPath=" + logFile.getPath());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void printVersionInfo() {
        if (printWriter == null) {
            return;
        }
        // Keys and values are joined as strings, so a null becomes "null"; each header line reads
        // key, colon, tab, value.
        java.util.Iterator iter = VersionUtil.getVersionInfo(SDKConfig.GLOBAL_CONTEXT).entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = entry.getKey() + "";
            String val = entry.getValue() + "";
            printWriter.println(key + ":" + "\t" + val);
        }
    }

    /**
     * Returns true only when a writer exists and checkError reports no error. The flush after each
     * line puts it on disk right away.
     */
    public boolean writePushLog(String msg) {
        try {
            if (printWriter == null) {
                initWrite();
            }
            if (printWriter != null) {
                printWriter.println(SpecialDataTool.getNowStr17() + "\t" + msg);
                printWriter.flush();
                return !printWriter.checkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static <T> void wtf(String subtag, T msg, Object... args) {
        f(subtag, msg, args);
    }

    public static <T> void f(String subtag, T msg, Object... args) {
        commomLog(subtag, msg, LEVEL_FATAL, args);
    }

    /**
     * Passing tr as the only extra argument makes commomLog treat it as the Throwable, with
     * tr.toString() as the message.
     */
    public static void exception(String subtag, Throwable tr) {
        commomLog(subtag, tr.toString(), LEVEL_ERROR, tr);
    }

    public static <T> void e(String subtag, T msg, Object... args) {
        commomLog(subtag, msg, LEVEL_ERROR, args);
    }

    public static <T> void w(String subtag, T msg, Object... args) {
        commomLog(subtag, msg, LEVEL_WARNING, args);
    }

    public static <T> void i(String subtag, T msg, Object... args) {
        commomLog(subtag, msg, LEVEL_INFO, args);
    }

    public static <T> void d(String subtag, T msg, Object... args) {
        commomLog(subtag, msg, LEVEL_DEBUG, args);
    }

    public static <T> void v(String subtag, T msg, Object... args) {
        commomLog(subtag, msg, LEVEL_VERBOSE, args);
    }

    /**
     * Objects that are not Strings are serialized with Gson and prefixed with their class; for
     * example, Integer 5 becomes "[OBJECT:class java.lang.Integer]5".
     */
    private static <T> void commomLog(String subtag, T msg, int level, Object... args) {
        String message = "";

        if (msg == null) {
            message = "[null]";
        } else if (msg instanceof String) {
            message = (String) msg;
        } else {
            message = new Gson().toJson(msg);
            message = "[OBJECT:" + msg.getClass() + "]" + message;
        }

        // An unknown level falls to the verbose defaults, but the filter below compares the raw
        // number, so level 7 passes whenever LOG_LEVEL is 7 or less.
        String levelStr = "v";
        String levelPrefix = "[VERBOSE] ";
        String method = levelStr;

        switch (level) {
            case LEVEL_VERBOSE:
                levelStr = "v";
                levelPrefix = "[VERBOSE] ";
                method = levelStr;
                break;

            case LEVEL_DEBUG:
                levelStr = "d";
                levelPrefix = "[DEBUG] ";
                method = levelStr;
                break;

            case LEVEL_INFO:
                levelStr = "i";
                levelPrefix = "[INFO] ";
                method = levelStr;
                break;

            case LEVEL_WARNING:
                levelStr = "w";
                levelPrefix = "[WARNING] ";
                method = levelStr;
                break;

            case LEVEL_ERROR:
                levelStr = "e";
                levelPrefix = "[ERROR] ";
                method = levelStr;
                break;

            case LEVEL_FATAL:
                levelStr = "wtf";
                levelPrefix = "[FATAL] ";
                method = levelStr;
                break;

            default:
                levelStr = "v";
                levelPrefix = "[VERBOSE] ";
                method = levelStr;
                break;
        }

        // For example, with LOG_LEVEL at WARNING (3), a d call (1) fails 3 <= 1 and reaches
        // neither Logcat nor the file.
        if (LOG_LEVEL <= level) {
            String logMsg = "\t" + levelPrefix + message;
            Throwable throwable = null;
            // A single Throwable argument is passed to Log with its stack trace and not used for
            // formatting. Any other arguments format the message.
            if (args.length == 1 && args[0] != null && args[0] instanceof Throwable) {
                throwable = (Throwable) args[0];
            } else if (args.length > 0) {
                // The level prefix and message act as the format string; for example, "%d items"
                // with argument 3 gives "\t[INFO] 3 items". An unmatched specifier throws out of
                // the call, because this step sits outside the try.
                logMsg = String.format(logMsg, args);
            }

            try {
                // The method name is levelStr, so FATAL resolves to Log.wtf.
                Class logClass = Class.forName("android.util.Log");
                //方法可能不存在，但是对应的Method没null检查，所以采用try-catch方式
                if (throwable != null) {
                    // 如果包涵异常，则打印
                    logClass.getMethod(method, String.class, String.class, Throwable.class)
                            .invoke(null, TAG + ":" + subtag, logMsg, throwable);
                } else {
                    // 如果不包涵异常，则打印不带异常堆栈的形式
                    logClass.getMethod(method, String.class, String.class)
                            .invoke(null, TAG + ":" + subtag, logMsg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The file line is written even if the reflective Logcat call failed.
            getInstance().writePushLog(TAG + ":" + subtag + ": " + logMsg);
        }
    }

    //设置log打印等级，该等级及以上才会打印，如设置LEVEL_WARNING，则只打印WARNING、ERROR、FATAL的相关信息
    public static void setLevel(int level) {
        // No range check; a value of 6 silences every built-in level.
        XLog.LOG_LEVEL = level;
    }
}
