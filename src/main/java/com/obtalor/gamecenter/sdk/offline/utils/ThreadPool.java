/*
 * Returns the base SDK's executor, so both packages queue onto one pool.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import java.util.concurrent.ExecutorService;

/** 与基础 SDK 共用线程池 */
public class ThreadPool {
    public static ExecutorService getThreadPool() {
        return com.obtalor.sdk.base.utils.ThreadPool.getThreadPool();
    }
}
