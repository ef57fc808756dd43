/*
 * Holds two package-private lookup maps, created empty, which no shown code fills or reads.
 */
package com.elneria.client.tool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置启动初始化
 */
public class RunDataConfig {
	
	Map<String, List<String>> map_checkRowList=new HashMap<String, List<String>>();
	
	//device_type+contrType -> checkType
	Map<String, String> map_devTypeContrType_checkType=new HashMap<String, String>();
	
	
	
}
