/*
 * Covers JSBaseTool loading a script and calling its functions, and PathTool finding the
 * class-path root from the context class loader. It also covers SpecialDataTool's defaulted
 * parsers and IPTest's local address. The first test sets PathTool's root before initJS, because
 * the script is looked up under that root.
 */
package com.dallazo.comm.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class JSBaseToolTest {

	@Test
	public void callsTheScriptFunctionAndReportsMissingFiles() {
		// under surefire the class-path root is test-classes; the script ships with the main classes
		PathTool.getInstance().setClassPath(new File("target/classes").getAbsolutePath() + "/");
		// A loaded script answers call with its function's result as text. A function the script
		// lacks gives null, and a file that cannot be found makes initJS return false instead of
		// throwing.
		assertTrue(JSBaseTool.initJS(new String[] { "sxsdk_v1.js" }));
		assertEquals("true", JSBaseTool.call("isNotNull", "{'a':'1'}"));
		assertEquals("false", JSBaseTool.call("isNotNull", ""));
		assertEquals(null, JSBaseTool.call("noSuchFunction", ""));
		assertFalse(JSBaseTool.initJS(new String[] { "missing.js" }));
	}

	@Test
	public void classPathInAFolderWithASpace() throws Exception {
		File dir = new File("target/path tool");
		dir.mkdirs();
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		// The loader has only the spaced folder as its URL and a null parent, so that folder is
		// the only root PathTool can find. The expected path contains a plain space, not an
		// encoded one.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { dir.toURI().toURL() }, null));
		try {
			// Reflection builds a new PathTool instead of using getInstance, whose root the other
			// test may already have set.
			Constructor<PathTool> c = PathTool.class.getDeclaredConstructor();
			c.setAccessible(true);
			assertEquals(dir.getAbsolutePath() + "/", c.newInstance().getClassPath());
		} finally {
			// Restored in finally so the thread gets its normal loader back even when the
			// assertion fails.
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	@Test
	public void defaultedGettersAndDatesTakeText() {
		// Text that is not a number falls back to the given default. A date without a time part
		// gives null rather than a timestamp.
		assertEquals(7L, SpecialDataTool.getObjLong("word", 7L));
		assertEquals(2.5, SpecialDataTool.getObjDou("word", 2.5), 0);
		assertEquals(12L, SpecialDataTool.getObjLong("12", 7L));
		assertNull(SpecialDataTool.getTimestampByObj14("2020-01-02"));
		assertEquals(SpecialDataTool.parseDate14("2020-01-02 03:04:05").getTime(),
				SpecialDataTool.getTimestampByObj14("2020-01-02 03:04:05").getTime());
	}

	@Test
	public void localIpIsNeverLoopback() {
		String ip = IPTest.getLocalIp();
		assertFalse(ip.startsWith("127."));
	}
}
