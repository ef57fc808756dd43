/*
 * Finds an IPv4 address of this machine by walking each network interface the JDK reports and then
 * that interface's addresses. It returns the host address of the first address that is neither
 * loopback nor IPv6. The three methods share this scan: one accepts any interface, one only the
 * interface whose display name is "eth0", and one only "wlan0". Each returns an empty string when
 * nothing matches or the interface list can't be read, so callers must test for "" rather than
 * null.
 */
package com.dallazo.comm.lang;

import com.dallazo.comm.log.LogTool;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IPTest {
	public static String getLocalIp() {
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface current = networkInterfaces.nextElement();
				String displayName = current.getDisplayName();
				// Every interface visited before a match is logged, so the log shows which
				// interfaces were passed over.
				LogTool.timeLog(displayName);
					Enumeration<InetAddress> nis = current.getInetAddresses();
					while (nis.hasMoreElements()) {
						InetAddress ia = nis.nextElement();

						// Loopback addresses are skipped and only Inet4Address passes, so an
						// interface with only IPv6 addresses yields nothing and the scan goes on.
						if (!ia.isLoopbackAddress()) {
							if (ia instanceof Inet4Address) {
								return ia.getHostAddress();
							}
						}
					}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	
	public static String getLocalIp1() {
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface current = networkInterfaces.nextElement();
				String displayName = current.getDisplayName();
				LogTool.timeLog(displayName);
				// The display name must equal "eth0" exactly, so on a host whose interfaces are
				// named differently this returns "".
				if (displayName.equals("eth0")) {
					Enumeration<InetAddress> nis = current.getInetAddresses();
					while (nis.hasMoreElements()) {
						InetAddress ia = nis.nextElement();

						if (!ia.isLoopbackAddress()) {
							if (ia instanceof Inet4Address) {
								return ia.getHostAddress();
							}
						}
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static String getWirelseeIp() {
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface intf = networkInterfaces.nextElement();
				String name = intf.getDisplayName();
				if (name.equals("wlan0")) {
					 Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
					 while (enumIpAddr.hasMoreElements()) {
						 InetAddress inetAddress = enumIpAddr.nextElement();
						 if (!inetAddress.isLoopbackAddress()) {
							if (inetAddress instanceof Inet4Address) {
								return inetAddress.getHostAddress();
							}
						}
					 }
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}
	public static void main(String[] args) {
		LogTool.timeLog(getLocalIp());
	}
}
