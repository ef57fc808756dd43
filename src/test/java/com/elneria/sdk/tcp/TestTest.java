/*
 * Runs Test.test(), waits nine seconds, then expects t.list to have been emptied.
 */
package com.elneria.sdk.tcp;

import static org.junit.Assert.assertTrue;

public class TestTest {

	@org.junit.Test
	public void bothThreadsTogetherEmptyTheList() throws InterruptedException {
		Test t = new Test();
		t.test();
		Thread.sleep(9000);
		assertTrue(t.list.isEmpty());
	}
}
