package com.brivitor.user.presenter;

import com.brivitor.basic.bean.CheckLoginRequestBean;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.user.view.RegisterView;
import com.brivitor.user.view.impl.RegisterFragment;

public abstract class RegisterPresenter extends AbsPresenter<RegisterView> {

    /**
     * 发送注册短信验证码，verifyCodeStyle为0时不带图形/极验参数
     */
    public abstract void sendSmsCode(String mobile, String verificationCode, String challenge, String secCode,
                                     String validate, int verifyCodeStyle);

    /**
     * 注册，type：1手机验证码注册 3邮箱注册
     */
    public abstract void register2(String account, String code, String pwd, String type);

    /**
     * 获取authCode后登录
     */
    public abstract void verifyAuthCode(RegisterFragment fragment, String userName, String pwd);

    /**
     * 第三方登录
     */
    public abstract void checkLogin3(CheckLoginRequestBean checkLoginRequestBean);

    public abstract void bindTasteDevice();

    public abstract void loadControlDiscover();

    public abstract void loadVerifyCodeStyle();
}
