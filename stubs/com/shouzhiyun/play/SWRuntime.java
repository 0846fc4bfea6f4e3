// Stand-in for the cloud-phone player SDK runtime (com.shouzhiyun.play): keeps the SDK folder and hands out player and data-source ids.
package com.shouzhiyun.play;

import android.content.Context;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class SWRuntime {

    private static final SWRuntime INSTANCE = new SWRuntime();

    private final AtomicInteger nextId = new AtomicInteger(1);

    public static SWRuntime getInstance() {
        return INSTANCE;
    }

    /**
     * Makes sure the SDK folder exists. The context, the config object, the log level and the
     * debug flag have no use in the stand-in.
     */
    public void init(Context context, Object config, int logLevel, boolean debug, String sdkDirectory) {
        if (sdkDirectory != null) {
            new File(sdkDirectory).mkdirs();
        }
    }

    public int genId() {
        return nextId.getAndIncrement();
    }
}
