/*
 * Drives the email registration screen. It checks the host fragment's username and password, asks
 * the fragment to start fetching a code, forwards code requests to EmailCodeModel and turns the
 * model's callbacks into calls on RegisterFragment. Every host call casts mHostFragment to
 * RegisterFragment, so this presenter only works with that host. Callbacks pass imgCode back only
 * when isGCaptcha is true, and an empty string otherwise.
 */
package com.brivitor.user.biz.register.verification;

import com.brivitor.basic.helper.StringUtil;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.StringHelper;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;
import com.brivitor.user.util.UserValidator;
import com.brivitor.user.view.impl.RegisterFragment;

public class RegisterPresenter extends BaseFragBizPresenter {
    @Override
    protected BaseFragBizModel getBizModel() {
        return createModel();
    }

    /**
     * getBizModel returns this factory's result, and sendEmailCode casts mModel to EmailCodeModel.
     * An override must therefore return that type.
     */
    protected EmailCodeModel createModel() {
        return new EmailCodeModel();
    }


    /**
     * 注册前的验证
     * 1、检查网络是否可用
     * 2、检查邮箱是否合法
     * 3、检查邮箱是否为空
     * 4、检查密码是否为空
     * 5、检查密码是否符合要求
     */
    public void validateRegisterInput() {
        // Checks run in the written order, and each failure shows one toast and returns, so only
        // the first failed rule is reported. When all pass, the fragment starts the code fetch
        // with false and a loading text.
        if (!AbstractNetworkHelper.isConnected(mContext)) {
            ToastHelper.show(((RegisterFragment)mHostFragment).getResources().getString(R.string.user_no_available_network));
            return ;
        }
        if (!UserValidator.isValidEmail(((RegisterFragment)mHostFragment).username)) {
            ToastHelper.show(((RegisterFragment)mHostFragment).getResources().getString(R.string.user_register_check_email_number));
            return ;
        }
        if (StringUtil.isEmpty(((RegisterFragment)mHostFragment).username)) {
            ToastHelper.show(((RegisterFragment)mHostFragment).getResources().getString(R.string.user_must_fill_in_email));
            return ;
        }
        if (StringUtil.isEmpty(((RegisterFragment)mHostFragment).password)) {
            ToastHelper.show(((RegisterFragment)mHostFragment).getResources().getString(R.string.user_must_fill_in_password));
            return ;
        }
        if (!StringHelper.checkPassWordNO(((RegisterFragment)mHostFragment).password)) {
            ToastHelper.show(((RegisterFragment)mHostFragment).getResources().getString(R.string.user_check_password_number));
            return ;
        }
        ((RegisterFragment)mHostFragment).getSmsCaptch(false,"获取验证码中");
    }

    /*
      获取验证码
     */
    public void sendEmailCode(String account, String imageCode, String challenge, String ssecode, String ticket,int verifyCodeStyle, boolean isGCaptcha) {
        // Without a model the request is dropped silently. Arguments map in order: challenge
        // becomes the model's token and ssecode its randStr.
        if (mModel != null) {
            ((EmailCodeModel) mModel).sendEmailCode2(account, imageCode, challenge, ssecode, ticket, verifyCodeStyle, isGCaptcha);
        }
    }

    /*
    再次获取验证码
   */
    public void requestCaptchaAgain(){
        ((RegisterFragment)mHostFragment).getSmsCaptchAgain();
    }

    /**
     * Example: onSmsFail("x", "1234", false) calls getSMSFail("x", ""), while isGCaptcha true
     * would pass "1234" back.
     */
    public void onSmsFail(String msg, String imgCode, boolean isGCaptcha) {
        ((RegisterFragment)mHostFragment).getSMSFail(msg,isGCaptcha? imgCode:"");
    }

    public void onSmsErrorCode(String err, String imgCode, boolean isGCaptcha) {
        ((RegisterFragment)mHostFragment).getSMSErrorCode(err,isGCaptcha? imgCode:"");
    }

    public void onSmsSuccess(String imgCode, boolean isGCaptcha) {
        ((RegisterFragment)mHostFragment).getSMSSuccess(isGCaptcha? imgCode:"");
    }

    /**
     * Outside the G captcha path, an existing loading indicator is finished with successLoad
     * before the image captcha is requested. challengeData is the server message from
     * EmailCodeModel.
     */
    public void onImageCaptchaRequired(String challengeData, boolean isGCaptcha) {
        if(!isGCaptcha&&((RegisterFragment)mHostFragment).loadingUtils!=null){
            ((RegisterFragment)mHostFragment).loadingUtils.successLoad();
        }
        ((RegisterFragment)mHostFragment).smsGetImageCaptcha(challengeData);
    }

    public void onVerifyCodeStyle(String imgCode, boolean isGCaptcha) {
        ((RegisterFragment)mHostFragment).getVerifyCodeStyle(isGCaptcha? imgCode:"");
    }


}
