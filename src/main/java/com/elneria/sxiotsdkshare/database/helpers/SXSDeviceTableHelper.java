/*
 * Stores and reads device rows of the "device" table, filtered by PROFILE_ID together with fields
 * such as room, type, gateway zk_id or SORT_NAME. addDev, addDevs and updateDevConfig all fill
 * columns through buildContentValues. The read methods build where text, quoting string values
 * after escapeSqlString, and turn each cursor row into an SXSDeviceInfo. Several lookups go
 * through getDevListByQuery, which runs a where string as given and closes its cursor in a finally
 * block. delDev first clears the device's rows in the function table through
 * SXSDevFuncTableHelper, then deletes the device row.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableHelper;
import com.elneria.sxiotsdkshare.database.beans.SXSDeviceInfo;
import com.elneria.sxiotsdkshare.database.tableinfo.SXSDeviceTableInfo;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

import java.util.ArrayList;
import java.util.List;

public class SXSDeviceTableHelper extends SXSBaseTableHelper<SXSDeviceTableInfo> {

    public void clearData()
    {
        // Passes no column filter to delete on the device table.
        SXSDBHelper.delete("device", null, null);
    }

    /**
     * 添加设备
     * @param device
     */
    public void addDev(SXSDeviceInfo device){
        if(device == null)
            return;
        SXSContentValues cv = buildContentValues(device);
        // The id returned by the insert is written back into the bean as its device_id.
        long id = dbHelper.insert("device", cv);
        device.setDevice_id(id);
    }

    public void addDevs(ArrayList<SXSDeviceInfo> devices)
    {
        if(devices == null)
            return ;
        ArrayList<SXSContentValues> cvs = new ArrayList<>();
        for(SXSDeviceInfo device: devices)
        {
            // Null entries are skipped, so the batch holds one entry per non-null device.
            if(device != null)
                cvs.add(buildContentValues(device));
        }
        SXSDBHelper.insert("device", cvs);
    }

    private SXSContentValues buildContentValues(SXSDeviceInfo device)
    {
        SXSContentValues cv = new SXSContentValues();
        // A null device gives an empty set of values instead of failing.
        if(device == null)
            return cv;
        // device_id is set only when present and positive, so a new device leaves that column to
        // the insert while an existing one keeps its id.
        if (device.getDevice_id() != null && device.getDevice_id() > 0 ) {
            cv.put("device_id", device.getDevice_id());
        }
        cv.put("room_id", device.getRoom_id());
        cv.put("device_name",device.getDevice_name());
        cv.put("device_type", device.getDevice_type());
        cv.put("device_code",device.getDevice_code());
        cv.put("device_study_status", device.getDevice_study_status());
        cv.put("device_route_index", device.getDevice_route_index());
        cv.put("device_ip", device.getDevice_ip());
        cv.put("device_storage_index", device.getDevice_storage_index());
        cv.put("device_icon", device.getDevice_icon());
        cv.put("device_order_num", device.getDevice_order_num());
        cv.put("zk_id", device.getZk_id());
        cv.put("DEVICE_UNAME", device.getDevice_uname());
        cv.put("DEVICE_PASSWORD", device.getDevice_password());
        cv.put("device_mac", device.getDevice_mac());
        cv.put("device_did", device.getDevice_did());
        cv.put("device_port", device.getDevice_port());

        cv.put("PROFILE_ID", device.getProfileId());
        cv.put("SORT_NAME", device.getSort_name());
        cv.put("DEVICE_DESCRIPTION",device.getDevice_description() );
        return cv;
    }

    /**
     * 更新设备信息
     * @param device
     */
    public void updateDevConfig(SXSDeviceInfo device){
        if(device == null)
            return;
        // All columns are rewritten from the bean, not just changed ones, and the row is matched
        // by device_id.
        SXSContentValues cv = buildContentValues(device);
        SXSDBHelper.update("device", cv,
                new String[] {"device_id" },
                new String[] { String.valueOf(device.getDevice_id()) });
    }


    /**
     * 根据房间获取家庭设备
     * @param roomId
     */
    public List<SXSDeviceInfo> obtainDevList(String profileId, long roomId, boolean isSensor){
        List<SXSDeviceInfo> devices = new ArrayList<SXSDeviceInfo>();
        SXSDataMapCursor cursor = null;
        try{
            // The room id is numeric and unquoted, while the profile id is escaped and quoted.
            String queryStr = "room_id = "+ roomId +" and "
                    +  "PROFILE_ID = '"+ escapeSqlString(profileId) +"' and ";
            // isSensor picks the SORT_NAME: for room 3, profile "p" and false, the where text is
            // "room_id = 3 and PROFILE_ID = 'p' and SORT_NAME = 'dev'".
            if(isSensor){
                queryStr += "SORT_NAME = 'sensor'";
            }else{
                queryStr += "SORT_NAME = 'dev'";
            }
            cursor = SXSDBHelper.query("device",
                    queryStr);
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do {
                    devices.add(new SXSDeviceInfo(cursor) );
                }while(cursor.moveToNext());
            }
        }finally
        {
            if(cursor != null)
                cursor.close();
        }
        return devices;
    }

    public List<SXSDeviceInfo> getSensorDevList(String profileId) {
        List<SXSDeviceInfo> devices = new ArrayList<>();
        SXSDataMapCursor data = null;
        try {
            data = SXSDBHelper.query("device",
                    "PROFILE_ID = '" + escapeSqlString(profileId)
                            + "' and SORT_NAME = 'sensor'");
            if (null != data && data.getCount() > 0) {
                data.moveToFirst();
                do {
                    devices.add(new SXSDeviceInfo(data));
                } while (data.moveToNext());
            }
        } catch (Exception e) {
            // Any exception is printed and the devices read so far are returned;
            // getSwitchSceneDevList has no catch, so its exceptions reach the caller.
            e.printStackTrace();
        } finally {
            if (null != data) {
                data.close();
            }
        }
        return devices;
    }

    public List<SXSDeviceInfo> getSwitchSceneDevList(String profileId) {
        List<SXSDeviceInfo> devices = new ArrayList<>();
        SXSDataMapCursor data = null;
        try {
            data = SXSDBHelper.query("device",
                    "PROFILE_ID = '" + escapeSqlString(profileId)
                            + "' and SORT_NAME = 'SwitchScene'");
            if (null != data && data.getCount() > 0) {
                data.moveToFirst();
                do {
                    devices.add(new SXSDeviceInfo(data));
                } while (data.moveToNext());
            }
        } finally {
            if (null != data) {
                data.close();
            }
        }
        return devices;
    }

    /**
     * 根据房间id获取家庭设备
     * @param roomId
     */
    public List<SXSDeviceInfo> getDevListByRoomId(String profileId, long roomId){
        List<SXSDeviceInfo> devices = new ArrayList<SXSDeviceInfo>();
        SXSDataMapCursor cursor = null;
        try{
            cursor = SXSDBHelper.query("device", "room_id = "+ roomId +" and "
            +  "PROFILE_ID = '"+ escapeSqlString(profileId) +"'");
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do {
                    devices.add(new SXSDeviceInfo(cursor) );
                }while(cursor.moveToNext());
            }
        }finally
        {
            if(cursor != null)
                cursor.close();
        }
        return devices;
    }

    /**
     * 根据设备类型获取家庭设备
     * @param deviceType
     */
    public List<SXSDeviceInfo> getDevListByType(String deviceType, String profileId){
        List<SXSDeviceInfo> devices = new ArrayList<SXSDeviceInfo>();
        SXSDataMapCursor cursor = null;
        try{
            cursor = SXSDBHelper.query("device",
                    "device_type = '"
            		+ escapeSqlString(deviceType) + "' and PROFILE_ID = '"+ escapeSqlString(profileId)+"'");
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do {
                    devices.add(new SXSDeviceInfo(cursor) );
                }while(cursor.moveToNext());
            }
        }finally
        {
            if(cursor != null)
                cursor.close();
        }
        return devices;
    }

    /**
     * 根据网关ZKId获取下挂设备
     * @param zkId
     */
    public List<SXSDeviceInfo> getDevListByZkId(String zkId, String profileId){
        List<SXSDeviceInfo> devices = new ArrayList<SXSDeviceInfo>();
        SXSDataMapCursor cursor = null;
        try{
            cursor = SXSDBHelper.query("device",
            		"zk_id = '"
            		+ escapeSqlString(zkId) + "' and PROFILE_ID = '"+ escapeSqlString(profileId)+"'");
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do {
                    devices.add(new SXSDeviceInfo(cursor) );
                }while(cursor.moveToNext());
            }
        }finally
        {
            if(cursor != null)
                cursor.close();
        }
        return devices;
    }


    /**
     * 根据设备id获取设备信息
     * @param deviceId
     */
    public SXSDeviceInfo getDeviceByDeviceId(long deviceId) {
        // Returns the first device with this id, or null.
        List<SXSDeviceInfo> devList = getDevListByQuery("device_id = "+deviceId );
        if(devList != null && devList.size() >0)
            return devList.get(0);
        return null;
    }

    /**
     * 根据ID集合获取设备列表
     * @param deviceIds
     */
    public List<SXSDeviceInfo> getDevListByIdList(List<Long> deviceIds) {
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append("(");
        // Null and non-positive ids are skipped: for [1, null, 5, 0] the loop writes "(1,5," and
        // the trailing comma is cut below, giving "(1,5)".
        for (Long id:deviceIds) {
        	if(id != null && id > 0){
        		idBuilder.append(id);
        		idBuilder.append(",");
        	}
        }
        // The comma is trimmed only when at least one id was appended; with none, the text becomes
        // "()" once the closing parenthesis is added.
        if(idBuilder.length() > 1){
        	idBuilder.setLength(idBuilder.length() - 1);
        }
        idBuilder.append(")");
        List<SXSDeviceInfo> devList = getDevListByQuery("device_id in "+idBuilder.toString() );
        // A new empty list is returned when no rows match.
        if(devList != null && devList.size() >0)
            return devList;
        return new ArrayList<SXSDeviceInfo>();
    }

    /**
     * 根据DID设备id获取设备信息
     * @param did
     */
    public SXSDeviceInfo getDeviceByDeviceDID(String did) {
        // The DID is escaped and quoted; the first matching device is returned, or null.
        List<SXSDeviceInfo> devList = getDevListByQuery("device_did = '"+escapeSqlString(did)+"'");
        if(devList != null && devList.size() >0)
            return devList.get(0);
        return null;
    }

    /**
     * 根据查询条件获取设备列表
     * @param queryStr
     */
    public List<SXSDeviceInfo> getDevListByQuery(String queryStr){
        // queryStr is used as the whole where text, so callers quote and escape their own string
        // values before passing it.
        List<SXSDeviceInfo> devices = new ArrayList<SXSDeviceInfo>();
        SXSDataMapCursor cursor = null;
        try{
            cursor = SXSDBHelper.query("device",queryStr );
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do {
                    devices.add(new SXSDeviceInfo(cursor) );
                }while(cursor.moveToNext());
            }
        }finally
        {
            if(cursor != null)
                cursor.close();
        }
        return devices;
    }

    /**
     * 通过家庭Id删除设备表数据
     * @param profileId
     */
    public void removeDev(String profileId){
        // Deletes every device row whose PROFILE_ID equals the given profile.
        SXSDBHelper.delete("device",
        		new String[] { "PROFILE_ID" },
                new String[] {  profileId } );
    }

    /**
     * 根据网关ZKId删除设备
     * @param profileId
     * @param zkId
     */
    public void removeDevByZkId(String profileId, String zkId){
        // Both columns must match, so only devices under that gateway in that profile are removed.
        SXSDBHelper.delete("device",
        		new String[] { "PROFILE_ID",  "zk_id"},
                new String[] {  profileId, zkId} );
    }

    /**
     * 删除设备
     * @param deviceId
     */
    public void delDev(long deviceId){
        //先删除该设备的功能
    	SXSDevFuncTableHelper devFuncHelper = new SXSDevFuncTableHelper();
    	// Function rows are removed first, so no dev_func row is left with the device_id of a
    	// deleted device.
    	devFuncHelper.removeDevFunc(deviceId);
        SXSDBHelper.delete("device",
                new String[] {"device_id"},
                new String[] {String.valueOf(deviceId)});
    }

    public List<SXSDeviceInfo> getInfraredDevByGatewayCode(String gatewayCode) {
        // "%%" in the format yields a literal "%", so the like pattern matches codes that start
        // with the gateway code and a hyphen: gateway "G1" matches "G1-3" but not "G10".
        return getDevListByQuery(String.format("%s = '%s' and %s like '%s-%%'",
                "device_type", "dev_Custom_infrare2", "device_code", escapeSqlString(gatewayCode)));
    }

    public List<SXSDeviceInfo> getStudiedInfraredGateway2List() {
        // Only gateways of this type whose study status is "Y" are returned.
        return getDevListByQuery(String.format("%s = '%s' and %s = '%s'",
                "device_type", "dev_Custom_infrareGate2",
                "device_study_status", "Y"));
    }


    @Override
    public SXSDeviceTableInfo getTableInfo() {
        // A new table info object is made on each call.
        return new SXSDeviceTableInfo();
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSqlString(String value) {
        // Doubles single quotes so the value fits inside a quoted SQL literal: "it's" becomes
        // "it''s"; null stays null.
        return value == null ? null : value.replace("'", "''");
    }
}
