package com.brivitor.bizlibrary.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Tells whether a reply of the old server format says the session is gone (resultCode -9999 or
 * -8888, the codes that log the user out).
 */
public class SessionUtil {

    public static boolean isSessionTimeout(Context context, JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        Integer resultCode = jsonObject.getInteger("resultCode");
        return resultCode != null && (resultCode == -9999 || resultCode == -8888);
    }
}
