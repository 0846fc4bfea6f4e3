// Stand-in for the app's cloud-phone API server: groups, pads, commands, activation codes, pad uploads.
package com.brivitor.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.standin.StandInServer.Group;
import com.brivitor.standin.StandInServer.Pad;
import com.brivitor.standin.StandInServer.Req;
import com.brivitor.standin.StandInServer.Upload;
import com.brivitor.standin.StandInServer.User;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static com.brivitor.standin.StandInServer.DAY;
import static com.brivitor.standin.StandInServer.fail;
import static com.brivitor.standin.StandInServer.obj;

/**
 * Pads' rental time only grows through activation codes that a test made valid; an expired pad
 * refuses commands. Group id 0 or none means all of the user's pads; padGrade may name several grades ("5,6").
 */
final class PadApi {

    private PadApi() {
    }

    static Group newGroup(StandInServer s, User u, String name) {
        Group g = new Group();
        g.id = s.newId();
        g.userId = u.id;
        g.name = name;
        s.groups.put(g.id, g);
        return g;
    }

    static Pad newPad(StandInServer s, User u, int groupId) {
        Pad p = new Pad();
        p.padId = s.newId();
        p.userPadId = s.newId();
        p.userId = u.id;
        p.groupId = groupId;
        p.padCode = "SP" + p.padId;
        p.padName = "云手机" + p.padId;
        p.imei = String.valueOf(860000000000000L + s.random.nextInt(1000000000));
        p.androidId = Long.toHexString(s.random.nextLong());
        p.wifiMac = String.format("02:00:00:%02x:%02x:%02x", s.random.nextInt(256), s.random.nextInt(256), s.random.nextInt(256));
        p.serial = "S" + p.padId;
        s.pads.put(p.userPadId, p);
        return p;
    }

    static boolean expired(Pad p) {
        return p.expireTime < System.currentTimeMillis();
    }

    private static Pad paid(Pad p) {
        if (expired(p)) throw fail("云手机已过期，请续费后使用");
        return p;
    }

    private static List<Pad> pads(StandInServer s, User u) {
        return s.pads.values().stream().filter(p -> p.userId == u.id).collect(Collectors.toList());
    }

    /** The user's pad named by padCode, userPadId or padId (whichever the request carries). */
    private static Pad pad(StandInServer s, Req r) {
        User u = r.auth();
        for (Pad p : pads(s, u))
            if (p.padCode.equals(r.s("padCode")) || String.valueOf(p.userPadId).equals(r.s("userPadId"))
                    || String.valueOf(p.padId).equals(r.s("padId"))) return p;
        throw fail("云手机不存在");
    }

    private static Group group(StandInServer s, User u, String id) {
        Group g = s.groups.get(Integer.parseInt(id.isEmpty() ? "0" : id));
        if (g == null || g.userId != u.id) throw fail("分组不存在");
        return g;
    }

    static JSONObject padJson(StandInServer s, Pad p) {
        boolean out = expired(p);
        return obj("padId", p.padId, "userPadId", String.valueOf(p.userPadId), "padCode", p.padCode, "padName", p.padName,
                "userPadName", p.padName, "groupId", p.groupId, "padGrade", p.grade, "padType", "ANDROID",
                "padStatus", p.padStatus, "maintStatus", p.maintStatus, "mountStatus", p.mountStatus, "enableStatus", p.enableStatus,
                "recoveryStatus", out ? "0" : "1", "depthRestartStatus", 0, "padGrantStatus", "0", "isFack", 0, "isFree", 0,
                "isShareScreen", 0, "controlProtocol", "2.0", "controlCode", "c" + p.padCode, "videoCode", "v" + p.padCode,
                "uploadServer", s.base(), "expireTime", p.expireTime, "padExpireTime", p.expireTime,
                "leftOnlineTime", out ? 0 : (p.expireTime - System.currentTimeMillis()) / DAY,
                "idcCode", "local", "idcDomainName", "127.0.0.1", "serverTime", System.currentTimeMillis());
    }

    private static JSONObject control(StandInServer s, Pad p) {
        return obj("controlCode", "c" + p.padCode, "controlInfoList",
                new JSONArray(List.of(obj("controlIp", "127.0.0.1", "controlPort", s.controlPort()))));
    }

    private static JSONObject video(StandInServer s, Pad p) {
        return obj("videoCode", "v" + p.padCode, "videoInfoList", new JSONArray(List.of(obj("videoProtocol", "tcp",
                "videoDomain", "127.0.0.1", "videoPort", s.controlPort(), "videoContext", p.padCode))));
    }

    /** One page of pads with their control and video addresses (pageNum from 1), and the server's time. */
    private static JSONObject page(StandInServer s, List<Pad> all, int pageNum, int pageSize) {
        int size = Math.max(pageSize, 1), total = (int) ((all.size() + size - 1L) / size), page = Math.max(pageNum, 1);
        List<Pad> part = all.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
        return obj("padList", new JSONArray(part.stream().map(p -> padJson(s, p)).collect(Collectors.toList())),
                "controlList", new JSONArray(part.stream().map(p -> control(s, p)).collect(Collectors.toList())),
                "videoList", new JSONArray(part.stream().map(p -> video(s, p)).collect(Collectors.toList())),
                "totalPage", total, "currentPage", page, "totalCount", all.size(), "timeStamp", System.currentTimeMillis());
    }

    private static List<Pad> filter(List<Pad> all, String grade, int groupId) {
        return all.stream().filter(p -> (grade.isEmpty() || Arrays.asList(grade.split(",")).contains(p.grade)) && (groupId <= 0 || p.groupId == groupId))
                .collect(Collectors.toList());
    }

    static void register(StandInServer s) {
        s.route(r -> {
            User u = r.auth();
            List<Pad> all = pads(s, u);
            return new JSONArray(s.groups.values().stream().filter(g -> g.userId == u.id)
                    .map(g -> obj("groupId", g.id, "groupName", g.name, "padCount", filter(all, r.s("padGrade"), g.id).size()))
                    .collect(Collectors.toList()));
        }, "/hsz/pad/post/findGroupList");
        s.route(r -> {
            List<Pad> all = pads(s, r.auth());
            return obj("padCount", all.size(), "canRenewPadCount", all.size());
        }, "/fingerlogin/pad/getPadCount.html");
        s.route(r -> page(s, filter(pads(s, r.auth()), r.s("padGrade"), r.i("groupId", 0)), r.i("pageNum", 1), r.i("pageSize", 20)),
                "/fingerlogin/group/getWinStPadList.html");
        s.route(r -> {
            List<Pad> all = filter(pads(s, r.auth()), r.s("padGrade"), 0);
            all.sort(Comparator.comparingLong(p -> "1".equals(r.s("leftOnlineOrderBy")) ? -p.expireTime : p.expireTime));
            return page(s, all, r.i("pageNum", 1), r.i("pageSize", 20));
        }, "/fingerlogin/group/getPadList.html");
        s.route(r -> page(s, pads(s, r.auth()), r.i("pageNo", 1), 20), "/hsz/pad/post/allPadList");
        s.route(r -> {
            User u = r.auth();
            String name = r.s("groupName");
            if (name.isEmpty()) throw fail("分组名称不能为空");
            if (s.groups.values().stream().anyMatch(g -> g.userId == u.id && g.name.equals(name))) throw fail("分组名称已存在");
            Group g = newGroup(s, u, name);
            return obj("groupId", g.id, "groupName", g.name);
        }, "/fingerlogin/group/addGroup.html");
        s.route(r -> {
            Group g = group(s, r.auth(), r.s("groupId"));
            if (r.s("groupName").isEmpty()) throw fail("分组名称不能为空");
            g.name = r.s("groupName");
            return obj("groupId", g.id, "groupName", g.name);
        }, "/fingerlogin/group/updateGroup.html");
        s.route(r -> {
            User u = r.auth();
            int moved = 0;
            for (String id : r.s("groupIds").split(",")) {
                Group g = group(s, u, id.trim());
                if (g.id == u.defaultGroup) throw fail("默认分组不能删除");
                for (Pad p : pads(s, u))
                    if (p.groupId == g.id) {
                        p.groupId = u.defaultGroup;
                        moved++;
                    }
                s.groups.remove(g.id);
            }
            return obj("movedToDefault", moved);
        }, "/fingerlogin/group/delGroup.html");
        s.route(r -> {
            User u = r.auth();
            Group g = group(s, u, r.s("targetGroupId"));
            List<String> ids = Arrays.asList(r.s("padIds").split(","));
            int moved = 0;
            for (Pad p : pads(s, u))
                if (ids.contains(p.padCode) || ids.contains(String.valueOf(p.userPadId)) || ids.contains(String.valueOf(p.padId))) {
                    p.groupId = g.id;
                    moved++;
                }
            if (moved == 0) throw fail("请选择要移动的云手机");
            return obj("groupId", g.id, "moved", moved);
        }, "/fingerlogin/group/movePadToGroup.html");
        s.route(r -> {
            Pad p = pad(s, r);
            if (r.s("padName").isEmpty()) throw fail("名称不能为空");
            p.padName = r.s("padName");
            return p.padName;
        }, "/fingerauth/pad/upPadName.html");
        s.route(r -> {
            Pad p = paid(pad(s, r));
            p.rebootCount++;
            p.padStatus = 1;
            s.log("reboot " + p.padCode);
            return "重启指令已发送";
        }, "/fingercommand/command/reboot.html");
        s.route(r -> {
            Pad p = paid(pad(s, r));
            p.resetCount++;
            p.enable.clear();
            s.uploads.removeIf(x -> x.padCode.equals(p.padCode));
            s.log("factory reset " + p.padCode);
            return "恢复出厂设置指令已发送";
        }, "/fingercommand/command/resetPad.html");
        // Replaces the device behind a (faulty) rented pad; the rental stays as it is.
        s.route(r -> {
            Pad p = paid(pad(s, r));
            p.padId = s.newId();
            p.padCode = "SP" + p.padId;
            p.padStatus = 1;
            return obj("resultCode", 0, "resultInfo", "更换成功", "padCode", p.padCode);
        }, "/fingerlogin/pad/renewalPad.html");
        s.route(r -> {
            Pad p = pad(s, r);
            return obj("remindSwitch", p.remindSwitch, "remindMessage", p.remindMessage,
                    "timeStamp", System.currentTimeMillis(), "mountTime", 0, "timeInterval", 60, "padInfo", padJson(s, p),
                    "controlList", new JSONArray(List.of(control(s, p))), "videoList", new JSONArray(List.of(video(s, p))));
        }, "/fingerauth/pad/getPadInfoByUserPadId.html");
        s.route(r -> padJson(s, pad(s, r)), "/fingerlogin/pad/getPadDetail.html");
        s.route(r -> {
            Pad p = pad(s, r);
            return obj("mountStatus", expired(p) ? -10 : p.mountStatus);
        }, "/fingerauth/pad/padMountStatus.html");
        s.route(r -> {
            Pad p = pad(s, r);
            return obj("padId", p.padId, "padCode", p.padCode, "imei", p.imei, "androidId", p.androidId, "wifiMac", p.wifiMac,
                    "serial", p.serial, "phoneModel", p.phoneModel);
        }, "/fingerauth/pad/getPhoneInfo.html");
        s.route(r -> {
            Pad p = paid(pad(s, r));
            if (!r.s("imei").isEmpty()) p.imei = r.s("imei");
            if (!r.s("androidId").isEmpty()) p.androidId = r.s("androidId");
            if (!r.s("wifiMac").isEmpty()) p.wifiMac = r.s("wifiMac");
            if (!r.s("serial").isEmpty()) p.serial = r.s("serial");
            if (!r.s("phoneModel").isEmpty()) p.phoneModel = r.s("phoneModel");
            if ("1".equals(r.s("isReboot"))) p.rebootCount++;
            return obj("padId", p.padId, "padCode", p.padCode);
        }, "/fingerauth/pad/renewPadInfo.html");
        s.route(r -> {
            User u = r.auth();
            List<String> codes = Arrays.asList(r.s("padCodes").split(","));
            return new JSONArray(pads(s, u).stream().filter(p -> codes.contains(p.padCode) && !expired(p))
                    .map(p -> obj("padCode", p.padCode, "url", s.base() + "/hsz/pad/get/screenshotImage?padCode=" + p.padCode
                            + "&t=" + System.currentTimeMillis())).collect(Collectors.toList()));
        }, "/hsz/pad/post/app/screenshot");
        s.route(r -> {
            Pad p = s.pads.values().stream().filter(x -> x.padCode.equals(r.s("padCode"))).findFirst().orElseThrow(() -> fail("云手机不存在"));
            BufferedImage img = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(30, 60, 110));
            g.fillRect(0, 0, 180, 320);
            g.setColor(Color.WHITE);
            g.drawString(p.padName, 12, 40);
            g.drawString("reboots " + p.rebootCount + ", resets " + p.resetCount, 12, 64);
            g.dispose();
            return StandInServer.png(img);
        }, "/hsz/pad/get/screenshotImage");
        s.route(r -> {
            Pad p = pad(s, r);
            return obj("padCode", p.padCode, "functionType", r.s("functionType"), "enableStatus", p.enable.getOrDefault(r.s("functionType"), "0"));
        }, "/fingerlogin/pad/getEnableStatus.html");
        s.route(r -> {
            User u = r.auth();
            return obj("remindStatus", u.offlineRemind ? 1 : 0, "padList", new JSONArray(pads(s, u).stream()
                    .map(p -> obj("userPadId", p.userPadId, "remindStatus", p.offlineRemind ? 1 : 0)).collect(Collectors.toList())));
        }, "/fingerauth/offlineNotice/getOfflineRemindStatus.html");
        s.route(r -> {
            User u = r.auth();
            u.offlineRemind = !u.offlineRemind;
            return obj("remindStatus", u.offlineRemind ? 1 : 0);
        }, "/fingerauth/offlineNotice/updateUserOfflineRemindStatus.html");
        s.route(r -> {
            Pad p = pad(s, r);
            p.offlineRemind = !p.offlineRemind;
            return obj("userPadId", p.userPadId, "remindStatus", p.offlineRemind ? 1 : 0);
        }, "/fingerauth/offlineNotice/updatePadOfflineRemindStatus.html");
        s.route(r -> new JSONArray(pads(s, r.auth()).stream().map(p -> obj("padCode", p.padCode, "controlCode", "c" + p.padCode))
                .collect(Collectors.toList())), "/fingerauth/pad/getControlCode.html");
        s.route(r -> {
            r.auth();
            return obj("cmccLine", "127.0.0.1", "cuLine", "127.0.0.1", "ctLine", "127.0.0.1");
        }, "/hsz/pad/get/idcDomainInfo");
        s.route(r -> obj("padCode", pad(s, r).padCode, "shareNumber", 0), "/fingerauth/share/getShareNumber.html");
        s.route(r -> {
            r.auth();
            throw fail("暂无可领取的体验云手机");
        }, "/hsz/pad/post/bindTastePad");
        s.route(r -> activate(s, r), "/hsz/assets/post/activatePad");
        upload(s);
    }

    /** Type 1 adds one pad per valid code to groupId; type 2 renews the i-th of userPadIds with the i-th code. */
    private static Object activate(StandInServer s, Req r) {
        User u = r.auth();
        if ("1".equals(r.s("verifyCodeStyle"))) s.checkCaptcha(r.s("verificationCode"));
        List<String> codes = Arrays.stream(r.s("activationCodes").split(",")).map(String::trim).filter(c -> !c.isEmpty())
                .collect(Collectors.toList());
        if (codes.isEmpty()) throw fail("请输入激活码");
        boolean renew = "2".equals(r.s("activationType"));
        List<String> padIds = Arrays.asList(r.s("userPadIds").split(","));
        if (renew && padIds.size() != codes.size()) throw fail("激活码数量与云手机数量不一致");
        int groupId = s.groups.containsKey(r.i("groupId", 0)) && s.groups.get(r.i("groupId", 0)).userId == u.id
                ? r.i("groupId", 0) : u.defaultGroup;
        JSONArray ok = new JSONArray(), failed = new JSONArray();
        for (int i = 0; i < codes.size(); i++) {
            String code = codes.get(i);
            Pad p = renew ? s.pads.get(Integer.valueOf(padIds.get(i).trim())) : null;
            if (renew && (p == null || p.userId != u.id)) {
                failed.add(obj("activationCode", code, "activationMsg", "云手机不存在", "userPadId", padIds.get(i).trim()));
            } else if (!s.validCodes.remove(code)) {
                failed.add(obj("activationCode", code, "activationMsg", "激活码无效或已使用", "userPadId", p == null ? null : p.userPadId));
            } else {
                if (p == null) {
                    p = newPad(s, u, groupId);
                    p.grade = s.codeGrades.getOrDefault(code, p.grade);
                }
                p.expireTime = Math.max(p.expireTime, System.currentTimeMillis()) + 30 * DAY;
                ok.add(obj("activationCode", code, "activationMsg", renew ? "续费成功" : "激活成功", "padCode", p.padCode,
                        "padName", p.padName, "padId", p.padId, "userPadId", p.userPadId, "groupId", p.groupId));
            }
        }
        s.log("activation by user " + u.id + ": " + ok.size() + " accepted, " + failed.size() + " refused");
        return obj("activateSuccess", ok, "activateFailed", failed);
    }

    /** The pad's upload server: finished files per user, resumable blocks, instant upload by md5. */
    private static void upload(StandInServer s) {
        s.route(r -> {
            User u = r.auth();
            long month = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            return String.valueOf(s.uploads.stream().filter(x -> x.userId == u.id && x.complete && x.time >= month).count());
        }, "/upload/selectCount.html");
        s.route(r -> {
            Pad p = paid(pad(s, r));
            Upload known = s.uploads.stream().filter(x -> x.complete && x.md5.equalsIgnoreCase(r.s("md5"))).findFirst().orElse(null);
            if (known == null) return obj("resultCode", -1, "resultInfo", "文件不在云空间，需要上传");
            Upload copy = newUpload(s, r, p);
            copy.data.writeBytes(known.data.toByteArray());
            copy.complete = true;
            return obj("resultCode", 0, "resultInfo", "秒传成功", "uploadId", copy.id);
        }, "/upload/speedUpload.html");
        s.route(r -> {
            Pad p = paid(pad(s, r));
            long start = Long.parseLong(r.s("start").isEmpty() ? "0" : r.s("start"));
            Upload up = s.uploads.stream().filter(x -> !x.complete && x.userId == p.userId && x.padCode.equals(p.padCode)
                    && x.md5.equals(r.s("md5")) && x.fileName.equals(r.s("fileName"))).findFirst().orElse(null);
            if (up == null) up = newUpload(s, r, p);
            if (start > up.data.size()) return obj("resultCode", 1, "resultInfo", "上传位置错误，已收到" + up.data.size() + "字节");
            up.starts.add(start);
            byte[] have = up.data.toByteArray(), block = r.files.getOrDefault("fileData", new byte[0]);
            up.data.reset();
            up.data.write(have, 0, (int) start);
            up.data.writeBytes(block);
            if (!"1".equals(r.s("finish"))) return obj("resultCode", 2, "resultInfo", "继续上传", "received", up.data.size());
            String md5 = md5(up.data.toByteArray());
            if (!up.md5.isEmpty() && !up.md5.equalsIgnoreCase(md5)) {
                s.uploads.remove(up);
                return obj("resultCode", 1, "resultInfo", "文件校验失败，请重新上传");
            }
            up.md5 = md5;
            up.complete = true;
            s.log("upload " + up.fileName + " (" + up.data.size() + " bytes) to " + p.padCode);
            return obj("resultCode", 0, "resultInfo", "上传成功", "uploadId", up.id, "received", up.data.size());
        }, "/upload/resumeUpload.html");
    }

    private static Upload newUpload(StandInServer s, Req r, Pad p) {
        Upload up = new Upload();
        up.id = String.valueOf(s.newId());
        up.userId = p.userId;
        up.padCode = p.padCode;
        up.md5 = r.s("md5");
        up.fileName = r.s("fileName");
        up.packageName = r.s("packageName");
        up.time = System.currentTimeMillis();
        s.uploads.add(up);
        return up;
    }

    private static String md5(byte[] b) throws Exception {
        StringBuilder out = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) out.append(String.format("%02x", x));
        return out.toString();
    }
}
