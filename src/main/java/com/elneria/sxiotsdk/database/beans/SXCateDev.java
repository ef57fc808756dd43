/*
 * Describes one device category and device detail, and turns a numeric sort code into a category
 * type, sort key and display name. The full constructor takes every value as given; the sort-code
 * constructor takes the device values and fills the three category fields from its switch. Codes
 * 11 to 18 give gateway categories and 21 to 23 give wifi categories.
 */
package com.elneria.sxiotsdk.database.beans;

/**
 * 对应实体:CATE 和DEVICE_DETAIL 枚举数据
 */
public class SXCateDev {
/**
 * The two values the sort-code constructor writes into cateType.
 */
public static final String CATE_TYPE_GATEWAY = "gateway";
public static final String CATE_TYPE_WIFI = "wifi";

private String cateCode;//cate_code
private String cateType;//cate_type
private String cateSort;//cate_sort
private String cateName;//cate_name
private String detailType;//detail_type
private String detailName;//detail_name
private String deviceType;//device_type

public SXCateDev() {
	super();
}

public SXCateDev(String cateCode, String cateType, String cateSort,
		String cateName, String detailType, String detailName,
		String deviceType) {
	super();
	this.cateCode = cateCode;
	this.cateType = cateType;
	this.cateSort = cateSort;
	this.cateName = cateName;
	this.detailType = detailType;
	this.detailName = detailName;
	this.deviceType = deviceType;
}

/**
 * sortCode is read only to pick the category; it is not stored. Any code outside 11–18 and 21–23
 * matches no case and leaves cateType, cateSort and cateName null.
 */
public SXCateDev(int sortCode,String cateCode, String detailType,
		String detailName, String deviceType) {
	super();
	this.cateCode = cateCode;
	this.detailType = detailType;
	this.detailName = detailName;
	this.deviceType = deviceType;
	switch (sortCode) {
	case 11://灯光插座
		this.cateType = CATE_TYPE_GATEWAY;
		this.cateSort = "light_plugbase";
		this.cateName = "灯光插座";
		break;
	// The same cateSort "security" also comes from code 22, so cateType is needed to tell the two
	// apart: 12 gives gateway/security and 22 gives wifi/security.
	case 12://安防
		this.cateType = CATE_TYPE_GATEWAY;
		this.cateSort = "security";
		this.cateName = "安防";
		break;
	case 13://传感器
		this.cateType = CATE_TYPE_GATEWAY;
		this.cateSort = "sensor";
		this.cateName = "传感器";
		break;
	case 14://空调新风
		this.cateType = CATE_TYPE_GATEWAY;
		this.cateSort = "air_newwind";
		this.cateName = "空调新风";
		break;
	case 15://地暖
		this.cateType = CATE_TYPE_GATEWAY;
		this.cateSort = "floor_warm";
		this.cateName = "地暖";
		break;
	case 16://娱乐
		this.cateType = CATE_TYPE_GATEWAY;
		this.cateSort = "entertainment";
		this.cateName = "娱乐";
		break;
	case 17://红外设备
		this.cateType = CATE_TYPE_GATEWAY;
		this.cateSort = "infrared_dev";
		this.cateName = "红外设备";
		break;
	case 18://其他
		this.cateType = CATE_TYPE_GATEWAY;
		this.cateSort = "others";
		this.cateName = "其他";
		break;

	// The first digit of the code picks the type: 1x gives CATE_TYPE_GATEWAY and 2x gives
	// CATE_TYPE_WIFI. For example, 23 gives wifi with sort "intelli_single".
	case 21://无线单品
		this.cateType = CATE_TYPE_WIFI;
		this.cateSort = "wifi_single";
		this.cateName = "无线单品";
		break;
	case 22://安防
		this.cateType = CATE_TYPE_WIFI;
		this.cateSort = "security";
		this.cateName = "安防";
		break;
	case 23://智能单品
		this.cateType = CATE_TYPE_WIFI;
		this.cateSort = "intelli_single";
		this.cateName = "智能单品";
		break;
	}
}



/**
 * getter and setter methods..
 */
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
}
