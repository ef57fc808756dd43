/*
 * Carries a resource-set message for one device. Its payload is a list of ResourceSerials, and
 * each of those groups ResourceSerial entries (a name plus a list of ResourceInfo) under a
 * serialId. A caller either passes the finished list, or uses the convenience constructor to wrap
 * a single ResourceInfo into that three-level nesting.
 */
package com.elneria.udp.ctsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SerSendDev2031ResourceSet extends SerToDevBase2 implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	String deviceId;//设备id	
	List<ResourceSerials> resourceSerials;//资源组信息列表
	
	
	
	/**空构造*/
	public  SerSendDev2031ResourceSet(String sequence) {
		// Leaves deviceId and resourceSerials null, so getResourceSerials() returns null until the
		// setter is used.
		super(sequence);
	}

	/**构造*/
	public SerSendDev2031ResourceSet(String sequence,
			String deviceId,List<ResourceSerials> resourceSerials) {
		super(sequence);
		this.deviceId = deviceId;
		this.resourceSerials=resourceSerials;
	}

	/** 由单个通道、资源名称和资源信息构造 */
	public SerSendDev2031ResourceSet(String sequence,String deviceId,
									String  serialId,String resourceName, 
									ResourceInfo resourceInfo)
	{
		super(sequence);
		
		// The structure is built from the inside out. The single ResourceInfo goes into a list,
		// that list into one ResourceSerial, that into a list, that into one ResourceSerials keyed
		// by serialId, and that into this object's list. The result is always exactly one entry at
		// each level.
		this.deviceId=deviceId;
		this.resourceSerials=new ArrayList<ResourceSerials>();
		
		List<ResourceInfo>   resourceInfoList =new ArrayList<ResourceInfo>();
			resourceInfoList.add(resourceInfo);
			
		ResourceSerial  resourceSerial =new ResourceSerial();	
		// The nested objects' fields are assigned directly rather than through setters, which
		// works because they are reachable from this package.
		resourceSerial.resourceName = resourceName;//资源名称
		resourceSerial.resourceInfo = resourceInfoList;//资源信息列表
	
		List<ResourceSerial>  resourceSerialList =new ArrayList<ResourceSerial>();
			resourceSerialList.add(resourceSerial);
		
		ResourceSerials  resourceSerials =new ResourceSerials();	
			resourceSerials.serialId = serialId;//通道号
			resourceSerials.resourceSerial = resourceSerialList;//资源组信息表
		
			// The only mutable list exposed afterwards is this.resourceSerials, and it holds the
			// one wrapper just built.
			this.resourceSerials.add(resourceSerials);
		
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public List<ResourceSerials> getResourceSerials() {
		return resourceSerials;
	}
	public void setResourceSerials(List<ResourceSerials> resourceSerials) {
		this.resourceSerials = resourceSerials;
	}
	
	
}
