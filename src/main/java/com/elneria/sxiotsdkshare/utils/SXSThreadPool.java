/*
 * One process-wide cached pool: idle threads are reused, and a new thread is made whenever all are
 * busy, with no upper bound.
 */
package com.elneria.sxiotsdkshare.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 共享的后台线程池。任务会阻塞等待（令牌、UDP 回复），所以线程数随需要增长。
 */
public class SXSThreadPool {
    public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
}
