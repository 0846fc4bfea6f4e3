/*
 * Builds an email verification-code request, sends it through DataManager and routes the server's
 * reply back to RegisterPresenter. Captcha fields go into the request only when a non-zero verify
 * style is given. Every numbered-error and success callback first checks that the presenter is
 * attached and its host is alive. Server error codes decide which presenter method reports the
 * failure.
 */
package com.brivitor.user.biz.register.verification;

import android.support.annotation.Nullable;

import com.brivitor.basic.bean.SendEmailRequestBean;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.user.R;

/**
 * 验证码获取执行部分
 * */
public class EmailCodeModel extends BaseFragBizModel<RegisterPresenter> {

    /**
     * send  verification code
     */
    public void sendEmailCode2(final String account, final String imgCode, String token,
                               String randStr, String ticket,
                               int verifyCodeStyle, final boolean isGCaptcha){
        SendEmailRequestBean requestBean = new SendEmailRequestBean();
        requestBean.setEmail(account);
        final String sign = "sendEmailCode";
        // A verifyCodeStyle of 0 sends only the email and send type. Any other value also sends
        // the style as a string, plus imgCode as image code, token as challenge, randStr as
        // seccode and ticket as validate.
        if(0!=verifyCodeStyle) {
            requestBean.setVerifyCodeStyle(String.valueOf(verifyCodeStyle));
            requestBean.setImageCode(imgCode);
            requestBean.setChallenge(token);
            requestBean.setSeccode(randStr);
            requestBean.setValidate(ticket);
        }
        // 邮件发送模式
        requestBean.setEmailSendType(1);

        // The reply is handled by an ObjectObserver tagged "sendEmailCode", and the returned
        // subscription is handed to addSubscribe.
        addSubscribe(DataManager.instance().sendEmailCode(requestBean)
                .subscribeWith(new ObjectObserver(sign) {
                    @Override
                    protected void onSuccess(@Nullable Object response) {
                        handleSent((String) response);
                    }

                    @Override
                    protected void onErrorCode(int errorCode, String msg) {
                        // A missing presenter or a dead host drops the error, so no UI call
                        // reaches a fragment that is gone.
                        if(mPresenter != null&&mPresenter.isHostSurvival()) {
                            // Routing: -1 goes to onSmsFail. 1102057 asks for a verify style.
                            // 1102006 or 1102007 ask for an image captcha, with msg passed as
                            // challenge data. 1102096 shows the local "too frequent" string, or ""
                            // when mContext is null. Any other code passes the server msg to
                            // onSmsErrorCode.
                            if(-1==errorCode){
                                mPresenter.onSmsFail(msg, imgCode, isGCaptcha);
                            } else if (errorCode == 1102057) {
                                mPresenter.onVerifyCodeStyle(imgCode, isGCaptcha);
                            } else if (errorCode == 1102006
                                    ||errorCode == 1102007) {
                                mPresenter.onImageCaptchaRequired(msg, isGCaptcha);
                            }else if (errorCode == 1102096){
                                mPresenter.onSmsErrorCode(mContext==null?"":
                                        mContext.getResources().getString(R.string.user_send_email_too_frequent),imgCode, isGCaptcha);
                            }
                            else{
                                mPresenter.onSmsErrorCode(msg, imgCode, isGCaptcha);
                            }
                        }
                    }

                    // The message-only error overload is empty, so that kind of failure produces
                    // no presenter callback.
                    @Override
                    protected void onErrorCode(String msg) {

                    }

                    // The response body is not used; success forwards only imgCode and isGCaptcha.
                    protected void handleSent(@Nullable String response) {
                        if(mPresenter != null&&mPresenter.isHostSurvival()) {
                            mPresenter.onSmsSuccess(imgCode, isGCaptcha);
                        }
                    }
                }));
    }

}
