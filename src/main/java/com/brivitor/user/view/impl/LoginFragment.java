package com.brivitor.user.view.impl;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.billy.cc.core.component.a;
import com.brivitor.basic.XnMd5Util;
import com.brivitor.basic.bean.AccessTokenBean;
import com.brivitor.basic.bean.CheckLoginRequestBean;
import com.brivitor.basic.bean.ControlItemBean;
import com.brivitor.basic.bean.LoginBean;
import com.brivitor.basic.bean.MaintainBean;
import com.brivitor.basic.bean.TaoAccessTokenBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.entity.UserEntity;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.basic.global.GlobalDataHolder;
import com.brivitor.basic.global.HttpConfig;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment2;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.libcommon.commonutil.StringHelper;
import com.brivitor.libcommon.commonutil.TimeUtil;
import com.brivitor.libcommon.sys.InputMethodUtil;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.MaintainHelper;
import com.brivitor.user.R;
import com.brivitor.user.activity.RestorePasswordActivity;
import com.brivitor.user.biz.version.VersionPresenter;
import com.brivitor.user.session.UserSession;
import com.brivitor.user.view.LoginView;

import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 账号密码登录：authCode -> checkLogin，保存会话后进入主页
 */
public class LoginFragment extends BaseMvpFragment2 implements LoginView {

    public static final int REQUEST_REGISTER = 1001;

    private EditText accountInput;
    private EditText passwordInput;
    private String username;
    private String password;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected AbsPresenter initPresenter() {
        return null;
    }

    @Override
    protected List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        return Arrays.asList(new VersionPresenter());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_fragment_login;
    }

    @Override
    protected void inflateView(View view) {
        accountInput = view.findViewById(R.id.user_login_account);
        passwordInput = view.findViewById(R.id.user_login_password);
        accountInput.setText((String) CCSPUtil.get(getActivity(), "username", ""));
        view.findViewById(R.id.user_login_btn).setOnClickListener(v -> login());
        view.findViewById(R.id.user_login_register).setOnClickListener(v ->
                GlobalJumpUtil.launchRegisterForResult(getActivity(), "isFromLogin", REQUEST_REGISTER));
        view.findViewById(R.id.user_login_forget).setOnClickListener(v ->
                startActivity(RestorePasswordActivity.newIntentWithUserName(getActivity(), accountInput.getText().toString().trim())));
    }

    public void setAccount(String user, String pwd) {
        accountInput.setText(user);
        passwordInput.setText(pwd);
    }

    private void login() {
        username = accountInput.getText().toString().trim();
        password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastHelper.show(getString(R.string.user_login_account_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastHelper.show(getString(R.string.user_login_password_empty));
            return;
        }
        InputMethodUtil.hideActivitySoftInput(getActivity());
        disposables.add(DataManager.instance().authCode(username, false).subscribeWith(new ObjectObserver("authCode", AccessTokenBean.class) {
            @Override
            protected void onSuccess(Object entity) {
                checkLogin(((AccessTokenBean) entity).getAuthCode());
            }

            @Override
            protected void onErrorCode(String errorDesc) {
                ToastHelper.show(errorDesc);
            }

            @Override
            protected void onLoginOut(String errorDesc) {
                ToastHelper.show(errorDesc);
            }

            @Override
            protected void onFunction(Object o) {
                if (o instanceof MaintainBean && getActivity() != null) {
                    MaintainHelper.getInstance().showMaintainDialog((MaintainBean) o, LoginFragment.this, getActivity());
                }
            }
        }));
    }

    private void checkLogin(String authCode) {
        CheckLoginRequestBean requestBean = new CheckLoginRequestBean();
        requestBean.setUserName(username);
        requestBean.setAuthCode(authCode);
        requestBean.setSignPwd(CheckLoginRequestBean.signPassword(password, authCode));
        requestBean.setPadUnique(HttpConfig.CUID);
        requestBean.setMobileModel(Build.MODEL);
        disposables.add(DataManager.instance().checkLogin(requestBean, false).subscribeWith(new ObjectObserver("checkLogin", LoginBean.class) {
            @Override
            protected void onSuccess(Object entity) {
                checkLoginSuccess((LoginBean) entity);
            }

            @Override
            protected void onErrorCode(String errorDesc) {
                ToastHelper.show(errorDesc);
            }

            @Override
            protected void onLoginOut(String errorDesc) {
                ToastHelper.show(errorDesc);
            }

            @Override
            protected void onImageCapatch(String errorDesc) {
                ToastHelper.show(errorDesc);
            }
        }));
    }

    /**
     * 与注册后登录相同的会话保存
     */
    private void checkLoginSuccess(LoginBean loginBean) {
        CCSPUtil.put(mContext, "getUnreadCoupon", true);
        GlobalUtil.needGetBadge = true;
        a.a("WebViewComponent").a("tao_game_fragment").a(mContext).a("purpose_name", "tao_game_login_out").c().s();
        int userId = (int) loginBean.getUserId();
        TaoAccessTokenBean tokenBean = new TaoAccessTokenBean();
        tokenBean.setAccessToken(loginBean.getAccessToken());
        tokenBean.setRefreshToken(loginBean.getRefreshToken());
        tokenBean.setUserId(loginBean.getUserId());
        CCSharedData.setWebViewData("tao_access_token_bean", tokenBean);
        String mobilePhone = TextUtils.isEmpty(loginBean.getMobilePhone()) ? "" : loginBean.getMobilePhone();
        UserSession.getInstance().setAccount(mobilePhone);
        CCSPUtil.put(mContext, "userBindPhone", mobilePhone);
        UserSession.getInstance().setState(loginBean.getIsFirstLogin());
        UserSession.getInstance().setFromCache(false);
        DbFetcher dbFetcher = DataManager.instance().dbFetcher();
        String encodePwd = StringHelper.convertMD5(password);
        if (isNewUser(dbFetcher.queryUserInfoFromDatabase(mContext), String.valueOf(userId))) {
            dbFetcher.insertNewUserIntoDataBase(mContext, new UserEntity(String.valueOf(userId), username, encodePwd));
        } else {
            dbFetcher.updateUseRloginTime(mContext, String.valueOf(userId), System.currentTimeMillis());
            dbFetcher.updateUserPassword(mContext, String.valueOf(userId), encodePwd);
        }
        CCSPUtil.put(mContext, "username", username);
        CCSPUtil.put(mContext, "password", XnMd5Util.encode(password));
        CCSPUtil.put(mContext, "login_type", "0");
        CCSPUtil.put(mContext, "Auto_login", true);
        CCSPUtil.put(mContext, "userId", userId);
        CCSPUtil.put(mContext, "session_id", loginBean.getSessionId());
        CCSPUtil.put(mContext, "access_token", loginBean.getAccessToken());
        CCSPUtil.put(mContext, "refresh_token", loginBean.getRefreshToken());
        CCSPUtil.put(mContext, "is_apply", loginBean.getIsApplyTaste());
        CCSPUtil.put(mContext, "close_picture", loginBean.getIsClosePictureByDay());
        CCSPUtil.put(mContext, "PAD_ADS_NEED_SHOW" + userId, 1);
        GlobalUtil.needGetReceiveRedBean = true;
        long lastLogin = (long) CCSPUtil.get(mContext, "FIRSTLOGIN" + userId, 0L);
        if (lastLogin == 0 || !TimeUtil.LongToDate(System.currentTimeMillis()).equals(TimeUtil.LongToDate(lastLogin))) {
            CCSPUtil.put(mContext, "FIRSTLOGIN" + userId, System.currentTimeMillis());
            CCSPUtil.put(mContext, "ISFIRSTSHOWAD" + userId, 1);
        }
        disposables.add(DataManager.instance().controlDiscover(userId, loginBean.getAccessToken(), loginBean.getSessionId())
                .subscribeWith(new ObjectObserver("controlDiscover", ControlItemBean.class) {
                    @Override
                    protected void onSuccess(Object entity) {
                        CCSharedData.setControlDiscover(mContext, (ControlItemBean) entity);
                        finishLogin();
                    }

                    @Override
                    protected void onErrorCode(String errorDesc) {
                        finishLogin();
                    }

                    @Override
                    protected void onLoginOut(String errorDesc) {
                        finishLogin();
                    }
                }));
    }

    private static boolean isNewUser(List<UserEntity> users, String userId) {
        if (users != null) {
            for (UserEntity user : users) {
                if (userId.equals(user.getUserid())) {
                    return false;
                }
            }
        }
        return true;
    }

    private void finishLogin() {
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshTaskList = true;
        GlobalUtil.needRefreshPersonalInfo = true;
        GlobalUtil.needRefreshMessageList = true;
        GlobalDataHolder.instance().setNeedShowScreenAd(true);
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(Activity.RESULT_OK);
        GlobalJumpUtil.launchMain(getActivity(), "isFromLogin");
        super.finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
