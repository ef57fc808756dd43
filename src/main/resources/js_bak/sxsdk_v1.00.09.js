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
 * Bus devices (LanShe fresh air LS, Ximeng floor heating XM, SX central air SX), same headers:
 *   "BUS|<bus>|<code>|<route>|<value>" control, "BUS|<bus>|<code>|<route>" query
 *   reply "OK|<bus>|<code>|<route>|<power>,<mode>,<wind>,<temp>,<room temp>"
 * Infrared transmitters (gateway 2 and DX), same headers:
 *   "IR-getIP" (a transmitter is pressed), answered "READ-<ip>-<code>"
 *   "IR-<op>-<ip>-<route>-<code>-<storage>-<key>-<arg>", answered "IROK-<op>-<ip>-<route>-<code>-<result>"
 *   or "IRNO-<op>-<ip>-<route>-<code>-<reason>"; a storage code has 9 chars, a learned key 5,
 *   an air status 10 (cmd0..cmd4, 2 chars each: power, mode, wind, temperature, swing).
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

var BUS = {"dev_LanSheNewWind": "LS", "dev_Warm": "XM", "dev_CenterAirConditionSX": "SX"};

var BUS_VALUES = {
    "LS": ["close", "open", "hander", "auto", "stop", "low", "middle", "high"],
    "XM": ["close", "open"],
    "SX": ["close", "open", "high", "middle", "low", "hot", "cold", "wet", "wind"]
};

var IR_OPS = ["storage", "add_oneKey", "add_moreKey", "qry_config", "send_cmd", "del_button", "del_type",
    "del_all", "del_device", "set_default", "qry_default"];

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

/** infrared request: study (sub-command in value, or in action) and control (sub-command in action) */
function isInfrared(a) {
    return /^(study|control)_infrare/.test(a.controlType);
}

function irOp(a) {
    return a.controlType.indexOf("study_") === 0 ? (a.value || a.action) : a.action;
}

/** "<ip>-<route>-<code>" of the transmitter row, empty parts for a whole-gateway request */
function irAddress(row) {
    return row == null ? "--" : (row.device_ip || "") + "-" + (row.device_route_index || "") + "-"
        + (row.device_code || "").split("-")[0];
}

function irParam(p, a) {
    var op = irOp(a), row = thisDev(p);
    if (op === "getIP") {
        return fe(CMD_DEV, "IR-getIP", "0405");
    }
    if (IR_OPS.indexOf(op) < 0) {
        return feErr("300004", "不支持的操作:" + op);
    }
    if (row == null && op !== "del_all") {
        return feErr("300001", "设备不存在");
    }
    var funcs = a.otherParam && a.otherParam.tablefuncList;
    var key = (funcs && funcs[0] && funcs[0].func_storage_val) || "";
    var arg = a.controlType.indexOf("study_") === 0 ? "" : (a.value || "");
    if (op === "del_button" && key === "") {
        key = arg;
    }
    var storage = row == null ? "" : ((row.device_code || "").split("-")[1] || "");
    return fe(CMD_DEV, "IR-" + op + "-" + irAddress(row) + "-" + storage + "-" + key + "-" + arg, "0405");
}

function irResult(p, a, text, cb) {
    var op = irOp(a), row = thisDev(p);
    if (op === "getIP") {
        if (text.indexOf("READ-") !== 0) {
            return back("300006", "回包不符", null, cb);
        }
        var ipCode = text.substring(5).split("-");
        // a new transmitter stands for the air remote (category 001) until a remote is added
        return back("100001", "OK", {device_ip: ipCode[0], device_code: ipCode[1], device_route_index: "001",
            device_storage_index: "0", device_description: "infrared " + ipCode[0]}, cb);
    }
    var tail = "-" + op + "-" + irAddress(row) + "-";
    if (text.indexOf("IRNO" + tail) === 0) {
        return back("200004", "设备执行失败:" + text.substring(4 + tail.length), null, cb);
    }
    if (text.indexOf("IROK" + tail) !== 0) {
        return back("300006", "回包不符", null, cb);
    }
    var status = text.substring(("IROK-" + op + "-").length);
    var result = text.substring(4 + tail.length), code = irAddress(row).split("-")[2], r = result.split("-");
    var map = {};
    if (op === "storage") {
        map.device_code = code + "-" + result;
    } else if (op === "add_oneKey") {
        map = {device_ip: row.device_ip, device_code: code + "-" + r[0], device_storage_index: r[1],
            device_description: r.slice(2).join("-")};
    } else if (op === "add_moreKey") {
        map.func_storage_val = result;
    } else if (op === "qry_config") {
        map.backMing = status;
    } else if (op === "send_cmd") {
        map.state = status;
    } else if (op === "qry_default") {
        if (result.length !== 27) {
            return back("300006", "存储区数据长度不符:" + result.length, null, cb);
        }
        map.value = result;
    }
    return back("100001", "OK", map, cb);
}

function busAddress(p, a) {
    var row = thisDev(p);
    return row == null ? null : "BUS|" + BUS[a.deviceType] + "|" + (row.device_code || "") + "|" + (row.device_route_index || "");
}

function busParam(p, a) {
    var bus = BUS[a.deviceType], address = busAddress(p, a);
    if (address == null) {
        return feErr("300001", "设备不存在");
    }
    if (a.controlType.indexOf("query_") === 0) {
        return fe(CMD_DEV, address, "0405");
    }
    var value = a.value;
    if (bus !== "LS" && /^[0-9]+(\.[0-9]+)?$/.test(value)) {
        value = String(parseFloat(value));
    } else if (BUS_VALUES[bus].indexOf(value) < 0) {
        return feErr("300004", "不支持的控制值:" + value);
    }
    return fe(CMD_DEV, address + "|" + value, "0405");
}

/** resultMap keys as the SDK's helpers read them; a control answer also carries sendState */
function busResult(p, a, text, cb) {
    var address = busAddress(p, a), prefix = address == null ? null : "OK" + address.substring(3) + "|";
    if (prefix == null || text.indexOf(prefix) !== 0) {
        return back("300006", "回包不符", null, cb);
    }
    var s = text.substring(prefix.length).split(",");
    var map = {openClose: s[0], mode: s[1], wind: s[2], temp: s[3]};
    if (BUS[a.deviceType] === "XM") {
        map = {openClose: s[0], value: s[3], nowValue: s[4]};
        if (a.controlType === "query_open_1") {
            map = {openClose: s[0]};
        } else if (a.controlType === "query_state_1") {
            map = {value: s[3]};
        } else if (a.controlType === "query_state_2") {
            map = {nowValue: s[4]};
        }
    } else if (BUS[a.deviceType] === "LS") {
        delete map.temp;
    }
    if (a.controlType.indexOf("query_") !== 0) {
        map.sendState = "success";
    }
    return back("100001", "OK", map, cb);
}

function jsHandler_param(str) {
    var p = JSON.parse(str), a = p.action;
    if (isInfrared(a)) {
        return irParam(p, a);
    }
    if (BUS[a.deviceType]) {
        return busParam(p, a);
    }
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
    if (isInfrared(a)) {
        return irResult(p, a, text, cb);
    }
    if (BUS[a.deviceType]) {
        return busResult(p, a, text, cb);
    }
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
