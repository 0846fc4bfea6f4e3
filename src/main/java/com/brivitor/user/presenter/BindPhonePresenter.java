package com.brivitor.user.presenter;

import android.view.View;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.user.view.BindPhoneView;

public abstract class BindPhonePresenter extends AbsPresenter<BindPhoneView> {

    /**
     * 发送绑定手机短信验证码，button在请求结束后恢复可点击
     */
    public abstract void sendVerifyCode(View button, String mobile, String verificationCode, String challenge,
                                        String secCode, String validate, int verifyCodeStyle);

    public abstract void bindPhone(String mobile, String mobileCode);
}
