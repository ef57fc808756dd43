/*
 * Mutable category holder: a name and its list of SXCateDev entries, both null until set; the
 * setter keeps the given list itself, not a copy.
 */
package com.elneria.sxiotsdk.database.beans;

import java.util.List;

/**
 * 一组设备分类（SXSCategoryData 的 Android 层对应）。
 */
public class SXCategoryData {
    private String cateName;
    private List<SXCateDev> cateDevList;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public List<SXCateDev> getCateDevList() {
        return cateDevList;
    }

    public void setCateDevList(List<SXCateDev> cateDevList) {
        this.cateDevList = cateDevList;
    }
}
