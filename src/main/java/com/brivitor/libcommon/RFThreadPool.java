package com.brivitor.libcommon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class RFThreadPool {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runInPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
