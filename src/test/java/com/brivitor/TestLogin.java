package com.brivitor;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.cc.CCSPUtil;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Signs the stand-in's demo account in and stores the session the way the login screen does. */
public final class TestLogin {

    public static final String ACCOUNT = "13800000000";

    public static void demo(Context context) {
        String base = "http://127.0.0.1:" + TestHost.server().port();
        JSONObject code = post(base + "/hsz/oauth/get/authCode", new FormBody.Builder().add("userName", ACCOUNT).build());
        JSONObject login = post(base + "/hsz/oauth/post/checkLogin", new FormBody.Builder().add("userName", ACCOUNT)
                .add("authCode", code.getString("authCode")).add("signPwd", "demo1234").build());
        CCSPUtil.put(context, "Auto_login", true);
        CCSPUtil.put(context, "userId", login.getIntValue("userId"));
        CCSPUtil.put(context, "session_id", login.getString("sessionId"));
        CCSPUtil.put(context, "access_token", login.getString("accessToken"));
        CCSPUtil.put(context, "refresh_token", login.getString("refreshToken"));
    }

    private static JSONObject post(String url, FormBody body) {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return JSON.parseObject(r.body().string()).getJSONObject("response");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
