package com.brivitor.appcloud.biz.login.model;

import android.os.Build;
import android.text.TextUtils;

import com.brivitor.appcloud.activity.SplashActivity;
import com.brivitor.basic.XnMd5Util;
import com.brivitor.basic.bean.AccessTokenBean;
import com.brivitor.basic.bean.CheckLoginRequestBean;
import com.brivitor.basic.bean.ControlItemBean;
import com.brivitor.basic.bean.LoginBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.global.HttpConfig;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;

/**
 * 启动页自动登录：用保存的账号重新登录（authCode、checkLogin），成功进主页，否则进登录页
 */
public class SplashWelcomePresenter extends BaseActBizPresenter<SplashActivity, LoginBizModel> {

    private boolean completeAutoLogin = false;
    private String password;

    @Override
    protected BaseActBizModel getBizModel() {
        return new LoginBizModel();
    }

    public void startAutoLogin() {
        boolean autoLogin = (boolean) CCSPUtil.get(mHostActivity, "Auto_login", false);
        String loginType = (String) CCSPUtil.get(mHostActivity, "login_type", "0");
        String username = (String) CCSPUtil.get(mHostActivity, "username", "");
        password = (String) CCSPUtil.get(mHostActivity, "password", "");
        if (!autoLogin) {
            completeAutoLogin(false);
        } else if (!"0".equals(loginType)) {
            // 第三方账号用保存的openId登录
            CheckLoginRequestBean requestBean = createRequestBean();
            requestBean.setThirdType(Integer.parseInt(loginType));
            requestBean.setOpid((String) CCSPUtil.get(mHostActivity, "third_open_id", ""));
            requestBean.setIsAuto("1");
            mModel.checkLogin2(requestBean);
        } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            completeAutoLogin(false);
        } else {
            mModel.loginByAuthCode(username);
        }
    }

    public boolean isCompleteAutoLogin() {
        return completeAutoLogin;
    }

    public void onAuthCodeSuccess(AccessTokenBean accessTokenBean) {
        CheckLoginRequestBean requestBean = createRequestBean();
        requestBean.setUserName((String) CCSPUtil.get(mHostActivity, "username", ""));
        requestBean.setAuthCode(accessTokenBean.getAuthCode());
        // 保存的是md5(密码)，签名为md5(md5(密码) + authCode)
        requestBean.setSignPwd(XnMd5Util.encode(password + accessTokenBean.getAuthCode()));
        mModel.checkLogin2(requestBean);
    }

    public void onAuthCodeFail(String errorDesc) {
        completeAutoLogin(false);
    }

    public void onCheckLoginSuccess(LoginBean loginBean, int thirdType) {
        CCSPUtil.put(mHostActivity, "userId", (int) loginBean.getUserId());
        CCSPUtil.put(mHostActivity, "session_id", loginBean.getSessionId());
        CCSPUtil.put(mHostActivity, "access_token", loginBean.getAccessToken());
        CCSPUtil.put(mHostActivity, "refresh_token", loginBean.getRefreshToken());
        mModel.discoverControls();
    }

    public void onCheckLoginFail(String errorDesc) {
        completeAutoLogin(false);
    }

    public void onControlDiscoverSuccess(ControlItemBean controlItemBean) {
        CCSharedData.setControlDiscover(mHostActivity, controlItemBean);
        completeAutoLogin(true);
    }

    public void onControlDiscoverFail() {
        completeAutoLogin(true);
    }

    private CheckLoginRequestBean createRequestBean() {
        CheckLoginRequestBean requestBean = new CheckLoginRequestBean();
        requestBean.setPadUnique(HttpConfig.CUID);
        requestBean.setMobileModel(Build.MODEL);
        return requestBean;
    }

    private void completeAutoLogin(boolean success) {
        completeAutoLogin = true;
        if (success) {
            mHostActivity.jump2Main();
        } else {
            mHostActivity.jump2Login();
        }
    }
}
