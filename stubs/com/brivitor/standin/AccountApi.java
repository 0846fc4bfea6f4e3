// Stand-in for the app's cloud-phone API server: accounts, sessions, SMS/e-mail codes, captchas, user info.
package com.brivitor.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.standin.StandInServer.Fail;
import com.brivitor.standin.StandInServer.Req;
import com.brivitor.standin.StandInServer.User;

import java.util.UUID;

import static com.brivitor.standin.StandInServer.fail;
import static com.brivitor.standin.StandInServer.md5;
import static com.brivitor.standin.StandInServer.obj;

/**
 * Login is two steps: /hsz/oauth/get/authCode?userName= issues an auth code, then checkLogin takes
 * userName, authCode and signPwd, where signPwd is the password, md5(password) or
 * md5(md5(password) + authCode) (lowercase or uppercase hex).
 */
final class AccountApi {

    private AccountApi() {
    }

    static User newUser(StandInServer s, String account, String pwd) {
        User u = new User();
        u.id = s.newId();
        u.account = account;
        u.pwd = pwd;
        s.users.put(u.id, u);
        s.accounts.put(account, u);
        u.defaultGroup = PadApi.newGroup(s, u, "默认分组").id;
        return u;
    }

    private static void checkPwd(String pwd, String repeat) {
        if (pwd.length() < 6) throw fail("密码至少6位");
        if (repeat != null && !pwd.equals(repeat)) throw fail("两次输入的密码不一致");
    }

    private static User known(StandInServer s, String account) {
        User u = s.accounts.get(account);
        if (u == null) throw new Fail(1101002, "该账号未注册");
        return u;
    }

    static JSONObject userInfo(User u) {
        return obj("userId", u.id, "externalUserId", String.valueOf(u.id), "userName", u.account, "nickName", u.nickName,
                "imageUrl", u.imageUrl, "userEmail", u.email, "mobilePhone", u.phone);
    }

    static void register(StandInServer s) {
        s.route(r -> {
            String code = UUID.randomUUID().toString().replace("-", "");
            s.authCodes.put(known(s, r.s("userName")).account, code);
            return obj("authCode", code, "accessToken", code);
        }, "/hsz/oauth/get/authCode");
        s.route(r -> {
            if (!r.s("thirdType").isEmpty() && !"0".equals(r.s("thirdType"))) throw fail("第三方登录暂不可用");
            User u = known(s, r.s("userName"));
            String auth = r.s("authCode"), sign = r.s("signPwd");
            if (auth.isEmpty() || !auth.equals(s.authCodes.remove(u.account))) throw fail("授权码无效，请重新登录");
            if (!r.s("validCode").isEmpty()) s.checkCaptcha(r.s("validCode"));
            if (!sign.equals(u.pwd) && !sign.equalsIgnoreCase(md5(u.pwd)) && !sign.equalsIgnoreCase(md5(md5(u.pwd) + auth)))
                throw new Fail(1101003, "账号或密码错误");
            JSONObject o = obj("userId", u.id, "sessionId", UUID.randomUUID().toString(), "accessToken", UUID.randomUUID().toString(),
                    "refreshToken", UUID.randomUUID().toString(), "userName", u.account, "mobilePhone", u.phone,
                    "isFirstLogin", u.loggedIn ? 0 : 1, "isClosePictureByDay", 0, "isApplyTaste", 1, "autoBindTaste", 0, "opid", "");
            for (String k : new String[]{"sessionId", "accessToken", "refreshToken"}) s.sessions.put(o.getString(k), u);
            u.loggedIn = true;
            return o;
        }, "/hsz/oauth/post/checkLogin");
        s.route(r -> {
            boolean email = "3".equals(r.s("verificationType"));
            String account = r.s(email ? "account" : "mobile");
            if (account.isEmpty()) throw fail("账号不能为空");
            if (s.accounts.containsKey(account)) throw fail("该账号已注册");
            checkPwd(r.s("pwd"), null);
            s.checkCode(account, r.s(email ? "verificationCode" : "mobileCode"));
            User u = newUser(s, account, r.s("pwd"));
            if (email) u.email = account;
            else u.phone = account;
            return obj("userId", u.id, "userName", account);
        }, "/hsz/oauth/post/signUp");
        s.route(r -> obj("verifyCodeStyle", 1, "gt", "", "challenge", "", "newFailback", false), "/hsz/oauth/get/verifyCodeStyle");
        s.route(r -> s.captcha(), "/hsz/resource/get/imageCode");
        s.route(r -> {
            String phone = r.s("mobilePhone"), biz = r.s("smsBusinessCode");
            if ("1".equals(r.s("verifyCodeStyle"))) s.checkCaptcha(r.s("verificationCode"));
            if ("UNBIND_EMAIL".equals(biz)) phone = r.auth().phone;
            else if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            if (("REGISTER".equals(biz) || "BIND_PHONE".equals(biz)) && s.accounts.containsKey(phone)) throw fail("该手机号已注册");
            if (("BACK_PASSWORD".equals(biz) || "RISK_LOGIN".equals(biz))) known(s, phone);
            if (phone.isEmpty()) throw fail("未绑定手机号");
            s.issue(phone, "SMS " + biz);
            return obj("mobilePhone", phone, "smsBusinessCode", biz);
        }, "/hsz/sms/post/send");
        s.route(r -> {
            String email = r.s("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("请输入正确的邮箱");
            if (!r.s("verifyCodeStyle").isEmpty() && !"3".equals(r.s("verifyCodeStyle"))) s.checkCaptcha(r.s("imageCode"));
            if ("1".equals(r.s("emailSendType")) && s.accounts.containsKey(email)) throw fail("该邮箱已注册");
            s.issue(email, "E-mail type " + r.s("emailSendType"));
            return obj("email", email);
        }, "/hsz/oauth/post/sendEmailCode");
        s.route(r -> reset(s, r, r.s("mobile"), r.s("mobileCode")), "/hsz/oauth/post/resetPassword");
        s.route(r -> reset(s, r, r.s("email"), r.s("emailCode")), "/hsz/oauth/post/resetPasswordByEmail");
        s.route(r -> {
            User u = r.auth(), other = s.accounts.get(r.s("mobile"));
            if (other != null && other != u) throw fail("该手机号已被其他账号绑定");
            s.checkCode(r.s("mobile"), r.s("mobileCode"));
            if (!r.s("pwd").isEmpty()) u.pwd = r.s("pwd");
            s.accounts.remove(u.phone);
            u.phone = r.s("mobile");
            s.accounts.put(u.phone, u);
            return userInfo(u);
        }, "/hsz/oauth/post/bindMobile", "/fingerlogin/platform/bindMobileRs.html");
        s.route(r -> userInfo(r.auth()), "/hsz/user/post/findUserInfo");
        s.route(r -> {
            User u = s.sessions.get(r.s("refreshToken"));
            if (u == null) throw new Fail(StandInServer.SESSION, "登录已失效，请重新登录");
            String token = UUID.randomUUID().toString();
            s.sessions.put(token, u);
            return obj("accessToken", token, "refreshToken", r.s("refreshToken"), "userId", u.id);
        }, "/oauth/authorize/refreshToken");
        s.route(r -> {
            s.sessions.keySet().removeIf(k -> r.s("cookies").contains(k));
            return obj("loggedOut", true);
        }, "/oauth/authorize/logout");
        s.route(r -> {
            User u = r.auth();
            if (r.s("nickName").isEmpty()) throw fail("昵称不能为空");
            u.nickName = r.s("nickName");
            return u.nickName;
        }, "/fingerauth/user/updateNickName.html");
        s.route(r -> {
            User u = r.auth();
            u.sex = r.p.getOrDefault("sex", u.sex);
            u.birthday = r.p.getOrDefault("birthday", u.birthday);
            u.location = r.p.getOrDefault("location", u.location);
            u.countyId = r.p.getOrDefault("countyId", u.countyId);
            u.occupation = r.p.getOrDefault("occupation", u.occupation);
            u.qualifications = r.p.getOrDefault("qualifications", u.qualifications);
            return "保存成功";
        }, "/fingerauth/user/saveUserData.html");
        s.route(r -> {
            User u = r.auth();
            return obj("sex", u.sex, "birthday", u.birthday, "userLocation", u.location, "countyId", u.countyId,
                    "occupation", u.occupation, "qualifications", u.qualifications);
        }, "/fingerauth/user/getUserData.html");
        s.route(r -> {
            r.auth();
            return new JSONArray(java.util.List.of(
                    obj("id", 11, "name", "北京", "children", new JSONArray(java.util.List.of(obj("id", 1101, "name", "北京市",
                            "children", new JSONArray(java.util.List.of(obj("id", 110101, "name", "东城区"), obj("id", 110102, "name", "西城区"))))))),
                    obj("id", 44, "name", "广东", "children", new JSONArray(java.util.List.of(obj("id", 4401, "name", "广州市",
                            "children", new JSONArray(java.util.List.of(obj("id", 440103, "name", "荔湾区"), obj("id", 440104, "name", "越秀区")))))))));
        }, "/fingerauth/user/getArea.html");
        s.route(r -> {
            User u = r.auth();
            byte[] img = r.files.get("imageFile");
            if (img == null || img.length == 0) throw fail("请选择头像图片");
            u.avatar = img;
            u.imageUrl = s.base() + "/fingerauth/user/avatar.html?userId=" + u.id + "&v=" + s.newId();
            return u.imageUrl;
        }, "/fingerauth/user/updateUserDate.html");
        s.route(r -> {
            User u = s.users.get(r.i("userId", 0));
            if (u == null || u.avatar == null) throw fail("没有头像");
            return u.avatar;
        }, "/fingerauth/user/avatar.html");
        s.route(r -> {
            User u = r.auth();
            if (!u.pwd.equals(r.s("oldPassword"))) throw fail("原密码错误");
            checkPwd(r.s("newPassword"), r.s("conPassword"));
            u.pwd = r.s("newPassword");
            return "修改成功";
        }, "/fingerlogin/user/updatePassword.html");
        s.route(r -> {
            User u = r.auth(), other = s.accounts.get(r.s("userEmail"));
            if (other != null && other != u) throw fail("该邮箱已被其他账号绑定");
            s.checkCode(r.s("userEmail"), r.s("code"));
            u.email = r.s("userEmail");
            s.accounts.put(u.email, u);
            return userInfo(u);
        }, "/fingerauth/email/checkEmailValidCode.html");
        s.route(r -> {
            User u = r.auth();
            if (u.email.isEmpty() || !u.email.equals(r.s("userEmail"))) throw fail("该邮箱未绑定");
            s.issue(u.email, "E-mail unbind");
            return u.email;
        }, "/fingerauth/email/sendUnBundEmailVaildCode.html");
        s.route(r -> {
            User u = r.auth();
            if (u.email.isEmpty() || u.email.equals(u.account)) throw fail("该邮箱不能解绑");
            s.checkCode(u.email, r.s("validCode"));
            s.accounts.remove(u.email);
            u.email = "";
            return "解绑成功";
        }, "/fingerauth/email/unBundEmail.html");
        s.route(r -> {
            User u = r.auth();
            String email = r.s("userEmail").isEmpty() ? u.email : r.s("userEmail");
            s.checkCode(email, r.s("validCode"));
            return email;
        }, "/fingerauth/email/checkVaildCodeRs.html");
    }

    private static Object reset(StandInServer s, Req r, String account, String code) {
        User u = known(s, account);
        checkPwd(r.s("pwd"), r.s("pwdRepeat"));
        s.checkCode(account, code);
        u.pwd = r.s("pwd");
        s.sessions.values().removeIf(x -> x == u);
        return obj("userName", account);
    }
}
