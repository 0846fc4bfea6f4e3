// Stand-in for the native player bridge com.gc.new_brivitor.NewPlayer: keeps the login data and pad list handed to it, and really tries the control and video addresses it is asked to test.
package com.gc.new_brivitor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

public class NewPlayer {

    /** Connection test results: 0 is success. */
    public static final int ERROR_UNKNOWN_HOST = 1;
    public static final int ERROR_TIMEOUT = 2;
    public static final int ERROR_CONNECT = 3;
    public static final int ERROR_NO_REPLY = 4;

    private static final int TIMEOUT_MS = 3000;

    /** The last pad list and login data handed to the player, for the player to read. */
    public static volatile String padListJson;
    public static volatile int loginUserId;
    public static volatile String loginUserName;
    public static volatile String loginSessionId;

    public static void javaUpdatePadList(String json) {
        padListJson = json;
    }

    public static void javaUpdateLoginData(int userId, String userName, String sessionId) {
        loginUserId = userId;
        loginUserName = userName;
        loginSessionId = sessionId;
    }

    /** Opens a TCP connection to the control address and closes it again. */
    public static int javaConnectControlTest(String addr, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getByName(addr), port), TIMEOUT_MS);
            return 0;
        } catch (UnknownHostException e) {
            return ERROR_UNKNOWN_HOST;
        } catch (SocketTimeoutException e) {
            return ERROR_TIMEOUT;
        } catch (IOException | IllegalArgumentException e) {
            return ERROR_CONNECT;
        }
    }

    /**
     * Sends the video context to the video address: over UDP it needs a reply within the timeout,
     * over any other protocol a TCP connection that takes the line.
     */
    public static int javaConnectVideoTest(String protocol, String ip, int port, String context) {
        byte[] hello = ("VIDEOTEST " + context + "\n").getBytes(StandardCharsets.UTF_8);
        try {
            InetAddress address = InetAddress.getByName(ip);
            if ("udp".equalsIgnoreCase(protocol)) {
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setSoTimeout(TIMEOUT_MS);
                    socket.send(new DatagramPacket(hello, hello.length, address, port));
                    byte[] buffer = new byte[512];
                    socket.receive(new DatagramPacket(buffer, buffer.length));
                    return 0;
                } catch (SocketTimeoutException e) {
                    return ERROR_NO_REPLY;
                }
            }
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, port), TIMEOUT_MS);
                OutputStream out = socket.getOutputStream();
                out.write(hello);
                out.flush();
                return 0;
            }
        } catch (UnknownHostException e) {
            return ERROR_UNKNOWN_HOST;
        } catch (SocketTimeoutException e) {
            return ERROR_TIMEOUT;
        } catch (IOException | IllegalArgumentException e) {
            return ERROR_CONNECT;
        }
    }
}
