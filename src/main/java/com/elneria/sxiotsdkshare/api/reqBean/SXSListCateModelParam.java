package com.elneria.sxiotsdkshare.api.reqBean;

/**
 * 品类功能查询的请求体（接口 queryListCateModel 未被调用）。
 */
public class SXSListCateModelParam {
}
