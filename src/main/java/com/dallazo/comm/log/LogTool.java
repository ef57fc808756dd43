/*
 * Prints timestamped messages behind two static switches: timeLog writes to standard output only
 * when logOpen is set, while timeSysLog does that and also appends to sys.log in
 * UdpCustParam.localPath when sysLogOpen is set and that path is not null.
 */
package com.dallazo.comm.log;

import com.dallazo.comm.lang.SpecialDataTool;
import com.elneria.udp.clientTool.UdpCustParam;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志工具：timeLog 调试日志，timeSysLog 系统日志（可落地到 UdpCustParam.localPath 下的 sys.log）
 */
public class LogTool {
	private static boolean logOpen = false;
	private static boolean sysLogOpen = false;

	public static void setLogOpen(boolean isLogOpen) {
		logOpen = isLogOpen;
	}

	public static void setSysLogOpen(boolean isSysLogOpen) {
		sysLogOpen = isSysLogOpen;
	}

	public static void timeLog(String... msg) {
		if (logOpen) {
			System.out.println(line(msg));
		}
	}

	/**
	 * Synchronized so concurrent callers append whole lines one at a time; the file is reopened in
	 * append mode on every call.
	 */
	public static synchronized void timeSysLog(String... msg) {
		String line = line(msg);
		if (logOpen) {
			System.out.println(line);
		}
		if (sysLogOpen && UdpCustParam.localPath != null) {
			try (FileWriter w = new FileWriter(new File(UdpCustParam.localPath, "sys.log"), true)) {
				w.write(line + System.lineSeparator());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static String line(String... msg) {
		return SpecialDataTool.getNowStr17() + " " + String.join(" ", msg);
	}
}
