/*
 * Checks a UDP device reply against an ordered list of text rules chosen by device type, control
 * type and control value. There are two static lookups: a key of "deviceType,controlType" or
 * "deviceType,controlType,value" gives a check type name, and that name gives a list of rule rows.
 * resultCheckOK walks the rows in order. Data-handling rows set the working strings vParam and
 * vResult, and check rows compare strings. The first failure stops the walk. init fills both
 * shared maps from a config or from built-in defaults, and resultCheckOK calls it on first use
 * when the first map is still null.
 */
package com.elneria.client.tool;

import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpParamClient;
import com.elneria.udp.clientBean.UdpDataCallBack;
import com.elneria.zk.funTool.ZKFun;
import com.dallazo.comm.lang.SpecialDataTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把校验添加到客户端
 *
 */
public class UdpClientCheck {

	
	/**
	 * Maps a comma-joined "deviceType,controlType" or "deviceType,controlType,value" key to a
	 * check type name that is used as a key into map_checkRowList; the three-part form is looked
	 * up first.
	 */
	public static Map<String, String> map_devTypeContrType_checkType;
	/**
	 * Maps a check type name to its ordered rule rows, each written as "op~~arg1[~~arg2[~~arg3]]",
	 * where the words feData, bcData, vParam and vResult inside an argument are replaced with the
	 * current values.
	 */
	public static Map<String, List<String>> map_checkRowList;
	//根据配置实现检查功能
	public static void main(String[] args) {
/*
INT
传入参数1：UDP发送的hex格式数据 
传入参数2：UDP回来的byte格式数据，被转换成了byte再转string，如果要校验固定值，这个值要转换成string再用
传入参数3：vParam变量的值 
传入参数4：vResult变量的值 

##check Rule
checkRegular	传入参数1	传入参数2	判断是否匹配正则表达式
checkEqual	传入参数1	传入参数2	判断是否一致
checkContain	传入参数1	传入参数2	判断是否包含
checkStart	传入参数1	传入参数2	判断是否开始
checkEnd	传入参数1	传入参数2	判断是否结束

##data handle
vParamSub		传入参数1	传入参数2	传入参数3	提取子字符串
vParamHexByteStr	传入参数1	转换16进制的Byte数组到正常字符串
vParamStrByteHex	传入参数1	转换字符串到16进制的Byte数组

vResultSub		传入参数1	传入参数2	传入参数3	提取子字符串	
vResultHexByteStr		传入参数1	转换16进制的Byte数组到正常字符串
vResultStrByteHex		传入参数1	转换字符串到16进制的Byte数组

 */
		UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, "0403c0a8010f2766000801", ZKFun.stringToByteToHex("READ-1234"));
		// The maps already exist by this call, so init is not repeated. Controlvalue null builds
		// the key "dev_Light,study_relay_1,null", which is absent, so the two-part key gives
		// study_relay_1 and its READ- prefix rules.
		UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, "0403c0a8010f2766000801", ZKFun.stringToByteToHex("READ-1234"));
		UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, "0403c0a8010f2766000801", ZKFun.stringToByteToHex("READ-1234"));
		UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, "0403c0a8010f2766000801", ZKFun.stringToByteToHex("READ-1234"));
		UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, "0403c0a8010f2766000801", ZKFun.stringToByteToHex("READ-1234"));
		UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, "0403c0a8010f2766000801", ZKFun.stringToByteToHex("READ-1234"));
		UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, "0403c0a8010f2766000801", ZKFun.stringToByteToHex("READ-1234"));
	}
	
	
	
	/**
	 * Each map is handled on its own: a config value is used whenever it is non-null, otherwise
	 * the defaults are built, so a config can supply one map and leave the other to the defaults.
	 * Every call replaces the current maps.
	 */
	public static void init(RunDataConfig config){
		//设备类型&控制类型---》设备类型&控制类型&结果类型
		//设备类型&控制类型&值---》设备类型&控制类型&结果类型
		do{
			// The do/while(false) with break skips the default block once the config map has been
			// taken.
			if(config != null && config.map_devTypeContrType_checkType != null){
				map_devTypeContrType_checkType = config.map_devTypeContrType_checkType;
				break;
			}
			map_devTypeContrType_checkType = new HashMap<String, String>();
			// Keys must use exactly one comma with no spaces, matching the concatenation in
			// getCheckRowList.
			map_devTypeContrType_checkType.put("dev_Light,study_relay_1", "study_relay_1");
			map_devTypeContrType_checkType.put("dev_Elock,study_relay_1", "study_relay_1");
			map_devTypeContrType_checkType.put("dev_BodyInduction,study_relay_1", "study_relay_1");
			map_devTypeContrType_checkType.put("dev_HotelLight,study_relay_1", "study_relay_1");
			map_devTypeContrType_checkType.put("dev_SwitchScene,study_relay_1", "study_relay_1");
			map_devTypeContrType_checkType.put("dev_Curtain,study_relay_1", "study_relay_1");
			map_devTypeContrType_checkType.put("dev_Curtain485,study_relay_1", "study_relay_1");
			map_devTypeContrType_checkType.put("dev_WireLessCurtain,study_relay_1", "study_relay_1");
			map_devTypeContrType_checkType.put("dev_Curtain_hotel,study_relay_1", "study_relay_1");
			map_devTypeContrType_checkType.put("dev_newwind,study_relay_1", "study_relay_1");
			map_devTypeContrType_checkType.put("dev_newwind_hotel,study_relay_1", "study_relay_1");
			
			// dev_GanYing and dev_WXWenShiDu share study_sensor_gany. The default rule lists cover
			// only some of these check types: study_sensor_elec, study_sensor_water,
			// study_sensor_waterLong and study_sensor_doorConnect have none, so those devices
			// resolve to "noRule".
			map_devTypeContrType_checkType.put("dev_pm2.5,study_sensor_1", "study_sensor_pm25");
			map_devTypeContrType_checkType.put("dev_GanYing,study_sensor_1", "study_sensor_gany");
			map_devTypeContrType_checkType.put("dev_voc,study_sensor_1", "study_sensor_voc");
			map_devTypeContrType_checkType.put("dev_WXWenShiDu,study_sensor_1", "study_sensor_gany");
			map_devTypeContrType_checkType.put("dev_guanggan,study_sensor_1", "study_sensor_guangg");
			map_devTypeContrType_checkType.put("dev_ElecMeter,study_sensor_1", "study_sensor_elec");
			map_devTypeContrType_checkType.put("dev_WaterMeter,study_sensor_1", "study_sensor_water");
			map_devTypeContrType_checkType.put("dev_GasSensor,study_sensor_1", "study_sensor_gas");
			map_devTypeContrType_checkType.put("dev_waterLogging,study_sensor_1", "study_sensor_waterLong");
			map_devTypeContrType_checkType.put("dev_doorContact,study_sensor_1", "study_sensor_doorConnect");
			map_devTypeContrType_checkType.put("dev_WXGasSensor,study_sensor_1", "study_sensor_gas");
			map_devTypeContrType_checkType.put("dev_nh3,study_sensor_1", "study_sensor_nh3");
			map_devTypeContrType_checkType.put("dev_h2s,study_sensor_1", "study_sensor_h2s");
			
			map_devTypeContrType_checkType.put("dev_Light,control_switch_1", "control_switch_1");
			map_devTypeContrType_checkType.put("dev_Elock,control_switch_1", "control_switch_1");
			map_devTypeContrType_checkType.put("dev_HotelLight,control_switch_1", "control_switch_1");
			map_devTypeContrType_checkType.put("dev_SwitchScene,control_switch_1", "control_switch_1");
			
			map_devTypeContrType_checkType.put("dev_Curtain,control_curtain_1", "control_curtain_1");
			map_devTypeContrType_checkType.put("dev_Curtain485,control_curtain_1", "control_curtain_1");
			map_devTypeContrType_checkType.put("dev_WireLessCurtain,control_curtain_1", "control_curtain_1");
			map_devTypeContrType_checkType.put("dev_Curtain_hotel,control_curtain_1", "control_curtain_1");
			
			map_devTypeContrType_checkType.put("dev_newwind,control_nather_1", "control_nather_1");
			map_devTypeContrType_checkType.put("dev_newwind_hotel,control_nather_1", "control_nather_1");
			
			// Three-part keys include the control value and win over a two-part key for the same
			// device and control. The lanshe, warm and airSX check types have no default rule
			// list, so they give "noRule" unless a config supplies one.
			map_devTypeContrType_checkType.put("dev_LanSheNewWind,query_state", "control_nather_lanshe1_qry");
			map_devTypeContrType_checkType.put("dev_LanSheNewWind,control_nather_1,close", "control_nather_lanshe1_run");
			map_devTypeContrType_checkType.put("dev_LanSheNewWind,control_nather_1,open", "control_nather_lanshe1_run");
			map_devTypeContrType_checkType.put("dev_LanSheNewWind,control_nather_1,hander", "control_nather_lanshe1_run");
			map_devTypeContrType_checkType.put("dev_LanSheNewWind,control_nather_1,auto", "control_nather_lanshe1_run");
			map_devTypeContrType_checkType.put("dev_LanSheNewWind,control_nather_1,stop", "control_nather_lanshe1_run");
			map_devTypeContrType_checkType.put("dev_LanSheNewWind,control_nather_1,low", "control_nather_lanshe1_run");
			map_devTypeContrType_checkType.put("dev_LanSheNewWind,control_nather_1,middle", "control_nather_lanshe1_run");
			map_devTypeContrType_checkType.put("dev_LanSheNewWind,control_nather_1,high", "control_nather_lanshe1_run");
			
			map_devTypeContrType_checkType.put("dev_Warm,control_warm_1,query_open_1", "control_nather_warm1_qry1");
			map_devTypeContrType_checkType.put("dev_Warm,control_warm_1,query_state_1", "control_nather_warm1_qry2");
			map_devTypeContrType_checkType.put("dev_Warm,control_warm_1,query_state_2", "control_nather_warm1_qry3");
			map_devTypeContrType_checkType.put("dev_Warm,control_warm_1,close", "control_nather_warm1_run");
			map_devTypeContrType_checkType.put("dev_Warm,control_warm_1,open", "control_nather_warm1_run");
			// Two-part fallback: any dev_Warm/control_warm_1 value not listed above still resolves
			// to control_nather_warm1_run.
			map_devTypeContrType_checkType.put("dev_Warm,control_warm_1", "control_nather_warm1_run");
			
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,query_state_1", "control_nather_airSX_qry1");
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,control_air_1,close", "control_nather_airSX_run");
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,control_air_1,open", "control_nather_airSX_run");
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,control_air_1,high", "control_nather_airSX_run");
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,control_air_1,middle", "control_nather_airSX_run");
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,control_air_1,low", "control_nather_airSX_run");
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,control_air_1,hot", "control_nather_airSX_run");
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,control_air_1,cold", "control_nather_airSX_run");
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,control_air_1,wet", "control_nather_airSX_run");
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,control_air_1,wind", "control_nather_airSX_run");
			map_devTypeContrType_checkType.put("dev_CenterAirConditionSX,control_air_1", "control_nather_airSX_run");
		}while(false);
		
		
		do{
			// Built separately from the first map, so a config may override only the rule lists.
			if(config != null && config.map_checkRowList != null){
				map_checkRowList = config.map_checkRowList;
				break;
			}
			map_checkRowList = new HashMap<String, List<String>>();
			// Order matters: vResult starts as "" for each call, so the hex reply must be decoded
			// into vResult before checkStart compares it with the "READ-" prefix.
			map_checkRowList.put("study_relay_1", quickInitListString("vResultHexByteStr~~bcData", "checkStart~~vResult~~READ-"));
			map_checkRowList.put("study_sensor_pm25", quickInitListString("vResultHexByteStr~~bcData", "checkStart~~vResult~~IRUD"));
			map_checkRowList.put("study_sensor_gany", quickInitListString("vResultHexByteStr~~bcData", "checkStart~~vResult~~IRUA"));
			map_checkRowList.put("study_sensor_voc", quickInitListString("vResultHexByteStr~~bcData", "checkStart~~vResult~~IRUV"));
			map_checkRowList.put("study_sensor_guangg", quickInitListString("vResultHexByteStr~~bcData", "checkStart~~vResult~~IRUE"));
			map_checkRowList.put("study_sensor_gas", quickInitListString("vResultHexByteStr~~bcData", "checkStart~~vResult~~IRUC"));
			map_checkRowList.put("study_sensor_nh3", quickInitListString("vResultHexByteStr~~bcData", "checkStart~~vResult~~IRUM"));
			map_checkRowList.put("study_sensor_h2s", quickInitListString("vResultHexByteStr~~bcData", "checkStart~~vResult~~IRUH"));
			
			// These rules only need the reply to have data. They do no content check.
			map_checkRowList.put("control_switch_1", quickInitListString("vResultNotNull~~bcData"));
			// The rule only tests the substituted first field, which is the reply text, so an
			// empty reply fails with "数据为空".
			map_checkRowList.put("control_curtain_1", quickInitListString("vResultNotNull~~bcData"));
			map_checkRowList.put("control_nather_1",  quickInitListString("vResultNotNull~~bcData"));
		}while(false);
	}
	
	/**
	 * Tries the value-specific key first and then the two-part key. A null controlValue becomes
	 * the text "null" in the first key. The method returns null when neither key matches or when
	 * the matched check type has no row list. Both maps must already be set.
	 */
	public static List<String> getCheckRowList(String deviceType, String controlType, String controlValue){
		String tmpkey = null;
		tmpkey = map_devTypeContrType_checkType.get(deviceType + "," + controlType + "," + controlValue);
		if(tmpkey == null){
			tmpkey = map_devTypeContrType_checkType.get(deviceType + "," + controlType);
		}
		if(tmpkey != null){
			return map_checkRowList.get(tmpkey);
		}
		return null;
	}
	
	/**
	 * Unpacks the action and the two payloads and passes them to the string overload. A missing
	 * runtime parameter or missing reply text becomes "", so the substitutions below never receive
	 * null from here. udpParam, its action and callBackData must be non-null.
	 */
	public static String resultCheckOK(UdpParamClient udpParam, UdpDataCallBack callBackData){
		UdpClientAction action = udpParam.getAction();
		String feDate = (udpParam.udpParamRun != null)? udpParam.udpParamRun.feData : "";
		String bcDate = (callBackData.mingData != null)? callBackData.mingData : "";
		return resultCheckOK(action.deviceType, action.controlType, action.value, feDate, bcDate);
	}
	
	
	//return dataOK 校验通过，noRule 没有对应的校验规则，其他为校验失败的错误信息
	public static String resultCheckOK(String deviceType, String controlType, String controlValue,
			String feDate, String bcDate){
		
		
		// Lazy setup is keyed only on the first map, and init(null) always fills both maps.
		if(map_devTypeContrType_checkType == null){
			init(null);
		}
		if(map_devTypeContrType_checkType == null || map_checkRowList == null){
			System.out.println("noRule,deviceType=" + deviceType + ",controlType=" + controlType + ",controlValue=" + controlValue);
			return "noRule";//err_noRule 错误：不存在的类型,log日志
		}
		
		List<String> list_row = getCheckRowList(deviceType, controlType, controlValue);
		// An empty row list counts the same as a missing one.
		if(list_row == null || list_row.size() <= 0){
			System.out.println("noRule,deviceType=" + deviceType + ",controlType=" + controlType + ",controlValue=" + controlValue);
			return "noRule";//err_noRule 错误：不存在的类型,log日志
		}
		String error_msg = null;
		String tmp_check_str = null;
		String tmp_splite_str = "~~";
		// vParam and vResult carry over between rows, so a later row can use what an earlier row
		// stored; both start empty on each call.
		String vParam = "";
		String vResult = "";
		
		for(String row:list_row){
			// Rows with only an operation name and no argument are skipped.
			String[] list_str = row.split(tmp_splite_str);
			if(list_str.length < 2 || list_str[0] == null || list_str[1] == null){
				continue;//列数不符合要求
			}
			//feDate 和 bcData 替换成实际值 
			String targetStr1 = list_str[1].contains("feData") ? list_str[1].replace("feData", feDate) : list_str[1];
			targetStr1 = targetStr1.contains("bcData") ? targetStr1.replace("bcData", bcDate) : targetStr1;
			targetStr1 = targetStr1.contains("vParam") ? targetStr1.replace("vParam", vParam) : targetStr1;
			targetStr1 = targetStr1.contains("vResult") ? targetStr1.replace("vResult", vResult) : targetStr1;
			
			String targetStr2 = null;
			// targetStr2 stays null for a two-field row. checkRegular then reports "err_null",
			// while checkContain, checkStart, checkEnd and checkEqual need this third field to
			// compare against.
			if(list_str.length >= 3){
				targetStr2 = list_str[2].contains("feData") ? list_str[2].replace("feData", feDate) : list_str[2];
				targetStr2 = targetStr2.contains("bcData") ? targetStr2.replace("bcData", bcDate) : targetStr2;
				targetStr2 = targetStr2.contains("vParam") ? targetStr2.replace("vParam", vParam) : targetStr2;
				targetStr2 = targetStr2.contains("vResult") ? targetStr2.replace("vResult", vResult) : targetStr2;
			}
			
			String targetStr3 = null;
			if(list_str.length >= 4){
				targetStr3 = list_str[3].contains("feData") ? list_str[3].replace("feData", feDate) : list_str[3];
				targetStr3 = targetStr3.contains("bcData") ? targetStr3.replace("bcData", bcDate) : targetStr3;
				targetStr3 = targetStr3.contains("vParam") ? targetStr3.replace("vParam", vParam) : targetStr3;
				targetStr3 = targetStr3.contains("vResult") ? targetStr3.replace("vResult", vResult) : targetStr3;
			}
			
			// Dispatch first goes by prefix and then by exact name. An unknown name under a known
			// prefix, or an unknown prefix, does nothing and the row passes.
			if(list_str[0].startsWith("check")){
				do{
					if(list_str[0].equals("checkRegular")){
						// checkRegular returns null on a full match, otherwise the pattern or
						// "err_null", which becomes the error message.
						tmp_check_str = checkRegular(targetStr1, targetStr2);
						if(tmp_check_str != null){
							error_msg = tmp_check_str;
						}
						break;
					}
					if(list_str[0].equals("checkContain")){
						// For example, with vResult "READ-1234", checkContain~~vResult~~1234
						// passes, while checkContain~~vResult~~9 sets "不包含[9]".
						if(!targetStr1.contains(targetStr2)){
							error_msg = "不包含[" + targetStr2 + "]";
						}
						break;
					}
					if(list_str[0].equals("checkStart")){
						if(!targetStr1.startsWith(targetStr2)){
							error_msg = "未从[" + targetStr2 + "]开始";
						}
						break;
					}
					if(list_str[0].equals("checkEnd")){
						if(!targetStr1.endsWith(targetStr2)){
							error_msg = "未从[" + targetStr2 + "]结束";
						}
						break;
					}
					if(list_str[0].equals("checkEqual")){
						if(!targetStr1.equals(targetStr2)){
							error_msg = "不相等[" + targetStr1 + "][" + targetStr2 + "]";
						}
						break;
					}
				}while(false);
			}else if(list_str[0].startsWith("vParam")){
				do{
					if(list_str[0].equals("vParamSub")){
						// Field 2 is the start index and optional field 3 the end index, both read
						// through SpecialDataTool.getObjInt. For example, vParamSub~~feData~~0~~4
						// on "0403c0a8010f2766000801" stores "0403". Indices outside the string
						// make substring throw StringIndexOutOfBoundsException.
						int startIndex = SpecialDataTool.getObjInt(targetStr2, 0);
						if(targetStr3 != null){
							int endIndex = SpecialDataTool.getObjInt(targetStr3, 0);
							vParam = targetStr1.substring(startIndex,endIndex);
						}else{
							vParam = targetStr1.substring(startIndex);
						}
						break;
					}
					
					if(list_str[0].equals("vParamHexByteStr")){
						// Replaces vParam with the text decoded from the hex in the first field.
						vParam = ZKFun.hexToBytesToStr(targetStr1); //hex 转byte再转String
						break;
					}
					
					if(list_str[0].equals("vParamStrByteHex")){
						vParam = ZKFun.stringToByteToHex(targetStr1); //String 转byte再转hex
						break;
					}
					
				}while(false);
			}else if(list_str[0].startsWith("vResult")){
				do{
					if(list_str[0].equals("vResultSub")){
						// Same index rules as vParamSub, but the result is stored in vResult.
						int startIndex = SpecialDataTool.getObjInt(targetStr2, 0);
						if(targetStr3 != null){
							int endIndex = SpecialDataTool.getObjInt(targetStr3, 0);
							vResult = targetStr1.substring(startIndex,endIndex);
						}else{
							vResult = targetStr1.substring(startIndex);
						}
						break;
					}
					
					if(list_str[0].equals("vResultHexByteStr")){
						vResult = ZKFun.hexToBytesToStr(targetStr1); //hex 转byte再转String
						break;
					}
					
					if(list_str[0].equals("vResultStrByteHex")){
						vResult = ZKFun.stringToByteToHex(targetStr1); //String 转byte再转hex
						break;
					}
					
					// This is the only data-handling row that can fail the check. It sets an error
					// instead of changing vResult.
					if(list_str[0].equals("vResultNotNull")){
						if(targetStr1 == null || targetStr1.length() == 0){
							error_msg = "数据为空";
						}
						break;
					}
					
				}while(false);
			}
			// The first failing row ends the walk, and later rows are not evaluated.
			if(error_msg != null){
				break;
			}
		}
		// Either outcome is logged to stdout with the lookup keys before it is returned.
		if(error_msg == null){
			error_msg = "dataOK";
			System.out.println(error_msg + ",deviceType=" + deviceType + ",controlType=" + controlType + ",controlValue=" + controlValue);
			return error_msg;
		}else{
			System.out.println(error_msg + "," + "deviceType=" + deviceType + ",controlType=" + controlType + ",controlValue=" + controlValue);
			return error_msg;
		}
	}
	
	/**
	 * Uses matches(), so the whole data string must fit the pattern; a partial match fails. An
	 * invalid pattern throws PatternSyntaxException from compile.
	 */
	public static String checkRegular(String data, String regRow){
		//判断数据是否匹配正则表达式，不匹配时返回该正则表达式
		if(data == null || regRow == null) {
			return "err_null";
		}
		Pattern p = Pattern.compile(regRow);
		Matcher m = p.matcher(data);
		if(!m.matches()){
			return regRow;
		}
		return null;
	}
	
	//把 feData、bcData、vParam、vResult 替换成实际值
	public static String replaceParams(String str, String feDate, String bcDate, String vParam, String vResult){
		if(str != null){
			if(str.contains("feData")){
				str = str.replace("feData", feDate);
			}
			if(str.contains("bcData")){
				str = str.replace("bcData", bcDate);
			}
			if(str.contains("vParam")){
				str = str.replace("vParam", vParam);
			}
			if(str.contains("vResult")){
				str = str.replace("vResult", vResult);
			}
		}
		return str;
	}
	
	/**
	 * Returns a new ArrayList holding the arguments in order; null or empty varargs give an empty
	 * list.
	 */
	public static List<String> quickInitListString(String... strings){
		List<String> list = new ArrayList<String>();
		if(strings != null && strings.length > 0){
			for(String item:strings){
				list.add(item);
			}
		}
		return list;
	}
}
