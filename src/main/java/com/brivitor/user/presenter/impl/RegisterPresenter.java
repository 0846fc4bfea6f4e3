package com.brivitor.user.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.AccessTokenBean;
import com.brivitor.basic.bean.CheckLoginRequestBean;
import com.brivitor.basic.bean.ControlItemBean;
import com.brivitor.basic.bean.LoginBean;
import com.brivitor.basic.bean.SendSMSRequestBean;
import com.brivitor.basic.bean.VerifyCodeStyleBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.basic.global.HttpConfig;
import com.brivitor.basic.XnMd5Util;
import com.brivitor.user.view.impl.RegisterFragment;

/**
 * 注册、注册后自动登录
 */
public class RegisterPresenter extends com.brivitor.user.presenter.RegisterPresenter {

    private boolean fromThirdClientAuth;

    public RegisterPresenter(boolean fromThirdClientAuth) {
        this.fromThirdClientAuth = fromThirdClientAuth;
    }

    private RegisterFragment host() {
        return (RegisterFragment) (Object) mView;
    }

    @Override
    public void sendSmsCode(String mobile, final String verificationCode, String challenge, String secCode,
                            String validate, int verifyCodeStyle) {
        SendSMSRequestBean requestBean = new SendSMSRequestBean();
        requestBean.setMobilePhone(mobile);
        requestBean.setSmsBusinessCode("REGISTER");
        if (verifyCodeStyle != 0) {
            requestBean.setVerifyCodeStyle(String.valueOf(verifyCodeStyle));
            requestBean.setVerificationCode(verificationCode);
            requestBean.setChallenge(challenge);
            requestBean.setSecCode(secCode);
            requestBean.setValidate(validate);
        }
        addSubscribe(DataManager.instance().sendSMS(requestBean).subscribeWith(new ObjectObserver("sendSMS") {
            @Override
            protected void onSuccess(Object response) {
                if (mView != null) {
                    host().getSMSSuccess(verificationCode);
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
                    host().getSMSFail(msg, verificationCode);
                } else if (errorCode == 1102057) {
                    host().getVerifyCodeStyle(verificationCode);
                } else if (errorCode == 1102006 || errorCode == 1102007) {
                    host().smsGetImageCaptcha(msg);
                } else {
                    host().getSMSErrorCode(msg, verificationCode);
                }
            }

            @Override
            protected void onImageCapatch(String msg) {
                if (mView != null) {
                    host().getVerifyCodeStyle(verificationCode);
                }
            }

            @Override
            protected void onVerifyCodeIdentError(String msg) {
                if (mView != null) {
                    host().getSMSVerifyCodeIdentError(msg, verificationCode);
                }
            }
        }));
    }

    @Override
    public void register2(String account, String code, String pwd, String type) {
        addSubscribe(DataManager.instance().register(account, code, pwd, type, HttpConfig.DEVICE)
                .subscribeWith(new ObjectObserver<JSONObject>("signUp", JSONObject.class) {
                    @Override
                    protected void onSuccess(JSONObject response) {
                        if (mView != null) {
                            host().registerSuccess(response);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {

                    }

                    @Override
                    protected void onErrorCode(int errorCode, String msg) {
                        if (mView != null) {
                            host().registerFail(msg, errorCode);
                        }
                    }
                }));
    }

    @Override
    public void verifyAuthCode(final RegisterFragment fragment, final String userName, final String pwd) {
        addSubscribe(DataManager.instance().authCode(userName, false)
                .subscribeWith(new ObjectObserver<AccessTokenBean>("authCode", AccessTokenBean.class) {
                    @Override
                    protected void onSuccess(AccessTokenBean accessTokenBean) {
                        CheckLoginRequestBean requestBean = new CheckLoginRequestBean();
                        requestBean.setUserName(userName);
                        requestBean.setAuthCode(accessTokenBean.getAuthCode());
                        requestBean.setSignPwd(XnMd5Util.encode(XnMd5Util.encode(pwd) + accessTokenBean.getAuthCode()));
                        requestBean.setPadUnique(HttpConfig.CUID);
                        requestBean.setThirdType(0);
                        requestBean.setIsAuto("0");
                        requestBean.setFragment(fragment);
                        checkLogin(requestBean, false);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) {
                            host().authCodeFail(msg);
                        }
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) {
                            host().authCodeFail(msg);
                        }
                    }
                }));
    }

    @Override
    public void checkLogin3(CheckLoginRequestBean checkLoginRequestBean) {
        checkLogin(checkLoginRequestBean, true);
    }

    private void checkLogin(final CheckLoginRequestBean requestBean, boolean isThirdLogin) {
        addSubscribe(DataManager.instance().checkLogin(requestBean, isThirdLogin)
                .subscribeWith(new ObjectObserver<LoginBean>("checkLogin", LoginBean.class) {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        if (mView != null) {
                            host().checkLoginSuccess(loginBean, requestBean.getThirdType());
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) {
                            host().checkLoginFail(requestBean.getThirdType());
                        }
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) {
                            host().checkLoginFail(requestBean.getThirdType());
                        }
                    }

                    @Override
                    protected void onImageCapatch(String msg) {
                        if (mView != null) {
                            host().checkLoginFail(requestBean.getThirdType());
                        }
                    }
                }));
    }

    @Override
    public void bindTasteDevice() {
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        addSubscribe(DataManager.instance().bindExperienceDevice(userId, sessionId, accessToken)
                .subscribeWith(new ObjectObserver("bindTastePad") {
                    @Override
                    protected void onSuccess(Object response) {
                        if (mView != null) {
                            host().bindTasteFinish();
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) {
                            host().bindTasteFinish();
                        }
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) {
                            host().bindTasteFinish();
                        }
                    }
                }));
    }

    @Override
    public void loadControlDiscover() {
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        addSubscribe(DataManager.instance().controlDiscover(userId, accessToken, sessionId)
                .subscribeWith(new ObjectObserver<ControlItemBean>("controlDiscover", ControlItemBean.class) {
                    @Override
                    protected void onSuccess(ControlItemBean controlItemBean) {
                        if (mView != null) {
                            host().controlDiscoverSuccess(controlItemBean);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) {
                            host().controlDiscoverFail();
                        }
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) {
                            host().controlDiscoverFail();
                        }
                    }
                }));
    }

    @Override
    public void loadVerifyCodeStyle() {
        addSubscribe(DataManager.instance().verifyCodeStyle()
                .subscribeWith(new ObjectObserver<VerifyCodeStyleBean>("verifyCodeStyle", VerifyCodeStyleBean.class) {
                    @Override
                    protected void onSuccess(VerifyCodeStyleBean verifyCodeStyleBean) {
                        if (mView != null) {
                            host().verifyCodeStyleSuccess(verifyCodeStyleBean);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) {
                            host().verifyCodeStyleError(msg);
                        }
                    }
                }));
    }
}
