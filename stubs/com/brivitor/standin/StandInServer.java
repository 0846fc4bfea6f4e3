// Stand-in for the app's cloud-phone API server: answers the app's HTTP API from in-memory state.
package com.brivitor.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Paths under /finger*, /upload and /gather* reply in the old form {resultCode, resultInfo}; all
 * others in the new form {code, msg, response}. A request's user is found by any of its session
 * values (sessionId, accessToken). Handlers are registered by area in AccountApi, PadApi and
 * {@link #misc()}.
 */
public class StandInServer {

    public static final long DAY = 24L * 3600 * 1000;
    static final int SESSION = 1100001;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request; its code and message go back in the reply form of the path. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        User user;

        String s(String k) {
            String v = p.get(k);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        User auth() {
            if (user == null) throw new Fail(SESSION, "登录已失效，请重新登录");
            return user;
        }
    }

    static class User {
        int id, defaultGroup;
        String account, pwd, phone = "", email = "", nickName = "", imageUrl = "";
        String sex = "0", birthday = "", location = "", countyId = "", occupation = "", qualifications = "";
        byte[] avatar;
        boolean loggedIn, offlineRemind = true;
    }

    static class Group {
        int id, userId;
        String name;
    }

    static class Pad {
        int padId, userPadId, userId, groupId, padStatus = 1, maintStatus, mountStatus = 2, rebootCount, resetCount, viewers, inputs;
        String padCode, padName, grade = "1", imei, androidId, wifiMac, serial, phoneModel = "standin";
        /** "1" enabled, "0" disabled; remindSwitch "1" shows remindMessage (a maintenance notice). */
        String enableStatus = "1", remindSwitch = "0", remindMessage = "";
        long expireTime;
        boolean offlineRemind = true;
        final Map<String, String> enable = new HashMap<>();
        final List<String> received = new ArrayList<>();
    }

    static class Upload {
        String id, md5, fileName, padCode, packageName;
        int userId;
        long time;
        boolean complete;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final List<Long> starts = new ArrayList<>();
    }

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, User> accounts = new LinkedHashMap<>();
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> authCodes = new HashMap<>();
    final List<String> captchas = new ArrayList<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, Pad> pads = new LinkedHashMap<>();
    final Set<String> validCodes = new HashSet<>();
    final Map<String, String> codeGrades = new HashMap<>();
    final List<JSONObject> statistics = new ArrayList<>();
    final List<Upload> uploads = new ArrayList<>();
    final List<String> log = new ArrayList<>();
    JSONObject release;
    final Random random = new Random();
    int nextId = 1000;
    HttpServer http;
    ServerSocket control;

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.control = new ServerSocket(0);
        Thread t = new Thread(s::acceptControl, "standin-control");
        t.setDaemon(true);
        t.start();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", ex -> s.serve(ex));
        AccountApi.register(s);
        PadApi.register(s);
        s.misc();
        s.seed();
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int controlPort() {
        return control.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        try {
            control.close();
        } catch (IOException ignored) {
        }
    }

    /** The last SMS or e-mail code issued to an account, as written to the log. */
    public synchronized String lastCode(String account) {
        return codes.get(account);
    }

    /** The text of the last image captcha served, as a person reads it off the picture. */
    public synchronized String lastCaptcha() {
        return captchas.isEmpty() ? null : captchas.get(captchas.size() - 1);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Statistics and report posts received, in order (fact/body or errorInfo/timestamp...). */
    public synchronized List<JSONObject> statistics() {
        return new ArrayList<>(statistics);
    }

    /** Publishes a client version: checkNewVersion answers it from now on (updateMust 1 = forced). */
    public synchronized void publishVersion(String versionCode, int updateMust, String updateUrl, String versionDesc) {
        release = obj("versionCode", versionCode, "updateMust", updateMust, "updateUrl", updateUrl,
                "fileSize", "1024", "versionDesc", versionDesc);
        log("published client version " + versionCode + (updateMust == 1 ? " (forced)" : ""));
    }

    /** The input lines (keys, touches, sensor, media) a pad received on its control address, in order. */
    public synchronized List<String> controlInput(String padCode) {
        for (Pad p : pads.values())
            if (p.padCode.equals(padCode)) return new ArrayList<>(p.received);
        return new ArrayList<>();
    }

    /** The bytes of the file a pad holds under that name (a finished upload), null when it holds none. */
    public synchronized byte[] uploadedFile(String padCode, String fileName) {
        for (Upload up : uploads)
            if (up.complete && up.padCode.equals(padCode) && up.fileName.equals(fileName)) return up.data.toByteArray();
        return null;
    }

    /** Where each block received for a pad's file started, in the order they came. */
    public synchronized List<Long> uploadBlockStarts(String padCode, String fileName) {
        List<Long> starts = new ArrayList<>();
        for (Upload up : uploads)
            if (up.padCode.equals(padCode) && up.fileName.equals(fileName)) starts.addAll(up.starts);
        return starts;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        System.out.println("Stand-in API server on http://127.0.0.1:" + s.port() + ", pad control (player line protocol) on 127.0.0.1:" + s.controlPort());
        System.out.println("Demo account 13800000000 / demo1234 (12 expired pads in 2 groups; one offline, one under maintenance, one disabled)");
        System.out.println("Paths:");
        for (String p : new TreeSet<>(s.routes.keySet())) System.out.println("  " + p);
    }

    // ---- HTTP ----

    void route(Handler h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        boolean old = path.startsWith("/finger") || path.startsWith("/upload") || path.startsWith("/gather");
        try {
            Req r = parse(ex, path);
            Handler h = routes.get(path);
            if (h == null) {
                status = 404;
                out = "no such path: " + path;
            } else {
                synchronized (this) {
                    out = h.handle(r);
                }
                boolean raw = out instanceof byte[] || path.startsWith("/h5/") || out instanceof JSONObject
                        && (((JSONObject) out).containsKey("code") || ((JSONObject) out).containsKey("resultCode"));
                if (!raw) out = old ? obj("resultCode", 0, "resultInfo", out) : obj("code", 0, "msg", "success", "response", out);
            }
        } catch (Fail f) {
            int code = f.code == SESSION && old ? -9999 : f.code;
            out = old ? obj("resultCode", code, "resultInfo", f.getMessage()) : obj("code", code, "msg", f.getMessage());
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e);
        }
        byte[] b = out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : JSON.toJSONString(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png"
                : out instanceof String ? (path.startsWith("/h5/") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8")
                : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (type.contains("json")) {
            try {
                JSON.parseObject(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> r.p.put(k, String.valueOf(v)));
            } catch (Exception ignored) {
                r.p.put("body", new String(body, StandardCharsets.UTF_8));
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        for (String k : new String[]{"sessionId", "accessToken", "session_id", "access_token"})
            if (r.user == null && !r.s(k).isEmpty()) synchronized (this) {
                r.user = sessions.get(r.s(k));
            }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher m = name.matcher(head);
            if (!m.find()) continue;
            byte[] v = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.put(m.group(1), v);
            else r.p.put(m.group(1), new String(v, StandardCharsets.UTF_8));
        }
    }

    // ---- pad control address: the player stand-in connects here, one line per command ----

    private void acceptControl() {
        while (!control.isClosed()) {
            try {
                Socket c = control.accept();
                Thread t = new Thread(() -> controlSession(c), "standin-control-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Speaks the player stand-in's line protocol (com.shouzhiyun.play.SWDataSource): LOGIN with a
     * live session and an unexpired pad of that user gets USERCOUNT and TIME (seconds of rental
     * left), else the connection is closed; PLAY gets PLAYINFO, LEVEL gets CONTROLVIDEO, COPY gets
     * COPYRES; input lines are counted and kept on the pad.
     */
    private void controlSession(Socket c) {
        Pad pad = null;
        try (Socket s = c; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] w = line.trim().split("\\s+");
                synchronized (this) {
                    if ("LOGIN".equals(w[0]) && w.length > 3) {
                        User u = sessions.get(w[2]);
                        pad = pads.values().stream().filter(p -> u != null && p.userId == u.id && p.padCode.equals(w[3])
                                && p.expireTime > System.currentTimeMillis()).findFirst().orElse(null);
                        if (pad == null) return;
                        pad.viewers++;
                        out.println("USERCOUNT " + pad.viewers);
                        out.println("TIME " + (pad.expireTime - System.currentTimeMillis()) / 1000);
                    } else if (pad == null) {
                        continue;
                    } else if ("PLAY".equals(w[0]) && w.length > 6) {
                        out.println("PLAYINFO " + obj("videoWidth", w[2], "videoHeight", w[3], "bitRate", w[4], "videoFps", w[5], "videoLevel", w[6]));
                    } else if ("LEVEL".equals(w[0]) && w.length > 1) {
                        out.println("CONTROLVIDEO " + w[1] + " 30");
                    } else if ("COPY".equals(w[0])) {
                        out.println("COPYRES 0");
                    } else {
                        pad.inputs++;
                        pad.received.add(line.trim());
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            synchronized (this) {
                if (pad != null) pad.viewers--;
            }
        }
    }

    // ---- shared helpers ----

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    int newId() {
        return ++nextId;
    }

    String base() {
        return "http://127.0.0.1:" + port();
    }

    void log(String line) {
        log.add(line);
        System.out.println("[standin] " + line);
    }

    /** Issues a 6-digit SMS or e-mail code to an account and writes it to the log. */
    String issue(String account, String what) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        log(what + " code for " + account + ": " + code);
        return code;
    }

    void checkCode(String account, String code) {
        if (code.isEmpty() || !code.equals(codes.get(account))) throw new Fail(1102026, "验证码错误或已失效");
        codes.remove(account);
    }

    /** Image captcha: a PNG of a fresh code; each code passes one check. */
    byte[] captcha() throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append("23456789ABCDEFGHJKMNPQRSTUVWXYZ".charAt(random.nextInt(31)));
        captchas.add(code.toString());
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 6; i++) g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        g.setColor(new Color(20, 40, 140));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(code.toString(), 16, 33);
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    void checkCaptcha(String code) {
        for (String c : captchas)
            if (c.equalsIgnoreCase(code)) {
                captchas.remove(c);
                return;
            }
        throw new Fail(1102006, "图形验证码错误");
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- seed: a demo account with a dozen expired pads in two groups, three of them not healthy ----

    private void seed() {
        User u = AccountApi.newUser(this, "13800000000", "demo1234");
        u.phone = u.account;
        u.nickName = "demo";
        Group second = PadApi.newGroup(this, u, "工作室");
        for (int i = 1; i <= 12; i++) {
            Pad p = PadApi.newPad(this, u, i <= 8 ? u.defaultGroup : second.id);
            p.expireTime = System.currentTimeMillis() - i * DAY;
        }
        // In the default group: the fifth pad is offline, the sixth under maintenance, the eighth disabled.
        List<Pad> demo = new ArrayList<>(pads.values());
        demo.get(4).padStatus = 0;
        demo.get(5).maintStatus = 1;
        demo.get(5).remindSwitch = "1";
        demo.get(5).remindMessage = "机房升级维护中，预计今晚22:00恢复";
        demo.get(7).enableStatus = "0";
    }

    // ---- version, config, ads, discover, notices, statistics and reports ----

    private void misc() {
        // The newest published client, or the asking client's own version while none is published.
        route(r -> release == null ? obj("versionCode", r.s("clientVersion"), "versionName", r.s("clientVersion"), "updateMust", 0,
                "updateUrl", "", "fileSize", "", "versionDesc", "", "uuid", md5(r.s("imei") + r.s("clientSource")))
                : obj("versionCode", release.getString("versionCode"), "versionName", release.getString("versionCode"),
                "updateMust", release.getIntValue("updateMust"), "updateUrl", release.getString("updateUrl"), "fileSize",
                release.getString("fileSize"), "versionDesc", release.getString("versionDesc"), "uuid", md5(r.s("imei") + r.s("clientSource"))),
                "/hsz/market/post/checkNewVersion");
        // The web pages the app opens by type (agreement, help, service, about).
        for (String[] page : new String[][]{{"agreement", "用户协议"}, {"help", "帮助中心"}, {"service", "客服中心"}, {"about", "关于我们"}})
            route(r -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><h3>"
                    + page[1] + "</h3><p>" + page[1] + " (stand-in page)</p></body></html>", "/h5/" + page[0] + ".html");
        Map<String, String> config = Map.of("config_net_check_package_size", "64", "fringe_mobile_model", "");
        route(r -> obj("configCode", r.s("configCode"), "configValue", config.getOrDefault(r.s("configCode"), "")),
                "/hsz/config/get/configValue");
        route(r -> obj("userId", r.auth().id, "moduleCodes", new JSONArray()), "/hsz/config/get/configByUser");
        route(r -> {
            r.auth();
            return new JSONArray(List.of(obj("funcName", "camera", "funcSwitch", "0"), obj("funcName", "upload", "funcSwitch", "1")));
        }, "/hsz/config/get/cloudFuncPermSwitch");
        // No ads are booked on this server: every module's list is empty.
        route(r -> new JSONArray(), "/hsz/resource/get/ad");
        route(r -> obj("contactLink", "", "sdkDiscoverLimit", 0, "discoverLimit", 0, "taskLimit", 0,
                "trialLimit", 0), "/hsz/market/get/discover");
        // Nothing has been published to users: notices, messages, gifts, records are empty lists.
        route(r -> {
            r.auth();
            return new JSONArray();
        }, "/hsz/resource/post/getInformationList", "/fingerauth/notice/getNoticeMsg.html",
                "/fingerauth/userNotice/getUserNoticePageRs.html", "/fingerauth/message/getMessageListRs.html",
                "/fingerauth/message/getMessage.html", "/fingerauth/gift/myGiftList.html",
                "/fingerauth/rbcRecord/getRbcRecord.html", "/fingerauth/user/getUserGradeInfo.html");
        route(r -> {
            r.auth();
            return "ok";
        }, "/fingerauth/notice/updateUserNotice.html", "/fingerauth/notice/updateNoticeMsg.html",
                "/fingerauth/information/setUpInformation.html", "/fingerauth/reminded/saveGiftReminded.html");
        route(r -> obj("userId", r.auth().id, "currentGradeScore", 0, "scoreAmount", 0, "scoreGrade", 0),
                "/fingerauth/user/getUserNextGradeInfo.html");
        // No hot-fix patch is published.
        route(r -> obj("product_version", r.s("product_version"), "channel_code", r.s("channel_code")),
                "/hotfixpatch/patch/getRecentPatch");
        route(r -> {
            JSONObject o = new JSONObject(new LinkedHashMap<>(r.p));
            o.put("path", r.path);
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) o.put(f.getKey(), f.getValue().length + " bytes");
            statistics.add(o);
            return r.path.startsWith("/bd-collector") ? obj("code", 0, "msg", "success", "count", statistics.size())
                    : obj("count", statistics.size());
        }, "/bd-collector/deme/collect.html", "/hotfixpatch/patch/addPatchUpgradeLogV2", "/gatherControlFail.json",
                "/gatherRequestFail.json");
    }
}
