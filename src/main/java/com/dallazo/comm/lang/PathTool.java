package com.dallazo.comm.lang;

import com.dallazo.comm.log.LogTool;

import java.io.File;
import java.net.URI;

public class PathTool {
	private static PathTool pathTool;
	private String classPath = null;
	private String webPath = null;
	private PathTool(){
		// the URI's path is decoded, so a folder with a space (%20 in the URL) is found
		String classPath = URI.create(Thread.currentThread().getContextClassLoader().getResource("").toString()).getPath();
		// try without the leading slash first (e.g. "/C:/..." on Windows), then the raw path
		String newClassPath = classPath.substring(1, classPath.length());
		File cfgfile = new File(newClassPath);
		if(cfgfile.exists()){
			this.classPath = newClassPath;
			File f = cfgfile.getParentFile();
			// webPath is two levels above the class path, e.g. "/srv/app/WEB-INF/classes/" gives
			// "/srv/app".
			this.webPath = f.getParent();
		}else{
			cfgfile = new File(classPath);
			if(cfgfile.exists()){
				this.classPath = classPath;
				File f = cfgfile.getParentFile();
				this.webPath = f.getParent();
			}
		}
		LogTool.timeLog("webPath="+this.webPath);
	}
	/**
	 * Built on first call and reused; classPath and webPath stay null if neither candidate path
	 * exists.
	 */
	public static PathTool getInstance(){
		if(pathTool==null){
			pathTool = new PathTool();
		}
		return pathTool;
	}
	public String getClassPath() {
		return classPath;
	}
	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}
	public String getWebPath() {
		return webPath;
	}
	public void setWebPath(String webPath) {
		this.webPath = webPath;
	}
	
	
}
