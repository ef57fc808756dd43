/*
 * Exercises ZKTool and ZKDataTool encoding, decoding and integrity checks on fixed sample packets.
 * initZK_al_boni_utils(false) runs once for the class before any of them.
 */
package com.elneria.zk.funTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

/** The codec over the native ZK stand-in, on the code's own sample packets. */
public class ZKToolTest {
	static final String ID = "2b456e6224d1125badd50b0f8186f406";

	@BeforeClass
	public static void init() {
		ZKTool.initZK_al_boni_utils(false);
	}

	@Test
	public void decodesTheSamplePackets() {
		// ZKTool.main's control reply
		String ming = ZKTool.jiemi_decryptS_byKey(ZKFun.hexStringToBytes(
				"fefefefe890403c0a800052766000801002804c34a1cde96c67062ae58d6ed2d367a940cff4f5027c3db6ef5cdae12c77b291a57e24fe2651a647c6079"),
				"0c2c1f146fa8dc4e5fa11f44c6e6ff33");
		// The decrypted result is hex, and hexToBytesToStr turns it into text before the
		// comparison.
		assertEquals("SPTP-1234-180.172.042.122-1234-fff7", ZKFun.hexToBytesToStr(ming));
		// ZKDataTool.main's search reply
		assertEquals(ID, ZKDataTool.搜索中控_解析(ZKFun.hexStringToBytes(
				"fefefefe89aa549893000000ff00b3310014af67ed4765d43a868fddec4ba6df5fa360340377ca7779"), "20190725101539"));
	}

	@Test
	public void trailerCarriesTheGatewayId() {
		// merge_dataB_zkid_time appends the id, and pick_zkid_byDataS reads it back from the hex
		// form.
		byte[] packet = ZKTool.merge_dataB_zkid_time(ZKFun.hexStringToBytes("fefefefe89cccc79"), ID);
		assertEquals(ID, ZKTool.pick_zkid_byDataS(ZKFun.bytesToHexString(packet)));
	}

	@Test
	public void badCrcAndWrongKeyAreRejected() {
		String key = "00112233445566778899aabbccddeeff";
		String packet = ZKFun.bytesToHexString(ZKDataTool.fe协商_生成(key));
		// Overwrites the last three bytes with 00 00 79, so the CRC no longer matches its frame.
		String badCrc = packet.substring(0, packet.length() - 6) + "0000" + "79";
		assertNull(ZKTool.jiemi_fun_cust_getMing_bySouData(badCrc, false));
		assertFalse(ZKDataTool.fe协商_解析(badCrc));
		// the session key of an fd reply only comes out with the gateway's id
		byte[] reply = ZKTool.packetToSendWithSendData(ZKFun.hexStringToBytes(key), "8ffd000005ff9600000800",
				ZKFun.hexStringToBytes(ID), false);
		assertEquals(key, ZKFun.bytesToHexString(ZKDataTool.fd动态key_解析(ZKFun.bytesToHexString(reply), ID)));
		// Passing the key where the id belongs must fail, which shows the reply is bound to the
		// gateway's id.
		assertNull(ZKDataTool.fd动态key_解析(ZKFun.bytesToHexString(reply), key));
		// A valid fe frame is not a search reply, so the search parser rejects it.
		assertNull(ZKDataTool.搜索中控_解析(ZKFun.hexStringToBytes(packet), "20190725101539"));
		// a frame whose CRC fails gives no key
		assertNull(ZKTool.jiemi_cust_getKeyS(badCrc));
		assertNull(ZKTool.jiemiKey_fromCust_bySouData(badCrc));
	}
}
