/*
 * Receives the string result of a script call from JSTool's handlers.
 */
package com.elneria.busi.js;

public interface JsCallBackFunc {

	public void onCallBack(String functionCallBackValue);
	
}
