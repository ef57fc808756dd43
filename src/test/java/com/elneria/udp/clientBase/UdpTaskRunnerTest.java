/*
 * Checks UdpTaskRunner's scheduling: tasks are keyed by name in taskMap, each with its own
 * ScheduledExecutorService, and keep running until delTask.
 */
package com.elneria.udp.clientBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class UdpTaskRunnerTest {

	@Test
	public void reAddingReplacesTheTaskAndDeleteStopsIt() throws InterruptedException {
		final AtomicInteger runs = new AtomicInteger();
		UdpTaskBean task = new UdpTaskBean("test_task", 0, 1, new UdpTaskInterface() {
			@Override
			public void run() {
				runs.incrementAndGet();
			}
		});
		UdpTaskRunner.addTask(task);
		ScheduledExecutorService first = UdpTaskRunner.taskMap.get("test_task");
		// Re-adding the same name shuts down the first executor and keeps a single entry, so a
		// task is never scheduled twice.
		UdpTaskRunner.addTask(task);
		assertTrue(first.isShutdown());
		assertEquals(1, UdpTaskRunner.taskMap.size());
		Thread.sleep(1500);
		assertTrue(runs.get() >= 2);

		UdpTaskRunner.delTask(task);
		int after = runs.get();
		// Once the task is deleted, the count must stay frozen for longer than one period.
		Thread.sleep(1200);
		assertEquals(after, runs.get());
		assertTrue(UdpTaskRunner.taskMap.isEmpty());
	}

	@Test
	public void aRunThatThrowsDoesNotEndTheTask() throws InterruptedException {
		final AtomicInteger runs = new AtomicInteger();
		UdpTaskBean task = new UdpTaskBean("throwing_task", 0, 1, new UdpTaskInterface() {
			@Override
			public void run() {
				if (runs.incrementAndGet() == 1) {
					throw new IllegalStateException("first run fails");
				}
			}
		});
		UdpTaskRunner.addTask(task);
		// A bare scheduleAtFixedRate stops after a throw, so two runs show the runner survives the
		// exception.
		Thread.sleep(1500);
		UdpTaskRunner.delTask(task);
		assertTrue(runs.get() >= 2);
	}
}
