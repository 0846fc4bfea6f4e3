/*
 * Carries the fields of a login request: account name, signed password, verification and auth
 * codes, a device id, third-party login tokens, the phone model and captcha results. Plain getters
 * and setters move the values, and only the constructor and signPassword compute anything. Most
 * string fields start as "", so unset values read back as empty rather than null.
 */
package com.brivitor.basic.bean;

import android.os.Build;
import android.support.v4.app.Fragment;

import com.brivitor.basic.XnMd5Util;

public class CheckLoginRequestBean {

    /**
     * Values for thirdType, set through setThirdType. The bean does not check that a value set
     * there is one of them.
     */
    public static final int WECHAT = 1;
    public static final int QQ = 2;
    public static final int WEIBO = 3;
    private String signPwd = "";

    private String userName = "";

    private String validCode = "";

    private String authCode = "";

    private String padUnique = "";

    private String weixinCode = "";

    private String weiboUid = "";

    private String weiboTocken = "";

    private String qqopenid = "";

    private String qqTocken = "";

    /**
     * The default 0 matches none of the three constants.
     */
    private int thirdType = 0; //第三种登录类型  微信=1，QQ=2，微博=3

    private String mobileModel = "";

    private String opid = "";
    private String isAuto = "";
    /**
     * This field and the three below start as null, unlike the string fields above.
     */
    private Fragment fragment;
    private String challenge;
    private String seccode;
    private String validate;

    private int verifyCodeStyle;

    public CheckLoginRequestBean() {
        // Build.MODEL is read once here. The null check falls back to "", so mobileModel stays
        // non-null unless setMobileModel is given null.
        if (Build.MODEL != null) {
            mobileModel = Build.MODEL;
        } else {
            mobileModel = "";
        }
    }


    public String getSignPwd() {
        return signPwd;
    }

    /**
     * signPassword is static and does not write this field, so its result reaches signPwd only
     * through this setter.
     */
    public void setSignPwd(String signPwd) {
        this.signPwd = signPwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPadUnique() {
        return padUnique;
    }

    public void setPadUnique(String padUnique) {
        this.padUnique = padUnique;
    }

    public String getWeixinCode() {
        return weixinCode;
    }

    public void setWeixinCode(String weixinCode) {
        this.weixinCode = weixinCode;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    public String getWeiboTocken() {
        return weiboTocken;
    }

    public void setWeiboTocken(String weiboTocken) {
        this.weiboTocken = weiboTocken;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    public String getQqTocken() {
        return qqTocken;
    }

    public void setQqTocken(String qqTocken) {
        this.qqTocken = qqTocken;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getOpid() {
        return opid;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getSeccode() {
        return seccode;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public int getVerifyCodeStyle() {
        return verifyCodeStyle;
    }

    public void setVerifyCodeStyle(int verifyCodeStyle) {
        this.verifyCodeStyle = verifyCodeStyle;
    }

    /**
     * 登录密码签名：md5(md5(密码) + authCode)，服务端以同样方式校验
     */
    public static String signPassword(String password, String authCode) {
        // The inner digest is joined to authCode as a string before hashing again, so the same
        // password gives a different signature for each authCode. A null authCode is joined as the
        // text "null".
        return XnMd5Util.encode(XnMd5Util.encode(password) + authCode);
    }
}
