package com.dallazo.comm.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class JSBaseToolTest {

	@Test
	public void callsTheScriptFunctionAndReportsMissingFiles() {
		// under surefire the class-path root is test-classes; the script ships with the main classes
		PathTool.getInstance().setClassPath(new File("target/classes").getAbsolutePath() + "/");
		assertTrue(JSBaseTool.initJS(new String[] { "sxsdk_v1.js" }));
		assertEquals("true", JSBaseTool.call("isNotNull", "{'a':'1'}"));
		assertEquals("false", JSBaseTool.call("isNotNull", ""));
		assertEquals(null, JSBaseTool.call("noSuchFunction", ""));
		assertFalse(JSBaseTool.initJS(new String[] { "missing.js" }));
	}

	@Test
	public void localIpIsNeverLoopback() {
		String ip = IPTest.getLocalIp();
		assertFalse(ip.startsWith("127."));
	}
}
