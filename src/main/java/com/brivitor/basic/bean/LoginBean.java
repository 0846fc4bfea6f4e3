package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Reply of /hsz/oauth/post/checkLogin.
 */
public class LoginBean implements Serializable {

    private long userId;
    private String sessionId;
    private String accessToken;
    private String refreshToken;
    private String mobilePhone;
    private Integer isApplyTaste;
    private int isFirstLogin;
    private int isClosePictureByDay;

    public long getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    private String opid;
    private int autoBindTaste;

    public String getOpid() {
        return opid;
    }

    public int getAutoBindTaste() {
        return autoBindTaste;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public Integer getIsApplyTaste() {
        return isApplyTaste;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public int getIsClosePictureByDay() {
        return isClosePictureByDay;
    }
}
