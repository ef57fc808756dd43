/*
 * Builds the header that goes with each message. get_Head fills every field from a NetDevParam and
 * caller-given routing strings, while the two shortcuts fix source, target and type for sends to a
 * device or to a server. Sequence and time are read from UdpSocketDataDeal each time a header is
 * built, so two headers built for the same device are filled independently. Getters and setters
 * expose the fields one to one.
 */
package com.elneria.aes.tool;

import com.elneria.udp.clientBase.UdpSocketDataDeal;
import com.elneria.udp.clientTool.NetDevParam;

public class MingHead {
	
	String pVer   ;
	String source ;
	String target ;
	String type   ;
	String action ;
	String dId    ;
	String dSeq   ;
	String acId   ;
	String acSeq  ;
	String time   ;
	String token  ;
	String result ;
	
	
	
	/**
	 * p must be non-null, because pVersion and did are read from it and did also keys the sequence
	 * lookup; the other arguments are stored exactly as given, null included.
	 */
	public static MingHead get_Head(NetDevParam p,String source,String target,String type,String action,String acId,String token,String result){
		MingHead m = new MingHead();
		m.pVer   = p.pVersion                      ;
		m.source = source                          ;//customer
		m.target = target                          ;//device、
		m.type   = type                            ;//send
		m.action = action                          ;
		m.dId    = p.did                           ;//设备id
		m.dSeq   = UdpSocketDataDeal.get_devNextSeqS(p.did)        ;//设备的下一个序列号
		m.acId   = acId                                            ;
		// Always the string 1 when built here; only setAcSeq changes it afterwards.
		m.acSeq  = "1"                                             ;
		m.time   = UdpSocketDataDeal.get_timeNow()                 ;//当前时间
		m.token  = token                                           ;
		m.result = result                                          ;
		return m ;
	}
	
	/**
	 * Sends to a device: source customer, target device, type send, and an empty result string.
	 */
	public static MingHead get_custDev_send(NetDevParam p,String action,String acId,String token){
		return get_Head(p, "customer", "device", "send", action, acId, token, "");
	}
	
	/**
	 * Differs from get_custDev_send only in target, which is server; action, acId and token go in
	 * unchanged and acSeq is still 1.
	 */
	public static MingHead get_serHead(NetDevParam p,String action,String acId,String token){
		return get_Head(p, "customer", "server", "send", action, acId, token, "");
	}
	
	public String getpVer() {
		return pVer;
	}
	public void setpVer(String pVer) {
		this.pVer = pVer;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getdId() {
		return dId;
	}
	public void setdId(String dId) {
		this.dId = dId;
	}
	public String getdSeq() {
		return dSeq;
	}
	public void setdSeq(String dSeq) {
		this.dSeq = dSeq;
	}
	public String getAcId() {
		return acId;
	}
	public void setAcId(String acId) {
		this.acId = acId;
	}
	public String getAcSeq() {
		return acSeq;
	}
	public void setAcSeq(String acSeq) {
		this.acSeq = acSeq;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
	
	
	

}
