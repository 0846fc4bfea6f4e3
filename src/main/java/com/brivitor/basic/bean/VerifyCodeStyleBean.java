package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Which captcha to show, with the geetest parameters.
 */
public class VerifyCodeStyleBean implements Serializable {

    private int verifyCodeStyle;
    private String gt;
    private String challenge;
    private boolean newFailback;

    public int getVerifyCodeStyle() {
        return verifyCodeStyle;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public boolean isNewFailback() {
        return newFailback;
    }
}
