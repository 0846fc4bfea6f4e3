// Stand-in for the player SDK's data source (com.shouzhiyun.play): one TCP connection to the pad's control address, one text line per input, listener callbacks on the main looper.
package com.shouzhiyun.play;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Line protocol with the control address (UTF-8, one message a line):
 * <ul>
 * <li>sent on connect: {@code LOGIN <userId> <sessionId> <padCode> <sdkVersion> <businessType>}, then
 * {@code PLAY <decoderType> <videoWidth> <videoHeight> <bitRate> <frameRate> <videoLevel> <soundOff 0|1> <fixedResolution 0|1>}</li>
 * <li>input: {@code KEY <type> <code>}, {@code KEYDOWN <code>}, {@code KEYUP <code>},
 * {@code TOUCH <a> <b> <x>,<y>,<pressure> ...} (the first two numbers as the caller passed them),
 * {@code ACCEL <x> <y> <z>}, {@code COPY <base64 text>}, {@code AUDIO <length> <base64>},
 * {@code VIDEO <length> <base64>}, {@code LEVEL <level>}, {@code PAUSE}, {@code RESUME}</li>
 * <li>the server's first line accepts the login (onConnected follows); closing without a line refuses it
 * (onDisconnected(DISCONNECT_LOGIN_REFUSED))</li>
 * <li>read from the server: {@code PLAYINFO <json>}, {@code USERCOUNT <n>}, {@code SENSOR <type> <state>},
 * {@code AUTHREQ <n>}, {@code AUTH <state>}, {@code TIME <seconds>}, {@code COPYRES <result>},
 * {@code CONTROLVIDEO <quality> <fps>}, {@code SHARING <video 0|1> <audio 0|1>}; other lines are ignored.</li>
 * </ul>
 * Every input line is also kept in {@link #sentLines} (audio and video without their payload), connected or not.
 */
public class SWDataSource {

    /** onDisconnected codes. */
    public static final int DISCONNECT_CONNECT_FAILED = 1;
    public static final int DISCONNECT_LOST = 2;
    public static final int DISCONNECT_CLOSED_BY_SERVER = 3;
    public static final int DISCONNECT_LOGIN_REFUSED = 4;
    /** start() result when no control address was set. */
    public static final int ERROR_NO_ADDRESS = 2;

    private static final int CONNECT_TIMEOUT_MS = 5000;

    /** Every input sent through this source, in order, as the lines written to the socket. */
    public final List<String> sentLines = Collections.synchronizedList(new ArrayList<String>());

    private final int id;
    private final SWDataSourceListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final Object lock = new Object();

    SWPlayer player;

    private String controlIp;
    private int controlPort;
    private int userId;
    private String sessionId;
    private String padCode;
    private int sdkVersion;

    private int decoderType;
    private int videoHeight;
    private int videoWidth;
    private int bitRate;
    private int frameRate;
    private boolean soundOff;
    private int businessType;
    private boolean fixedResolution;
    private SWPlayInfo.VideoLevel[] videoLevels;
    private volatile int videoLevel;
    private volatile boolean sharingVideo;
    private volatile boolean sharingAudio;

    private volatile Thread connection;
    /** Raised by stop(), so callbacks of a stopped connection are dropped. */
    private volatile int generation;
    private Socket socket;
    private volatile PrintWriter out;
    private volatile long delayMs;

    public SWDataSource(int id, SWDataSourceListener listener) {
        this.id = id;
        this.listener = listener;
    }

    public void setLoginParams(String controlIp, int controlPort, int userId, String sessionId, String padCode, int sdkVersion) {
        this.controlIp = controlIp;
        this.controlPort = controlPort;
        this.userId = userId;
        this.sessionId = sessionId;
        this.padCode = padCode;
        this.sdkVersion = sdkVersion;
    }

    public void setPlayParams(String authTicket, int decoderType, int videoHeight, int videoWidth, int encryptionMode,
                              int secretKeyLength, int bitRate, int frameRate, int useSysHWDecoder, int volume,
                              boolean soundOff, int resolution, int bitDepth) {
        this.decoderType = decoderType;
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.soundOff = soundOff;
    }

    public void setPlayParams(String authTicket, int decoderType, int videoHeight, int videoWidth, int encryptionMode,
                              int secretKeyLength, int bitRate, int frameRate, int useSysHWDecoder, int volume,
                              int soundOff, int resolution, int bitDepth) {
        setPlayParams(authTicket, decoderType, videoHeight, videoWidth, encryptionMode, secretKeyLength, bitRate,
                frameRate, useSysHWDecoder, volume, soundOff != 0, resolution, bitDepth);
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setFixedResolution(boolean fixedResolution) {
        this.fixedResolution = fixedResolution;
    }

    public void setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
        this.videoLevels = videoLevels;
    }

    public void setVideoLevel(int level) {
        videoLevel = level;
        send("LEVEL " + level);
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    /** Returns 1 while the server reports sharing of the asked kind (1 video, 2 audio, else either), else 0. */
    public int screenSharing(int sharingType) {
        boolean sharing = sharingType == 1 ? sharingVideo : sharingType == 2 ? sharingAudio : sharingVideo || sharingAudio;
        return sharing ? 1 : 0;
    }

    /** Connects in the background; returns 0, or ERROR_NO_ADDRESS without login parameters. */
    public int start() {
        if (controlIp == null || controlIp.trim().isEmpty()) {
            return ERROR_NO_ADDRESS;
        }
        synchronized (lock) {
            if (connection != null) {
                return 0;
            }
            final int gen = generation;
            connection = new Thread(() -> runConnection(gen), "SWDataSource-" + id);
            connection.setDaemon(true);
            connection.start();
        }
        return 0;
    }

    /** Closes the connection without reporting onDisconnected. */
    public void stop() {
        synchronized (lock) {
            generation++;
            connection = null;
            out = null;
            closeQuietly(socket);
            socket = null;
        }
    }

    public void release() {
        stop();
        writer.shutdown();
    }

    public void sendKeyEvent(int type, int keyCode) {
        send("KEY " + type + " " + keyCode);
    }

    public void OnKeyDown(int keyCode) {
        send("KEYDOWN " + keyCode);
    }

    public void OnKeyUp(int keyCode) {
        send("KEYUP " + keyCode);
    }

    public void OnTouchEvent(int pointerCount, int action, int[] x, int[] y, float[] pressure, MotionEvent event) {
        StringBuilder line = new StringBuilder("TOUCH ").append(pointerCount).append(' ').append(action);
        int n = Math.min(x == null ? 0 : x.length, y == null ? 0 : y.length);
        for (int i = 0; i < n; i++) {
            float p = pressure != null && i < pressure.length ? pressure[i] : 0f;
            line.append(' ').append(x[i]).append(',').append(y[i]).append(',').append(p);
        }
        send(line.toString());
    }

    public void sendInputAccelerometer(float x, float y, float z) {
        send("ACCEL " + x + " " + y + " " + z);
    }

    public void copyToRemote(byte[] data) {
        send("COPY " + Base64.getEncoder().encodeToString(data));
    }

    public void sendAudio(int length, byte[] data) {
        sendPayload("AUDIO", length, data);
    }

    public void sendVideo(int length, byte[] data) {
        sendPayload("VIDEO", length, data);
    }

    void send(String line) {
        sentLines.add(line);
        write(line);
    }

    private void sendPayload(String kind, int length, byte[] data) {
        int n = Math.max(0, Math.min(length, data == null ? 0 : data.length));
        sentLines.add(kind + " " + n);
        if (out != null) {
            byte[] part = new byte[n];
            System.arraycopy(data, 0, part, 0, n);
            write(kind + " " + n + " " + Base64.getEncoder().encodeToString(part));
        }
    }

    private void write(String line) {
        final PrintWriter w = out;
        if (w == null) {
            return;
        }
        try {
            writer.execute(() -> w.println(line));
        } catch (RejectedExecutionException released) {
            // released: nothing more is written
        }
    }

    private void runConnection(int gen) {
        Thread self = Thread.currentThread();
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(controlIp, controlPort), CONNECT_TIMEOUT_MS);
        } catch (IOException | IllegalArgumentException e) {
            closeQuietly(s);
            endConnection(self, DISCONNECT_CONNECT_FAILED);
            return;
        }
        try {
            synchronized (lock) {
                if (connection != self) {
                    closeQuietly(s);
                    return;
                }
                socket = s;
                out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
            }
            long begin = System.nanoTime();
            write("LOGIN " + userId + " " + sessionId + " " + padCode + " " + sdkVersion + " " + businessType);
            write("PLAY " + decoderType + " " + videoWidth + " " + videoHeight + " " + bitRate + " " + frameRate + " "
                    + videoLevel + " " + (soundOff ? 1 : 0) + " " + (fixedResolution ? 1 : 0));
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            // The server's first line accepts the login; closing without one refuses it.
            String line = in.readLine();
            if (line == null) {
                endConnection(self, DISCONNECT_LOGIN_REFUSED);
                return;
            }
            delayMs = (System.nanoTime() - begin) / 1_000_000L;
            final String playInfo = "{\"videoFps\":" + currentFrameRate() + ",\"delayTime\":" + delayMs + "}";
            mainHandler.post(() -> {
                if (generation != gen) {
                    return;
                }
                listener.onConnected();
                if (player != null) {
                    player.onConnected(this);
                }
                listener.onPlayInfo(playInfo);
            });
            do {
                onServerLine(gen, line.trim());
            } while ((line = in.readLine()) != null);
            endConnection(self, DISCONNECT_CLOSED_BY_SERVER);
        } catch (IOException e) {
            endConnection(self, DISCONNECT_LOST);
        }
    }

    /** Adds the measured login round trip to a play info that lacks a delay. */
    private String withDelay(String json) {
        try {
            JSONObject info = new JSONObject(json);
            if (!info.has("delayTime")) {
                info.put("delayTime", delayMs);
            }
            return info.toString();
        } catch (JSONException notJson) {
            return json;
        }
    }

    /** Reports the end of a connection that nobody stopped. */
    private void endConnection(Thread self, int code) {
        synchronized (lock) {
            if (connection != self) {
                return;
            }
            connection = null;
            out = null;
            closeQuietly(socket);
            socket = null;
        }
        mainHandler.post(() -> {
            listener.onDisconnected(code);
            if (player != null) {
                player.onDisconnected(this);
            }
        });
    }

    private void onServerLine(int gen, String line) {
        int space = line.indexOf(' ');
        String command = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1).trim();
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        final Runnable call;
        try {
            switch (command) {
                case "PLAYINFO":
                    call = () -> listener.onPlayInfo(withDelay(rest));
                    break;
                case "USERCOUNT":
                    call = () -> listener.onControlUserCount(Integer.parseInt(args[0]));
                    break;
                case "SENSOR":
                    call = () -> listener.onSensorInput(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
                    break;
                case "AUTHREQ":
                    call = () -> listener.onControlQueryAuthReq(Integer.parseInt(args[0]));
                    break;
                case "AUTH":
                    call = () -> listener.onControlAuthChangeNotify(Integer.parseInt(args[0]));
                    break;
                case "TIME":
                    call = () -> listener.onControlTime(Integer.parseInt(args[0]));
                    break;
                case "COPYRES":
                    call = () -> listener.onCopyToRemoteRes(Integer.parseInt(args[0]));
                    break;
                case "CONTROLVIDEO":
                    call = () -> listener.onControlVideo(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
                    break;
                case "SHARING":
                    sharingVideo = "1".equals(args[0]);
                    sharingAudio = "1".equals(args[1]);
                    call = () -> listener.onScreenSharing(sharingVideo, sharingAudio);
                    break;
                default:
                    return;
            }
        } catch (ArrayIndexOutOfBoundsException malformed) {
            return;
        }
        mainHandler.post(() -> {
            if (generation != gen) {
                return;
            }
            try {
                call.run();
            } catch (NumberFormatException malformed) {
                // a line with a non-number argument is ignored
            }
        });
    }

    String describe() {
        return padCode + " " + controlIp + ":" + controlPort;
    }

    int currentWidth() {
        SWPlayInfo.VideoLevel level = currentLevel();
        return level != null ? level.videoWidth : videoWidth;
    }

    int currentHeight() {
        SWPlayInfo.VideoLevel level = currentLevel();
        return level != null ? level.videoHeight : videoHeight;
    }

    private int currentFrameRate() {
        SWPlayInfo.VideoLevel level = currentLevel();
        return level != null ? level.frameRate : frameRate;
    }

    private SWPlayInfo.VideoLevel currentLevel() {
        SWPlayInfo.VideoLevel[] levels = videoLevels;
        if (levels != null) {
            for (SWPlayInfo.VideoLevel level : levels) {
                if (level.level == videoLevel) {
                    return level;
                }
            }
        }
        return null;
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
