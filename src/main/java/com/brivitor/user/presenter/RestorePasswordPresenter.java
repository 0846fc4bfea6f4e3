package com.brivitor.user.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;

public abstract class RestorePasswordPresenter extends AbsPresenter {

    /**
     * 发送找回密码短信验证码
     */
    public abstract void sendSmsCode(String mobile, String verificationCode, String challenge, String secCode,
                                     String validate, int verifyCodeStyle);

    /**
     * 发送找回密码邮箱验证码
     */
    public abstract void sendEmailCode3(String email, String imageCode);

    public abstract void resetPassword2(String mobile, String code, String pwd, String pwdRepeat);

    public abstract void emailResetPassword2(String email, String code, String pwd, String pwdRepeat);
}
