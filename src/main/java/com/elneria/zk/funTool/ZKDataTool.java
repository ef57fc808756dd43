/*
 * Builds UDP packets for a central controller and parses its replies, handing hex strings and keys
 * to ZKTool and ZKFun for packing and crypto. The fd reply, decrypted with shakeKey, yields a
 * 16-byte dynamic key. That key then keys the f8 heartbeat, 0102 and ordered control packets, and
 * decrypts control replies in control_jiemi. All methods are static and share only the fixed
 * command strings.
 */
package com.elneria.zk.funTool;

import com.elneria.zk.define.Udp_data;
import com.dallazo.comm.lang.SpecialDataTool;
import com.dallazo.comm.log.LogTool;

/***
 * 关于数据包处理的手机端工具类    发送数据  接收数据
 */
public class ZKDataTool {

	/**
	 * Equals the front command gen0102_生成 builds when clientIds is null.
	 */
	public static String checkRelayStatus_frontcmd="c006c0a801052766000800";

	/**
	 * The search key both builds the search packet and decrypts its reply, so changing it on one
	 * side alone breaks decoding.
	 */
	private static final String 内网_获取ZKID_frontcmd="f9f9000005ff2580000800";
	private static final String 内网_获取ZKID_nsKey="19110c00423d0100bc100c00c2390c00";
	
	/***
	 * 生成 内网搜索中控 数据包
	 * @return
	 */
	public static byte[] 搜索中控_生成(String data) {
		return ZKTool.packetToSendWithSendData(data, 内网_获取ZKID_frontcmd, 内网_获取ZKID_nsKey,false);
	}
	
	/***
	 *  解析 获得 中控key
	 * @param recData
	 * @return  中控key
	 */
	public static String 搜索中控_解析( byte[] recData,String shakeKey){
		
			// 先 解析   f9f9000005ff2580000800  cmd中的数据
			byte[] cmd_data = ZKTool.jiemi_byNSKey(ZKFun.bytesToHexString(recData),内网_获取ZKID_nsKey);
			
			if(null!=cmd_data){
					// 每 4 个字节 h1 h2 h3 h4 h5 h6 h7 h8
					// 转化成 h7 h8 h5 h6 h3 h4 h1 h2
					// 然后按 16进制 转成 long
					long[] h1h2h3h4h5h6h7h8=new long[4];
					// Each round reads the next 4 bytes, reverses their order and parses the hex,
					// e.g. 01 02 03 04 becomes 0x04030201; cmd_data under 16 bytes makes arraycopy
					// throw.
					for (int i = 0; i < h1h2h3h4h5h6h7h8.length; i++) {
						byte[] byte_i=new byte[4];
						System.arraycopy(cmd_data, i*byte_i.length, byte_i, 0, byte_i.length);
						
						String hex_i=ZKFun.bytesToHexString(byte_i);
						String h7h8h5h6h3h4h1h2=hex_i.substring(6, 8)+hex_i.substring(4, 6)+hex_i.substring(2, 4)+hex_i.substring(0, 2);
						long long_h7h8h5h6h3h4h1h2=Long.valueOf(h7h8h5h6h3h4h1h2, 16);
						h1h2h3h4h5h6h7h8[i]=long_h7h8h5h6h3h4h1h2;
					}
					
					// shakeKey 换成 字节码
					byte[] shakeKey_bs=ZKFun.hexStringToBytes(shakeKey);
					// Bytes are signed, so a byte of 0x80 or more adds a negative value, and
					// shakeKey needs at least 7 bytes. With the key in main, bytes 5 and 6 are
					// 0x15 and 0x39, so s1 is 72 and s2 is 108.
					long s1=shakeKey_bs[5]+0x33;
					long s2=shakeKey_bs[6]+0x33;
					int year=0x07BB;
					int month=0x0329;
					// Each word loses a different offset (here 7776 for word 0, 180 for word 1),
					// so word positions cannot be swapped.
					h1h2h3h4h5h6h7h8[0]-=s1*s2;
					h1h2h3h4h5h6h7h8[1]-=(s1+s2);
					h1h2h3h4h5h6h7h8[2]-=(s1+year);
					h1h2h3h4h5h6h7h8[3]-=(s2+month);
					
					StringBuffer ipSb=new StringBuffer();
					for (int i = 0; i < h1h2h3h4h5h6h7h8.length; i++) {
						long long_one=h1h2h3h4h5h6h7h8[i];
						
						// Each corrected word goes back to bytes, and the key is the four words'
						// hex joined in order.
						byte[] bs_one=ZKFun.uLongToNSDataChange(long_one);
						ipSb.append(ZKFun.bytesToHexString(bs_one));
					}
					
					LogTool.timeLog("内网解析中控key");
					return ipSb.toString();
			}
		return null;
	}
	 
	 
	
	private static String 协商fe_frontcmd="01fe000005ff9600000800";
	/***
	 * fe 协商   内网 发往中控 UDP  fe --> fe 
	 * @return
	 */
	public static byte[] fe协商_生成(String data) {
		if (data==null) {
			return null;
		}
		
		
		// The timestamp is the plaintext and data fills the key position, unlike the search packet
		// where data is the plaintext.
		return ZKTool.packetToSendWithSendData(SpecialDataTool.getNowStr14_2(), 协商fe_frontcmd, data,false);
	}
	
	/**
	 * 解析fe 返回的数据只要为""   就是协商正确
	 * @param rec
	 * @return
	 */
	public static boolean fe协商_解析(String rec) {
		// Only an empty plaintext counts as success; a null from failed decryption returns false.
		String ming= ZKTool.jiemi_fun_cust_getMing_bySouData(rec,false);
		return "".equals(ming);
	}
	
	private static String 协商fd_frontcmd="01fd000005ff9600000800";
	/***
	 * 动态key生成
	 * @param data
	 * @param ipStr 需要与  数据中的IP地址一致
	 * @return
	 */
	public static byte[] fd动态key_生成(String data,String ipStr) {
		if (data==null) {
			return null;
		}
		
		// Plaintext is timestamp, 0000, a fixed mask and ipStr as hex; data is the key.
		String mingStr=SpecialDataTool.getNowStr14_2()
				+"0000"
				+"fffffffe"  // MASK
				+SpecialDataTool.ipToHexString(ipStr); // ip地址
		
		
		return ZKTool.packetToSendWithSendData(mingStr,协商fd_frontcmd,data,false);
	}
	
	/** 
	 * 解析动态key  取前16个字节
	 * @param rec
	 * @param shakeKey
	 * @return
	 */
	public static byte[] fd动态key_解析(String rec,String shakeKey){
		if (shakeKey==null) {
			return null;
		}
		
		String ming= ZKTool.jiemi_fun_cust_getMing_bySouData(rec,true);
		if (null!=ming) {
			byte[] ming_b=   ZKTool.decrypt( ming, shakeKey);
			
			
			// Over 16 bytes is cut to the first 16, exactly 16 is returned as is, shorter gives
			// null; e.g. 32 bytes yield bytes 0 to 15.
			if(null!=ming_b&&ming_b.length>16){
				byte[] dynamicKey_b =    ZKFun.subdataWithRange( ming_b, 0, 16);
				LogTool.timeLog("动态key");
				return dynamicKey_b;
			}else if (null!=ming_b&&ming_b.length==16) {
				LogTool.timeLog("动态key");
				return ming_b;
			}
		}
		return null;
	}

	/***
	 * 获得从解析数据中 获得的 ZKID
	 * @param data
	 * @return
	 */
	public static String getMingwen_zkid( String data ) {
		return ZKTool.pick_zkid_byDataS(data);
	}
	
	/***
	 * 生成f8包   心跳包
	 */
	private static String 心跳f8_frontcmd="01f8000005ff9600000800";
	public static byte[] f8心跳_生成(byte[] dynamicKey) {
		if (dynamicKey==null) {
			return null;
		}
		
		String nowStr=SpecialDataTool.getNowStr14_2();
		
		// The timestamp plus a fixed hex tail is the plaintext; dynamicKey is the key.
		return ZKTool.packetToSendWithSendData(nowStr+"00000000000019790809000000000000000000000000000000"
				, 心跳f8_frontcmd, dynamicKey,false);
	}

	public static byte[] cc注册_生成(String dynamicKey,String ZKID_P16) {
		if(null==dynamicKey){
			return null;
		}
		
		byte[] bs=ZKTool.cust_land_jiami(dynamicKey, ZKID_P16);
		LogTool.timeLog("注册key");
		return bs;
	}
	
	
	public static byte[] c1登出_生成() {
		return ZKTool.cust_landOut_jiami( Udp_data.c_c1_GOOUT2014TOBONEY);
	}
	
	/****
	 * 解析 cc 注册  返回的GPASS 明文 
	 * @param rec
	 * @return
	 */
	public static String cc注册_解析(String rec) {
		String ming=ZKTool.cust_jiemi_str(rec,true);
		// The whole plaintext, OK prefix included, is returned; anything else is logged and gives
		// null.
		if(ming!=null&&ming.startsWith(Udp_data.a_cc_GPASS2014OKBONEY)){
			return ming;
		}else{
			LogTool.timeLog("注册失败 ", ming);
			return null;
		}
	}
	
	/****
	 * 生成  ca心跳 数据
	 * @return byte[]
	 */
	public static byte[] ca心跳_生成( ) {
		return ZKTool.cust_jump_jiami(Udp_data.c_ca_HELLO2014TOBONEY );
	}
	
	/****
	 * 解析  ca心跳 返回数据
	 * @return true 为成功
	 */
	public static boolean ca心跳_回包( String rec) {
		String dec= ZKTool.cust_jiemi_str(rec,true);
		if(dec!=null&&dec.startsWith(Udp_data.a_ca_HELLO2014OKBONEY)){
			LogTool.timeLog("外网心跳成功");
			return true;	
		}
		return false;
	}
    
	/**
	 * 生成 0102 数据包
	 * @param dynamic_b
	 * @param clientIds  为null时 以0800代替
	 * @return
	 */
	public static byte[] gen0102_生成(byte[] dynamic_b ,String clientIds) {
		String cmd_post="";
		// E.g. clientIds 0a0b0c0d gives front command c006c0a801052766000a0b0c0d32.
		if(null==clientIds){
			cmd_post+="0800";
		}else{
			cmd_post+=clientIds+"32";
		}
		
		String frontCmd="c006c0a80105276600"+cmd_post;
		
		return dynamic_b==null?null:ZKTool.packetToSendWithSendData("0102", frontCmd,dynamic_b, false);
	}
	
	
	
	
	
	/**
	 * 中控 数据 解密
	 * 返回包 解析的数据  的cmd部分
	 * 
	 * @param cost_data
	 * @param dynamic_b   
	 * @return
	 */
	public static byte[] control_jiemi(byte[] cost_data,byte[] dynamic_b) {
		// Layout is 16 header bytes, a 2-byte length at offsets 16 and 17, then the encrypted
		// command; a 60-byte packet accepts lengths up to 42, larger or negative gives null.
		if(null==cost_data||null==dynamic_b||cost_data.length<18){
			return  null;
		}
		
		byte[] len_b = ZKFun.subdataWithRange(cost_data,16,2);
		int cmd_len = ZKFun.bytesOnly2ToInt( len_b);
		if(cmd_len<0||cmd_len>cost_data.length-18){
			return  null;
		}
		
		byte[] cmd_data=  ZKFun.subdataWithRange(cost_data,18,cmd_len);
		cmd_data=ZKTool.decrypt(cmd_data, dynamic_b);
		return  cmd_data;  
	}
	
	/**
	 * 生成 命令码
	 * @param bit1
	 * @param bit2
	 * @param bit3
	 * @param power
	 * @param cmd_len
	 * @return
	 */
	public static String genCMD(int bit1,int  bit2,int bit3  
			 ,int power,int cmd_len ) {
		// Concatenates hex fields in the shape of the fixed front commands: 01, bit1, 000005ff,
		// then bit2, bit3, power and cmd_len.
		return "01"
				+ZKFun.intToHex(bit1 )
				+ "000005ff" 
				+ ZKFun.intToHex2(  bit2) 
				+ ZKFun.intToHex(  bit3)
				+ZKFun.intToHex(  power)
				+ ZKFun.intToHex(cmd_len)  
				;
	}
	
	
	
	/**
	 * 按顺序发送cmd
	 * @return
	 */
	public static byte[] 控制WithOrder_生成(byte[] dynamic_b,String cmd_valueStr,String clientIds) {
		// Only the length of clientIds is checked, it must be 8 characters; it sits between 0403
		// and 2766000801, and cmd_valueStr is hex-encoded as plaintext.
		if (dynamic_b==null||cmd_valueStr==null||
				clientIds==null||clientIds.length()!=8) {
			return null;
		}
		
		String cmd_post="0403";
		
		cmd_post+=clientIds;
		cmd_post+= "2766000801";
		
		return ZKTool.packetToSendWithSendData(ZKFun. stringToByteToHex(cmd_valueStr), cmd_post,dynamic_b, false);
		 
	}
	 
	
	
	
	
	
	
	/**
	 * Manual check that initializes ZKTool first, then runs decryption, search decoding, ZKID
	 * merging and ZKID extraction on sample data.
	 */
	public static void main(String[] args) {
		 
		ZKTool.initZK_al_boni_utils(true);
		
	 
		byte[] cost_data=ZKFun.hexStringToBytes("fefefefe8982fd000000000000000831002ccc6832e0f4eb1cc31e3ddfc5289f13143763ca5438bebccf3da29b5bcc097b0fe26019ed464a0d5644c6feb6e0b079");
		byte[] dynamic_b=ZKFun.hexStringToBytes("60e08456fce0303d9fd22712cf371b23");
		byte[] cmd_b= control_jiemi(cost_data, dynamic_b);
		String cmd=ZKFun.bytesToHexString(cmd_b);
		System.out.println("d11="+cmd);
		
		
		
		byte[] recData=ZKFun.hexStringToBytes("fefefefe89aa549893000000ff00b3310014af67ed4765d43a868fddec4ba6df5fa360340377ca7779");
		
		String key0=搜索中控_解析(recData, "20190725101539");
		
	 
		
		System.out.println("主机："+key0);
		
		String s=ZKFun.bytesToHexString(ZKTool.merge_dataB_zkid_time( 
				ZKFun.hexStringToBytes("fefefefe89cccc79")
				, "2b456e6224d1125badd50b0f8186f406"));
		
		System.out.println(s);
		
		
		String hexStr="fefefefe89cccc79fcfcfcfc8901d201907071541064642c4a746428d9175db3db0f158587f90cfcfcfcfc79";
		System.out.println(getMingwen_zkid(hexStr));
	 
		
	}
	
	
}
