/*
 * Models one device row as public boxed fields and converts loosely typed maps into it. The map
 * constructor fills each field through SpecialDataTool's Long or String converters, and formatMap
 * builds a fresh map with the same 27 keys converted the same way, which formatMapLimit then
 * trims. server_id is read alongside the device keys, but its setter is inherited from BaseBean.
 * Everything else is plain accessors.
 */
package com.elneria.busi.bean;

import com.elneria.comm.bean.BaseBean;
import com.dallazo.comm.lang.SpecialDataTool;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Tabledev extends BaseBean implements Serializable{
	
	/**
	 * Fixed at 1, so serialized instances stay readable only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * All fields are public and boxed, so each starts as null and can be read or written directly,
	 * bypassing the setters; unboxing an unset Long throws NullPointerException.
	 */
	public	Long  device_id;
	public	Long room_id;
	public	String device_name;
	public	String device_type;
	public	String device_code;
	public	String device_study_status;
	public	String device_route_index;
	public	String device_ip;
	public	String device_storage_index;
	public	String device_icon;
	public	Long device_order_num;
	public	String dev_LightSensor;
	public	String zk_id;
	public	Long r_id;
	public	String ver_num;
	public	String device_mac;
	public	String device_did;
	public	Long device_port;
	public	String device_description;
	public	String device_switch_statu;
	public	String device_uname;
	public	String device_password;
	public Long isInScene;
	public Long countFuncInScene ;
	public Long loc_left;
	public Long loc_top ;
	/**
	 * Leaves every field null, for callers that fill fields afterwards through setters or direct
	 * assignment.
	 */
	public Tabledev(){
		super();
	}
	
	/**
	 * A null map yields the same all-null object as the no-arg constructor; otherwise each of the
	 * 27 keys is looked up by exact spelling and converted, keys absent from the map reach the
	 * converters as null, and keys not among the 27 are ignored.
	 */
	public Tabledev(Map<String, Object> map){
		super();
		if(map!=null){
			// setServer_id is not declared in this class, so it comes from BaseBean; its value is
			// converted to Long like the other id keys.
			setServer_id(SpecialDataTool.getObjLong(map.get("server_id")));
			setDevice_id(SpecialDataTool.getObjLong(map.get("device_id")));
			setRoom_id(SpecialDataTool.getObjLong(map.get("room_id")));
			setDevice_name(SpecialDataTool.getObjString(map.get("device_name")));
			setDevice_type(SpecialDataTool.getObjString(map.get("device_type")));
			setDevice_code(SpecialDataTool.getObjString(map.get("device_code")));
			setDevice_study_status(SpecialDataTool.getObjString(map.get("device_study_status")));
			setDevice_route_index(SpecialDataTool.getObjString(map.get("device_route_index")));
			setDevice_ip(SpecialDataTool.getObjString(map.get("device_ip")));
			setDevice_storage_index(SpecialDataTool.getObjString(map.get("device_storage_index")));
			setDevice_icon(SpecialDataTool.getObjString(map.get("device_icon")));
			setDevice_order_num(SpecialDataTool.getObjLong(map.get("device_order_num")));
			// With HashMap-style maps the lookup is case-sensitive, so dev_LightSensor must match
			// exactly, mixed case included.
			setDev_LightSensor(SpecialDataTool.getObjString(map.get("dev_LightSensor")));
			setZk_id(SpecialDataTool.getObjString(map.get("zk_id")));
			setR_id(SpecialDataTool.getObjLong(map.get("r_id")));
			setVer_num(SpecialDataTool.getObjString(map.get("ver_num")));
			setDevice_mac(SpecialDataTool.getObjString(map.get("device_mac")));
			setDevice_did(SpecialDataTool.getObjString(map.get("device_did")));
			setDevice_port(SpecialDataTool.getObjLong(map.get("device_port")));
			setDevice_description(SpecialDataTool.getObjString(map.get("device_description")));
			setDevice_switch_statu(SpecialDataTool.getObjString(map.get("device_switch_statu")));
			setDevice_uname(SpecialDataTool.getObjString(map.get("device_uname")));
			setDevice_password(SpecialDataTool.getObjString(map.get("device_password")));
			// isInScene and countFuncInScene are read as Long like the numeric columns, not as
			// booleans.
			setIsInScene(SpecialDataTool.getObjLong(map.get("isInScene")));
			setCountFuncInScene(SpecialDataTool.getObjLong(map.get("countFuncInScene")));
			setLoc_left(SpecialDataTool.getObjLong(map.get("loc_left")));
			setLoc_top(SpecialDataTool.getObjLong(map.get("loc_top")));
		}
	}
	
	/**
	 * Returns a new HashMap holding exactly the 27 keys the map constructor reads, each value
	 * converted the same way, so the result mirrors a Tabledev built from the same input; the
	 * input map is only read, and any keys outside these 27 are dropped.
	 */
	public  static Map<String, Object> formatMap(Map<String, Object> map){
		Map<String, Object> m = new HashMap<String, Object>();
		// A null input is swapped for an empty map, so the result still has all 27 keys, each
		// holding whatever the converters return for null.
		if(map==null){
			map = new HashMap<String, Object>();
		}
			// The puts run in a fixed order, but the target is a HashMap, so iterating the result
			// does not follow this order.
			m.put("server_id", SpecialDataTool.getObjLong(map.get("server_id")))       ;
			m.put("device_id", SpecialDataTool.getObjLong(map.get("device_id")))       ;
			m.put("room_id", SpecialDataTool.getObjLong(map.get("room_id")))           ;
			m.put("device_name", SpecialDataTool.getObjString(map.get("device_name"))) ;
			m.put("device_type", SpecialDataTool.getObjString(map.get("device_type"))) ;
			m.put("device_code", SpecialDataTool.getObjString(map.get("device_code"))) ;
			m.put("device_study_status", SpecialDataTool.getObjString(map.get("device_study_status")));
			m.put("device_route_index", SpecialDataTool.getObjString(map.get("device_route_index")))  ;
			m.put("device_ip", SpecialDataTool.getObjString(map.get("device_ip")))                    ;
			m.put("device_storage_index", SpecialDataTool.getObjString(map.get("device_storage_index")));
			m.put("device_icon", SpecialDataTool.getObjString(map.get("device_icon")))                ;
			m.put("device_order_num", SpecialDataTool.getObjLong(map.get("device_order_num")))        ;
			m.put("dev_LightSensor", SpecialDataTool.getObjString(map.get("dev_LightSensor")))        ;
			m.put("zk_id", SpecialDataTool.getObjString(map.get("zk_id")))                            ;
			m.put("r_id", SpecialDataTool.getObjLong(map.get("r_id")))                                ;
			m.put("ver_num", SpecialDataTool.getObjString(map.get("ver_num")))                        ;
			m.put("device_mac", SpecialDataTool.getObjString(map.get("device_mac")))                  ;
			m.put("device_did", SpecialDataTool.getObjString(map.get("device_did")))                  ;
			m.put("device_port", SpecialDataTool.getObjLong(map.get("device_port")))                  ;
			m.put("device_description", SpecialDataTool.getObjString(map.get("device_description")))  ;
			m.put("device_switch_statu", SpecialDataTool.getObjString(map.get("device_switch_statu")));
			m.put("device_uname", SpecialDataTool.getObjString(map.get("device_uname")))              ;
			m.put("device_password", SpecialDataTool.getObjString(map.get("device_password")))        ;
			m.put("isInScene", SpecialDataTool.getObjLong(map.get("isInScene")))        ;
			m.put("countFuncInScene", SpecialDataTool.getObjLong(map.get("countFuncInScene")))        ;
			m.put("loc_left", SpecialDataTool.getObjLong(map.get("loc_left")))        ;
			m.put("loc_top", SpecialDataTool.getObjLong(map.get("loc_top")))        ;
		
		return m;
	}
	
	/**
	 * Formats first, then removes each named key; for example, keys {device_password,
	 * device_uname} leaves 25 of the 27 entries. Names not among the 27 remove nothing, repeated
	 * names are harmless, and a null keys array throws NullPointerException in the loop.
	 */
	public static Map<String, Object> formatMapLimit(Map<String, Object> map,String[] keys){
		Map<String, Object> m = formatMap(map);
		for(String key:keys){
			m.remove(key);
		}
		return m;
	}
 
	/**
	 * The accessors from here on only store or return the field, with none of the conversion that
	 * the map constructor applies.
	 */
	public void setDevice_id(Long value) {
		this.device_id = value;
	}

	public Long getDevice_id() {
		return this.device_id;
	}
 
	public void setRoom_id(Long value) {
		this.room_id = value;
	}

	public Long getRoom_id() {
		return this.room_id;
	}
 
	public void setDevice_name(String value) {
		this.device_name = value;
	}

	public String getDevice_name() {
		return this.device_name;
	}
 
	public void setDevice_type(String value) {
		this.device_type = value;
	}

	public String getDevice_type() {
		return this.device_type;
	}
 
	public void setDevice_code(String value) {
		this.device_code = value;
	}

	public String getDevice_code() {
		return this.device_code;
	}
 
	public void setDevice_study_status(String value) {
		this.device_study_status = value;
	}

	public String getDevice_study_status() {
		return this.device_study_status;
	}
 
	public void setDevice_route_index(String value) {
		this.device_route_index = value;
	}

	public String getDevice_route_index() {
		return this.device_route_index;
	}
 
	public void setDevice_ip(String value) {
		this.device_ip = value;
	}

	public String getDevice_ip() {
		return this.device_ip;
	}
 
	public void setDevice_storage_index(String value) {
		this.device_storage_index = value;
	}

	public String getDevice_storage_index() {
		return this.device_storage_index;
	}
 
	public void setDevice_icon(String value) {
		this.device_icon = value;
	}

	public String getDevice_icon() {
		return this.device_icon;
	}
 
	public void setDevice_order_num(Long value) {
		this.device_order_num = value;
	}

	public Long getDevice_order_num() {
		return this.device_order_num;
	}
 
	public void setDev_LightSensor(String value) {
		this.dev_LightSensor = value;
	}

	public String getDev_LightSensor() {
		return this.dev_LightSensor;
	}
 
	public void setZk_id(String value) {
		this.zk_id = value;
	}

	public String getZk_id() {
		return this.zk_id;
	}
 
	public void setR_id(Long value) {
		this.r_id = value;
	}

	public Long getR_id() {
		return this.r_id;
	}
 
	public void setVer_num(String value) {
		this.ver_num = value;
	}

	public String getVer_num() {
		return this.ver_num;
	}
 
	public void setDevice_mac(String value) {
		this.device_mac = value;
	}

	public String getDevice_mac() {
		return this.device_mac;
	}
 
	public void setDevice_did(String value) {
		this.device_did = value;
	}

	public String getDevice_did() {
		return this.device_did;
	}
 
	public void setDevice_port(Long value) {
		this.device_port = value;
	}

	public Long getDevice_port() {
		return this.device_port;
	}
 
	public void setDevice_description(String value) {
		this.device_description = value;
	}

	public String getDevice_description() {
		return this.device_description;
	}
 
	public void setDevice_switch_statu(String value) {
		this.device_switch_statu = value;
	}

	public String getDevice_switch_statu() {
		return this.device_switch_statu;
	}
 
	public void setDevice_uname(String value) {
		this.device_uname = value;
	}

	public String getDevice_uname() {
		return this.device_uname;
	}
 
	/**
	 * Stored and returned as given; formatMap copies it like any other key, and formatMapLimit can
	 * drop it from output maps.
	 */
	public void setDevice_password(String value) {
		this.device_password = value;
	}

	public String getDevice_password() {
		return this.device_password;
	}

	/**
	 * Named after the field, so bean introspection sees the property isInScene; it is a Long, not
	 * a boolean.
	 */
	public void setIsInScene(Long value) {
		this.isInScene = value;
	}
	
	public Long getIsInScene(){
		return	this.isInScene;
	}

	public void setCountFuncInScene(Long value) {
		this.countFuncInScene = value;
	}
	
	public Long getCountFuncInScene(){
		return	this.countFuncInScene;
	}

	/**
	 * loc_left and loc_top are plain Long values with no range check; null or negative values are
	 * stored unchanged.
	 */
	public Long getLoc_left() {
		return loc_left;
	}

	public void setLoc_left(Long loc_left) {
		this.loc_left = loc_left;
	}

	public Long getLoc_top() {
		return loc_top;
	}

	public void setLoc_top(Long loc_top) {
		this.loc_top = loc_top;
	}
 
	
}
