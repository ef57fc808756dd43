/*
 * Static helpers that frame, encrypt, decrypt and CRC-check the packets exchanged between server,
 * device and customer, all through one shared ZK_interface instance held in a static field.
 * Outgoing data is encrypted with a key that is either given or derived by GetDSKey from a header,
 * then jiami_fun_zubao prefixes header and two length bytes and hands the result to getSendBytes.
 * Incoming data is hex text whose bytes 4 to 15 feed GetDSKey, bytes 16 and 17 hold the payload
 * length, and the payload starts at byte 18, optionally followed by two CRC bytes. Methods that
 * test zk directly return null until an init method or a getZK call has created the instance.
 */
package com.elneria.zk.funTool;

import com.al.elneria.inter.ZK_interface;
import com.al.boni.utils.ZK;
import com.elneria.zk.define.Udp_data;
import com.dallazo.comm.lang.SpecialDataTool;

import java.security.SecureRandom;

public class ZKTool {
	/**
	 * Shared by every method; the init methods or getZK must set it first, or the methods that
	 * test zk != null return null.
	 */
	private static ZK_interface zk;

	/**
	 * Used only by getRamdomStr.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Passing true replaces any existing instance; false only fills an empty slot, so an earlier
	 * choice of implementation survives.
	 */
	public static void initZK_al_boni_utils(boolean isAlways) {
		if (isAlways || zk == null) {
			zk = new ZK();
		}
	}
	

	public static void initZK_android_boni_app(boolean isAlways) {
		if (isAlways || zk == null) {
			zk = new com.al.elneria.utils.ZK();
		}
	}

	/**
	 * Creates the com.al.elneria.utils.ZK variant on first use, so any method calling it has a
	 * non-null instance even if no init method ran.
	 */
	private static ZK_interface getZK() {
		if (zk == null) {
			zk = new com.al.elneria.utils.ZK();
		}
		return zk;
	}

	public static String zkType = null;

	/**
	 * An empty or null key returns null before the message is looked at.
	 */
	public static byte[] decrypt(String bMsg, String key) {
		if (key != null && key.length() > 0) {
			return ZKTool.decrypt(bMsg, ZKFun.hexStringToBytes(key));
		}
		return null;
	}

	public static byte[] decrypt(String bMsg, byte[] rskey) {
		if (bMsg != null && bMsg.length() > 0) {
			return ZKTool.decrypt(ZKFun.hexStringToBytes(bMsg), rskey);
		}
		return null;
	}

	/**
	 * Tests the field rather than calling getZK, so nothing is decrypted before an init method or
	 * another getZK caller has run.
	 */
	public static byte[] decrypt(byte[] bMsg, byte[] rskey) {
		if (bMsg != null && rskey != null && zk != null) {
			return getZK().decrypt(bMsg, bMsg.length, rskey);
		}
		return null;
	}

	/**
	 * Packet layout is d0, then err_d1's length as two bytes, then err_d1, all passed through
	 * getSendBytes; err_d1 must be non-null, and a length over 32767 does not fit the short cast.
	 */
	public static byte[] jiami_fun_zubao(byte[] d0, byte[] err_d1) {
		if (zk != null) {
			byte[] bd2 = ZKFun.byteMerger3(d0,
					ZKFun.shortToBytes2((short) err_d1.length), err_d1);
			bd2 = getZK().getSendBytes(bd2, bd2.length);
			return bd2;
		}
		return null;
	}

	public static byte[] jiami_serToDev_byMingB(String zkId, byte[] d) {
		if (zk != null) {

			// The header is the id, a fixed marker and random hex digits, so two packets with the
			// same id and payload get different headers and derived keys.
			String s = zkId + "aa" + ZKFun.getRandoHexN(9);
			byte[] bTime = ZKFun.hexStringToBytes(s);
			// The key is derived from the header prefixed with 89 and type 1; the header itself
			// goes out in clear as d0, so the receiver can derive the same key.
			byte[] gzkid = ZKFun.hexStringToBytes("89" + s);
			byte[] ks = getZK().GetDSKey(gzkid, 1);
			byte[] jm_db = getZK().encrypt(d, d.length, ks);
			return jiami_fun_zubao(bTime, jm_db);
		}
		return null;
	}

	public static byte[] jiami_serToDev_byMingS(String zk_id, String zkmess) {
		if (zkmess != null) {
			// getBytes uses the platform default charset, so both ends must agree on it.
			return jiami_serToDev_byMingB(zk_id, zkmess.getBytes());
		}
		return null;
	}

	public static byte[] jiami_serToDev_byMingB_withDate(String zk_id,
			byte[] zkmess) {
		if (zkmess != null) {
			// The 14-character time string is read as hex, giving 7 bytes appended after the
			// message before encryption.
			String nowStr14_2 = SpecialDataTool.getNowStr14_2();
			byte[] data = ZKFun.byteMerger(zkmess,
					ZKFun.hexStringToBytes(nowStr14_2));
			return jiami_serToDev_byMingB(zk_id, data);
		}
		return null;
	}

	public static byte[] jiami_serToDev_byMingS_withDate(String zk_id,
			String zkmess) {
		if (zkmess != null) {
			return jiami_serToDev_byMingB_withDate(zk_id, zkmess.getBytes());
		}
		return null;
	}

	/**
	 * Encrypts bMsg with the given rskey, then frames it with sendmess as the clear header;
	 * deleNoImportant is passed through the overloads unchanged.
	 */
	public static byte[] jiami_custToDev_byMingB(byte[] bMsg, byte[] sendmess,
			byte[] rskey, boolean deleNoImportant) {
		if (zk != null) {
			byte[] bd1 = getZK().encrypt(bMsg, bMsg.length, rskey);
			return ZKTool.jiami_fun_zubao(sendmess, bd1);
		}
		return null;
	}

	public static byte[] jiami_custToDev_byMingS(String bMsg, String sendmess,
			String rskey, boolean deleNoImportant) {
		byte[] bMsg_b = ZKFun.hexStringToBytes(bMsg);
		return jiami_custToDev_byMingB(bMsg_b, sendmess, rskey, deleNoImportant);
	}

	public static byte[] jiami_custToDev_byMingB(byte[] bMsg, String sendmess,
			String rskey, boolean deleNoImportant) {
		byte[] bsendmess = ZKFun.hexStringToBytes(sendmess);
		byte[] brskey = ZKFun.hexStringToBytes(rskey);
		return jiami_custToDev_byMingB(bMsg, bsendmess, brskey,
				deleNoImportant);
	}

	public static byte[] jiami_custToDev_byMingB(byte[] bMsg, String sendmess,
			byte[] rskey, boolean deleNoImportant) {
		byte[] bsendmess = ZKFun.hexStringToBytes(sendmess);
		return jiami_custToDev_byMingB(bMsg, bsendmess, rskey, deleNoImportant);
	}

	public static byte[] jiami_custToDev_byMingS(String bMsg, String sendmess,
			byte[] rskey, boolean deleNoImportant) {
		byte[] bMsg_b = ZKFun.hexStringToBytes(bMsg);
		return jiami_custToDev_byMingB(bMsg_b, sendmess, rskey, deleNoImportant);
	}

	public static byte[] jiami_custToDev_byMingS(String bMsg, byte[] sendmess,
			byte[] rskey, boolean deleNoImportant) {
		byte[] bMsg_b = ZKFun.hexStringToBytes(bMsg);
		return jiami_custToDev_byMingB(bMsg_b, sendmess, rskey, deleNoImportant);
	}

	public static byte[] jiami_custToSer_byMingB(String zk_id, byte[] smess) {
		// getZK never returns null, so this branch always runs and creates the default instance if
		// needed; key type 3 is used here.
		if (getZK() != null) {
			String s = zk_id + "cc" + ZKFun.getRandoHexN(9);
			byte[] bTime = ZKFun.hexStringToBytes(s);
			byte[] gzkid = ZKFun.hexStringToBytes("89" + s);
			byte[] ks = getZK().GetDSKey(gzkid, 3);
			byte[] jm_db = getZK().encrypt(smess, smess.length, ks);
			return jiami_fun_zubao(bTime, jm_db);
		}
		return null;
	}

	/**
	 * The message bytes go into the frame as given; only the framing and getSendBytes are applied.
	 */
	public static byte[] jiami_serToCust_byMingS(String zkid, String smess) {
		String s = zkid + "aa" + ZKFun.getRandoHexN(9);
		byte[] bTime = ZKFun.hexStringToBytes(s);
		byte[] sb_b = smess.getBytes();
		return jiami_fun_zubao(bTime, sb_b);
	}

	public static byte[] jiemi_byNSKey(String bMsgS, String keyS) {
		// Payload length in bytes is read from hex characters 32 to 35 and doubled to hex
		// characters; a 32 to 35 character string passes the check but makes substring throw,
		// which the catch turns into null.
		if (bMsgS != null && bMsgS.length() >= 32 && getZK() != null) {
			try {
				// Example: length field 0028 is 40 bytes, so the payload spans hex characters 36
				// to 116.
				int dataBB_s = 2 * Integer.parseInt(
						bMsgS.substring(16 * 2, 16 * 2 + 2 * 2), 16) + 18 * 2;
				byte[] dsarr = ZKFun.hexStringToBytes(bMsgS.substring(18 * 2,
						dataBB_s));
				byte[] dsarrOut = getZK().decrypt(dsarr, dsarr.length,
						ZKFun.hexStringToBytes(keyS));
				if (dsarrOut != null) {
					return dsarrOut;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Unlike the string overloads, offsets here are byte indexes: length at bytes 16 and 17,
	 * payload from byte 18.
	 */
	public static byte[] jiemi_decryptB_byKey(byte[] bMsg, byte[] key) {
		if (bMsg != null && key != null) {
			byte[] clen = ZKFun.subdataWithRange(bMsg, 16, 2);
			byte[] bMsgT = ZKFun.subdataWithRange(bMsg, 18,
					ZKFun.bytesToHexStringToInt(clen));
			return decrypt(bMsgT, key);
		}
		return null;
	}

	public static byte[] jiemi_decryptB_byKey(byte[] bMsg, String keyS) {
		if (keyS != null) {
			return jiemi_decryptB_byKey(bMsg, ZKFun.hexStringToBytes(keyS));
		}
		return null;
	}

	public static String jiemi_decryptS_byKey(byte[] bMsg, String keyS) {
		if (keyS != null) {
			return ZKFun.bytesToHexString(jiemi_decryptB_byKey(bMsg,
					ZKFun.hexStringToBytes(keyS)));
		}
		return null;
	}
	
	/**
	 * Returns null when decryption fails instead of hex-encoding a null result.
	 */
	public static String jiemi_decryptS_byKey(byte[] bMsg, byte[] keyB) {
		byte[] out = jiemi_decryptB_byKey(bMsg, keyB);
		if (out != null) {
			return ZKFun.bytesToHexString(out);
		}
		return null;
	}

	/**
	 * The key is derived from header bytes 4 to 15 with the caller's key type; any parse or range
	 * error is logged and yields null.
	 */
	public static byte[] jiemi_decryptB_byType(String bMsgS, int zktype) {
		if (bMsgS != null && bMsgS.length() >= 32 && zk != null) {
			try {
				byte[] bki = ZKFun
						.hexStringToBytes(bMsgS.substring(4 * 2, 16 * 2));
				byte[] kt = getZK().GetDSKey(bki, zktype);
				if (kt != null) {
					int cleng = Integer.parseInt(
							bMsgS.substring(16 * 2, 16 * 2 + 2 * 2), 16);
					int key17_s = 18 * 2;
					int key17_e_s = key17_s + 2 * cleng;
					byte[] dsarr = ZKFun.hexStringToBytes(bMsgS.substring(
							key17_s, key17_e_s));
					byte[] dsarrOut = getZK().decrypt(dsarr, dsarr.length, kt);
					if (dsarrOut != null) {
						return dsarrOut;
					}
				}
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns the payload as hex, without decrypting it, only after the CRC matches; a mismatch
	 * prints a message and returns null.
	 */
	public static String jiemi_cust_getMingS(String data, boolean crcjyYes) {
		if (data != null && data.length() >= 32 && zk != null) {
			String sou = data;
			int datalenB = 0;
			try {
				datalenB = 2 * Integer.parseInt(data.substring(16 * 2, 16 * 2
						+ 2 * 2), 16);
				// With CRC checking requested, an empty payload is rejected before any CRC work.
				if (crcjyYes && datalenB < 1) {
					return null;
				}
				// Example: length field 0004 gives 8 hex characters, so the payload ends at 44,
				// the CRC occupies 44 to 48, and at least 50 characters are required.
				int daEnd = 18 * 2 + datalenB;
				int crcEnd = daEnd + 4;
				if (data.length() >= crcEnd + 2) {
					String crc2byte = sou.substring(daEnd, crcEnd);

					// CRC covers everything from byte 5 up to the end of the data
					byte[] ks = ZKFun.hexStringToBytes(sou.substring(
							5 * 2, daEnd));
					byte[] crcbyte = getZK().getcrc(ks, ks.length);
					String crc1 = ZKFun.bytesToHexString(crcbyte);
					if (crc2byte.equalsIgnoreCase(crc1)) {
						// daEnd minus datalenB is always 36, the start of the payload.
						return data.substring(daEnd - datalenB, daEnd);
					} else {
						System.out.println("crc 校验失败");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * A payload of 256 bytes or more is split: the first 256 go through getkey and are returned as
	 * hex, and the rest is decoded as UTF-8 and appended as text.
	 */
	public static String jiemi_cust_getKeyS(String data) {
		String jm_mB = ZKTool.jiemi_cust_getMingS(data, true);
		byte[] mbyte = ZKFun.hexStringToBytes(jm_mB);
		if (mbyte == null) {
			return null;
		}
		if (mbyte.length >= 256 && zk != null) {
			byte[] cry_data = ZKFun.subdataWithRange(mbyte, 0, 256);
			byte[] str_data = ZKFun.subdataWithRange(mbyte, 256,
					mbyte.length - 256);

			byte[] data_out = getZK().getkey(cry_data);
			String dataout = ZKFun.bytesToHexString(data_out);

			String strg = "";
			try {
				strg = new String(str_data, "utf-8");
			} catch (Exception e) {
				// A failed UTF-8 decode drops the trailing text instead of failing the whole call.
				strg = "";
			}

			return dataout + strg;
		}
		if (zk != null) {
			byte[] data_rs = getZK().getkey(mbyte);
			return ZKFun.bytesToHexString(data_rs);
		}
		return null;
	}

	/**
	 * Decrypts with key type 0, then turns the result into a key with ReGetKey and returns it as
	 * hex.
	 */
	public static String jiemi_fromDev_land(String bMsgS) {
		byte[] randK = jiemi_decryptB_byType(bMsgS, 0);
		if (randK != null && zk != null) {
			byte[] rs = getZK().ReGetKey(randK);
			return ZKFun.bytesToHexString(rs);
		}
		return null;
	}

	public static byte[] cust_land_jiami(String keyS, String datastr) {
		if (zk != null) {
			// Header is eleven bytes: two 0xcc bytes followed by zeros, since Java zero-fills the
			// rest.
			byte cmd[] = new byte[3 + 8];
			cmd[0] = (byte) 0xcc;
			cmd[1] = (byte) 0xcc;
			cmd[2] = 0;

			byte[] b_tempkey = ZKFun.hexStringToBytes(keyS);
			byte[] bchange = getZK().setkey(b_tempkey);

			byte bbstr[] = null;

			if (datastr != null) {
				try {
					bbstr = datastr.getBytes("utf-8");
					// If UTF-8 encoding fails, the packet carries only the setkey output.
					bchange = ZKFun.byteMerger(bchange, bbstr);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return ZKTool.jiami_fun_zubao(cmd, bchange);
		}
		return null;
	}

	public static String jiemi_fromDev_getip(String bMsgS) {
		if (zk != null) {
			byte[] randK = jiemi_decryptB_byType(bMsgS, 0);
			if (randK != null) {
				byte[] rs = getZK().ReGetKeyIP(randK);
				return ZKFun.bytesToHexString(rs);
			}
		}
		return null;
	}

	/**
	 * Bytes 0 to 15 become text in the platform charset; bytes 16 to 19, when present, are
	 * appended as 8 hex characters; a failed decryption returns the fallback constant without any
	 * id.
	 */
	public static String jiemi_fromDev_hand(String bMsgS) {
		byte[] randK = jiemi_decryptB_byType(bMsgS, 0);
		String out = null;
		if (randK != null && randK.length >= 16) {
			byte[] cry_data = ZKFun.subdataWithRange(randK, 0, 16);
			out = new String(cry_data);
		} else {
			out = Udp_data.a_ce_SHAKE2014NOBONEY;
		}
		if (randK != null && randK.length >= 20) {
			byte[] cry_data_id = ZKFun.subdataWithRange(randK, 16, 4);
			out += ZKFun.bytesToHexString(cry_data_id);
		}
		return out;
	}

	public static byte[] cust_jiemi_byte(String bMsg) {
		return jiemi_decryptB_byType(bMsg, 2);
	}

	/**
	 * More than 16 bytes: the first 16 as text plus the rest as hex; otherwise the whole result as
	 * hex.
	 */
	public static String cust_jiemi_str(String bMsg, boolean removeID) {
		byte[] bb = jiemi_decryptB_byType(bMsg, 2);
		if (bb != null && bb.length > 16) {

			byte[] cry_id = ZKFun.subdataWithRange(bb, 0, 16);
			byte[] cry_data = ZKFun.subdataWithRange(bb, 16, bb.length - 16);
			return new String(cry_id) + ZKFun.bytesToHexString(cry_data);
		}
		return ZKFun.bytesToHexString(bb);
	}

	/**
	 * A failed decryption yields the fallback constant, so callers cannot tell it apart from a
	 * device that sent that same text.
	 */
	public static String jiemi_fromDev_pass(String bMsgS) {
		byte[] randK = jiemi_decryptB_byType(bMsgS, 0);
		if (randK != null) {
			return new String(randK);
		}
		return Udp_data.a_0d_PASSW2014NOBONEY;
	}

	/**
	 * Results of 16 bytes or fewer are returned entirely as text; longer ones have the tail after
	 * byte 16 hex-encoded.
	 */
	public static String jiemi_fromDev_jump(String bMsgS) {
		byte[] randK = jiemi_decryptB_byType(bMsgS, 0);
		if (randK != null) {
			if (randK.length > 16) {
				byte[] cry_data = ZKFun.subdataWithRange(randK, 0, 16);
				byte[] cry_data_id = ZKFun.subdataWithRange(randK, 16,
						randK.length - 16);
				return new String(cry_data) + ZKFun.bytesToHexString(cry_data_id);
			} else {
				return new String(randK);
			}
		}
		return Udp_data.a_ca_HELLO2014NOBONEY;
		
	}
	/**
	 * Same decryption as jiemi_fromDev_jump but returns every byte as hex.
	 */
	public static String jiemi_fromDev_jump16(String bMsgS) {
		byte[] randK = jiemi_decryptB_byType(bMsgS, 0);
		if (randK != null) {
			return ZKFun.bytesToHexString(randK);
		}
		return Udp_data.a_ca_HELLO2014NOBONEY;
	}

	public static byte[] jiemi_fromDev_sendMess(String bMsgS) {
		return jiemi_decryptB_byType(bMsgS, 0);
	}

	public static String jiemi_fromDev_alarm(String bMsgS) {
		byte[] randK = jiemi_decryptB_byType(bMsgS, 0);
		if (randK != null) {
			return ZKFun.bytesToHexString(randK);
		}
		return null;
	}

	/**
	 * Customer messages use key type 2; device messages use type 0.
	 */
	public static String jiemi_fromCust_hand(String bMsgS) {
		byte[] randK = jiemi_decryptB_byType(bMsgS, 2);
		if (randK != null) {
			return new String(randK);
		}
		return Udp_data.a_ce_SHAKE2014NOBONEY;
	}

	public static String jiemi_fromCust_pass(String bMsgS) {
		byte[] randK = jiemi_decryptB_byType(bMsgS, 2);
		if (randK != null) {
			return new String(randK);
		}
		return Udp_data.a_0d_PASSW2014NOBONEY;
	}

	public static String jiemi_fromCust_jump(String bMsgS) {
		byte[] randK = jiemi_decryptB_byType(bMsgS, 2);
		if (randK != null) {
			return new String(randK);
		}
		return Udp_data.a_ca_HELLO2014NOBONEY;
	}

	public static String jiemi_fromCust_udpOut(String bMsgS) {
		byte[] randK = jiemi_decryptB_byType(bMsgS, 2);
		if (randK != null) {
			return new String(randK);
		}
		return "CLOSE2014NOBONEY";
	}

	/**
	 * The fixed id c1 becomes the start of the header, so the key is derived from it and the
	 * random digits.
	 */
	public static byte[] cust_landOut_jiami(String hand) {
		byte[] handb = hand.getBytes();
		return jiami_custToSer_byMingB("c1", handb);
	}

	public static byte[] cust_jump_jiami(String hand) {
		byte[] handb = hand.getBytes();
		return jiami_custToSer_byMingB("ca", handb);
	}

	/**
	 * 根据发送的数据和密钥组包
	 * 
	 * @param rskey
	 *            密钥
	 */
	public static byte[] packetToSendWithSendData(String sendMessage,
			String sendmess, String rskey, boolean deleNoImportant) {
		// Decodes the hex message and passes through to the byte[] overload; the overloads only
		// convert hex arguments to bytes.
		byte[] bMsg_b = ZKFun.hexStringToBytes(sendMessage);
		return packetToSendWithSendData(bMsg_b, sendmess, rskey,
				deleNoImportant);
	}

	/**
	 * 根据发送的数据和密钥组包
	 * 
	 * @param rskey
	 *            密钥
	 */
	public static byte[] packetToSendWithSendData(byte[] bMsg, String sendmess,
			String rskey, boolean deleNoImportant) {
		byte[] bsendmess = ZKFun.hexStringToBytes(sendmess);
		byte[] brskey = ZKFun.hexStringToBytes(rskey);
		return packetToSendWithSendData(bMsg, bsendmess, brskey,
				deleNoImportant);
	}

	/**
	 * 根据发送的数据和密钥组包
	 * 
	 * @param rskey
	 *            密钥
	 */
	public static byte[] packetToSendWithSendData(byte[] sendMessage,
			String sendmess, byte[] rskey, boolean deleNoImportant) {
		byte[] bsendmess = ZKFun.hexStringToBytes(sendmess);
		return packetToSendWithSendData(sendMessage, bsendmess, rskey,
				deleNoImportant);
	}

	/**
	 * 根据发送的数据和密钥组包
	 * 
	 * @param rskey
	 *            密钥
	 */
	public static byte[] packetToSendWithSendData(String sendMessage,
			String sendmess, byte[] rskey, boolean deleNoImportant) {
		return packetToSendWithSendData(ZKFun.hexStringToBytes(sendMessage),
				sendmess, rskey, deleNoImportant);
	}

	/**
	 * 根据发送的数据和密钥组包
	 * 
	 * @param rskey
	 *            密钥
	 */
	public static byte[] packetToSendWithSendData(String sendMessage,
			byte[] sendmess, byte[] rskey, boolean deleNoImportant) {
		byte[] bMsg_b = ZKFun.hexStringToBytes(sendMessage);
		return packetToSendWithSendData(bMsg_b, sendmess, rskey,
				deleNoImportant);
	}

	/**
	 * 根据发送的数据和密钥组包
	 * 
	 * @param rskey
	 *            密钥
	 */
	public static byte[] packetToSendWithSendData(byte[] sendMessage,
			byte[] sendmess, byte[] rskey, boolean deleNoImportant) {

		// Calls getZK directly, so unlike jiami_custToDev_byMingB this never returns null for an
		// uninitialised instance; bytes are encrypted with rskey and framed with sendmess as
		// header.
		byte[] encrypt = getZK().encrypt(sendMessage, sendMessage.length, rskey);
		return ZKTool.jiami_fun_zubao(sendmess, encrypt);
	}

	/**
	 * Returns the payload length in hex characters read from characters 32 to 35, or -1 when the
	 * string is shorter than 36.
	 */
	public static int getBuchang2(String data) {
		if (data != null && data.length() >= 36) {
			return 2 * Integer.parseInt(
					data.substring(16 * 2, 16 * 2 + 2 * 2), 16);
		}
		return -1;
	}

	/**
	 * Same checks as jiemi_cust_getMingS, but getZK creates the instance instead of returning null
	 * when none exists.
	 */
	public static String jiemi_fun_cust_getMing_bySouData(String data,
			boolean crcjyYes) {
		if (data != null && data.length() >= 32) {
			String sou = data;
			int datalenB = 0;
			try {
				datalenB = 2 * Integer.parseInt(data.substring(16 * 2, 16 * 2
						+ 2 * 2), 16);
				if (crcjyYes && datalenB < 1) {
					return null;
				}
				int daEnd = 18 * 2 + datalenB;
				int crcEnd = daEnd + 4;
				if (data.length() >= crcEnd + 2) {
					String crc2byte = sou.substring(daEnd, crcEnd);

					// CRC covers everything from byte 5 up to the end of the data
					byte[] ks = ZKFun.hexStringToBytes(sou.substring(
							5 * 2, daEnd));
					byte[] crcbyte = getZK().getcrc(ks, ks.length);
					String crc1 = ZKFun.bytesToHexString(crcbyte);
					if (crc2byte.equalsIgnoreCase(crc1)) {
						return data.substring(daEnd - datalenB, daEnd);
					} else {
						System.out.println("crc 校验失败");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public static String jiemiKey_fromCust_bySouData(String data) {
		String jm_mB = ZKTool.jiemi_fun_cust_getMing_bySouData(data, true);
		byte[] mbyte = ZKFun.hexStringToBytes(jm_mB);
		if (mbyte == null) {
			return null;
		}
		// Unlike jiemi_cust_getKeyS, both branches use getZK, so a missing instance is created
		// rather than returning null.
		if (mbyte.length >= 256) {
			byte[] cry_data = ZKFun.subdataWithRange(mbyte, 0, 256);
			byte[] str_data = ZKFun.subdataWithRange(mbyte, 256,
					mbyte.length - 256);

			byte[] data_out = getZK().getkey(cry_data);
			String dataout = ZKFun.bytesToHexString(data_out);

			String strg = "";
			try {
				strg = new String(str_data, "utf-8");
			} catch (Exception e) {
				strg = "";
			}
			return dataout + strg;
		} else {
			return ZKFun.bytesToHexString(getZK().getkey(mbyte));
		}
	}

	/**
	 * Appends marker, time and random digits as 16 clear bytes (12 + 14 + 6 = 32 hex characters),
	 * then the id encrypted with a string built from that time and random; a null id returns data
	 * unchanged.
	 */
	public static byte[] merge_dataB_zkid_time(byte[] data, String zk_id) {
		if (zk_id != null) {

			String timeStr = SpecialDataTool.getNowStr14_2();
			String ran = getRamdomStr(6);
			String reTime1 = parseTimeRandom(timeStr, ran);
			String reTime2 = "fcfcfcfc8901";
			String reTime3 = "fcfcfcfc79";

			byte[] zkid_time = ZKFun.zk_id_timeEncr(zk_id, reTime1, reTime3);
			byte[] timeRan = ZKFun.hexStringToBytes(reTime2 + timeStr + ran);
			data = ZKFun.byteMerger3(data, timeRan, zkid_time);
		}
		return data;
	}

	/**
	 * Reverses merge_dataB_zkid_time on hex text: after the first marker come 14 time characters
	 * and 6 random characters, and the rest up to the second marker is the encrypted id.
	 */
	public static String pick_zkid_byDataS(String data) {
		if (data.contains("fcfcfcfc8901") && data.contains("fcfcfcfc79")) {
			String random = data.substring(data.indexOf("fcfcfcfc8901")
					+ "fcfcfcfc8901".length(), data.indexOf("fcfcfcfc79"));
			String me_time = random.substring(0, 14);
			String headrandom = random.substring(14, 14 + 6);
			String zkid_miS = random.substring(14 + 6, random.length());

			// Rebuilds the same string that merge_dataB_zkid_time used for encryption from the
			// time and random, which the packet carries in clear.
			String hexzkid = parseTimeRandom(me_time, headrandom);
			System.out.println(hexzkid);
			return ZKFun.zk_id_timeDecrHex(zkid_miS, hexzkid);
		}
		return null;
	}

	public static String getRamdomStr(int len) {
		String re = "";
		// Integer division happens before the float conversion: len 6 gives 9 / 4 = 2, so two
		// four-digit numbers (8 characters) are cut to 6.
		float n = (len + 3) / 4;
		// 如果len 传6 ，则生成两个四位整数
		for (int ti = 0; ti < n; ti++) {
			// Each number lies in 1000 to 9998, so the result never starts with zero.
			int ran = RANDOM.nextInt(9999 - 1000) + 1000;
			re = re + ran;
		}
		return re.substring(0, len);
	}

	static public String parseTimeRandom(String timeStr, String ran) {
		// Adds the six digits at positions 8 to 13 of the time to the random number and keeps the
		// last six; example: 123456 + 987654 = 1111110, keeping 111110.
		String subTimeStr = "" + (Long.parseLong(timeStr.substring(8, 8 + 6)) + Long.parseLong(ran));
		subTimeStr = subTimeStr.substring(subTimeStr.length() - 6,
				subTimeStr.length());
		// Six copies of the six digits give a 36-character string.
		return subTimeStr + subTimeStr + subTimeStr + subTimeStr + subTimeStr
				+ subTimeStr;
	}

	/**
	 * Uses the al_boni_utils implementation, decrypts a fixed sample frame with a fixed key, and
	 * prints the result as hex.
	 */
	public static void main(String[] args) {
		ZKTool.initZK_al_boni_utils(true);
		
		String ming = jiemi_decryptS_byKey(ZKFun.hexStringToBytes("fefefefe890403c0a800052766000801002804c34a1cde96c67062ae58d6ed2d367a940cff4f5027c3db6ef5cdae12c77b291a57e24fe2651a647c6079"), "0c2c1f146fa8dc4e5fa11f44c6e6ff33");
		System.out.println("s203=" + ming);
	}
}
