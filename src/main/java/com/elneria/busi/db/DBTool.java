/*
 * Answers the DBInterface queries with parameterized SQL through the MySQLTest singleton and
 * ignores fileName. It also builds NetDevParam lists from gateway rows or string arrays, and
 * inserts a device row. Single-row lookups take the first result of a list query, or null when the
 * list is empty.
 */
package com.elneria.busi.db;

import com.elneria.busi.bean.DevInfo;
import com.elneria.busi.bean.Tabledev;
import com.elneria.udp.clientTool.NetDevParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Desktop DBInterface over MySQLTest (database tfzn: gateways in dev_info, devices in device),
 * plus the helpers the desktop test programs use.
 */
public class DBTool implements DBInterface {
	/**
	 * Device columns copied from devMap by addDevInfo, in the order of the last five placeholders
	 * of its insert; the insert text hard-codes 11 placeholders, so this array and that count must
	 * change together.
	 */
	private static final String[] DEV_KEYS = { "device_code", "device_route_index", "device_ip", "device_storage_index", "device_description" };

	private final MySQLTest db = MySQLTest.getInstance();

	@Override
	public List<DevInfo> query_tableGate_all(String fileName) {
		return db.excuteQuery("select * from dev_info", DevInfo.class);
	}

	@Override
	public DevInfo query_tableGate_ByZKID(String fileName, String zkid) {
		List<DevInfo> list = db.excuteQuery("select * from dev_info where zk_id=?", DevInfo.class, zkid);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<Tabledev> query_tableDev_all() {
		return db.excuteQuery("select * from device", Tabledev.class);
	}

	@Override
	public List<Tabledev> query_tableDev_listByZkid(String fileName, String zkid) {
		return db.excuteQuery("select * from device where zk_id=?", Tabledev.class, zkid);
	}

	@Override
	public Tabledev query_tableDev_listByZkidSubid(String fileName, String zkid, String deviceId) {
		List<Tabledev> list = db.excuteQuery("select * from device where zk_id=? and device_id=?", Tabledev.class, zkid, deviceId);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<Tabledev> query_tableDev_listByZkidDeviceType(String fileName, String zkid, String deviceType) {
		return db.excuteQuery("select * from device where zk_id=? and device_type=?", Tabledev.class, zkid, deviceType);
	}

	/** the gateway rows of this zk_id as connection parameters */
	public List<NetDevParam> testGet_devParamList_db(String zkid) {
		List<NetDevParam> list = new ArrayList<NetDevParam>();
		for (DevInfo devInfo : db.excuteQuery("select * from dev_info where zk_id=?", DevInfo.class, zkid)) {
			list.add(new NetDevParam(devInfo));
		}
		return list;
	}

	/** rows {zk_id, ver_num, room_id, r_id, serverIp, pVersion} as connection parameters */
	public List<NetDevParam> testGet_devParamList(List<String[]> rows) {
		List<NetDevParam> list = new ArrayList<NetDevParam>();
		for (String[] row : rows) {
			// Only indexes 0, 4 and 5 are read and indexes 1 to 3 are skipped, yet every row needs
			// at least six entries.
			list.add(new NetDevParam(row[0], null, row[4], row[5], "Y", null));
		}
		return list;
	}

	/** stores a learned or added device of the gateway and returns its new device_id */
	public Long addDevInfo(String zkId, String verNum, String roomId, String rId, String deviceIcon, String deviceType, Map<String, Object> devMap) {
		Object[] param = new Object[6 + DEV_KEYS.length];
		Object[] head = { zkId, verNum, roomId, rId, deviceIcon, deviceType };
		System.arraycopy(head, 0, param, 0, head.length);
		for (int i = 0; i < DEV_KEYS.length; i++) {
			// A missing map or missing key stores SQL NULL; any other value is stored as its
			// toString text, so the number 3 becomes "3".
			param[6 + i] = devMap == null || devMap.get(DEV_KEYS[i]) == null ? null : devMap.get(DEV_KEYS[i]).toString();
		}
		db.executeUpdate("insert into device (zk_id, ver_num, room_id, r_id, device_icon, device_type, " + String.join(", ", DEV_KEYS)
				+ ") values (?,?,?,?,?,?,?,?,?,?,?)", param);
		// MySQL's LAST_INSERT_ID reports the last auto-increment id of the current connection; the
		// alias device_id lets that row map onto Tabledev.device_id.
		List<Tabledev> last = db.excuteQuery("select LAST_INSERT_ID() as device_id", Tabledev.class);
		return last.isEmpty() ? null : last.get(0).device_id;
	}
}
