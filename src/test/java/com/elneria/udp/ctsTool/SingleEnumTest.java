/*
 * Checks that SingleEnum returns each constant's numeric code and message, for example code 0 for
 * success.
 */
package com.elneria.udp.ctsTool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SingleEnumTest {

	@Test
	public void codesAndMessagesComeFromTheTable() {
		assertEquals(0, SingleEnum.getCode(SingleEnum.success));
		assertEquals(10608, SingleEnum.getCode(SingleEnum.dev设备不在线NO));
		assertEquals("失败", SingleEnum.getMess(SingleEnum.err));
	}
}
