/*
 * Stateless helpers shared by the UDP code. They pull the remote IP from a socket address, convert
 * between JSON and objects with Gson, compare values with null handling, and generate random
 * strings. The parse methods translate between device command parameters ("swich" and "curtain"
 * with numeric values) and app-side words ("open", "close", "stop"), and give the resource command
 * name to send. parseQry_curStatusToWaystate reuses parseCmdparamToControl, so the two mappings
 * must stay in step.
 */
package com.elneria.udp.ctsTool;

import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Random;

public class DataDeal {

	/**
	 * 获取ip地址
	 */
	public static String getIp(SocketAddress sock) {
		String remoteIp = null;
		// The address must be an InetSocketAddress; any other SocketAddress type fails this cast
		// with ClassCastException.
		InetSocketAddress isa = (InetSocketAddress) sock;
		InetAddress ia = isa.getAddress();
		remoteIp = ia.getHostAddress();
		return remoteIp;
	}
	
	/** 字符串转对象, 多见于转json */
	public static <T> T getBeanFormStr(String mess, Class<T> cz) {
		T tObj = null;
		// Null or empty input returns null without calling Gson. A parse error is printed and also
		// gives null, so callers cannot tell bad JSON from no input.
		if (mess != null && mess.length() > 0) {
			try {
				Gson gson = new Gson();
				tObj = gson.fromJson(mess, cz);
			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println("字符串转对象异常" + mess);
			}
		}
		return tObj;
	}

	/** 对象专字符串, 多见于转json */
	public static String getStrFormBean(Object bean) {
		String mess = null;
		// A null bean returns null. Serialization errors are printed and also give null.
		if (bean != null) {
			try {
				Gson gson = new Gson();
				mess = gson.toJson(bean);
			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println("字符串转对象异常");
			}
		}
		return mess;
	}

	public static boolean compareStr(String a, String b) {
		// Two nulls count as equal, while exactly one null counts as unequal.
		if (a == null && b == null) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		// 结果一样，则正确
		if (a.equals(b)) {
			return true;
		}
		return false;
	}

	public static boolean compareInt(Integer a, Integer b) {
		if (a == null && b == null) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		// 结果一样，则正确
		if (a.intValue() == b.intValue()) {
			return true;
		}
		return false;
	}

	/***
	 * device--------------------------cmdname/cmdparam----------------------------手机app
	 */
	public static String parseCmdparamToControl(String cmdname, String cmdparam) {
		// 开关
		if ("swich".equals(cmdname)) {
			if ("1".equals(cmdparam)) {
				return "open";
			} else if ("0".equals(cmdparam)) {
				return "close";
			}
		} // 窗帘
		else if ("curtain".equals(cmdname)) {
			if ("100".equals(cmdparam)) {
				return "open";
			} else if ("0".equals(cmdparam)) {
				return "close";
			} else if ("999".equals(cmdparam)) {
				return "stop";
			}
		}
		return null;
	}

	/***
	 * device----------------------------cmdname/cmdparam---------------------------手机app
	 */
	public static String parseControlToCmdparam(String cmdname, String control) {
		// 开关
		if ("swich".equals(cmdname)) {
			if ("open".equals(control)) {
				return "1";
			} else if ("close".equals(control)) {
				return "0";
			}
		} // 窗帘
		else if ("curtain".equals(cmdname)) {
			if ("open".equals(control)) {
				return "100";
			} else if ("close".equals(control)) {
				return "0";
			} else if ("stop".equals(control)) {
				return "999";
			}
		}
		return null;
	}

	public static String parseSet_controlToCmdname(String cmdname) {
		// 开关
		if ("swich".equals(cmdname)) {
			return "SET_POWER";
		} // 窗帘
		else if ("curtain".equals(cmdname)) {
			return "SET_MOTOR_POS";
		}
		return null;
	}

	/**
	 * Only the matching resource is translated. ("curtain", "MOTOR_POS", "999") gives "stop",
	 * while ("curtain", "POWER", "999") gives null.
	 */
	public static String parseQry_curStatusToWaystate(String cmdname, String resourcename, String value) {
		// 开关POWER
		if ("swich".equals(cmdname) && "POWER".equals(resourcename)) {
			return parseCmdparamToControl(cmdname, value);
		} // 窗帘MOTOR_POS
		else if ("curtain".equals(cmdname) && "MOTOR_POS".equals(resourcename)) {
			return parseCmdparamToControl(cmdname, value);
		}
		return null;
	}

	/** 随机生成指定长度和范围的字符串 */
	public static String createRandomChar(int type, int strLength) {
		int flag = -1;
		StringBuilder sb = new StringBuilder();
		Random strandom = new Random();
		Random rand = new Random();
		// The type argument sets how many classes can be picked: 1 gives digits only, 2 adds
		// lowercase, 3 adds uppercase. A value of 0 or less makes nextInt throw. Above 3, draws
		// that hit the default branch append nothing, so the string comes out shorter than
		// strLength.
		for (int i = 0; i < strLength; i++) {
			// 在[0,type)中随机取类型:0数字,1小写字母,2大写字母
			flag = rand.nextInt(type);

			switch (flag) {
			case 0:
				sb.append(strandom.nextInt(10));
				break;
			case 1:
				// Adds 97 to an offset from 0 to 25, which covers the ASCII codes for 'a' through
				// 'z'. Adding 65 below does the same for 'A' through 'Z'.
				sb.append((char) (strandom.nextInt(26) + 97));
				break;
			case 2:
				sb.append((char) (strandom.nextInt(26) + 65));
				break;
			default:
				break;
			}
		}
		String rstr = sb.toString();
		System.out.println(rstr);
		return rstr;
	}
}
