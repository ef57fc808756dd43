/*
 * Logging facade. The static level methods (v, d, i, w, e, f, wtf, exception) all go through
 * commomLog. It turns the message into text, adds a level tag, drops anything below LOG_LEVEL,
 * passes the rest to the bridge's log object and appends it to a daily file through the
 * singleton's writePushLog. The file writers are shared static state: init sets the directory and
 * file name, and initWrite opens the writer lazily on the next write. Until init has run, logPath
 * is null, so file writes return false while the bridge log still gets every message.
 */
package com.elneria.sxiotsdkshare.utils;

import com.dallazo.comm.lang.SpecialDataTool;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class SXSXLog {

    /**
     * Prefixed to every caller tag, so entries reach the bridge log as "SXSXLog:<tag>".
     */
    private static final String TAG = SXSXLog.class.getSimpleName();
    /**
     * Set from the date when init runs, as log_android_sdk_yyyyMMdd.txt; it changes only on the
     * next init, not when the day changes.
     */
    private static String logFileName;


    /**
     * 日志文件的完整路径
     */
    private static String logPath = null;
    /**
     * Directory passed to init; initPath creates it and logPath is built under it.
     */
    private static String path = null;

    private static SXSXLog instance = null;
    /**
     * Append writers for the current logPath; a null printWriter means initWrite must open the
     * file again.
     */
    private static PrintWriter printWriter = null;
    private static FileWriter fileWriter = null;

    private SXSXLog() {
    }

    public static synchronized SXSXLog getInstance() {
        if (instance == null) {
            instance = new SXSXLog();
        }
        return instance;
    }
    /**
     * 初始化日志信息
     */
    public synchronized void init(String path) {
        // The date in the name comes from this one timestamp, so every line written until the next
        // init goes to that day's file.
        long now = System.currentTimeMillis();
        logFileName = "log_android_sdk_"
                + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now))
                + ".txt";
        SXSXLog.path=path;

        logPath = SXSXLog.path + File.separator +logFileName;
        // The directory must exist before initWrite calls createNewFile, which throws when the
        // parent folder is missing.
        initPath();
        // A writer opened before is closed, so the next message opens the new file.
        if (null != printWriter) {
            printWriter.close();
            printWriter = null;
        }
    }

    /**
     * 初始化存放日志文件的根目录
     */
    public void initPath() {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * 初始化写入日志文件的输出流
     */
    private boolean initWrite() {
        boolean ret = false;
        try {
            if (logPath == null) {
                return false;
            }
            if (printWriter == null) {
                int existLog = 0;
                File logFile = new File(logPath);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                    existLog = 0;
                } else {
                    existLog = 1;
                }
                if (null != printWriter) {
                    printWriter.close();
                    printWriter = null;
                }
                // A FileWriter still held from a previous file, such as after init dropped the
                // PrintWriter, is released before a new one replaces it.
                if (null != fileWriter) {
                    fileWriter.close();
                    fileWriter = null;
                }
                fileWriter = new FileWriter(logFile, true);
                printWriter = new PrintWriter(fileWriter);
                // The version header is written only when the file was created just now, so a
                // reopened file does not get it again.
                if (existLog == 0) {
                    printVersionInfo();
                }

            }
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    // 向日志文件中写入版本信息
    private void printVersionInfo() {
        // Writes each entry of the bridge's getVersionInfo map as a "key:\tvalue" line, in the
        // map's iteration order.
        if (printWriter == null) {
            return;
        }
        Map<String, String> infos = SXSGlobalBridge.getInstance().log.getVersionInfo();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            printWriter.println(key + ":\t" + value);
        }
    }

    //将推送消息记录到本地日志
    public synchronized boolean writePushLog(String msg) {
        // Opens the writer if needed, stamps the line with SpecialDataTool.getNowStr17 and a tab,
        // and flushes so the line reaches the file right away. It is synchronized like init, so a
        // line is never written while the file is being switched.
        try {
            if (printWriter == null) {
                initWrite();
            }
            if (printWriter != null) {
                printWriter.println(SpecialDataTool.getNowStr17() + "\t" + msg);
                printWriter.flush();
                // PrintWriter hides IOExceptions, so checkError is how a failed write shows up;
                // the method returns true only when no error is flagged.
                return !printWriter.checkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 打印 wtf(what a terrible ) 级别的 日志。  调用 log.wtf
     *
     * @param mess
     */
    public static <T> void wtf(String tag, T mess, Object... args) {
        // Same as f: logs at LEVEL_FATAL, which the bridge receives through its wtf call.
        f(tag, mess, args);
    }


    /**
     * 打印 致命的 错误 级别的 日志。 调用 log.wtf
     *
     * @param mess
     */
    public static <T> void f(String tag, T mess, Object... args) {
        commomLog(tag, mess, LEVEL_FATAL, args);
    }


    public static void exception(String tag, Throwable e) {
        // Passes e as the only argument, so commomLog treats it as the throwable for the stack
        // trace rather than as a format argument; the text is e.toString().
        commomLog(tag, e.toString(), LEVEL_ERROR, e);
    }

    /**
     * 打印 错误级别的 日志   调用 log.e
     */
    public static <T> void e(String tag, T mess, Object... args) {
        commomLog(tag, mess, LEVEL_ERROR, args);
    }


    /**
     * 打印 警告级别的 日志  调用 log.w
     *
     * @param mess
     */
    public static <T> void w(String tag, T mess, Object... args) {
        commomLog(tag, mess, LEVEL_WARNING, args);
    }

    /**
     * 打印 消息级别的 日志   调用 log.i
     *
     * @param mess
     */
    public static <T> void i(String tag, T mess, Object... args) {
        commomLog(tag, mess, LEVEL_INFO, args);
    }


    /**
     * 打印 除错 级别的 日志 调用 log.d
     *
     * @param mess
     */
    public static <T> void d(String tag, T mess, Object... args) {
        commomLog(tag, mess, LEVEL_DEBUG, args);
    }


    /**
     * 打印 打印细节级别的 日志  调用 log.v
     */
    public static <T> void v(String tag, T mess, Object... args) {
        commomLog(tag, mess, LEVEL_VERBOSE, args);
    }


    /**
     * 设置日志级别
     *
     * @param level
     */
    public static void setLevel(int level) {
        // Messages below this level are dropped. Example: setLevel(LEVEL_WARNING) keeps w, e, f,
        // wtf and exception and drops v, d and i.
        LOG_LEVEL = level;
    }




    /**
     * Starts at LEVEL_VERBOSE, so every level is logged until setLevel raises it.
     */
    private static int LOG_LEVEL = 0;


    /**
     * Levels rise with severity from 0 to 5; the LOG_LEVEL <= level filter depends on this order.
     */
    public static final int LEVEL_VERBOSE = 0;

    public static final int LEVEL_DEBUG = 1;

    public static final int LEVEL_INFO = 2;

    public static final int LEVEL_WARNING = 3;

    public static final int LEVEL_ERROR = 4;

    public static final int LEVEL_FATAL = 5;


    /**
     * 公用的log函数，其他的log 函数都会调用此函数
     *
     * @param mess  日志内容，非字符串对象会转为 json 输出
     * @param args  只有一个 throwable 时作为异常输出；多于一个时按 format 的方式去格式化,默认传递过来的mess 是 字符串类型
     */
    private static <T> void commomLog(String tag, T mess, int level, Object... args) {
        String msg = null;
        // 1 、先对mess进行过滤
        if (mess == null) {
            msg = "[null]";
        } else if (mess instanceof String) {
            msg = (String) mess;
        } else {
            // A non-string message is written as "[OBJECT:" plus its class, followed by the JSON
            // text from the bridge's obj2JsonStr.
            msg = "[OBJECT:" + mess.getClass() + "]" + SXSGlobalBridge.getInstance().log.obj2JsonStr(mess);
        }

        // 2、在mess 前面添加一些标记
        String messTag = "[VERBOSE] ";
        // A level outside 0..5 keeps the "[VERBOSE] " tag set above, and the default branch below
        // also sends it to the bridge's v.
        switch (level) {
            case LEVEL_VERBOSE:
                messTag = "[VERBOSE] ";
                break;
            case LEVEL_DEBUG:
                messTag = "[DEBUG] ";
                break;
            case LEVEL_INFO:
                messTag = "[INFO] ";
                break;
            case LEVEL_WARNING:
                messTag = "[WARNING] ";
                break;
            case LEVEL_ERROR:
                messTag = "[ERROR] ";
                break;
            case LEVEL_FATAL:
                messTag = "[FATAL] ";
                break;
        }

        // 3、打印里面的消息内容
        if (LOG_LEVEL <= level) {
            // Reached only when level is at or above LOG_LEVEL; filtered messages are still turned
            // into text and tagged first, but are neither sent on nor written to the file.
            String totalMess = null;
            // throwable 对象，用于设置 printStackTrace;
            Throwable throwable = null;
            // With args other than a single Throwable, the whole string, tag included, is the format
            // pattern, so any '%' in msg is read as a format specifier.
            totalMess = "\t" + messTag + msg;
            // Example: e(tag, "count=%d", 5) gives "\t[ERROR] count=5", while e(tag, "failed", ex)
            // keeps the text and passes ex on as the throwable.
            if (args.length == 1 && args[0] != null && args[0] instanceof Throwable) {
                // 携带了异常信息
                throwable = (Throwable) args[0];
            } else if (args.length > 0) {
                // 按格式化参数处理
                totalMess = String.format(totalMess, args);
            }

            switch (level) {
                case LEVEL_VERBOSE:
                    SXSGlobalBridge.getInstance().log.v(TAG + ":" + tag, totalMess, throwable);
                    break;
                case LEVEL_DEBUG:
                    SXSGlobalBridge.getInstance().log.d(TAG + ":" + tag, totalMess, throwable);
                    break;
                case LEVEL_INFO:
                    SXSGlobalBridge.getInstance().log.i(TAG + ":" + tag, totalMess, throwable);
                    break;
                case LEVEL_WARNING:
                    SXSGlobalBridge.getInstance().log.w(TAG + ":" + tag, totalMess, throwable);
                    break;
                case LEVEL_ERROR:
                    SXSGlobalBridge.getInstance().log.e(TAG + ":" + tag, totalMess, throwable);
                    break;
                case LEVEL_FATAL:
                    SXSGlobalBridge.getInstance().log.wtf(TAG + ":" + tag, totalMess, throwable);
                    break;
                default:
                    SXSGlobalBridge.getInstance().log.v(TAG + ":" + tag, totalMess, throwable);
                    break;
            }
            // Every message that passes the filter is also appended to the daily file as
            // "SXSXLog:tag: " plus the text; before init this write returns false and nothing is
            // stored.
            SXSXLog.getInstance().writePushLog(TAG + ":" + tag + ": " + totalMess);
        }

    }






}
