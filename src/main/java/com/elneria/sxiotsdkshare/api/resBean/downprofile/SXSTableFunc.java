/*
 * Server function row; every column, numeric ones such as func_index and func_size included, is
 * kept as a String.
 */
package com.elneria.sxiotsdkshare.api.resBean.downprofile;

/**
 * 服务器上的按键行（func_position 为 "x-y"）。
 */
public class SXSTableFunc {
    public String func_id;
    public String func_index;
    public String func_code;
    public String func_position;
    public String func_size;
    public String func_bgcolor;
    public String func_name;
    public String func_type;
    public String func_storage_val;
    public String device_id;
}
