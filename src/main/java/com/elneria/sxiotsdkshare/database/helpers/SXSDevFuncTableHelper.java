/*
 * Stores and reads function rows of the "dev_func" table, each tied to a device by device_id.
 * Writes turn an SXSFuncInfo into column values through buildContentValues, and reads build an
 * SXSFuncInfo from each cursor row. Every query method closes its cursor in a finally block, even
 * when it returns from inside the try. Queries are plain where strings, and func_type text goes
 * through escapeSqlString before it is quoted. addDevFunc writes the new row id back into the
 * bean, so a caller holding that bean can later pass it to updateDevFunc or use its id with
 * qryFuncById.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableHelper;
import com.elneria.sxiotsdkshare.database.beans.SXSFuncInfo;
import com.elneria.sxiotsdkshare.database.tableinfo.SXSDevFuncTableInfo;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

import java.util.ArrayList;
import java.util.List;

public class SXSDevFuncTableHelper extends SXSBaseTableHelper<SXSDevFuncTableInfo> {
    
    
    /**
     * 添加功能
     * @param func
     */
    public void addDevFunc( SXSFuncInfo func){
    	// A null bean is ignored, so nothing is inserted and no id is set.
    	if(func == null)
    		return ;
    	// The id returned by the insert is stored on the bean, so the bean matches the row that
    	// now holds it.
    	long id = dbHelper.insert("dev_func", buildContentValues(func));
    	func.setFuncId(id);
    }

    /**
     * Maps every stored field of the bean to its column; the caller must pass a non-null bean,
     * since its getters are called directly.
     */
    public SXSContentValues buildContentValues(SXSFuncInfo func)
    {
    	SXSContentValues cv = new SXSContentValues();
        // func_id is written only when positive, so a new bean with no id yet leaves that column
        // to the insert, while a bean that already has an id keeps it.
        if(func.getFuncId() > 0)
        {
        	cv.put("func_id", func.getFuncId());
        }
        cv.put("item_index", func.getItemIndex());
        cv.put("func_code", func.getFuncCode());
        cv.put("func_pos_x", func.getPosX());
        cv.put("func_pos_y", func.getPosY());
        cv.put("func_name", func.getFuncName());
        cv.put("func_type", func.getFuncType());
        cv.put("item_type", func.getItemType());
        cv.put("func_storage_val", func.getFuncStorageVal());
        cv.put("device_id", func.getDeviceId());
        return cv;
    }
    
    /**
     * 添加功能
     * @param funcs
     */
    public void addFuncs( List<SXSFuncInfo> funcs){
    	// A null list does nothing; each element is converted and the whole set goes to one batch
    	// insert.
    	if(funcs == null)
    		return ;
    	ArrayList<SXSContentValues> cvs = new ArrayList<>();
    	for(SXSFuncInfo item : funcs)
    	{
            cvs.add(buildContentValues(item));
    	}
    	SXSDBHelper.insert("dev_func", cvs);
    }
    
    /**
     * 更新功能
     * @param func
     */
    public void updateDevFunc(SXSFuncInfo func ){
    	// Only the stored value, position and code are written, and the row is matched by func_id,
    	// so name, type, index and device stay as they were.
    	if(func == null)
    		return ;
    	SXSContentValues cv = new SXSContentValues();
        cv.put("func_storage_val", func.getFuncStorageVal());
        cv.put("func_pos_x", func.getPosX());
        cv.put("func_pos_y", func.getPosY());
        cv.put("func_code", func.getFuncCode());
    	SXSDBHelper.update("dev_func", cv,
    			new String[] { "func_id" }, new String[] { String.valueOf(func.getFuncId()) } );
    }
    
    /**
     * 通过设备ID和功能码获取功能
     * @param deviceId
     * @param funcCode
     * @return SXSFuncInfo
     */
    public SXSFuncInfo qryFunc(long deviceId, int funcCode){
    	// Returns the first row for this device and code, or null when there is none.
    	SXSFuncInfo func = null;
    	SXSDataMapCursor cursor = null;
    	try{
	    	cursor = SXSDBHelper.query("dev_func", 
	    			"device_id = " + deviceId +" and " + 
	    					"func_code = " + funcCode);
	    	if(cursor != null && cursor.getCount() > 0)
	    	{
	    		cursor.moveToFirst();
	    		func = new SXSFuncInfo(cursor);
	    	}
    	}finally
    	{
    		if(cursor != null)
    			cursor.close();
    	}
    	return func;
    }

    /**
     * 通过设备ID获取第一个功能
     * @param deviceId
     * @return SXSFuncInfo
     */
    public SXSFuncInfo qryFuncByDeviceId(long deviceId){
        // Takes the first row the query returns for the device, with no ordering applied, or null
        // when the device has no functions.
        SXSFuncInfo func = null;
        SXSDataMapCursor cursor = null;
        try{
            cursor = SXSDBHelper.query("dev_func",
                    "device_id = " + deviceId);
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                func = new SXSFuncInfo(cursor);
            }
        }finally
        {
            if(cursor != null)
                cursor.close();
        }
        return func;
    }

    /**
     * 通过设备ID和功能码下限获取自定义功能码集合
     * @param deviceId
     * @param funcCodeBS
     * @return ArrayList<Integer>
     */
    public ArrayList<Integer> qryCustomFuncCodes(long deviceId, int funcCodeBS){
        // funcCodeBS is an inclusive lower bound: with funcCodeBS 100 and stored codes 5, 100 and
        // 101, the result is [100, 101]. The list is empty, never null, when nothing matches.
        ArrayList<Integer> funcCodes = new ArrayList<>();
        SXSDataMapCursor cursor = null;
        try{
            cursor = SXSDBHelper.query("dev_func",
                    "device_id = " + deviceId +" and " +
                            "func_code >= " + funcCodeBS);
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do{
                    funcCodes.add(cursor.getInt("func_code"));
                }while(cursor.moveToNext());
            }
        }finally
        {
            if(cursor != null)
                cursor.close();
        }
        return funcCodes;
    }

    /**
     * 通过设备ID和功能码下限获取自定义功能
     * @param deviceId
     * @param funcCodeBS
     * @return ArrayList<SXSFuncInfo>
     */
    public ArrayList<SXSFuncInfo> qryCustomFunc(long deviceId, int funcCodeBS){
        // Same filter as qryCustomFuncCodes, but builds full beans instead of collecting only the
        // codes.
        ArrayList<SXSFuncInfo> funcList = new ArrayList<>();
        SXSDataMapCursor cursor = null;
        try{
            cursor = SXSDBHelper.query("dev_func",
                    "device_id = " + deviceId +" and " +
                            "func_code >= " + funcCodeBS);
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do{
                    funcList.add(new SXSFuncInfo(cursor));
                }while(cursor.moveToNext());
            }
        }finally
        {
            if(cursor != null)
                cursor.close();
        }
        return funcList;
    }
    /**
     * 通过设备获取所有功能
     * @param deviceId
     */
    public List<SXSFuncInfo> qryFuncs(long deviceId){
    	// Returns every function row of the device, or an empty list.
    	List<SXSFuncInfo> funcs = new ArrayList<SXSFuncInfo>();
    	SXSDataMapCursor cursor = null;
    	try{
	    	cursor = SXSDBHelper.query("dev_func",
	    			"device_id = " + deviceId );
	    	if(cursor != null && cursor.getCount() > 0)
	    	{
	    		cursor.moveToFirst();
	    		do{
	    			funcs.add(new SXSFuncInfo(cursor));
	    		}while(cursor.moveToNext());
	    	}
    	}finally
    	{
    		if(cursor != null)
    			cursor.close();
    	}
    	return funcs;
    }

    /**
     * 通过功能ID获取功能
     * @param funId
     */
    public SXSFuncInfo qryFuncById(long funId){
        // Every matching row is read and each new bean replaces the previous one, so the bean from
        // the final row is returned; null when the id is not found.
        SXSFuncInfo funcInfo = null;
        SXSDataMapCursor cursor = null;
        try{
            cursor = SXSDBHelper.query("dev_func",
                    "func_id = " + funId );
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do{
                    funcInfo = new SXSFuncInfo(cursor);
                }while(cursor.moveToNext());
            }
        }finally
        {
            if(cursor != null)
                cursor.close();
        }
        return funcInfo;
    }

    /**
     * 根据deviceId和funcType获取funcId
     * @param deviceId
     * @param funcType
     */
    public long qryFuncIdByDeviceIdAndType(long deviceId, String funcType) {
        SXSDataMapCursor cursor = null;
        // -1 is returned when no row matches the device and type.
        long funcId = -1;
        try {
            cursor = SXSDBHelper.query("dev_func",
                    "device_id = " + deviceId + " and "
                            + "func_type = '" + escapeSqlString(funcType) + "'");
            // Only the first matching row is read, so if several rows share the type the others
            // are not seen.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                funcId = cursor.getLong("func_id");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return funcId;
    }

    /**
     * 根据deviceId和funcType获取storageValue
     * @param deviceId
     * @param funcType
     */
    public String qryFuncByDeviceIdAndType(long deviceId, String funcType){
        // Returns func_storage_val from the first matching row, or null; the return inside the try
        // still runs the finally, which closes the cursor.
        SXSDataMapCursor cursor = null;
        try {
            cursor = SXSDBHelper.query("dev_func",
                    "device_id = " + deviceId + " and "
                    + "func_type = '" + escapeSqlString(funcType) + "'");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getString("func_storage_val");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 通过设备Id删除功能
     * @param deviceId
     */
    public void removeDevFunc(long deviceId){
    	// Deletes every function row of the device; delDev in the device helper calls this before
    	// it removes the device itself.
    	SXSDBHelper.delete("dev_func",
    			new String[] {"device_id"},
                new String[] {String.valueOf(deviceId)} );
    }

    /**
     * 根据funcId删除自定义功能
     * @param customFuncId
     */
    public void removeCustomDevFunc(long customFuncId){
        SXSDBHelper.delete("dev_func",
                new String[] {"func_id"},
                new String[] {String.valueOf(customFuncId)} );
    }

    /**
     * 通过设备获取最大的index
     * @return  max item index
     */
    public int getMaxItemIndex(long deviceId) {
        // Appending "order by item_index desc limit 1" to the where text leaves only the row with
        // the highest index: with indexes 2, 7 and 5 it returns 7. It returns 0 when the device
        // has no rows.
        SXSDataMapCursor cursor = null;
        try {
            cursor = SXSDBHelper.query("dev_func",
                    "device_id = "
                            + deviceId + " order by "
                            + "item_index desc limit 1");
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt("item_index");
            } else {
                return 0;
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Passes no column filter to delete, unlike the overload that matches device_id.
     */
    public void removeDevFunc(){
        SXSDBHelper.delete("dev_func",null, null);
    }

    @Override
    public SXSDevFuncTableInfo getTableInfo() {
        // A new table info object is made on each call.
        return new SXSDevFuncTableInfo();
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSqlString(String value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal: "it's"
        // becomes "it''s". Null stays null.
        return value == null ? null : value.replace("'", "''");
    }
}
