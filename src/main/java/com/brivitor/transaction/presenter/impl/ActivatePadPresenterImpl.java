/*
 * Sends activation-code requests and routes each server outcome to the attached ActivatePadView.
 * Both methods build an ActivatePadRequestBean from the stored session id, user id and access
 * token plus the caller's codes, and attach captcha fields only when verifyCodeStyle is non-zero.
 * They then subscribe an ObjectObserver through addSubscribe. The group call uses activation type
 * 1 with a group id and reports via checkActivationCodeAddPadsResult; the pad call uses type 2
 * with user pad ids and reports via checkActivationCodeRenewPadsResult.
 */
package com.brivitor.transaction.presenter.impl;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.ActivatePadRequestBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.transaction.presenter.ActivatePadPresenter;

public class ActivatePadPresenterImpl extends ActivatePadPresenter {

    @Override
    public void activateByGroup(final int groupId, String codeList,
                                final String verificationCode, String challenge, String secCode, String validate, int verifyCodeStyle) {
        // Without a context the stored credentials can't be read, so no request is sent and the
        // view gets no callback.
        if (this.mContext == null) {
            return;
        }
        // Missing values fall back to "" for strings and 0 for userId, and the request is still
        // sent with them.
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");
        ActivatePadRequestBean activatePadRequestBean = new ActivatePadRequestBean();
        activatePadRequestBean.setUserId(userId);
        activatePadRequestBean.setSessionId(sessionId);
        activatePadRequestBean.setAccessToken(accessToken);
        // With a style of 0, the verification code, challenge, secCode and validate are all left
        // unset on the request.
        if (verifyCodeStyle != 0) {
            activatePadRequestBean.setVerifyCodeStyle(String.valueOf(verifyCodeStyle));
            activatePadRequestBean.setVerificationCode(verificationCode);
            activatePadRequestBean.setChallenge(challenge);
            activatePadRequestBean.setSecCode(secCode);
            activatePadRequestBean.setValidate(validate);
        }
        activatePadRequestBean.setActivationCodes(codeList);
        // Type 1 marks a group activation; activateByUserPads sends type 2 with pad ids in place
        // of a group id.
        activatePadRequestBean.setActivationType(1);
        activatePadRequestBean.setGroupId(groupId);
        // The subscription is handed to the AbsPresenter base through addSubscribe rather than
        // kept here.
        this.addSubscribe(DataManager.instance().activatePad(activatePadRequestBean)
                .subscribeWith(new ObjectObserver<JSONObject>("activatePad", JSONObject.class) {
                    @Override
                    protected void onSuccess(@Nullable JSONObject data) {
                        handleAddPadsResult(data);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) {
                            mView.loginOut(msg);
                        }
                    }

                    // An image-captcha signal asks the view for a verification style again,
                    // passing back the code the user entered.
                    @Override
                    protected void onImageCapatch(String msg) {
                        if (mView != null) {
                            mView.getVerifyCodeStyle(verificationCode);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {

                    }

                    // mView is checked first because the response arrives asynchronously and the
                    // view may be gone. Error code 1102006 or 1102007 calls getImageCaptcha(msg),
                    // and 1102057 calls getVerifyCodeStyle with the original code. -1 calls
                    // checkActivationCodeFail. Any other value, e.g. 500, goes to
                    // checkActivationCodeErrorCode with msg and the code.
                    @Override
                    protected void onErrorCode(int errorCode, String msg) {
                        if (mView == null) {
                            return;
                        }
                        if (errorCode == -1) {
                            mView.checkActivationCodeFail(msg);
                        } else if (errorCode == 1102057) {
                            mView.getVerifyCodeStyle(verificationCode);
                        } else if (errorCode == 1102006 || errorCode == 1102007) {
                            mView.getImageCaptcha(msg);
                        } else {
                            mView.checkActivationCodeErrorCode(msg, verificationCode);
                        }
                    }

                    @Override
                    protected void onVerifyCodeIdentError(String msg) {
                        if (mView != null) {
                            mView.getVerifyCodeIdentError(msg, verificationCode);
                        }
                    }

                    // groupId is captured from the enclosing call, so the view learns which group
                    // the added pads belong to.
                    protected void handleAddPadsResult(@Nullable JSONObject data) {
                        if (mView != null) {
                            mView.checkActivationCodeAddPadsResult(data, groupId);
                        }
                    }
                }));
    }

    @Override
    public void activateByUserPads(String codeList, final String verificationCode, String padList,
                                   String challenge, String secCode, String validate, int verifyCodeStyle) {
        // Same early exit as activateByGroup.
        if (this.mContext == null) {
            return;
        }
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");
        ActivatePadRequestBean activatePadRequestBean = new ActivatePadRequestBean();
        activatePadRequestBean.setUserId(userId);
        activatePadRequestBean.setSessionId(sessionId);
        activatePadRequestBean.setAccessToken(accessToken);
        if (verifyCodeStyle != 0) {
            activatePadRequestBean.setVerifyCodeStyle(String.valueOf(verifyCodeStyle));
            activatePadRequestBean.setVerificationCode(verificationCode);
            activatePadRequestBean.setChallenge(challenge);
            activatePadRequestBean.setSecCode(secCode);
            activatePadRequestBean.setValidate(validate);
        }
        activatePadRequestBean.setActivationCodes(codeList);
        // padList is passed as the user pad id string, and no group id is set for this type.
        activatePadRequestBean.setUserPadIds(padList);
        activatePadRequestBean.setActivationType(2);
        this.addSubscribe(DataManager.instance().activatePad(activatePadRequestBean)
                .subscribeWith(new ObjectObserver<JSONObject>("activatePad", JSONObject.class) {
                    @Override
                    protected void onSuccess(@Nullable JSONObject data) {
                        handleRenewPadsResult(data);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) {
                            mView.loginOut(msg);
                        }
                    }

                    @Override
                    protected void onImageCapatch(String msg) {
                        if (mView != null) {
                            mView.getVerifyCodeStyle(verificationCode);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {

                    }

                    // Same code-to-callback mapping as in activateByGroup.
                    @Override
                    protected void onErrorCode(int errorCode, String msg) {
                        if (mView == null) {
                            return;
                        }
                        if (errorCode == -1) {
                            mView.checkActivationCodeFail(msg);
                        } else if (errorCode == 1102057) {
                            mView.getVerifyCodeStyle(verificationCode);
                        } else if (errorCode == 1102006 || errorCode == 1102007) {
                            mView.getImageCaptcha(msg);
                        } else {
                            mView.checkActivationCodeErrorCode(msg, verificationCode);
                        }
                    }

                    @Override
                    protected void onVerifyCodeIdentError(String msg) {
                        if (mView != null) {
                            mView.getVerifyCodeIdentError(msg, verificationCode);
                        }
                    }

                    // Unlike the group path, no group id goes with the renewal result.
                    protected void handleRenewPadsResult(@Nullable JSONObject data) {
                        if (mView != null) {
                            mView.checkActivationCodeRenewPadsResult(data);
                        }
                    }
                }));
    }
}
