/*
 * Callbacks an activation presenter drives: results for adding or renewing pads, failure and
 * error-code messages, and prompts for a verification style, an image captcha or a verification
 * error. Several of them hand back the user's verification code.
 */
package com.brivitor.transaction.view;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.bizlibrary.uibase.mvp.IBaseView;
import com.brivitor.transaction.presenter.ActivatePadPresenter;

public interface ActivatePadView extends IBaseView {
    void loginOut(String msg);

    void checkActivationCodeRenewPadsResult(JSONObject jsonObject);

    void checkActivationCodeAddPadsResult(JSONObject jsonObject, int groupId);

    void checkActivationCodeFail(String msg);

    void checkActivationCodeErrorCode(String msg, String verifyCode);

    void getVerifyCodeStyle(String verifyCode);

    void getImageCaptcha(String imageCaptcha);

    void getVerifyCodeIdentError(String error, String verifyCode);
}
