/*
 * Shares one static cached pool that creates threads on demand and reuses idle ones.
 */
package com.obtalor.sdk.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static ExecutorService getThreadPool() {
        return pool;
    }
}
