/*
 * Exercises the UDP client's reply checks and its shared request queue. resultCheckOK is given a
 * sent frame and a hex-encoded reply and answers "dataOK", a message naming the missing marker, or
 * "noRule", depending on device type and action. checkSendBackOK matches a four-character reply
 * type against a pattern. The queue test keeps running cancel and reply scans while a second
 * thread appends requests, and then checks that one last reply scan leaves udpParamClient_list
 * empty.
 */
package com.elneria.client.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.elneria.client.model.UdpClientAction;
import com.elneria.client.model.UdpParamClient;
import com.elneria.client.model.UdpParamRun;
import com.elneria.udp.clientBean.UdpDataCallBack;
import com.elneria.udp.clientTool.NetDevState;
import com.elneria.zk.funTool.ZKFun;

public class UdpClientCheckTest {

	@Test
	public void studyRepliesAreCheckedByTheirMarker() {
		String sent = "0403c0a8010f2766000801";
		// Replies are passed hex-encoded through ZKFun.stringToByteToHex. For a dev_Light study
		// action the reply has to begin with READ-, so OK-1234 on the next line is answered with
		// the message naming READ- and not with dataOK.
		assertEquals("dataOK", UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, sent, ZKFun.stringToByteToHex("READ-1234")));
		assertEquals("未从[READ-]开始", UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, sent, ZKFun.stringToByteToHex("OK-1234")));
		assertEquals("dataOK", UdpClientCheck.resultCheckOK("dev_GanYing", "study_sensor_1", null, sent, ZKFun.stringToByteToHex("IRUA1001-01")));
		assertEquals("dataOK", UdpClientCheck.resultCheckOK("dev_Curtain", "control_curtain_1", "open", sent, ZKFun.stringToByteToHex("OK-2001-01-open")));
		// A device type and action pair with no check rule answers noRule, even when the reply is
		// empty.
		assertEquals("noRule", UdpClientCheck.resultCheckOK("dev_Warm", "control_warm_1", "open", sent, ""));
	}

	@Test
	public void replyTypesMatchByPattern() {
		// A ** half matches anything in its own position: **05 accepts any first byte followed by
		// 05, and 83** accepts any byte after 83. A fully fixed pattern such as c106 needs an
		// exact match.
		assertTrue(UdpClientDeal.checkSendBackOK("**05", "0405"));
		assertTrue(UdpClientDeal.checkSendBackOK("83**", "8301"));
		assertTrue(UdpClientDeal.checkSendBackOK("c106", "c106"));
		assertFalse(UdpClientDeal.checkSendBackOK("0405", "c106"));
		// 83** rejects c183 because the fixed half must sit in its own position; being found
		// elsewhere in the reply does not count.
		assertFalse(UdpClientDeal.checkSendBackOK("83**", "c183"));
	}

	/** the queue scans of a reply and of a cancel, while another thread keeps queueing requests */
	@Test
	public void queueScansRunWhileRequestsAreQueued() throws Exception {
		UdpDataCallBack reply = new UdpDataCallBack(1, false, "gate-a", null, "127.0.0.1", 55555, "", "0405c0a8010527660008010010", "");
		// Each scan repeats for as long as the adder thread is alive, so iterating the queue
		// overlaps with add_udpParamCust. The test passes only if no scan throws and the queue
		// ends as asserted.
		queueWhile(() -> UdpClientDeal.actionCancel("none"));
		queueWhile(() -> new UdpClientDeal().devData_callBack(reply));
		// A final reply scan, run after both adder rounds have finished, must leave the shared
		// udpParamClient_list empty, whatever the two rounds queued.
		new UdpClientDeal().devData_callBack(reply);
		assertEquals(0, UdpClientDeal.udpParamClient_list.size());
	}

	/**
	 * Starts a thread that queues 3000 light on-requests for gate-b, each with a fresh
	 * UdpParamRun, and calls scan over and over on this thread until that thread ends. join then
	 * makes every add visible before the caller asserts.
	 */
	static void queueWhile(Runnable scan) throws Exception {
		Thread adder = new Thread(() -> {
			for (int i = 0; i < 3000; i++) {
				UdpParamClient p = new UdpParamClient(UdpClientAction.quickInitAction("gate-b", "1", "dev_Light", "devThis", "control_switch_1", "", "on"), new NetDevState("gate-b"));
				p.udpParamRun = new UdpParamRun();
				UdpClientDeal.add_udpParamCust(p, null);
			}
		});
		adder.start();
		while (adder.isAlive()) {
			scan.run();
		}
		adder.join();
	}
}
