/*
 * Runs three network requests of the login flow through DataManager: exchanging an auth code for
 * an access token, checking a login request, and loading control items. Each request is subscribed
 * with an ObjectObserver and registered through addSubscribe. Every callback that reaches the
 * presenter first checks that mPresenter is non-null and its host still alive, so a result
 * arriving after the screen has gone is dropped. A successful login check also stores the returned
 * tokens as shared web-view data before the presenter hears of it.
 */
package com.brivitor.appcloud.biz.login.model;

import com.brivitor.basic.bean.AccessTokenBean;
import com.brivitor.basic.bean.CheckLoginRequestBean;
import com.brivitor.basic.bean.ControlItemBean;
import com.brivitor.basic.bean.LoginBean;
import com.brivitor.basic.bean.TaoAccessTokenBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.NetworkInitor;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.basic.global.BriviTorURL;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;

public class LoginBizModel extends BaseActBizModel<SplashWelcomePresenter> {
    /**
     * Requests an access token for the auth code and reports the result to the presenter.
     *
     * @param authCode
     */
    public void loginByAuthCode(final String authCode) {
        // Both server errors and logout end in onAuthCodeFail with the description. onFunction
        // ends there too, but with an empty string.
        addSubscribe(DataManager.instance().authCode(authCode, false).subscribeWith(new ObjectObserver("authCode", AccessTokenBean.class) {
            @Override
            protected void onSuccess(Object entity) {
                // An entity that is not an AccessTokenBean throws ClassCastException at this cast.
                handleAccessToken((AccessTokenBean) entity);
            }

            @Override
            protected void onErrorCode(String errorDesc) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onAuthCodeFail(errorDesc);
                }
            }

            @Override
            protected void onLoginOut(String errorDesc) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onAuthCodeFail(errorDesc);
                }
            }


            protected void handleAccessToken(AccessTokenBean accessTokenBean) {
                // The base URL is reset before the presenter is told, and even when the host is
                // gone. Any request started from onAuthCodeSuccess therefore already uses the
                // BriviTorURL host.
                NetworkInitor.setBaseUrl(mContext, BriviTorURL.getHOST());
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onAuthCodeSuccess(accessTokenBean);
                }
            }

            @Override
            protected void onFunction(Object o) {
                // The base handling runs first, and then the presenter gets a failure with an
                // empty description, so it has no server message to show.
                super.onFunction(o);
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onAuthCodeFail("");
                }
            }
        }));
    }

    /**
     * Checks the login request and reports the result to the presenter.
     *
     * @param checkLoginRequestBean
     */
    public void checkLogin2(final CheckLoginRequestBean checkLoginRequestBean) {
        addSubscribe(DataManager.instance().checkLogin(checkLoginRequestBean, false).subscribeWith(new ObjectObserver("checkLogin", LoginBean.class) {
            @Override
            protected void onSuccess(Object entity) {
                handleLogin((LoginBean) entity);
            }

            protected void handleLogin(LoginBean checkLoginBean) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    // The token bean is built and stored only when the host is alive. A login
                    // result that arrives after the screen has gone is therefore not saved under
                    // "tao_access_token_bean".
                    TaoAccessTokenBean tokenBean = new TaoAccessTokenBean();
                    tokenBean.setAccessToken(checkLoginBean.getAccessToken());
                    tokenBean.setRefreshToken(checkLoginBean.getRefreshToken());
                    tokenBean.setUserId(checkLoginBean.getUserId());
                    CCSharedData.setWebViewData("tao_access_token_bean", tokenBean);
                    // The thirdType comes from the request captured by the final parameter, not
                    // from the response.
                    mPresenter.onCheckLoginSuccess(checkLoginBean, checkLoginRequestBean.getThirdType());
                }
            }

            @Override
            protected void onErrorCode(String errorDesc) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onCheckLoginFail(errorDesc);
                }
            }

            @Override
            protected void onLoginUserNameError(String errorDesc) {
                // These overrides let the base observer react to the specific error first, then
                // report it as a plain check-login failure carrying the same description.
                super.onLoginUserNameError(errorDesc);
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onCheckLoginFail(errorDesc);
                }
            }

            @Override
            protected void onLoginOverTimeResetPassword(String errorDesc) {
                super.onLoginOverTimeResetPassword(errorDesc);
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onCheckLoginFail(errorDesc);
                }
            }

            @Override
            protected void onUserImageIdentError(String errorDesc) {
                super.onUserImageIdentError(errorDesc);
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onCheckLoginFail(errorDesc);
                }
            }

            @Override
            protected void onImageCapatch(String errorDesc) {
                super.onImageCapatch(errorDesc);
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    // Unlike the other error paths, the captcha case passes an empty description
                    // to the presenter.
                    mPresenter.onCheckLoginFail("");
                }
            }

            @Override
            protected void onLoginOut(String errorDesc) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onCheckLoginFail(errorDesc);
                }
            }

            @Override
            protected void onFunction(Object o) {
                super.onFunction(o);
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onCheckLoginFail("");
                }
            }
        }));
    }


    /**
     * Loads the control items and reports them to the presenter.
     */
    public void discoverControls() {
        // When nothing is stored, the request still goes out, with user id 0 and empty token and
        // session strings.
        int useId = (int) CCSPUtil.get(this.mContext, "userId", 0);
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        addSubscribe(DataManager.instance().controlDiscover(useId, accessToken, sessionId).subscribeWith(new ObjectObserver("controlDiscover", ControlItemBean.class) {
            @Override
            public void onSuccess(Object entity) {
                // An entity that is not a ControlItemBean throws ClassCastException at this cast.
                handleControls((ControlItemBean)entity);
            }

            @Override
            public void onErrorCode(String errorCodeDesc) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    // onControlDiscoverFail takes no argument, so the error description is
                    // dropped. This observer also has no onFunction override, so that case gets
                    // only ObjectObserver's own handling.
                    mPresenter.onControlDiscoverFail();
                }
            }

            @Override
            protected void onLoginOut(String errorDesc) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onControlDiscoverFail();
                }
            }

            public void handleControls(ControlItemBean controlItemBean) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onControlDiscoverSuccess(controlItemBean);
                }
            }
        }));
    }
}
