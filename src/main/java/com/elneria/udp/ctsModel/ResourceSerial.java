/*
 * No accessors: the name and list are reachable only from this package or by reflection.
 */
package com.elneria.udp.ctsModel;

import java.util.List;

/**
 * One named resource group with its resource list.
 */
public class ResourceSerial {
	String resourceName;
	List<ResourceInfo> resourceInfo;
}
