package com.brivitor.libcommon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared pool for short background work.
 */
public class RFThreadPool {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runInPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
