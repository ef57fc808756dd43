/*
 * Two string handlers, each delivering its result through a JsCallBackFunc.
 */
package com.elneria.busi.js;

public interface JSInterface {
	
    void jsHandler_param(final String param,final JsCallBackFunc jsCallBackFunc);
    
    void jsHandler_result(final String value,final JsCallBackFunc jsCallBackFunc);
    
}
