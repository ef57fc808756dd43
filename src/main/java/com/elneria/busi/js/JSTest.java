/*
 * Loads a bundled script through JSBaseTool and forwards named function calls to it, returning
 * their string results.
 */
package com.elneria.busi.js;

import com.dallazo.comm.lang.JSBaseTool;

public class JSTest {
	
	public static boolean testInit_jsTool(){
		String[] jsNames = {
				"js_bak/sxsdk_v1.00.09.js",
		}; 
		return JSBaseTool.initJS(jsNames);
	}
	
	public static String call(String functionName,String param) {
		return JSBaseTool.call(functionName, param);
	}
	
}
