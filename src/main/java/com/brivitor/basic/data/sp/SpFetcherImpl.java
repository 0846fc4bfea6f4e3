package com.brivitor.basic.data.sp;

import android.text.TextUtils;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.cc.CCSPUtil;

/**
 * SpFetcher on the app's preferences.
 */
public class SpFetcherImpl implements SpFetcher {

    private static final SpFetcherImpl INSTANCE = new SpFetcherImpl();

    public static SpFetcherImpl instance() {
        return INSTANCE;
    }

    @Override
    public boolean isUserNotLogin() {
        return TextUtils.isEmpty(String.valueOf(CCSPUtil.get(SingletonHolder.APPLICATION, "session_id", "")));
    }
}
