/*
 * Captures T from the anonymous subclass's generic superclass at construction; a subclass without
 * a concrete type argument fails the ParameterizedType cast.
 */
package com.elneria.sxiotsdkshare.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 以匿名子类 new SXSTypeReference&lt;X&gt;(){} 取得泛型类型 X，供 JSON 解析使用。
 */
public abstract class SXSTypeReference<T> {
    private final Type type;

    protected SXSTypeReference() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
