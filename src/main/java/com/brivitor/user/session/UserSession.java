/*
 * Holds the signed-in user's state in one shared instance: account, state, level, token, cache
 * flag, platform, login flag and UserInfo. The holder class creates the instance on the first
 * getInstance call. Fields are plain, with no synchronization.
 */
package com.brivitor.user.session;

import android.text.TextUtils;

import com.brivitor.basic.bean.UserInfo;

public class UserSession {

    /**
     * Starts as "", and setAccount maps null or empty input to "", so getAccount never returns
     * null.
     */
    private String account = "";

    /**
     * 用户状态
     */
    private int state;

    /**
     * 用户等级
     */
    private int level = 1;
    /**
     * 用户token
     */
    private String token;
    /**
     * 是否来自于缓存
     */
    private boolean fromCache = false;

    /**
     * Defaults are platform "1" and level 1, while state, token and loggedIn start as 0, null and
     * false.
     */
    private String platform = "1";

    private boolean loggedIn;

    private UserSession() {

    }
    /**
     * Class initialization of the holder creates the instance once, on first use.
     */
    private static class InstanceHolder {
        private static final UserSession instance = new UserSession();
    }

    public static UserSession getInstance() {
        return InstanceHolder.instance;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        // Null and "" both become "", and any other value is kept as given.
        this.account = TextUtils.isEmpty(account) ? "" : account;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * 用户登录后的信息
     */
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns "" when no UserInfo is set; otherwise it returns whatever getNickName gives.
     */
    public String getNickname() {
        if(userInfo != null)
            return userInfo.getNickName();
        return "";
    }
}
