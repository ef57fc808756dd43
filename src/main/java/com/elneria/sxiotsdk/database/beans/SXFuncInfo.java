/*
 * Holds one function of a device: its code, name, type, control style, stored value and grid
 * position. Objects can be built from explicit values, from a type, name and code with fixed
 * defaults, from an index only, or from an SXSDataMapCursor row. Sorting puts functions in grid
 * order, row by row, while equals and hashCode use funcId alone.
 */
package com.elneria.sxiotsdk.database.beans;

import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;

import java.io.Serializable;

/**
 * Raw Comparable, so compareTo takes Object and checks the type itself.
 */
public class SXFuncInfo implements Serializable, Comparable {
/**
 * These three codes are the values kept in itemType.
 */
public static final int ITEM_TYPE_NORMAL = 0;//普通
public static final int ITEM_TYPE_BAR = 1;//进度条控件(支持上下滑动,默认该控件没有文字)
public static final int ITEM_TYPE_ROUND = 2;//转轮控件(支持转轮操作)

private long funcId;//func_id INTEGER PRIMARY KEY AUTOINCREMENT ON CONFLICT REPLACE, --主键
private int itemIndex;//item_index INTEGER, --位置索引(0,1,2,3)
private String funcCode;//func_code VARCHAR(100), --功能码(10201,10202等)
private int posX;//func_pos_x INTEGER, --横坐标(-1代表未设置位置)
private int posY;//func_pos_y INTEGER, --纵坐标
private String funcName;//func_name VARCHAR(100), --功能名称
private String funcType;//func_type VARCHAR(100), --功能类型(normal,switch,vision,macro等)
private int itemType;//item_type INTEGER, --项显示类型(0普通 1进度条控件(支持上下滑动))
private String funcStorageVal;//func_storage_val VARCHAR(500), --功能存储的值
private long deviceId;//device_id INTEGER --外键

public SXFuncInfo(long funcId, int itemIndex, String funcCode, int posX,
		int posY, String funcName, String funcType, int itemType,
		String funcStorageVal, long deviceId) {
	super();
	this.funcId = funcId;
	this.itemIndex = itemIndex;
	this.funcCode = funcCode;
	this.posX = posX;
	this.posY = posY;
	this.funcName = funcName;
	this.funcType = funcType;
	this.itemType = itemType;
	this.funcStorageVal = funcStorageVal;
	this.deviceId = deviceId;
}

/**
 * funcId is left at 0, and equals compares only funcId, so any two objects built here count as
 * equal until an id is set.
 */
public SXFuncInfo(int itemIndex, String funcCode, int posX,
				   int posY, String funcName, String funcType, int itemType,
				   String funcStorageVal, long deviceId) {
	super();
	this.itemIndex = itemIndex;
	this.funcCode = funcCode;
	this.posX = posX;
	this.posY = posY;
	this.funcName = funcName;
	this.funcType = funcType;
	this.itemType = itemType;
	this.funcStorageVal = funcStorageVal;
	this.deviceId = deviceId;
}

/**
 * Position -1,-1 is the value the posX field comment gives for an unplaced item. The item uses the
 * normal style, has no stored value and deviceId 0.
 */
public SXFuncInfo(String funcType, String funcName, String funcCode) {
	super();
	this.itemIndex = 0;
	this.funcCode = funcCode;
	this.posX = -1;
	this.posY = -1;
	this.funcName = funcName;
	this.funcType = funcType;
	this.itemType = ITEM_TYPE_NORMAL;
	this.funcStorageVal = null;
	this.deviceId = 0;
}

public SXFuncInfo(SXSDataMapCursor cursor){
	itemIndex = cursor.getInt("item_index");
	funcId = cursor.getLong("func_id");
	funcCode = cursor.getString("func_code");
	posX = cursor.getInt("func_pos_x");
	posY = cursor.getInt("func_pos_y");
	funcName = cursor.getString("func_name");
	funcType = cursor.getString("func_type");
	itemType = cursor.getInt("item_type");
	funcStorageVal = cursor.getString("func_storage_val");
	deviceId = cursor.getLong("device_id");
}

/**
 * Every other field keeps its Java default: funcId 0, posX and posY 0 rather than -1, and null
 * strings.
 */
public SXFuncInfo(int itemIndex){
    this.itemIndex = itemIndex;
}

/**
 * getter and setter methods..
 */
public long getFuncId() {
	return funcId;
}

public void setFuncId(long funcId) {
	this.funcId = funcId;
}

public int getItemIndex() {
	return itemIndex;
}

public void setItemIndex(int itemIndex) {
	this.itemIndex = itemIndex;
}

public String getFuncCode() {
	return funcCode;
}

public void setFuncCode(String funcCode) {
	this.funcCode = funcCode;
}

public int getPosX() {
	return posX;
}

public void setPosX(int posX) {
	this.posX = posX;
}

public int getPosY() {
	return posY;
}

public void setPosY(int posY) {
	this.posY = posY;
}

public String getFuncName() {
	return funcName;
}

public void setFuncName(String funcName) {
	this.funcName = funcName;
}

public String getFuncType() {
	return funcType;
}

public void setFuncType(String funcType) {
	this.funcType = funcType;
}

public int getItemType() {
	return itemType;
}

public void setItemType(int itemType) {
	this.itemType = itemType;
}

public String getFuncStorageVal() {
	return funcStorageVal;
}

public void setFuncStorageVal(String funcStorageVal) {
	this.funcStorageVal = funcStorageVal;
}

public long getDeviceId() {
	return deviceId;
}

public void setDeviceId(long deviceId) {
	this.deviceId = deviceId;
}

/**
 * Sorts by posY, then by posX. For example, posY 1 against posY 2 gives -1. With both at posY 3,
 * posX 5 against posX 2 gives 3, so the first item sorts after the second.
 */
@Override
public int compareTo(Object another) {
	if (another instanceof SXFuncInfo) {
		SXFuncInfo temp = (SXFuncInfo) another;
		if (this.posY == temp.posY) {
			return this.posX-temp.posX;
		}
		return this.posY-temp.posY;
	}
	// Any other type compares as equal in order.
	return 0;
}

@Override
public boolean equals(Object another) {
	if (this==another) {
		return true;
	}
	// Covers both null and non-SXFuncInfo arguments before the cast is used.
	if (!(another instanceof SXFuncInfo) 
		|| this.funcId!=((SXFuncInfo)another).funcId) {
		return false;
	}
	return true;
}

/**
 * From funcId alone, as equals, so equal functions land in the same hash bucket.
 */
@Override
public int hashCode() {
	// Folds the high 32 bits into the low 32, the same result as Long.hashCode(funcId); funcId 5
	// hashes to 5.
	return (int) (funcId ^ (funcId >>> 32));
}


}
