/*
 * A base entity class that carries a nullable server id, read and set through a plain getter and
 * setter.
 */
package com.elneria.comm.bean;

/**
 * 系统基本实体自定义属性
 *
 */
public class BaseBean {
    //服务器id编号
    public Long server_id;

    public Long getServer_id() {
        return server_id;
    }

    public void setServer_id(Long server_id) {
        this.server_id = server_id;
    }
}
