/*
 * Implements JSInterface by calling the script function of the same name through JSTest. The
 * returned string is passed to the callback synchronously on the caller's thread.
 */
package com.elneria.busi.js;

public class JSTool implements JSInterface{
	
	@Override
    public void jsHandler_param(final String param,final JsCallBackFunc jsCallBackFunc) {
    	String result_JS = JSTest.call("jsHandler_param", param);
		jsCallBackFunc.onCallBack(result_JS);
    }
	
	@Override
    public void jsHandler_result(final String value,final JsCallBackFunc jsCallBackFunc) {
    	String result_JS = JSTest.call("jsHandler_result", value);
		jsCallBackFunc.onCallBack(result_JS);
    }
	
}
