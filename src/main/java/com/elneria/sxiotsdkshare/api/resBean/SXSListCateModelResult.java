package com.elneria.sxiotsdkshare.api.resBean;

/**
 * 品类功能查询的返回（接口 queryListCateModel 未被调用）。
 */
public class SXSListCateModelResult {
}
