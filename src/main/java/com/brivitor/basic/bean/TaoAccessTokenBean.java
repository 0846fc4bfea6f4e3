package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * The login tokens shared with the web view component.
 */
public class TaoAccessTokenBean implements Serializable {

    private String accessToken;
    private String refreshToken;
    private long userId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
