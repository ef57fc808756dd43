package com.elneria.sxiotsdkshare.common;

import java.util.LinkedHashMap;

/**
 * 平台无关的 ContentValues：列名到值（String/Integer/Long 等），按放入顺序保存。
 */
public class SXSContentValues extends LinkedHashMap<String, Object> {
}
