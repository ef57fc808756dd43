/*
 * Carries one device reply to UdpCustCallBack.devData_callBack: whether it came over the outer
 * network, the device and sub-device ids, the sender address, the raw reply and its plain head and
 * body, a type cut from the head, and the receive time. Each instance gets its own random UUID as
 * its identity, so two callbacks with identical fields are still unequal.
 */
package com.elneria.udp.clientBean;

import com.dallazo.comm.lang.SpecialDataTool;

import java.util.List;
import java.util.UUID;

public class UdpDataCallBack {
		/**
		 * Stripping the hyphens leaves the 32 hex characters of the UUID.
		 */
		private String uuid=UUID.randomUUID().toString().replaceAll("-", "");
		/**
		 * Equality rests on uuid alone; every public field is ignored.
		 */
		@Override
		public boolean equals(Object obj) {
			if(obj instanceof UdpDataCallBack) {
				UdpDataCallBack other=(UdpDataCallBack)obj;
				if(other!=null&&other.uuid.equals(uuid)) {
					return true;
				}
			}
			return false;
		}
	
	
		public int dataType;
		public boolean netOuter;//=true-外网					
		public String did;//=设备连接did			
		public List<String> subDidN;//=子设备did号集合			
		public String ip;//=设备连接ip				
		public int port;//=设备连接端口
		public String backData;//=设备返回data
		public String mingHead;//=设备返回dataHead的明码		
		public String mingData;//=设备返回dataBody的明码		
		public String backType;//=设备返回type，取mingHead前4位
		public String backTime;//=回调接收到返回数据的时间(yyyyMMddHHmmssSSS)
		
		
		
		
		
		
		
		public int getDataType() {
			return dataType;
		}

		public void setDataType(int dataType) {
			this.dataType = dataType;
		}

		public boolean isNetOuter() {
			return netOuter;
		}

		public void setNetOuter(boolean netOuter) {
			this.netOuter = netOuter;
		}

		public String getDid() {
			return did;
		}

		public void setDid(String did) {
			this.did = did;
		}

		public List<String> getSubDidN() {
			return subDidN;
		}

		public void setSubDidN(List<String> subDidN) {
			this.subDidN = subDidN;
		}

		public String getIp() {
			return ip;
		}

		public void setIp(String ip) {
			this.ip = ip;
		}

		public int getPort() {
			return port;
		}

		public void setPort(int port) {
			this.port = port;
		}

		public String getBackData() {
			return backData;
		}

		public void setBackData(String backData) {
			this.backData = backData;
		}

		public String getMingHead() {
			return mingHead;
		}

		public void setMingHead(String mingHead) {
			this.mingHead = mingHead;
		}

		public String getMingData() {
			return mingData;
		}

		public void setMingData(String mingData) {
			this.mingData = mingData;
		}

		public String getBackType() {
			return backType;
		}

		public void setBackType(String backType) {
			this.backType = backType;
		}

		public String getBackTime() {
			return backTime;
		}

		public void setBackTime(String backTime) {
			this.backTime = backTime;
		}

		

		/**
		 * mingHead must be non-null and at least 4 characters long, or the substring call throws.
		 * For example, a head beginning 0A1B gets backType 0A1B. backTime is stamped at
		 * construction rather than passed in.
		 */
		public UdpDataCallBack(int dataType, boolean netOuter, String did, List<String> subDidN, String ip, int port,
				String backData, String mingHead, String mingData) {
			super();
			this.dataType = dataType;
			this.netOuter = netOuter;
			this.did = did;
			this.subDidN = subDidN;
			this.ip = ip;
			this.port = port;
			this.backData = backData;
			this.mingHead = mingHead;
			this.mingData = mingData;
			this.backType = mingHead.substring(0, 4);
			this.backTime=SpecialDataTool.getNowStr17();
		}

		
		
}
