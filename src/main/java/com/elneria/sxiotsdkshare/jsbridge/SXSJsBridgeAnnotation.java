/*
 * Holds a runtime-retained method annotation; SXSJsBridgeHandler scans declared methods for it and
 * registers each marked method as a named bridge handler.
 */
package com.elneria.sxiotsdkshare.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class SXSJsBridgeAnnotation{

    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface JsHandler{

    }

}
