package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Token reply of /hsz/oauth/get/authCode.
 */
public class AccessTokenBean implements Serializable {
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
