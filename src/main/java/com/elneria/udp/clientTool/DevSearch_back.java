/*
 * Holds one device search result: the device did, the IP and port it answered from, and a reply
 * time string.
 */
package com.elneria.udp.clientTool;

public class DevSearch_back {
	
		
		public String did;// 设备did
		
		public String d_ip;// 设备ip
		
		public int d_port;// 设备port
		
		/**
		 * Stored exactly as the caller passes it; nothing here formats or checks it.
		 */
		public String backTime14;

		
		
		public DevSearch_back(String sDID,String sIP,int sPort,String backTime14){
			super();
			this.did=sDID;
			this.d_ip=sIP;
			this.d_port=sPort;
			this.backTime14=backTime14;
		}



		public String getDid() {
			return did;
		}


		public void setDid(String did) {
			this.did = did;
		}


		public String getD_ip() {
			return d_ip;
		}


		public void setD_ip(String d_ip) {
			this.d_ip = d_ip;
		}


		public int getD_port() {
			return d_port;
		}


		public void setD_port(int d_port) {
			this.d_port = d_port;
		}


		public String getBackTime14() {
			return backTime14;
		}


		public void setBackTime14(String backTime14) {
			this.backTime14 = backTime14;
		}


	
}
