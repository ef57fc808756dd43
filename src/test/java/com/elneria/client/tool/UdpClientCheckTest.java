package com.elneria.client.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.elneria.zk.funTool.ZKFun;

public class UdpClientCheckTest {

	@Test
	public void studyRepliesAreCheckedByTheirMarker() {
		String sent = "0403c0a8010f2766000801";
		assertEquals("dataOK", UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, sent, ZKFun.stringToByteToHex("READ-1234")));
		assertEquals("未从[READ-]开始", UdpClientCheck.resultCheckOK("dev_Light", "study_relay_1", null, sent, ZKFun.stringToByteToHex("OK-1234")));
		assertEquals("dataOK", UdpClientCheck.resultCheckOK("dev_GanYing", "study_sensor_1", null, sent, ZKFun.stringToByteToHex("IRUA1001-01")));
		assertEquals("dataOK", UdpClientCheck.resultCheckOK("dev_Curtain", "control_curtain_1", "open", sent, ""));
		assertEquals("noRule", UdpClientCheck.resultCheckOK("dev_Warm", "control_warm_1", "open", sent, ""));
	}

	@Test
	public void replyTypesMatchByPattern() {
		assertTrue(UdpClientDeal.checkSendBackOK("**05", "0405"));
		assertTrue(UdpClientDeal.checkSendBackOK("83**", "8301"));
		assertTrue(UdpClientDeal.checkSendBackOK("c106", "c106"));
		assertFalse(UdpClientDeal.checkSendBackOK("0405", "c106"));
		assertFalse(UdpClientDeal.checkSendBackOK("83**", "c183"));
	}
}
