/*
 * Connection settings for one device: identity and password, server address and port, protocol
 * version, enabled flag, and the UDP-specific inner port, connect mode and timeouts. An instance
 * can be filled from a DevInfo record, from separate strings, or copied field by field from
 * another NetDevParam. Both non-copy constructors pass the version through getObjString with "1"
 * as the fallback argument. They switch serPort from 3345 to 3366 when the version starts with
 * "3". The copy constructor keeps the source's port unchanged.
 */
package com.elneria.udp.clientTool;

import com.elneria.busi.bean.DevInfo;
import com.dallazo.comm.lang.SpecialDataTool;

public class NetDevParam implements Cloneable {
		

		public String familyId;		// 设备所属家庭id
		public String did;

		 
		public String pass;

		 
		public String serIp;

		 
		public String pVersion;//版本号

		 
		public String pin;

		/**
		 * The constructors overwrite this with the caller's value, which can be null.
		 */
		public String isValid="Y";//设备是否启用 : "Y"、"N"
			
		/**
		 * For example, version "3.1" sets 3366 in the first two constructors, while "2.0" keeps
		 * 3345.
		 */
		public int serPort=3345;
		
		//udp中控特有 ------------------------------------------start	
		public int innerPort=55555;
		
		public int connectType=3;// 1=内网，2=外网，3=自动选择内外网

		public int connect_timeOut=20;// 连接socket超时,指令节点

		public int jump_timeSec=15;// 多久握手一次,单位秒
		
		public int jump_timeOut=20;// 握手状态超时,单位秒

	    public int control_timeOut=3;// 指令单次超时  ,单位秒
		//udp中控特有 ------------------------------------------end

		 
		public NetDevParam(DevInfo devInfo) {
			 super();
			 if(devInfo!=null) {
				 did=devInfo.zk_id;
				 pass=devInfo.zk_mipass;
				 serIp=devInfo.zk_serip;
				 pVersion=SpecialDataTool.getObjString(devInfo.zk_version, "1");
				 if(pVersion!=null&&pVersion.startsWith("3")) {
					 serPort=3366;
				 }
				 isValid=devInfo.zk_enable;
				 // pin does not come from DevInfo and is cleared to null.
				 pin=null;
			 }
		}
		
		/**
		 * familyId is not a parameter and stays null until setFamilyId is called.
		 */
		public NetDevParam(String sDID, String sPass, String sIP,
				String sVersion,String isValid,String sPin) {
			super();
			this.did = sDID;
			this.pass = sPass;
			this.serIp = sIP;
			this.pVersion=SpecialDataTool.getObjString(sVersion, "1");
			if(pVersion!=null&&pVersion.startsWith("3")) {
				this.serPort = 3366;
			}
			this.isValid = isValid;
			this.pin = sPin;
		}


		/**
		 * Copies each declared field, so a field added to this class must also be added here. A
		 * null source throws.
		 */
		public NetDevParam(NetDevParam netDevParam) {
			 super();
			 this.familyId=netDevParam.familyId;
			 this.did = netDevParam.did;
			 this.pass = netDevParam.pass;
			 this.serIp = netDevParam.serIp;
			 this.pVersion = netDevParam.pVersion;
			 this.isValid = netDevParam.isValid;
			 this.pin = netDevParam.pin;
			 this.isValid = netDevParam.isValid;
			 this.serPort=netDevParam.serPort;
			 this.innerPort=netDevParam.innerPort;
			 this.connectType=netDevParam.connectType;
			 this.connect_timeOut=netDevParam.connect_timeOut;
			 this.jump_timeSec=netDevParam.jump_timeSec;
			 this.jump_timeOut=netDevParam.jump_timeOut;
			 this.control_timeOut=netDevParam.control_timeOut;
		}


		public String getDid() {
			return did;
		}


		public void setDid(String did) {
			this.did = did;
		}


		public String getPass() {
			return pass;
		}


		public void setPass(String pass) {
			this.pass = pass;
		}


		public String getSerIp() {
			return serIp;
		}


		public void setSerIp(String serIp) {
			this.serIp = serIp;
		}


		public String getpVersion() {
			return pVersion;
		}


		public void setpVersion(String pVersion) {
			this.pVersion = pVersion;
		}


		public String getPin() {
			return pin;
		}


		public void setPin(String pin) {
			this.pin = pin;
		}


		public String getIsValid() {
			return isValid;
		}


		public void setIsValid(String isValid) {
			this.isValid = isValid;
		}


		public int getSerPort() {
			return serPort;
		}


		public void setSerPort(int serPort) {
			this.serPort = serPort;
		}


		public int getInnerPort() {
			return innerPort;
		}


		public void setInnerPort(int innerPort) {
			this.innerPort = innerPort;
		}


		public int getConnectType() {
			return connectType;
		}


		public void setConnectType(int connectType) {
			this.connectType = connectType;
		}


		public int getConnect_timeOut() {
			return connect_timeOut;
		}


		public void setConnect_timeOut(int connect_timeOut) {
			this.connect_timeOut = connect_timeOut;
		}


		public int getJump_timeSec() {
			return jump_timeSec;
		}


		public void setJump_timeSec(int jump_timeSec) {
			this.jump_timeSec = jump_timeSec;
		}


		public int getJump_timeOut() {
			return jump_timeOut;
		}


		public void setJump_timeOut(int jump_timeOut) {
			this.jump_timeOut = jump_timeOut;
		}


		public int getControl_timeOut() {
			return control_timeOut;
		}


		public void setControl_timeOut(int control_timeOut) {
			this.control_timeOut = control_timeOut;
		}


		public String getFamilyId() {
			return familyId;
		}


		public void setFamilyId(String familyId) {
			this.familyId = familyId;
		}


		
}
