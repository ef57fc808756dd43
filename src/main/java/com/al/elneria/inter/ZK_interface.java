/*
 * Declares eleven operations that take and return byte arrays, keyed by a device id, a device ip,
 * a packet head or a key type, so callers can depend on this contract while each ZK class supplies
 * native bodies.
 */
package com.al.elneria.inter;

public interface ZK_interface {
	public byte[] setkey(byte[] p_tesKey);

	public byte[] encrypt(byte[] encrypt, int dwEncryptLen, byte[] deviceid);

	public byte[] decrypt(byte[] decrypt, int dwDecLen, byte[] deviceid);

	public byte[] encryptNoPack(byte[] encrypt, int dwEncryptLen, byte[] deviceid);

	public byte[] getkey(byte[] deviceid);

	public byte[] getcrc(byte[] encrypt, int dwEncryptLen);

	public byte[] getSendBytes(byte [] input, int dwEncryptLen);
	
	public byte[]  IAP_getcrc();
	
	public byte[] GetDSKey(byte []packetHead, int keyType);

	public byte[] ReGetKey(byte[] deviceid);
	
	public byte[] ReGetKeyIP(byte[] deviceip);
}
