package com.brivitor.user.presenter;

import android.view.View;

import com.brivitor.basic.bean.SendSMSRequestBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.user.activity.BindPhoneActivity;

/**
 * 绑定手机
 */
public class BindPhonePresenterImpl extends BindPhonePresenter {

    private BindPhoneActivity host() {
        return (BindPhoneActivity) (Object) mView;
    }

    @Override
    public void sendVerifyCode(final View button, String mobile, String verificationCode, String challenge,
                               String secCode, String validate, int verifyCodeStyle) {
        if (button != null) {
            button.setClickable(false);
        }
        SendSMSRequestBean requestBean = new SendSMSRequestBean();
        requestBean.setMobilePhone(mobile);
        requestBean.setSmsBusinessCode("BIND_PHONE");
        requestBean.setVerifyCodeStyle(String.valueOf(verifyCodeStyle));
        requestBean.setVerificationCode(verificationCode);
        requestBean.setChallenge(challenge);
        requestBean.setSecCode(secCode);
        requestBean.setValidate(validate);
        addSubscribe(DataManager.instance().sendSMS(requestBean).subscribeWith(new ObjectObserver("sendSMS") {
            @Override
            protected void onSuccess(Object response) {
                if (mView != null) {
                    host().onSmsSent("", button);
                }
            }

            @Override
            protected void onErrorCode(String msg) {

            }

            @Override
            protected void onErrorCode(int errorCode, String msg) {
                if (mView == null) {
                    return;
                }
                if (errorCode == -1) {
                    host().onSmsSendFailed(msg, button);
                } else {
                    host().onImageCodeFailed(msg, button,
                            errorCode == 1102006 || errorCode == 1102007 || errorCode == 1102057);
                }
            }

            @Override
            protected void onImageCapatch(String msg) {
                if (mView != null) {
                    host().onImageCodeFailed(msg, button, true);
                }
            }

            @Override
            protected void onLoginOut(String msg) {
                if (mView != null) {
                    host().onRequestFinished(msg, button);
                    GlobalJumpUtil.launchLogin(mContext);
                }
            }
        }));
    }

    @Override
    public void bindPhone(String mobile, String mobileCode) {
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        addSubscribe(DataManager.instance().bindPhone(String.valueOf(userId), sessionId, mobile, mobileCode, "")
                .subscribeWith(new ObjectObserver("bindPhone") {
                    @Override
                    protected void onSuccess(Object response) {
                        if (mView != null) {
                            host().onBindSuccess();
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) {
                            host().onBindFailed(msg);
                        }
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) {
                            host().onBindFailed(msg);
                            GlobalJumpUtil.launchLogin(mContext);
                        }
                    }
                }));
    }
}
