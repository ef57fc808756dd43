/*
 * Carries one record of String, Long and Integer values as public fields, each also reachable
 * through a plain getter and setter, with no checks or conversion on either path. It extends
 * BaseBean and implements Serializable, so instances can travel through Java serialization.
 */
package com.elneria.busi.bean;

import com.elneria.comm.bean.BaseBean;

import java.io.Serializable;

public class DevInfo extends BaseBean implements Serializable{
	/**
	 * Fixed at 1 so serialized forms stay readable after compatible edits; changing it makes
	 * earlier streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are public, so code may write them directly as well as through the setters below.
	 */
	public  String  pVersion ;
	public  String zk_id;
	public  String zk_desc;
	/**
	 * Boxed Long, so it starts as null; unboxing it to long before it is set throws
	 * NullPointerException.
	 */
	public Long zk_config_max;
	public String zk_mipass;
	public String zk_bakips;
	public  String zk_enable;
	public  String zk_type;
	public  String zk_serip;
	public  String  zk_mark_id;
	public String zk_lastserip;
	public String zk_lastlandtime;
	public String zk_version;
	public String zk_toiletname;
	
	/**
	 * Both Integer fields start as null, not 0, until something sets them.
	 */
	public Integer used_boney;
	public Integer used_agent;
	
	public String getZk_id() {
		return zk_id;
	}
	public void setZk_id(String zk_id) {
		this.zk_id = zk_id;
	}
	public String getZk_mark_id() {
		return zk_mark_id;
	}
	public void setZk_mark_id(String zk_mark_id) {
		this.zk_mark_id = zk_mark_id;
	}
	public String getZk_mipass() {
		return zk_mipass;
	}
	public void setZk_mipass(String zk_mipass){ 
		this.zk_mipass = zk_mipass;
	}
	public String  getZk_enable() {
		return zk_enable;
	}
	public void setZk_enable(String zk_enable) {
		this.zk_enable = zk_enable;
	}
	public String getZk_desc() {
		return zk_desc;
	}
	public void setZk_desc(String zk_desc) {
		this.zk_desc = zk_desc;
	}
	public Long getZk_config_max() {
		return zk_config_max;
	}
	public void setZk_config_max(Long zk_config_max) {
		this.zk_config_max = zk_config_max;
	}
	public String getZk_serip() {
		return zk_serip;
	}
	public void setZk_serip(String zk_serip) {
		this.zk_serip = zk_serip;
	}
	public String getZk_bakips() {
		return zk_bakips;
	}
	public void setZk_bakips(String zk_bakips) {
		this.zk_bakips = zk_bakips;
	}
	public String getZk_lastserip() {
		return zk_lastserip;
	}
	public void setZk_lastserip(String zk_lastserip) {
		this.zk_lastserip = zk_lastserip;
	}
	public String getZk_lastlandtime() {
		return zk_lastlandtime;
	}
	public void setZk_lastlandtime(String zk_lastlandtime) {
		this.zk_lastlandtime = zk_lastlandtime;
	}
	public String getZk_version() {
		return zk_version;
	}
	public void setZk_version(String zk_version) {
		this.zk_version = zk_version;
	}
	public String getZk_toiletname() {
		return zk_toiletname;
	}
	public void setZk_toiletname(String zk_toiletname) {
		this.zk_toiletname = zk_toiletname;
	}
	public Integer getUsed_boney() {
		return used_boney;
	}
	public void setUsed_boney(Integer used_boney) {
		this.used_boney = used_boney;
	}
	public Integer getUsed_agent() {
		return used_agent;
	}
	public void setUsed_agent(Integer used_agent) {
		this.used_agent = used_agent;
	}
	/**
	 * The accessor keeps the lowercase p after get, so bean introspection derives the property
	 * name pVersion, matching the field.
	 */
	public String getpVersion() {
		return pVersion;
	}
	public void setpVersion(String pVersion) {
		this.pVersion = pVersion;
	}
	public String getZk_type() {
		return zk_type;
	}
	public void setZk_type(String zk_type) {
		this.zk_type = zk_type;
	}
	
}
