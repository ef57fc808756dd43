/*
 * Static helpers that turn loosely typed values (objects, strings, maps) into strings, numbers,
 * dates, timestamps, socket addresses and hex text, treating null, the empty string and the
 * literal text "null" as missing throughout. Every date method goes through getNowStr, getDateStr
 * or parseDate, which build a new SimpleDateFormat on each call, so no formatter instance is
 * shared between threads. The numeric suffix in a date method name counts the digits of the
 * pattern it uses (6 = year and month, 8 = day, 10 = hour, 12 = minute, 14 = second, 17 =
 * millisecond), and a "_2" suffix selects the variant without separators. The class keeps no
 * mutable state, so calls may be made in any order.
 */
package com.dallazo.comm.lang;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class SpecialDataTool {
	/**
	 * Constants with underscores in the name carry separators ("-", " ", ":"); the run-together
	 * names are the same fields with no separators. The 17-digit patterns put a colon, not a dot,
	 * before the milliseconds.
	 */
	private final static String FORMAT_YYYY_MM_DD_HH  = "yyyy-MM-dd HH";
	private final static String FORMAT_YYYYMMDDHH="yyyyMMddHH";
	private final static String FORMAT_YYYY_MM_DD_HH_MM  = "yyyy-MM-dd HH:mm";
	private final static String FORMAT_YYYYMMDDHHMM="yyyyMMddHHmm";
	
	private final static String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
	private final static String FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
	/**带3位毫秒的*/
	private final static String FORMAT_YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss:SSS";
	private final static String FORMAT_YYYYMMDDHHMMSSSSS = "yyyyMMddHHmmssSSS";
	/**
	 * 年:月
	 */
	private final static String FORMAT_YYYY_MM = "yyyy-MM";
	private final static String FORMAT_YYYYMM = "yyyyMM";
	
	private final static String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
	
	private final static String FORMAT_HH_MM_SS_SSS = "HH:mm:ss:SSS";

	public static String generateUUID(){
		// Gives 32 lowercase hex characters from a random UUID with its four hyphens removed.
		return UUID.randomUUID().toString().replace("-", "");
	}
	public static String getDefaultServerIP(){
		String host = "default-server.example";
		try {
			InetAddress ia = null;
			// Resolves the host name through the platform resolver; any failure falls back to the
			// fixed literal address below, so the method never returns null.
			ia = InetAddress.getByName(host);
			host = ia.getHostAddress();
		} catch (Exception e) {
			e.printStackTrace();
			host = "203.0.113.10";
			return host;
		}
		return host;
	}
	
	public static String getToiletServerIP(){
		String toiletURL = "facility-server.example";
		try {
			InetAddress ia = null;
			// Same resolve-or-fallback scheme as getDefaultServerIP, for a second host.
			ia = InetAddress.getByName(toiletURL);
			toiletURL = ia.getHostAddress();
		} catch (Exception e) {
			e.printStackTrace();
			toiletURL = "203.0.113.20";
			return toiletURL;
		}
		return toiletURL;
	}
	/**
	 * 转换内网ip最后的255
	 * 
	 * @param ip
	 * @return
	 */
	public static String getInnerIp255(String ip) {
		// setting sxiot.lanBroadcast: the search address to use instead, e.g. 127.0.0.1
		if (System.getProperty("sxiot.lanBroadcast") != null) {
			return System.getProperty("sxiot.lanBroadcast");
		}
		String innerIp = "255.255.255.255";
		if (ip != null) {
			String[] ips = ip.split("\\.");
			if (ips != null && ips.length >= 3) {
				innerIp = ips[0] + "." + ips[1] + "." + ips[2] + "." + "255";
			}
		}
		return innerIp;
	}
	
	/**
	 *	转换IP为12位数字
	 * @param ip
	 * @return
	 */
	public static String parseIpToIp12Num(String ip){
		String ip12N = "000000000000";
		if(ip!=null){
			String [] ips = ip.split("\\.");
			if(ips!=null && ips.length>=4){
				 String ip1 = appendHead_0_byLen(ips[0], 3);
				 String ip2 = appendHead_0_byLen(ips[1], 3);
				 String ip3 = appendHead_0_byLen(ips[2], 3);
				 String ip4 = appendHead_0_byLen(ips[3], 3);
				 ip12N = ip1+ip2+ip3+ip4;
			}
		}
		return ip12N;
	}
	
	public static Map<String, String> quickInitMapStr(String ...key_val){
		Map<String, String> map = new HashMap<String, String>();
		if(key_val!=null && key_val.length>1){
			// Reads arguments as key, value pairs, stepping by two; an odd trailing key is
			// dropped, and a repeated key keeps the last value given.
			for(int i=0;i<key_val.length;){
				if(i+1<key_val.length){
					map.put(key_val[i], key_val[i+1]);
				}
				else
					break;
				i=i+2;
			}
		}
		return map;
	}
	
	public static Map<String, Object> quickInitMapObj(Object ...key_val){
		Map<String, Object> map = new HashMap<String, Object>();
		if(key_val!=null && key_val.length>1){
			for(int i=0;i<key_val.length;){
				if(i+1<key_val.length){
					// A null key here throws NullPointerException through toString, since keys are
					// converted to strings.
					map.put(key_val[i].toString(), key_val[i+1]);
				}
				else
					break;
				i=i+2;
			}
		}
		return map;
	}
	
	/**
	 * Writes the pairs into the caller's map itself, so the caller sees the change; a new map is
	 * made only when null is passed.
	 */
	public static Map<String, Object> quickInitMapObjByMap(Map<String, Object> map,Object ...key_val){
		if(map==null){
			map = new HashMap<String, Object>();
		}
		if(key_val!=null && key_val.length>1){
			for(int i=0;i<key_val.length;){
				if(i+1<key_val.length){
					map.put(key_val[i].toString(), key_val[i+1]);
				}
				else
					break;
				i=i+2;
			}
		}
		return map;
	}
	
	
	public static Map<String, Object> quickInitMapObjWithMap(Map<String,Object> map,Object ...key_val){
		Map<String, Object> mapred = null;
		if(map!=null){
			// Unlike quickInitMapObjByMap, copies the given map first, so the caller's map is left
			// untouched.
			mapred  = new HashMap<String, Object>(map);
		}
		else{
			mapred = new HashMap<String, Object>();
		}
		if(key_val!=null && key_val.length>1){
			for(int i=0;i<key_val.length;){
				if(i+1<key_val.length){
					mapred.put(key_val[i].toString(), key_val[i+1]);
				}
				else
					break;
				i=i+2;
			}
		}
		return mapred;
	}
	/**
	 * 快速初始化一个bean到list中
	 * @param bean
	 * @return
	 */
	public static <T> List<T> quickInitListByOneBean(T bean){
		List<T> list = new ArrayList<T>();
		if(bean!=null)
			list.add(bean);
		return list;
	}
	
	public static final String getObjString(Object obj,String def_val){
		// Falls back to def_val only for missing input; a value that getObjString turns into null
		// is returned as null, not as def_val.
		if(obj==null || obj.equals("") || obj.equals("null"))
			return def_val;
		else{
			return getObjString(obj);
		}
	}
	/**
	 * Integers go through longValue, so they print as plain digits; Doubles print in Java's double
	 * format, such as "1.5" or "1.0E10".
	 */
	public static final String getObjString(Object obj){
		if(obj==null || obj.equals("") || obj.equals("null"))
			return null;
		else{
			try {
				if(obj instanceof String)
					return obj.toString();
				else if(obj instanceof Long)
					return ((Long)obj).longValue()+"";
				else if(obj instanceof Double)
					return ((Double)obj).doubleValue()+"";
				else if(obj instanceof Integer)
					return ((Integer)obj).longValue()+"";
				else
					return obj.toString();
			} catch (Exception e) {
				return null;
			}
		}
	}
	public static final long getObjLong(Object obj,long def_val){
		if(obj==null || obj.equals("") || obj.equals("null"))
			return def_val;
		else{
			Long val = getObjLong(obj);
			// A conversion failure, such as non-numeric text, gives null from the one-argument
			// form, which becomes def_val here.
			return val!=null?val:def_val;
		}
	}
	public static final Long getObjLong(Object obj){
		if(obj==null || obj.equals("") || obj.equals("null"))
			return null;
		else{
			try {
				if(obj instanceof Long)
					return (Long)obj;
				else if(obj instanceof Double)
					return ((Double)obj).longValue();
				else if(obj instanceof Integer)
					return ((Integer)obj).longValue();
				else
					return (new Double(obj.toString())).longValue();
			} catch (Exception e) {
				return null;
			}
		}
	}
	
	public static final int getObjInt(Object obj,int def_val){
		if(obj==null || obj.equals("") || obj.equals("null"))
			return def_val;
		else{
			Integer val = getObjInt(obj);
			return val!=null?val:def_val;
		}
	}
	public static final Integer getObjInt(Object obj){
		if(obj==null || obj.equals("")  || obj.equals("null"))
			return null;
		else{
			try {
				if(obj instanceof Integer)
					return (Integer)obj;
				else if(obj instanceof Long)
					return ((Long)obj).intValue();
				else if(obj instanceof Double)
					return ((Double)obj).intValue();
				else 
					return (new Double(obj.toString())).intValue();
			} catch (Exception e) {
				return null;
			}
		}
	}
	public static final double getObjDou(Object obj,double def_val){
		if(obj==null || obj.equals("") || obj.equals("null"))
			return def_val;
		else{
			Double val = getObjDou(obj);
			return val!=null?val:def_val;
		}
	}
	public static final Double getObjDou(Object obj){
		if(obj==null || obj.equals("") || obj.equals("null"))
			return null;
		else{
			try {
				if(obj instanceof Double)
					return (Double)obj;
				else if(obj instanceof Long)
					return ((Long)obj).doubleValue();
				else if(obj instanceof Integer)
					return ((Integer)obj).doubleValue();
				else 
					return (new Double(obj.toString())).doubleValue();
			} catch (Exception e) {
				return null;
			}
		}
	}
	public static Timestamp getTimestampByObj14(Object obj){
		if(obj!=null){
			if(obj instanceof String){
				// Strings must match yyyy-MM-dd HH:mm:ss; a parse failure gives null. Objects that
				// are neither String nor Date give null.
				Date date = parseDate14(obj);
				return date!=null?new Timestamp(date.getTime()):null;
			}
			else if(obj instanceof Date)
				return new Timestamp(((Date)obj).getTime());
			else if(obj instanceof Timestamp)
				return (Timestamp)obj;
		}
		return null;
	}
	
	
	
	
	
	
	
	public static String getNowStr6(){
		// Formats the current time in the JVM default time zone with the pattern named by the
		// suffix.
		return getNowStr(FORMAT_YYYY_MM);
	}
	public static String getNowStr6_2(){
		return getNowStr(FORMAT_YYYYMM);
	}
	public static String getNowStr8(){
		return getNowStr(FORMAT_YYYY_MM_DD);
	}
	public static String getNowStr10(){
		return getNowStr(FORMAT_YYYY_MM_DD_HH);
	}
	public static String getNowStr10_2(){
		return getNowStr(FORMAT_YYYYMMDDHH);
	}
	public static String getNowStr12(){
		return getNowStr(FORMAT_YYYY_MM_DD_HH_MM);
	}
	public static String getNowStr12_2(){
		return getNowStr(FORMAT_YYYYMMDDHHMM);
	}
	public static String getNowStr14(){
		return getNowStr(FORMAT_YYYY_MM_DD_HH_MM_SS);
	}
	public static String getNowStr14_2(){
		return getNowStr(FORMAT_YYYYMMDDHHMMSS);
	}
	public static String getNowStr17(){
		return getNowStr(FORMAT_YYYY_MM_DD_HH_MM_SS_SSS);
	}
	public static String getNowStr17_2(){
		return getNowStr(FORMAT_YYYYMMDDHHMMSSSSS);
	}
	public static String getNowHMS17(){
		return getNowStr(FORMAT_HH_MM_SS_SSS);
	}
	
	
	public static Date parseDate8(Object date){
		return parseDate(date, FORMAT_YYYY_MM_DD);
	}
	public static Date parseDate10(Object date){
		return parseDate(date, FORMAT_YYYY_MM_DD_HH);
	}
	public static Date parseDate12(Object date){
		return parseDate(date, FORMAT_YYYY_MM_DD_HH_MM);
	}
	public static Date parseDate14(Object date){
		return parseDate(date, FORMAT_YYYY_MM_DD_HH_MM_SS);
	}
	public static Date parseDate14_2(Object date){
		return parseDate(date, FORMAT_YYYYMMDDHHMMSS);
	}
	public static Date parseDate17(Object date){
		return parseDate(date, FORMAT_YYYY_MM_DD_HH_MM_SS_SSS);
	}
	public static Date parseDate17_2(Object date){
		return parseDate(date, FORMAT_YYYYMMDDHHMMSSSSS);
	}
	
	
	public static String dateToStr8(Date date){
		return getDateStr(date, FORMAT_YYYY_MM_DD);
	}
	public static String dateToStr10(Date date){
		return getDateStr(date, FORMAT_YYYY_MM_DD_HH);
	}
	public static String dateToStr12(Date date){
		return getDateStr(date, FORMAT_YYYY_MM_DD_HH_MM);
	}
	
	public static String dateToStr14(Date date) {
		return getDateStr(date, FORMAT_YYYY_MM_DD_HH_MM_SS);
	}// dateToStr14

	public static String dateToStr17(Date date) {
		return getDateStr(date, FORMAT_YYYY_MM_DD_HH_MM_SS_SSS);
	}// dateToStr17
	
	public static String dateToStr17_2(Date date) {
		return getDateStr(date, FORMAT_YYYYMMDDHHMMSSSSS);
	}// dateToStr17_2
	
	

	/**
	 * Picks the pattern by text length: 10 gives yyyy-MM-dd, 13 adds the hour, 16 the minute, 19
	 * the second; any other length returns null without trying to parse.
	 */
	public static Date parseDate8_14(Object date){
		if(date==null || date.equals("") || date.equals("null"))
			return null;
		else{
			if(date.toString().length()==10)
				return parseDate8(date);
			else if(date.toString().length()==13)
				return parseDate10(date);
			else if(date.toString().length()==16)
				return parseDate12(date);
			else if(date.toString().length()==19)
				return parseDate14(date);
		}
		return null;
	}
	
	public static String getNowStr(String format){
		return getDateStr(Calendar.getInstance().getTime(), format);
	}
	
	public static String getDateStr(Date date, String format){
		// A null date makes SimpleDateFormat.format throw, so callers must pass a real Date.
		return (new SimpleDateFormat(format)).format(date);
	}
	
	/**
	 * Missing input and unparseable text both return null; a parse failure also prints its stack
	 * trace.
	 */
	public static Date parseDate(Object date, String format){
		Date outFormat = null;
		if(date==null || date.equals("") || date.equals("null")){
			;
		}else{
			SimpleDateFormat df = new SimpleDateFormat(format);
			try {
				outFormat = df.parse(date.toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return outFormat;
	}
	
	public static Date getDateStrLong(Object date) {
		if(date==null || date.equals("") || date.equals("null")){
			return null;
		}else{
			try {
				// The text must be whole epoch milliseconds; anything Long cannot parse prints a
				// stack trace and returns null.
				long time = (new Long(date.toString())).longValue();
				Calendar c=Calendar.getInstance();
				c.setTimeInMillis(time);
				return c.getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * 之后大于
	 * @param dateStr
	 * @return
	 */
	public static boolean day8AfterNow(String dateStr){
		if(SpecialDataTool.getObjString(dateStr)!=null){
			// Appends the last second of the day, so a yyyy-MM-dd string counts as after now until
			// that day ends; today's date therefore still returns true.
			Date date = parseDate14(dateStr+" 23:59:59");
			if(date!=null){
				long mills = date.getTime() - (new Date()).getTime();
				if(mills>0)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * 之后大于等于
	 * @param dateStr
	 * @return
	 */
	public static boolean day14AfterNow(String dateStr){
		if(SpecialDataTool.getObjString(dateStr)!=null){
			// Expects a full yyyy-MM-dd HH:mm:ss string; a value equal to now, to the millisecond,
			// also returns true.
			Date date = parseDate14(dateStr);
			if(date!=null){
				long mills = date.getTime() - (new Date()).getTime();
				if(mills>=0)
					return true;
			}
		}
		return false;
	}
	/**
	 * 之前小于
	 * @param dateStr
	 * @return
	 */
	public static boolean day8LowerNow(String dateStr){
		if(SpecialDataTool.getObjString(dateStr)!=null){
			// Uses the first second of the day, so today's date already returns true once midnight
			// has passed.
			Date date = parseDate14(dateStr+" 00:00:00");
			if(date!=null){
				long mills = date.getTime() - (new Date()).getTime();
				if(mills<0)
					return true;
			}
		}
		return false;
	}
	/**
	 * 之前小于等于
	 * @param dateStr
	 * @return
	 */
	public static boolean day14LowerNow(String dateStr){
		if(SpecialDataTool.getObjString(dateStr)!=null){
			Date date = parseDate14(dateStr);
			if(date!=null){
				// Unparseable text yields a null date and so returns false rather than throwing.
				long mills = date.getTime() - (new Date()).getTime();
				if(mills<=0)
					return true;
			}
		}
		return false;
	}
	
	public static String getSpendTime(long begin, long end) {
		Calendar c = Calendar.getInstance();
		// Only the minute, second and millisecond fields of a Calendar set to the span are read,
		// so anything above those fields is not shown in the text.
		c.setTimeInMillis(end - begin);
		return c.get(Calendar.MINUTE) + "分" + c.get(Calendar.SECOND) + "秒"
				+ c.get(Calendar.MILLISECOND) + "毫秒";
	}// getSpendTime

	public static String getDayAddN(int n) {
		Calendar c = Calendar.getInstance();
		// Moves by calendar days from now; n may be negative, and the result is a yyyy-MM-dd
		// string.
		c.add(Calendar.DAY_OF_MONTH, n);
		return dateToStr8(c.getTime());
	}// getDayAddN
	
	public static String getDayAddNHour(int n) {
		Calendar c = Calendar.getInstance();
		// Adds hours but returns only the day, so the text changes only when the shift crosses
		// midnight.
		c.add(Calendar.HOUR_OF_DAY, n);
		return dateToStr8(c.getTime());
	}// getDayAddNHour
	
	public static Date getDateAddNHour(int n) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, n);
		return c.getTime();
	}// getDateAddNHour

	  public static int getDay() {
	    Calendar c = Calendar.getInstance();
	    // Current day of the month, 1 to 31, in the default time zone.
	    return c.get(Calendar.DAY_OF_MONTH);
	  }// getDay

	  public static String formatDateS8(Object dateS) {
			String dt = null;
			try {
				if (dateS != null && !dateS.equals("") && !dateS.equals("null")) {
					// The bracket class accepts "-", "/" or "|" as separator, with a 1–4 digit
					// year and 1–2 digit month and day; a match returns the input unchanged,
					// anything else gives null.
					Pattern pattern = Pattern.compile("(\\d{1,4}[-|\\/]\\d{1,2}[-|\\/]\\d{1,2})");
					if (pattern.matcher(dateS.toString()).matches()) {
						dt = dateS.toString();
					}
				} else {
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return dt;
		}
	  public static String formatDateS14(String dateS){
			try {
				if(dateS==null || dateS.equals("") || dateS.equals("null")){
					return null;
				}
				else{
					// A full date-time is returned as is; a date alone gets " 00:00:00" appended;
					// any other text gives null.
					Pattern pattern=Pattern.compile("(\\d{1,4}[-|\\/]\\d{1,2}[-|\\/]\\d{1,2} \\d{1,2}:\\d{1,2}:\\d{1,2})");
					if(pattern.matcher(dateS.toString()).matches())
						return dateS.toString();
					else{
						pattern=Pattern.compile("(\\d{1,4}[-|\\/]\\d{1,2}[-|\\/]\\d{1,2})");
						if(pattern.matcher(dateS.toString()).matches()){
							return dateS.toString()+" 00:00:00";
						}
					}
				}	
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	  
	  
	  public static Timestamp getTimestampByStr14(Object date){
	  	Date date_ = parseDate14(date);
	  	if(date_ !=null){
	  		return new Timestamp(date_.getTime());
	  	}
	  	else
	  		return null;
	  }

	  public static Timestamp getTimestampByDate(Date date){
	  	if(date !=null){
	  		return new Timestamp(date.getTime());
	  	}
	  	else
	  		return null;
	  }
	  /**
	   * Returns the argument only when it is a Date or a subclass; other types give null.
	   */
	  public static Date getDateByDate(Object date){
	  	if(date ==null){
	  		return null;
	  	}
	  	else {
	  		if(date instanceof Date){
	  			return (Date)date;
	  		}	
	  	}
	  	return null;
	  }

	  /**
	   * 格式时间转换时间差
	   * @param time1
	   * @param time2
	   * @return
	   */
	public static long time1DelTime2_14(String time1,String time2) {
		// Both strings must parse as yyyy-MM-dd HH:mm:ss; if either gives null, the subtraction
		// throws NullPointerException.
		Date t1 = parseDate14(time1);
		Date t2 = parseDate14(time2);
		// Integer division truncates toward zero, so a gap of -1500 ms gives -1 second.
		return (t1.getTime() - t2.getTime()) / 1000;
	}
	
	/**
	 * 返回时间差秒
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static long time1DelTime2(Date time1,Date time2) {
		return (time1.getTime() - time2.getTime())/1000;
	}
	
	/**
	 * 返回相差绝对值,秒
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static long time1DelTime2Abs(Date time1,Date time2) {
		// Divides before taking the absolute value, so partial seconds are dropped in both
		// directions.
		return Math.abs((time1.getTime() - time2.getTime())/1000);
	}
	

	/**
	 * 返回相差绝对值毫秒
	 * @param past
	 * @return
	 */
	public static long nowDelTime(Date past) {
		// Absolute gap in milliseconds between now and the given date, whichever one is earlier.
		return Math.abs(Calendar.getInstance().getTime().getTime() - past.getTime());
	}
	
	/**
	 * 返回相差绝对值秒
	 * @param past
	 * @return
	 */
	public static long nowDelTime2(Date past) {
		return Math.abs((Calendar.getInstance().getTime().getTime() - past.getTime())/1000);
	}
	
	/**
	 * 返回相差毫秒
	 * @param past14
	 * @return
	 */
	public static long nowDelTime2_milis(String past14) {
		Date now_ =Calendar.getInstance().getTime();
		Date past_ =SpecialDataTool.parseDate14(past14);
		// Positive when the given time lies in the past, negative when it lies ahead.
		return (now_.getTime() - past_.getTime());
	}
	/**
	 * 格式时间转换 返回相差秒
	 * @param past14
	 * @return
	 */
	public static long nowDelTime2(String past14) {
		Date now_ =Calendar.getInstance().getTime();
		Date past_ =SpecialDataTool.parseDate14(past14);
		return (now_.getTime() - past_.getTime())/1000;
	}
	/**
	 * 格式时间转换 返回相差秒
	 * @param now14_2
	 * @return
	 */
	public static long nowDelTime2_2(String now14_2) {
		Date now_ =Calendar.getInstance().getTime();
		// Parses the compact yyyyMMddHHmmss form, unlike nowDelTime2, which expects separators.
		Date past_ =SpecialDataTool.parseDate14_2(now14_2);
		return (now_.getTime() - past_.getTime())/1000;
	}
	
	/**
	 * 
	 * @param now14_2
	 * @return
	 */
	public static long nowDelTime2_2_mills(String now14_2) {
		Date now_ =Calendar.getInstance().getTime();
		Date past_ =SpecialDataTool.parseDate14_2(now14_2);
		return (now_.getTime() - past_.getTime());
	}
	/**
	 * 格式时间转换 返回相差绝对值,秒
	 * @param dateTimeS
	 * @return
	 */
	public static long nowDelTime2Abs(String dateTimeS) {
		Date now_ =Calendar.getInstance().getTime();
		Date past_ =SpecialDataTool.parseDate14(dateTimeS);
		return Math.abs((now_.getTime() - past_.getTime())/1000);
	}


	/**
	 * 返回相差毫秒
	 * @param t17
	 * @return
	 */
	public static long nowDelTime17_mills(String t17) {
		Date now_ =Calendar.getInstance().getTime();
		// Expects the yyyy-MM-dd HH:mm:ss:SSS form with a colon before the milliseconds.
		Date past_ =SpecialDataTool.parseDate17(t17);
		return (now_.getTime() - past_.getTime());
	}
	/**
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @return
	 */
	public static int hourDel(Date startDate, String endDate) {
		int hourT = 0;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH");
			SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMddHHmmss");
			// Formatting to yyyyMMddHH and parsing back with "0000" appended drops minutes and
			// seconds from startDate; endDate must itself be a ten-digit yyyyMMddHH string.
			String tempStartDate = simpleDateFormat.format(startDate);
			 startDate = simpleDateFormat2.parse(tempStartDate+"0000");
			 Date endTime = simpleDateFormat2.parse(endDate+"0000");
			// Start minus end in whole hours, truncated toward zero; any exception returns -1,
			// which a real one-hour gap also returns.
			hourT =(int)((double)(startDate.getTime() - endTime.getTime()) / 1000 /60 /60);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return hourT;
	}	
	/**
	 * 格式：ip,port
	 * @param ipPort
	 * @return
	 */
	public static InetSocketAddress parseInetAddr(String ipPort) {
		if(ipPort!=null){
			try {
				// Expects "ip,port"; the port goes through getObjInt, and an address without
				// exactly four dotted parts returns null.
				String[] isp = ipPort.split(",");
				String ip = isp[0];
				int port = SpecialDataTool.getObjInt(isp[1]);
				String[] ips = ip.split("\\.");
				if(ips!=null && ips.length==4){
					byte[] ipBuf = new byte[4];
					for (int i = 0; i < 4; i++) {
						// Each octet is masked to its low eight bits, so 256 becomes 0;
						// getByAddress on four raw bytes makes no name lookup.
						ipBuf[i] = (byte) (Integer.parseInt(ips[i]) & 0xff);
					}
					InetAddress addr = InetAddress.getByAddress(ipBuf);
					return new InetSocketAddress(addr, port);
				}
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	
	/**
	 * Same dotted-quad handling as the single-string form, with the port passed separately; a null
	 * ip or port gives null.
	 */
	public static InetSocketAddress parseInetAddr(String ip,Integer port) {
		if(ip!=null && port!=null){
			String[] ips = ip.split("\\.");
			if(ips!=null && ips.length==4){
				byte[] ipBuf = new byte[4];
				for (int i = 0; i < 4; i++) {
					ipBuf[i] = (byte) (Integer.parseInt(ips[i]) & 0xff);
				}
				try {
					InetAddress addr = InetAddress.getByAddress(ipBuf);
					return new InetSocketAddress(addr, port.intValue());
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	
	
	
	
	public static String ipToHexString(String address){
        StringBuffer hex = new StringBuffer();
        try {
            String[] ips = address.split("\\.");
            for(String ip : ips)
            {
                String temp =  Integer.toHexString(Integer.parseInt(ip));
                if(temp.length() == 1)
                    temp = "0" + temp;
                hex.append(temp);
            }
        }
        catch (Exception e)
        {
        }
        return hex.toString();
    }
	
	public static String appendHead_0_byLen(String str,int len_){
		int len = (str!=null)?str.length():0;
		String _0 = "";
		// Left-pads with zeros up to len_, e.g. ("7", 3) gives "007"; longer strings come back
		// unchanged, and null gives len_ zeros.
		for(int i=0;i<len_-len;i++){
			_0 = "0"+_0;
		}
		return (str!=null)?(_0+str):_0;
	}
	
	public static  String intToHexN(Integer val,int size){
		// A null value counts as 0, so (null, 4) gives "0000" and (255, 4) gives "00ff".
		return appendHead_0_byLen(Integer.toHexString(SpecialDataTool.getObjInt(val, 0)),size);
	}
	
	public static boolean isNull(Object obj){
		// True for null, "" and the literal text "null"; any other object, including an empty
		// collection, is not null here.
		return (obj==null || obj.equals("") || obj.equals("null"));
	}
	public static boolean isNotNull(Object obj){
		return (obj!=null && !obj.equals("") && !obj.equals("null"));
	}
	/**
	 * Compares only the key sets and ignores values; two nulls count as equal, one null against a
	 * map counts as unequal.
	 */
	public static boolean compareMapKeyEQ(Map<String,?> a,Map<String,?> b){
		if(a!=null && b!=null){
			for(String key_a : a.keySet()){
				if(!b.containsKey(key_a))
					return false;
			}
			for(String key_b : b.keySet()){
				if(!a.containsKey(key_b))
					return false;
			}
		}
		else if(a==null && b==null)
			return true;
		else
			return false;
		return true;
	}
	
	
	public static String getRandoNumStr(int len) {
		StringBuffer pass = new StringBuffer();
		for (int i = 0; i < len; i++) {
			// The first digit is 1 to 8 and later digits are 0 to 8, so the result has no leading
			// zero and exactly len characters.
			if (i == 0)
				pass.append((int) ((Math.random() * 8) + 1));
			else
				pass.append((int) ((Math.random() * 9)));
		}
		return pass.toString();
	}
	
	/**
	 * Builds the same digit pattern as a number; beyond 18 digits it overflows long, and len 0
	 * gives 0.
	 */
	public static long getRandoNum(int len) {
		long pass = 0;
		for (int i = 0; i < len; i++) {
			if (i == 0)
				pass = pass*10+(int) ((Math.random() * 8) + 1);
			else
				pass = pass*10+((int) ((Math.random() * 9)));
		}
		return pass;
	}
}
