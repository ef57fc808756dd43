/*
 * Device logic of the desktop UDP client, loaded by JSTest.testInit_jsTool through JSBaseTool.
 *   jsHandler_param(json of UdpParamClient)  -> {feCode, feMess, feCmd, feData, feBackType}
 *   jsHandler_result(json of UdpParamClient with dataCallBack) -> {resultCode, resultMess, resultMap, callBackTemp}
 * Codes: "1xxxxx" accepted (100001 with a result), "3xxxxx" refused.
 * Values are returned as strings and objects only (no arrays), so Gson reads them back as they are.
 *
 * Wire format on the gateway (fefe, pVersion 1): feCmd is the 11-byte command header, feData the
 * payload as hex of ASCII text.
 *   device command  0403c0a801052766000801  "STUDY-<mark>" | "CTRL-<code>-<route>-<value>" | "QRY-<code>-<route>"
 *   its reply       0405c0a801052766000801  "<mark><code>-<route>" | "OK-<code>-<route>-<state>"
 *   gateway memory  c006c0a801052766000800  0102
 *   memory, report  c106c0a801052766000800  "MEM|<code>-<route>=<state>;..."
 * <mark> is the reply marker of UdpClientCheck: READ- for relay devices, IRUx for sensors.
 */
var CMD_DEV = "0403c0a801052766000801";
var CMD_MEM = "c006c0a801052766000800";

var SENSOR_MARK = {
    "dev_GanYing": "IRUA", "dev_WXWenShiDu": "IRUA", "dev_pm2.5": "IRUD", "dev_voc": "IRUV",
    "dev_guanggan": "IRUE", "dev_GasSensor": "IRUC", "dev_WXGasSensor": "IRUC", "dev_nh3": "IRUM", "dev_h2s": "IRUH"
};

var CONTROL_VALUES = {
    "control_switch_1": ["on", "off"],
    "control_curtain_1": ["open", "close", "stop"],
    "control_nather_1": ["low", "middle", "high", "close", "auto", "hander"]
};

function isNotNull(str) {
    return str != null && str !== "" && str !== "null" && str !== "undefined";
}

function strToHex(str) {
    var hex = "";
    for (var i = 0; i < str.length; i++) {
        hex += ("0" + (str.charCodeAt(i) & 0xff).toString(16)).slice(-2);
    }
    return hex;
}

function hexToStr(hex) {
    var str = "";
    for (var i = 0; i + 1 < hex.length; i += 2) {
        str += String.fromCharCode(parseInt(hex.substr(i, 2), 16));
    }
    return str;
}

function fe(cmd, text, backType) {
    return {feCode: "100001", feMess: "OK", feCmd: cmd, feData: strToHex(text), feBackType: backType};
}

function feErr(code, mess) {
    return {feCode: code, feMess: mess};
}

function back(code, mess, map, callBack) {
    return {resultCode: code, resultMess: mess, resultMap: map, callBackTemp: callBack};
}

/** the first device row sent along (glType devThis) */
function thisDev(p) {
    var rows = p.configMap && p.configMap.tabledevList;
    return rows && rows.length > 0 ? rows[0] : null;
}

function address(row) {
    return row.device_code + "-" + row.device_route_index;
}

function studyMark(a) {
    return a.controlType === "study_relay_1" ? "READ-" : (SENSOR_MARK[a.deviceType] || "IRUA");
}

function isStudy(a) {
    return a.controlType === "study_relay_1" || a.controlType === "study_sensor" || a.controlType === "study_sensor_1";
}

function jsHandler_param(str) {
    var p = JSON.parse(str), a = p.action;
    if (a.controlType === "query_memory") {
        return {feCode: "100001", feMess: "OK", feCmd: CMD_MEM, feData: "0102", feBackType: "c106"};
    }
    if (isStudy(a)) {
        return fe(CMD_DEV, "STUDY-" + studyMark(a), "0405");
    }
    var values = CONTROL_VALUES[a.controlType];
    if (!values) {
        return feErr("300004", "不支持的控制类型:" + a.controlType);
    }
    if (values.indexOf(a.value) < 0) {
        return feErr("300004", "不支持的控制值:" + a.value);
    }
    var row = thisDev(p);
    if (row == null) {
        return feErr("300001", "设备不存在");
    }
    return fe(CMD_DEV, "CTRL-" + address(row) + "-" + a.value, "0405");
}

function jsHandler_result(str) {
    var p = JSON.parse(str), a = p.action, cb = p.dataCallBack;
    var text = hexToStr(cb.mingData || "");
    if (a.controlType === "query_memory") {
        if (text.indexOf("MEM|") !== 0) {
            return back("300006", "回包不符", null, cb);
        }
        var mem = {};
        text.substring(4).split(";").forEach(function (entry) {
            var kv = entry.split("=");
            if (kv.length === 2) {
                mem[kv[0]] = kv[1];
            }
        });
        var map = {};
        (p.configMap.tabledevList || []).forEach(function (row) {
            if (mem[address(row)] !== undefined) {
                map[String(row.device_id)] = {status: mem[address(row)]};
            }
        });
        return back("100001", "OK", map, cb);
    }
    if (isStudy(a)) {
        var mark = studyMark(a);
        if (text.indexOf(mark) !== 0) {
            return back("300006", "回包不符", null, cb);
        }
        var learned = text.substring(mark.length).split("-");
        return back("100001", "OK", {device_code: learned[0], device_route_index: learned[1],
            device_ip: "", device_storage_index: "0"}, cb);
    }
    var row = thisDev(p);
    var prefix = "OK-" + (row == null ? "" : address(row)) + "-";
    if (row == null || text.indexOf(prefix) !== 0) {
        return back("300006", "回包不符", null, cb);
    }
    return back("100001", "OK", {status: text.substring(prefix.length)}, cb);
}
