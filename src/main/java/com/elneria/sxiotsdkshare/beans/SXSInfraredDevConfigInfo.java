/*
 * Plain mutable bean for a name, a sort type and a control type; nothing is validated, and both
 * ints read 0, the air-conditioner sort, until set.
 */
package com.elneria.sxiotsdkshare.beans;

/**
 * 红外设备的分类：分类名、分类类型（0 空调 … 4 自定义）和控制类型。
 */
public class SXSInfraredDevConfigInfo {
    private String sortName;
    private int sortType;
    private int ctrlType;

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }
}
