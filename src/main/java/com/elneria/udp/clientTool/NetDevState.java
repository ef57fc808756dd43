/*
 * Live connection state of one device. It records the path in use (1 inner, 2 server), the address
 * for each path, connect and handshake results, the session token and key, and the command
 * sequence counter that UdpSocketDataDeal.get_devNextSeq reads and advances. isOnline judges
 * freshness from the last handshake or connect time against jump_timeOut. getTargetAddr picks the
 * inner or server address to match connect_type. All fields are public and mutable, so holders of
 * the same instance see each other's updates.
 */
package com.elneria.udp.clientTool;

import com.dallazo.comm.lang.SpecialDataTool;

import java.net.InetSocketAddress;

public class NetDevState {
		public String did;
		
		
		//连接遍历 --------------------------------start
		public int connect_type=0;// 1=内网，2=外网
		
		public String innerIp;
		
		public int innerPort;
		
		public String serverIp;
		
		public int serverPort;
		
		public boolean connect_ok=false;
		
		public String connect_time;
		
		public String connect_err;//连接错误类型
		
		public int connect_errNum=0;// 连接错误次数
		//连接遍历 --------------------------------end

		
		//握手 -------------------------------------start
		public boolean jump_ok=false;
		
		public String jump_time;
		
		public int jump_errNum=0;// 握手错误次数
		
		/**
		 * Measured in seconds. isOnline also uses this window for connect_time, not only for
		 * jump_time.
		 */
		public int jump_timeOut=20;// 握手状态超时,单位秒
		
		public String token;
		
		public String dmKey_sessionKey;
		
		/**
		 * Starting at 1 means the first get_devNextSeq call for this device returns 1.
		 */
		public long dSeq=1L;
		//握手 -------------------------------------end

		public String connect_state="1A2A";
		
		public String run_state="10_init";
		
		public String startInnerTime14;//上次寻找内网开始的时间
		
		public NetDevState(){
		}
		
		public NetDevState(String did){
			this.did=did;
		}
		
		public NetDevState(String did,int connect_type){
			this.did=did;
			this.connect_type=connect_type;
		}
		
		
		
		
		//是否在线：握手或连接时间未超时
		public boolean isOnline(){
			if(jump_time!=null){
				long del=SpecialDataTool.nowDelTime2_2(jump_time);
				if(del<jump_timeOut){
					return true;
				}
			}
			if(connect_time!=null){
				long del=SpecialDataTool.nowDelTime2_2(connect_time);
				if(del<jump_timeOut){
					return true;
				}
			}
			return false;
		}
		
		//获取目标地址,根据innerIp或serverIp
		public InetSocketAddress getTargetAddr(){
			if(connect_type==1&&innerIp!=null){
				return SpecialDataTool.parseInetAddr(innerIp, innerPort);
			}
			if(connect_type==2&&serverIp!=null){
				return SpecialDataTool.parseInetAddr(serverIp, serverPort);
			}
			
			return null;
		}
		
		

		public String getDid() {
			return did;
		}

		public void setDid(String did) {
			this.did = did;
		}

		public int getConnect_type() {
			return connect_type;
		}

		public void setConnect_type(int connect_type) {
			this.connect_type = connect_type;
		}

		public String getInnerIp() {
			return innerIp;
		}

		public void setInnerIp(String innerIp) {
			this.innerIp = innerIp;
		}

		public int getInnerPort() {
			return innerPort;
		}

		public void setInnerPort(int innerPort) {
			this.innerPort = innerPort;
		}

		public String getServerIp() {
			return serverIp;
		}

		public void setServerIp(String serverIp) {
			this.serverIp = serverIp;
		}

		public int getServerPort() {
			return serverPort;
		}

		public void setServerPort(int serverPort) {
			this.serverPort = serverPort;
		}

		public boolean isConnect_ok() {
			return connect_ok;
		}

		public void setConnect_ok(boolean connect_ok) {
			this.connect_ok = connect_ok;
		}

		public String getConnect_time() {
			return connect_time;
		}

		public void setConnect_time(String connect_time) {
			this.connect_time = connect_time;
		}

		public String getConnect_err() {
			return connect_err;
		}

		public void setConnect_err(String connect_err) {
			this.connect_err = connect_err;
		}

		public int getConnect_errNum() {
			return connect_errNum;
		}

		public void setConnect_errNum(int connect_errNum) {
			this.connect_errNum = connect_errNum;
		}

		public boolean isJump_ok() {
			return jump_ok;
		}

		public void setJump_ok(boolean jump_ok) {
			this.jump_ok = jump_ok;
		}

		public String getJump_time() {
			return jump_time;
		}

		public void setJump_time(String jump_time) {
			this.jump_time = jump_time;
		}

		public int getJump_errNum() {
			return jump_errNum;
		}

		public void setJump_errNum(int jump_errNum) {
			this.jump_errNum = jump_errNum;
		}

		public int getJump_timeOut() {
			return jump_timeOut;
		}

		public void setJump_timeOut(int jump_timeOut) {
			this.jump_timeOut = jump_timeOut;
		}

		public String getStartInnerTime14() {
			return startInnerTime14;
		}

		public void setStartInnerTime14(String startInnerTime14) {
			this.startInnerTime14 = startInnerTime14;
		}

		public String getConnect_state() {
			return connect_state;
		}

		public void setConnect_state(String connect_state) {
			this.connect_state = connect_state;
		}

		public String getRun_state() {
			return run_state;
		}

		public void setRun_state(String run_state) {
			this.run_state = run_state;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getDmKey_sessionKey() {
			return dmKey_sessionKey;
		}

		public void setDmKey_sessionKey(String dmKey_sessionKey) {
			this.dmKey_sessionKey = dmKey_sessionKey;
		}
		
		//获取当前设备的序号
		public long getdSeq() {
			return dSeq;
		}
		//设置当前设备序号
		public void setdSeq(long dSeq) {
			this.dSeq = dSeq;
		}

		
		
		
		

		
}
