/*
 * Holds one function row as public nullable fields, with numeric columns as Long and the rest as
 * String, spelled like the columns. The fixed serialVersionUID of 1 keeps the serialized class id
 * stable when the class is recompiled.
 */
package com.elneria.busi.bean;

import com.elneria.comm.bean.BaseBean;

import java.io.Serializable;

/**
 * Row bean for a device function (a key of an infrared remote, a scene step), sent to the JS logic
 * in otherParam.tablefuncList.
 */
public class Tablefunc extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public	Long aasId;
	public	Long asId;
	public	Long d_id;
	public	Long delay_time;
	public	Long device_id;
	public	Long excuteSortNum;
	public	String func_bgcolor;
	public	Long func_bt_rate;
	public	String func_code;
	public	Long func_data_bit;
	public	Long func_id;
	public	Long func_index;
	public	String func_name;
	public	String func_port;
	public	Long func_position;
	public	Long func_size;
	public	Long func_stop_bit;
	public	String func_storage_val;
	public	String func_type;
	public	Long func_valid_bit;
	public	Long isinscene;
	public	String order_index;
	public	String ver_num;
	public	String zk_id;
}
