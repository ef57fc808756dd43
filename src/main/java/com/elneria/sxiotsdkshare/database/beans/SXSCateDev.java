/*
 * Device category record holding code, type, sort key and display name, plus detail type, detail
 * name and device type, all as strings. One constructor takes every value directly. The other
 * derives type, sort key and display name from a numeric category: 11 to 18 map to the gateway
 * type and 21 to 23 to the wifi type.
 */
package com.elneria.sxiotsdkshare.database.beans;

/**
 * @description 分类
 */

public class SXSCateDev {

    private String cateCode;
    private String cateType;
    private String cateSort;
    private String cateName;
    private String detailType;
    private String detailName;
    private String deviceType;

    /**
     * Leaves every field null until set.
     */
    public SXSCateDev() {
    }

    /**
     * Stores all seven values as given, with nothing derived.
     */
    public SXSCateDev(String catecode, String catetype, String catesort, String catename,
                      String detailtype, String detailname, String devicetype) {
        this.cateCode = catecode;
        this.cateType = catetype;
        this.cateSort = catesort;
        this.cateName = catename;
        this.detailType = detailtype;
        this.detailName = detailname;
        this.deviceType = devicetype;
    }

    /**
     * The argument order differs from the seven-argument constructor: the numeric catetype comes
     * first, then catecode. Catetype selects cateType, cateSort and cateName. For example, 13
     * gives "gateway", "sensor" and the sensor display name. A value with no case, such as 19 or
     * 20, leaves all three null.
     */
    public SXSCateDev(int catetype, String catecode, String detailtype, String detailname, String devicetype) {
        this.cateCode = catecode;
        this.detailType = detailtype;
        this.detailName = detailname;
        this.deviceType = devicetype;

        switch (catetype) {
            // Cases 11 to 18 all set the gateway type and differ only in sort key and name.
            case 11:
                this.cateType = CATE_TYPE_GATEWAY;
                this.cateSort = "light_plugbase";
                this.cateName = "灯光插座";
                break;
            case 12:
                this.cateType = CATE_TYPE_GATEWAY;
                this.cateSort = "security";
                this.cateName = "安防";
                break;
            case 13:
                this.cateType = CATE_TYPE_GATEWAY;
                this.cateSort = "sensor";
                this.cateName = "传感器";
                break;
            case 14:
                this.cateType = CATE_TYPE_GATEWAY;
                this.cateSort = "air_newwind";
                this.cateName = "空调新风";
                break;
            case 15:
                this.cateType = CATE_TYPE_GATEWAY;
                this.cateSort = "floor_warm";
                this.cateName = "地暖";
                break;
            case 16:
                this.cateType = CATE_TYPE_GATEWAY;
                this.cateSort = "entertainment";
                this.cateName = "娱乐";
                break;
            case 17:
                this.cateType = CATE_TYPE_GATEWAY;
                this.cateSort = "infrared_dev";
                this.cateName = "红外设备";
                break;
            case 18:
                this.cateType = CATE_TYPE_GATEWAY;
                this.cateSort = "others";
                this.cateName = "其他";
                break;
            // Cases 21 to 23 set the wifi type.
            case 21:
                this.cateType = CATE_TYPE_WIFI;
                this.cateSort = "wifi_single";
                this.cateName = "无线单品";
                break;
            // Same sort key and name as case 12, so only cateType tells the two apart.
            case 22:
                this.cateType = CATE_TYPE_WIFI;
                this.cateSort = "security";
                this.cateName = "安防";
                break;
            case 23:
                this.cateType = CATE_TYPE_WIFI;
                this.cateSort = "intelli_single";
                this.cateName = "智能单品";
                break;
        }
    }

    public String getCateCode() {
        return cateCode;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public String getCateSort() {
        return cateSort;
    }

    public void setCateSort(String cateSort) {
        this.cateSort = cateSort;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The two cateType values the numeric constructor can assign.
     */
    public static final String CATE_TYPE_GATEWAY = "gateway";
    public static final String CATE_TYPE_WIFI = "wifi";
}
