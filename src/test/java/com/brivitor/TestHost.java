package com.brivitor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivitor.standin.StandInServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

/**
 * The host's part for tests: one stand-in API server per test JVM on a free port, with
 * "brivitor.host" pointing at it (AppBuildConfig reads it once), and waiting on the main looper.
 */
public final class TestHost {

    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("brivitor.host", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Runs the main looper until the value is there (network replies come back on it), at most 10 s. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        T t;
        while ((t = value.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return t;
    }
}
