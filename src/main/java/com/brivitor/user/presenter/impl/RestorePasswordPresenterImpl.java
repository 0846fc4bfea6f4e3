package com.brivitor.user.presenter.impl;

import com.brivitor.basic.bean.SendSMSRequestBean;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.user.activity.RestorePasswordActivity;
import com.brivitor.user.presenter.RestorePasswordPresenter;

/**
 * 找回密码：短信结果回调onCodeSent系列，邮箱结果回调onCodeResent系列
 */
public class RestorePasswordPresenterImpl extends RestorePasswordPresenter {

    private RestorePasswordActivity host() {
        return (RestorePasswordActivity) (Object) mView;
    }

    @Override
    public void sendSmsCode(String mobile, String verificationCode, String challenge, String secCode,
                            String validate, int verifyCodeStyle) {
        SendSMSRequestBean requestBean = new SendSMSRequestBean();
        requestBean.setMobilePhone(mobile);
        requestBean.setSmsBusinessCode("BACK_PASSWORD");
        requestBean.setVerifyCodeStyle(String.valueOf(verifyCodeStyle));
        requestBean.setVerificationCode(verificationCode);
        requestBean.setChallenge(challenge);
        requestBean.setSecCode(secCode);
        requestBean.setValidate(validate);
        addSubscribe(DataManager.instance().sendSMS(requestBean).subscribeWith(new ObjectObserver("sendSMS") {
            @Override
            protected void onSuccess(Object response) {
                if (mView != null) {
                    host().onCodeSent("验证码已发送");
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
                if (errorCode == 1102057) {
                    host().showVerifyError(msg);
                } else {
                    host().onSmsSendError(msg, errorCode == 1102006 || errorCode == 1102007);
                }
            }

            @Override
            protected void onImageCapatch(String msg) {
                if (mView != null) {
                    host().onSmsSendError(msg, true);
                }
            }

            @Override
            protected void onVerifyCodeIdentError(String msg) {
                if (mView != null) {
                    host().onVerifyFailed(msg);
                }
            }
        }));
    }

    @Override
    public void sendEmailCode3(String email, String imageCode) {
        addSubscribe(DataManager.instance().sendEmailCode(email, imageCode, "2").subscribeWith(new ObjectObserver("sendEmailCode") {
            @Override
            protected void onSuccess(Object response) {
                if (mView != null) {
                    host().onCodeResent();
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
                if (errorCode == 1102057) {
                    host().showVerifyError(msg);
                } else {
                    host().onSmsSendFailure(msg, errorCode == 1102006 || errorCode == 1102007);
                }
            }

            @Override
            protected void onImageCapatch(String msg) {
                if (mView != null) {
                    host().onSmsSendFailure(msg, true);
                }
            }

            @Override
            protected void onVerifyCodeIdentError(String msg) {
                if (mView != null) {
                    host().onVerifyFailed(msg);
                }
            }
        }));
    }

    @Override
    public void resetPassword2(String mobile, String code, String pwd, String pwdRepeat) {
        addSubscribe(DataManager.instance().resetPassword(mobile, code, pwd, pwdRepeat).subscribeWith(new ObjectObserver("resetPassword") {
            @Override
            protected void onSuccess(Object response) {
                if (mView != null) {
                    host().onPasswordResetSuccess();
                }
            }

            @Override
            protected void onErrorCode(String msg) {
                if (mView != null) {
                    host().showResetError(msg);
                }
            }
        }));
    }

    @Override
    public void emailResetPassword2(String email, String code, String pwd, String pwdRepeat) {
        addSubscribe(DataManager.instance().emailResetPassword(email, code, pwd, pwdRepeat).subscribeWith(new ObjectObserver("resetPasswordByEmail") {
            @Override
            protected void onSuccess(Object response) {
                if (mView != null) {
                    host().onPasswordResetDone();
                }
            }

            @Override
            protected void onErrorCode(String msg) {
                if (mView != null) {
                    host().showResetFailure(msg);
                }
            }
        }));
    }
}
