/*
 * Loads JavaScript files into one script engine and calls their functions from Java. initJS must
 * run first: it evaluates each named file from the class path directory and keeps the engine in
 * the static invoke field. call then runs a named function with one string argument and turns its
 * return value into JSON with Gson. Before initJS, or if the engine isn't Invocable, call returns
 * null.
 */
package com.dallazo.comm.lang;

import com.dallazo.comm.log.LogTool;
import com.google.gson.Gson;

import java.io.FileReader;
import java.io.IOException;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class JSBaseTool {
	public static Invocable invoke = null;
	public static void main(String[] args){
		initJS(new String[]{"sxsdk_v1.js"});
		for(int i=0;i<1;i++){
			JSBaseTool.call("isNotNull","{'a':'1'}");
		} 
	}
	public static boolean initJS(String[] jss) {
		boolean realrst = true;
		ScriptEngineManager manager = new ScriptEngineManager();
		ScriptEngine engine = manager.getEngineByName("javascript");
		// A file that can't be read or evaluated makes the result false, but the remaining files
		// still load and invoke is still set.
		for(String js : jss){
			String jsFile = PathTool.getInstance().getClassPath()+js;
			System.out.println(jsFile);
			try (FileReader reader = new FileReader(jsFile)) {
				engine.eval(reader);
			} catch (IOException e) {
				e.printStackTrace();
				realrst=false;
			} catch (ScriptException e) {
				e.printStackTrace();
				realrst=false;
			}
		}
		if (engine instanceof Invocable) {
			invoke = (Invocable) engine;
		}
		return realrst;
	}
	public static String call(String method,String parameter){
		String rst = null;
		Object result = null;
		Gson gson = null;
		try {
			if (invoke != null) {
				result = invoke.invokeFunction(method, parameter);
				gson = new Gson();
				rst = gson.toJson(result);
				System.out.println(rst);

			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			LogTool.timeSysLog("error1");
		} catch (Exception e) {
			e.printStackTrace();
			LogTool.timeSysLog("error2");
		}
		return rst;
	}
}
