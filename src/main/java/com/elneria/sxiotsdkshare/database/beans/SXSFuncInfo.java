/*
 * Function item of a device, read from a data-map cursor row or built from values. It holds a grid
 * position, function code, name and type, item type, a stored value and the owning device id.
 * CompareTo orders items by posY, then posX, while equals and hashCode use funcId alone, so the
 * two notions are independent.
 */
package com.elneria.sxiotsdkshare.database.beans;

import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;

import java.io.Serializable;

/**
 * 设备功能信息bean
 */
public class SXSFuncInfo implements Serializable, Comparable {

    private int itemIndex; //功能区索引
    private String funcCode; //功能码
    private int posX; //坐标x
    private int posY; //坐标y

    private String funcName; //功能名
    private String funcType; //功能类型
    private int itemType; //单元类型 1bar 2圆
    private String funcStorageVal; // 缓存value 上传数据表示
    private long deviceId; // 设备id

    /**
     * Set only by the ten-value and cursor constructors; otherwise it is 0, so items built any
     * other way all equal each other.
     */
    private long funcId; // 功能id

    /**
     * WidthIndex becomes posX and heightIndex becomes posY, and these later drive compareTo.
     */
    public SXSFuncInfo(long funcId, int index, String funcCode, int widthIndex, int heightIndex, String funcName,
                       String functype, int itemtype, String storageVal, long deviceId) {
        this.funcId = funcId;


        this.itemIndex = index;
        this.funcCode = funcCode;
        this.posX = widthIndex;
        this.posY = heightIndex;
        this.funcName = funcName;
        this.funcType = functype;
        this.itemType = itemtype;
        this.funcStorageVal = storageVal;
        this.deviceId = deviceId;
    }

    /**
     * Same as the ten-value constructor without funcId, which stays 0.
     */
    public SXSFuncInfo(int index, String funcCode, int widthIndex, int heightIndex, String funcName,
                       String functype, int itemtype, String storageVal, long deviceId) {

        this.itemIndex = index;
        this.funcCode = funcCode;
        this.posX = widthIndex;
        this.posY = heightIndex;
        this.funcName = funcName;
        this.funcType = functype;
        this.itemType = itemtype;
        this.funcStorageVal = storageVal;
        this.deviceId = deviceId;
    }

    /**
     * Unplaced item: position -1,-1, ITEM_TYPE_NORMAL, no stored value, deviceId 0 and index 0,
     * with funcId left at 0.
     */
    public SXSFuncInfo(String functiontype, String funcName, String functioncode) {
        this.funcType = functiontype;
        this.funcName = funcName;
        this.funcCode = functioncode;
        this.posX = -1;
        this.posY = -1;
        this.itemType = ITEM_TYPE_NORMAL;
        this.funcStorageVal = null;
        this.deviceId = 0;
        this.itemIndex =0;
    }

    public SXSFuncInfo(SXSDataMapCursor cursor) {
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
     * Only the index is set; strings stay null and numbers stay 0.
     */
    public SXSFuncInfo(int index) {
        this.itemIndex = index;
    }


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
     * Row-major order: a smaller posY comes first, with ties broken by posX. For example, (posX 2,
     * posY 1) sorts before (posX 0, posY 3), since 1 - 3 = -2. Any other argument type compares as
     * 0.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof SXSFuncInfo) {
            SXSFuncInfo other = (SXSFuncInfo) o;
            if (posY == other.posY)
                return posX - other.posX;
            else
                return posY - other.posY;
        }
        return 0;
    }

    /**
     * Identity is funcId only; code, name, position and device are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SXSFuncInfo))
            return false;

        SXSFuncInfo fi = (SXSFuncInfo) obj;
        if (funcId != fi.funcId)
            return false;


        return true;
    }

    /**
     * funcId alone, like equals.
     */
    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its upper and lower halves, the same fold
        // Long.hashCode uses; for example, funcId 5 gives 5.
        return (int) (funcId ^ (funcId >>> 32));
    }

    /*********  常量  *********/
    // 单元类型
    public static final int ITEM_TYPE_NORMAL = 0; // 普通功能大按钮
    /**
     * The cursor constructor stores item_type unchanged, so nothing limits itemType to these three
     * values.
     */
    public static final int ITEM_TYPE_BAR = 1; // bar功能
    public static final int ITEM_TYPE_ROUND = 2; // 环形功能

}
