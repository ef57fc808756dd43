/*
 * Connects each ZK_interface method to a native function in the library loaded by the static
 * block; the Java side holds no state, so all inputs and results pass through byte arrays and
 * ints.
 */
package com.al.elneria.utils;

import com.al.elneria.inter.ZK_interface;

public class ZK implements ZK_interface {
	
	static {
		// Class initialization loads the ZK library once per class loader; a missing or
		// incompatible library shows up as UnsatisfiedLinkError on first use of this class.
		System.loadLibrary("ZK");
	}

	@Override
	public  native byte[] setkey(byte[] p_tesKey);

	@Override
	public  native byte[] encrypt(byte[] encrypt, int dwEncryptLen, byte[] deviceid);

	@Override
	public  native byte[] decrypt(byte[] decrypt, int dwDecLen, byte[] deviceid);
	
	@Override
	public  native byte[] encryptNoPack(byte[] encrypt, int dwEncryptLen, byte[] deviceid);

	@Override
	public  native byte[] getkey(byte[] deviceid);

	@Override
	public  native byte[] getcrc(byte[] encrypt, int dwEncryptLen);
	
	@Override
	public  native byte[] getSendBytes(byte [] input, int dwEncryptLen);

	@Override
	public   native byte[] IAP_getcrc();
	
	@Override
	public  native byte[]  GetDSKey(byte []packetHead, int keyType);
	
	@Override
	public  native byte[]  ReGetKey(byte[] deviceid);
	
	@Override
	public  native byte[]  ReGetKeyIP(byte[] deviceip);
	
}
