/*
 * Declares lookups that return whole gateway rows (DevInfo) or device rows (Tabledev), either all
 * of them or filtered by zkid, device id or device type; only query_tableDev_all takes no data set
 * name.
 */
package com.elneria.busi.db;

import com.elneria.busi.bean.DevInfo;
import com.elneria.busi.bean.Tabledev;

import java.util.List;

/**
 * Gateway and device rows the UDP client needs. fileName names the data set (the family id).
 */
public interface DBInterface {
	public List<DevInfo> query_tableGate_all(String fileName);

	public DevInfo query_tableGate_ByZKID(String fileName, String zkid);

	public List<Tabledev> query_tableDev_all();

	public List<Tabledev> query_tableDev_listByZkid(String fileName, String zkid);

	public Tabledev query_tableDev_listByZkidSubid(String fileName, String zkid, String deviceId);

	public List<Tabledev> query_tableDev_listByZkidDeviceType(String fileName, String zkid, String deviceType);
}
