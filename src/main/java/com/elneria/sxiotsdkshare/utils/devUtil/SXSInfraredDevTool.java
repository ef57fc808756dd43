/*
 * Builds per-device button tables for infrared remotes and converts air-conditioner state between
 * a ten-character command string and key/value maps. The four get...DefaultFuncList methods return
 * nine-argument SXSFuncInfo records stamped with the given devID. The get...ChooseList methods
 * return three-argument records that pair an icon key, a label and a two-character code. For air
 * conditioners, parseAirStatus cuts five two-character fields cmd0..cmd4 out of a status string.
 * filterAirParam replaces any field that is not exactly two characters with a default and joins
 * the five into backData, and parseAirParam turns the same keys into display labels. The class has
 * no fields, and filterAirParam is the only method that writes into a map it was given.
 */
package com.elneria.sxiotsdkshare.utils.devUtil;

import com.elneria.sxiotsdkshare.database.beans.SXSFuncInfo;
import com.elneria.sxiotsdkshare.utils.SXSLangUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SXSInfraredDevTool {
    /**
     * Returns fourteen entries with ids 1 to 14, each carrying devID last. In the two small
     * integers after the code, each value runs from 0 to 3, and no two entries share a pair, so a
     * new entry needs an unused pair.
     */
    public static List<SXSFuncInfo> getAirDefaultFuncList(long devID) {
        List<SXSFuncInfo> tList = new ArrayList<>();
        tList.add(new SXSFuncInfo(1, "A0", 0, 0, "电源", "ctrl_btn_on", 0, null, devID));
        tList.add(new SXSFuncInfo(2, "B1", 1, 0, "制冷", "ctrl_btn_cold", 0, null, devID));
        tList.add(new SXSFuncInfo(3, "B2", 2, 0, "制热", "ctrl_btn_hot", 0, null, devID));
        // This table labels B3 as the fan-only mode, while getAirConditionChooseList gives B3 to
        // both dehumidify and fan-only.
        tList.add(new SXSFuncInfo(4, "B3", 3, 0, "模式-送风", "ctrl_btn_wind_swipe", 0, null, devID));
        tList.add(new SXSFuncInfo(5, "TempAdd", 0, 1, "温度+", "ctrl_btn_add", 0, null, devID));
        tList.add(new SXSFuncInfo(6, "B4", 1, 1, "模式-自动", "ctrl_btn_mode", 0, null, devID));
        tList.add(new SXSFuncInfo(7, "C1", 2, 1, "高风", "ctrl_btn_wind_high", 0, null, devID));
        tList.add(new SXSFuncInfo(8, "C2", 3, 1, "中风", "ctrl_btn_wind_mid", 0, null, devID));
        tList.add(new SXSFuncInfo(9, "TempMinus", 0, 2, "温度-", "ctrl_btn_minus", 0, null, devID));
        tList.add(new SXSFuncInfo(10, "C3", 1, 2, "低风", "ctrl_btn_wind_low", 0, null, devID));
        // C4 reuses the medium-wind icon key, so only the code and label tell auto speed apart
        // from C2.
        tList.add(new SXSFuncInfo(11, "C4", 2, 2, "风速-自动", "ctrl_btn_wind_mid", 0, null, devID));
        tList.add(new SXSFuncInfo(12, "D1", 3, 2, "停止摆风", "ctrl_btn_wind_dir", 0, null, devID));
        tList.add(new SXSFuncInfo(13, "D2", 0, 3, "上下摆风", "ctrl_btn_wind_swipe", 0, null, devID));
        tList.add(new SXSFuncInfo(14, "D3", 1, 3, "左右摆风", "ctrl_btn_wind_leftright", 0, null, devID));
        return tList;
    }

    /**
     * Six entries with no repeated pair after the code; the two speed buttons share the first
     * value 3, F1 with 0 and F2 with 1.
     */
    public static List<SXSFuncInfo> getFansDefaultFuncList(long devID) {
        List<SXSFuncInfo> tList = new ArrayList<>();
        tList.add(new SXSFuncInfo(1, "A0", 0, 0, "电源", "ctrl_btn_on", 0, null, devID));
        tList.add(new SXSFuncInfo(2, "M0", 1, 0, "灯光", "ctrl_btn_light", 0, null, devID));
        tList.add(new SXSFuncInfo(3, "N1", 2, 0, "定时", "ctrl_btn_timer", 0, null, devID));
        tList.add(new SXSFuncInfo(4, "F1", 3, 0, "风速+", "ctrl_btn_wind_high", 0, null, devID));
        tList.add(new SXSFuncInfo(5, "F2", 3, 1, "风速-", "ctrl_btn_wind_low", 0, null, devID));
        tList.add(new SXSFuncInfo(6, "K1", 1, 1, "摇头", "ctrl_btn_wind_swipe", 0, null, devID));
        return tList;
    }


    /**
     * Returns 24 entries whose small-integer pairs cover every combination of 0–3 by 0–5 exactly
     * once.
     */
    public static List<SXSFuncInfo> getTVDefaultFuncList(long devID) {
        List<SXSFuncInfo> tList = new ArrayList<>();
        tList.add(new SXSFuncInfo(1, "A0", 0, 0, "电源", "ctrl_btn_on", 0, null, devID));

        // Insertion order and the sequential ids do not follow the pairs: P5 gets id 2 with (0,
        // 2), while P4 gets id 4 with (0, 1).
        tList.add(new SXSFuncInfo(2, "P5", 0, 2, "AV/TV", "ctrl_btn_signal", 0, null, devID));
        tList.add(new SXSFuncInfo(3, "P2", 0, 4, "返回", "ctrl_btn_return", 0, null, devID));
        tList.add(new SXSFuncInfo(4, "P4", 0, 1, "主页", "ctrl_btn_home", 0, null, devID));
        tList.add(new SXSFuncInfo(5, "P3", 0, 3, "静音", "ctrl_btn_mute", 0, null, devID));
        tList.add(new SXSFuncInfo(6, "P1", 0, 5, "OK", "ctrl_btn_ok", 0, null, devID));

        // Volume and channel share the add and minus icon keys, so only the code (H1/H2 versus
        // J1/J2) and the label tell them apart.
        tList.add(new SXSFuncInfo(7, "H1", 1, 3, "音量+", "ctrl_btn_add", 0, null, devID));
        tList.add(new SXSFuncInfo(8, "E3", 1, 5, "左", "ctrl_btn_left", 0, null, devID));
        tList.add(new SXSFuncInfo(9, "E1", 2, 4, "上", "ctrl_btn_up", 0, null, devID));
        tList.add(new SXSFuncInfo(10, "E4", 3, 5, "右", "ctrl_btn_right", 0, null, devID));
        tList.add(new SXSFuncInfo(11, "H2", 1, 4, "音量-", "ctrl_btn_minus", 0, null, devID));
        tList.add(new SXSFuncInfo(12, "E2", 2, 5, "下", "ctrl_btn_down", 0, null, devID));
        tList.add(new SXSFuncInfo(13, "G1", 1, 0, "1", "ctrl_num_1", 0, null, devID));
        tList.add(new SXSFuncInfo(14, "G2", 2, 0, "2", "ctrl_num_2", 0, null, devID));
        tList.add(new SXSFuncInfo(15, "G3", 3, 0, "3", "ctrl_num_3", 0, null, devID));
        tList.add(new SXSFuncInfo(16, "G4", 1, 1, "4", "ctrl_num_4", 0, null, devID));
        tList.add(new SXSFuncInfo(17, "G5", 2, 1, "5", "ctrl_num_5", 0, null, devID));
        tList.add(new SXSFuncInfo(18, "G6", 3, 1, "6", "ctrl_num_6", 0, null, devID));
        tList.add(new SXSFuncInfo(19, "G7", 1, 2, "7", "ctrl_num_7", 0, null, devID));
        tList.add(new SXSFuncInfo(20, "G8", 2, 2, "8", "ctrl_num_8", 0, null, devID));
        tList.add(new SXSFuncInfo(21, "G9", 3, 2, "9", "ctrl_num_9", 0, null, devID));
        tList.add(new SXSFuncInfo(22, "G0", 2, 3, "0", "ctrl_num_0", 0, null, devID));
        tList.add(new SXSFuncInfo(23, "J1", 3, 3, "频道+", "ctrl_btn_add", 0, null, devID));
        tList.add(new SXSFuncInfo(24, "J2", 3, 4, "频道-", "ctrl_btn_minus", 0, null, devID));

        return tList;
    }

    /**
     * Mirrors the TV table with the same digit, arrow, volume and channel pairs, but puts P7 menu
     * at (0, 1) and P2 return at (0, 2) in place of the TV's P4 and P5.
     */
    public static List<SXSFuncInfo> getBoxDefaultFuncList(long devID) {
        List<SXSFuncInfo> tList = new ArrayList<>();
        tList.add(new SXSFuncInfo(1, "A0", 0, 0, "电源", "ctrl_btn_on", 0, null, devID));

        tList.add(new SXSFuncInfo(2, "P7", 0, 1, "菜单", "ctrl_btn_mode", 0, null, devID));
        tList.add(new SXSFuncInfo(3, "P2", 0, 2, "返回", "ctrl_btn_return", 0, null, devID));
        tList.add(new SXSFuncInfo(4, "P3", 0, 3, "静音", "ctrl_btn_mute", 0, null, devID));
        tList.add(new SXSFuncInfo(5, "P1", 0, 5, "OK", "ctrl_btn_ok", 0, null, devID));

        tList.add(new SXSFuncInfo(6, "H1", 1, 3, "音量+", "ctrl_btn_add", 0, null, devID));
        tList.add(new SXSFuncInfo(7, "E3", 1, 5, "左", "ctrl_btn_left", 0, null, devID));
        tList.add(new SXSFuncInfo(8, "E1", 2, 4, "上", "ctrl_btn_up", 0, null, devID));
        tList.add(new SXSFuncInfo(9, "E4", 3, 5, "右", "ctrl_btn_right", 0, null, devID));
        tList.add(new SXSFuncInfo(10, "H2", 1, 4, "音量-", "ctrl_btn_minus", 0, null, devID));
        tList.add(new SXSFuncInfo(11, "E2", 2, 5, "下", "ctrl_btn_down", 0, null, devID));
        tList.add(new SXSFuncInfo(12, "G1", 1, 0, "1", "ctrl_num_1", 0, null, devID));
        tList.add(new SXSFuncInfo(13, "G2", 2, 0, "2", "ctrl_num_2", 0, null, devID));
        tList.add(new SXSFuncInfo(14, "G3", 3, 0, "3", "ctrl_num_3", 0, null, devID));
        tList.add(new SXSFuncInfo(15, "G4", 1, 1, "4", "ctrl_num_4", 0, null, devID));
        tList.add(new SXSFuncInfo(16, "G5", 2, 1, "5", "ctrl_num_5", 0, null, devID));
        tList.add(new SXSFuncInfo(17, "G6", 3, 1, "6", "ctrl_num_6", 0, null, devID));
        tList.add(new SXSFuncInfo(18, "G7", 1, 2, "7", "ctrl_num_7", 0, null, devID));
        tList.add(new SXSFuncInfo(19, "G8", 2, 2, "8", "ctrl_num_8", 0, null, devID));
        tList.add(new SXSFuncInfo(20, "G9", 3, 2, "9", "ctrl_num_9", 0, null, devID));
        tList.add(new SXSFuncInfo(21, "G0", 2, 3, "0", "ctrl_num_0", 0, null, devID));
        tList.add(new SXSFuncInfo(22, "J1", 3, 3, "频道+", "ctrl_btn_add", 0, null, devID));
        tList.add(new SXSFuncInfo(23, "J2", 3, 4, "频道-", "ctrl_btn_minus", 0, null, devID));

        // Appended last so that it takes (0, 4), the one pair in the first column left free; all
        // 24 pairs stay distinct.
        tList.add(new SXSFuncInfo(24, "P6", 0, 4, "导视", "ctrl_btn_home", 0, null, devID));

        return tList;
    }


    /**
     * Normalises the five air fields in place and returns the same map, or a new map when given
     * null. Values are cast to String, so a value of another type throws ClassCastException.
     */
    public static Map<String, Object> filterAirParam(Map<String, Object> map) {
        // A map is needed here because the fix-ups below write into map and would fail on null;
        // the defaults put here are the same ones those fix-ups use.
        if (map == null) {
            map = new HashMap<>();
            map.put("cmd0", "A2");
            map.put("cmd1", "B1");
            map.put("cmd2", "C2");
            map.put("cmd3", "27");
            map.put("cmd4", "D1");
        }
        String cmd0 = (String) map.get("cmd0");
        String cmd1 = (String) map.get("cmd1");
        String cmd2 = (String) map.get("cmd2");
        String cmd3 = (String) map.get("cmd3");
        String cmd4 = (String) map.get("cmd4");
        // Length is the only check: a two-character value is kept whether or not it is a known
        // code, while null, empty or longer values get the default.
        if (cmd0 == null || cmd0.length() != 2) {
            map.put("cmd0", "A2");
        }
        if (cmd1 == null || cmd1.length() != 2) {
            map.put("cmd1", "B1");
        }
        if (cmd2 == null || cmd2.length() != 2) {
            map.put("cmd2", "C2");
        }
        if (cmd3 == null || cmd3.length() != 2) {
            map.put("cmd3", "27");
        }
        if (cmd4 == null || cmd4.length() != 2) {
            map.put("cmd4", "D1");
        }
        // Example: cmd0 A2, cmd1 B2, cmd2 missing, cmd3 "7", cmd4 D3 gives C2 and 27 from the
        // defaults and backData A2B2C227D3. The result is ten characters because each part has
        // length two after the checks.
        String backData = (String) map.get("cmd0") + map.get("cmd1") + map.get("cmd2") + map.get("cmd3") + map.get("cmd4");
        map.put("backData", backData);
        return map;
    }

    /**
     * 解析红外指令状态
     * <p>
     * 取以"-"分隔的最后一段的前10位，每2位依次为：
     * Cmd0: 开关
     * Cmd1: 模式
     * Cmd2: 风速
     * Cmd3: 温度
     * Cmd4: 摆风情况
     * 不足10位时各字段为空字符串。
     */
    public static Map<String, Object> parseAirStatus(String backData) {
        // Only the segment after the last dash is used. Java's split drops trailing empty strings,
        // so "A2B1C227D1-" still yields "A2B1C227D1", and input without a dash is taken whole.
        String[] dataArray = backData.split("-");
        String startString = dataArray[dataArray.length - 1];
        // Longer segments keep their first ten characters, and shorter ones become empty rather
        // than partly parsed. Example: "x-A2B1C227D1FF" keeps "A2B1C227D1".
        if (startString.length() >= 10) {
            startString = startString.substring(0, 10);
        } else {
            startString = "";
        }
        Map<String, Object> dataMap = new HashMap<>();
        // backData 是用来构造新的指令的根据
        dataMap.put("backData", startString);
        // Since startString is now either ten characters or empty, each guard is all-or-nothing,
        // and the example yields A2, B1, C2, 27, D1. Empty fields fail filterAirParam's length
        // check there and are replaced by its defaults.
        dataMap.put("cmd0", startString.length() >= 2 ? startString.substring(0, 2) : "");//开关位
        dataMap.put("cmd1", startString.length() >= 4 ? startString.substring(2, 4) : "");//模式
        dataMap.put("cmd2", startString.length() >= 6 ? startString.substring(4, 6) : "");//风速
        dataMap.put("cmd3", startString.length() >= 8 ? startString.substring(6, 8) : "");//温度
        dataMap.put("cmd4", startString.length() >= 10 ? startString.substring(8, 10) : "");//摆风
        return dataMap;
    }

    /**
     * Produces display values under openClose, mode, wind, swipe and temp. The other three fields
     * are matched against their code families. An unrecognised value, including B0, C0 or D0 from
     * the choose list or an empty string, falls to the default branch.
     */
    public static Map<String, Object> parseAirParam(Map<String, Object> map) {
        Map<String, Object> dataMap = new HashMap<>();
        String cmd0 = SXSLangUtil.getMapNotNullStrVal(map, "cmd0");
        String cmd1 = SXSLangUtil.getMapNotNullStrVal(map, "cmd1");
        String cmd2 = SXSLangUtil.getMapNotNullStrVal(map, "cmd2");
        String cmd3 = SXSLangUtil.getMapNotNullStrVal(map, "cmd3");
        String cmd4 = SXSLangUtil.getMapNotNullStrVal(map, "cmd4");

        String openClose = "", mode = "", wind = "", temp = "", swipeStyle = "";
        // openClose keeps the raw cmd0 code rather than a label, and temp below likewise keeps
        // cmd3 as given, for example 27.
        openClose = cmd0;
        // B4 and the default branch share the auto label, so "B9" reads as 自动 just like B4.
        switch (cmd1) {
            case "B1":
                mode = "制冷";
                break;
            case "B2":
                mode = "制热";
                break;
            case "B3":
                mode = "送风";
                break;
            case "B4":
                mode = "自动";
                break;
            default:
                mode = "自动";
                break;
        }
        // C4 and the default share the auto label in the same way, so C0 also reads as 自动.
        switch (cmd2) {
            case "C1":
                wind = "高风";
                break;
            case "C2":
                wind = "中风";
                break;
            case "C3":
                wind = "低风";
                break;
            case "C4":
                wind = "自动";
                break;
            default:
                wind = "自动";
                break;
        }
        temp = cmd3;

        // Here the default label 自动摆风 is one that no D code produces, so it appears only for
        // values outside D1–D3.
        switch (cmd4) {
            case "D1":
                swipeStyle = "关闭摆风";
                break;
            case "D2":
                swipeStyle = "上下摆风";
                break;
            case "D3":
                swipeStyle = "左右摆风";
                break;
            default:
                swipeStyle = "自动摆风";
                break;
        }
        dataMap.put("openClose", openClose);
        dataMap.put("wind", wind);
        dataMap.put("mode", mode);
        dataMap.put("swipe", swipeStyle);
        dataMap.put("temp", temp);
        return dataMap;
    }

    /**
     * Returns 16 pickable air functions as icon key, label and code. B0, C0 and D0 head their
     * groups and are absent from the default air table. Two entries share code B3, so a lookup by
     * code cannot tell dehumidify from fan-only.
     */
    public static List<SXSFuncInfo> getAirConditionChooseList() {
        List<SXSFuncInfo> trueFunctionList = new ArrayList<>();
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_on", "开关", "A0"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_mode", "模式", "B0"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_cold", "模式-制冷", "B1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_hot", "模式-制热", "B2"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_hot", "模式-除湿", "B3"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_level", "模式-送风", "B3"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_mode", "模式-自动", "B4"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_mid", "风速", "C0"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_high", "风速-高", "C1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_mid", "风速-中", "C2"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_low", "风速-低", "C3"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_mid", "风速-自动", "C4"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_swipe", "风向", "D0"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_dir", "关闭摆风", "D1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_swipe", "上下摆风", "D2"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_leftright", "左右摆风", "D3"));

        return trueFunctionList;
    }

    /**
     * Eight fan functions. M0, the only light code in the default fan table, is labelled as the
     * light switch, while M1 and M2 are labelled light on and light off.
     */
    public static List<SXSFuncInfo> getFansChooseList() {
        List<SXSFuncInfo> trueFunctionList = new ArrayList<>();
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_on", "开关", "A0"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_swipe", "摇头", "K1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_timer", "定时", "N1"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_light", "灯光开关", "M0"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_light", "灯光开", "M1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_light", "灯光关", "M2"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_high", "风速+", "F1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_wind_low", "风速-", "F2"));
        return trueFunctionList;
    }

    /**
     * Lists the same 24 codes as getTVDefaultFuncList, grouped by kind instead of by the pairs; OK
     * is labelled in lower case here.
     */
    public static List<SXSFuncInfo> getTVChooseList() {
        List<SXSFuncInfo> trueFunctionList = new ArrayList<>();
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_on", "开关", "A0"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_add", "音量+", "H1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_minus", "音量-", "H2"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_add", "频道+", "J1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_minus", "频道-", "J2"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_num_0", "0", "G0"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_1", "1", "G1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_2", "2", "G2"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_3", "3", "G3"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_4", "4", "G4"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_5", "5", "G5"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_6", "6", "G6"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_7", "7", "G7"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_8", "8", "G8"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_9", "9", "G9"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_up", "上", "E1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_down", "下", "E2"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_left", "左", "E3"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_right", "右", "E4"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_ok", "ok", "P1"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_return", "返回", "P2"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_mute", "静音", "P3"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_home", "主页", "P4"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_signal", "AV/TV", "P5"));
        return trueFunctionList;
    }

    /**
     * Lists the same 24 codes as getBoxDefaultFuncList, with P4 and P5 replaced by P6 and P7
     * compared with the TV list.
     */
    public static List<SXSFuncInfo> getBoxChooseList() {
        List<SXSFuncInfo> trueFunctionList = new ArrayList<>();
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_on", "开关", "A0"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_add", "音量+", "H1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_minus", "音量-", "H2"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_add", "频道+", "J1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_minus", "频道-", "J2"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_num_0", "0", "G0"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_1", "1", "G1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_2", "2", "G2"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_3", "3", "G3"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_4", "4", "G4"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_5", "5", "G5"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_6", "6", "G6"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_7", "7", "G7"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_8", "8", "G8"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_num_9", "9", "G9"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_up", "上", "E1"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_down", "下", "E2"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_left", "左", "E3"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_right", "右", "E4"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_ok", "ok", "P1"));

        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_return", "返回", "P2"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_mute", "静音", "P3"));
        // P6 reuses the home icon under the guide label, matching its entry in the default box
        // table.
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_home", "导视", "P6"));
        trueFunctionList.add(new SXSFuncInfo("ctrl_btn_mode", "菜单", "P7"));
        return trueFunctionList;
    }

}
