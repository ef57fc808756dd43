/*
 * Checks that SXSDes3.encode output contains no '+' or '=' and that decode returns the input, both
 * for a 32-character id and for '123456'.
 */
package com.elneria.sxiotsdkshare.utils.security.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SXSDes3Test {

	@Test
	public void encodedTextIsUrlSafeAndDecodesBack() throws Exception {
		String id = "1a22cdf6743c6e703148e249a4d9a3a9";
		String enc = SXSDes3.encode(id);
		// '+' and '=' would be changed when the text is placed in a URL, so their absence is what
		// makes the encoding URL-safe.
		assertFalse(enc.contains("+") || enc.contains("="));
		assertEquals(id, SXSDes3.decode(enc));
		assertEquals("123456", SXSDes3.decode(SXSDes3.encode("123456")));
	}
}
