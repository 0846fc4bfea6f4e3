package com.brivitor.basic.helper;

import com.brivitor.libcommon.commonutil.Rlog;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Measures the delay of a line as the time a TCP connection to it takes.
 */
public class NetDelayHelper {

    private static final int TIMEOUT_MS = 3000;

    /**
     * The connect time in milliseconds, or -1 when the line cannot be reached.
     */
    public static int getNetDelay(String host, int port, int packageSize, String padCode, String line) {
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            int delay = (int) (System.currentTimeMillis() - start);
            Rlog.d("netDelay", padCode + " " + line + " " + host + ":" + port + " " + delay + "ms");
            return delay;
        } catch (Exception e) {
            Rlog.d("netDelay", padCode + " " + line + " " + host + ":" + port + " unreachable: " + e);
            return -1;
        }
    }
}
