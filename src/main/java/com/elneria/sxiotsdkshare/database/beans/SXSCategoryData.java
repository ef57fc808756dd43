/*
 * Mutable category holder: a name and its list of SXSCateDev entries, both null until set; the
 * list is kept by reference, not copied.
 */
package com.elneria.sxiotsdkshare.database.beans;

import java.util.List;

/**
 * 一组设备分类：分类名及其下的设备类型列表。
 */
public class SXSCategoryData {
    private String cateName;
    private List<SXSCateDev> cateDevList;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public List<SXSCateDev> getCateDevList() {
        return cateDevList;
    }

    public void setCateDevList(List<SXSCateDev> cateDevList) {
        this.cateDevList = cateDevList;
    }
}
