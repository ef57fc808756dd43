/*
 * Message envelope that pairs a MingHead with header CRC, device id and body strings, rendered to
 * JSON by Gson.
 */
package com.elneria.aes.tool;

import com.google.gson.Gson;

public class MingBody  {
	
	MingHead head        ;
	String headCrc     ;
	String dId         ;
	String body        ;
	
	/**
	 * Builds a new Gson on each call; with Gson defaults, null fields are left out of the output.
	 */
	public String toString(){
		return new Gson().toJson(this);
	}
	public String get_head_str(){
		return new Gson().toJson(head);
	}
	
	public MingHead getHead() {
		return head;
	}
	
	public void setHead(MingHead head) {
		this.head = head;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	

}
