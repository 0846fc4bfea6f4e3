package com.brivitor.user.presenter;

import com.brivitor.basic.bean.UserInfo;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.user.mvp.UserInfoContract;
import com.brivitor.user.session.UserSession;

/**
 * 获取用户信息，结果交给UserInfoContract.View
 */
public class UserInfoPresenter extends UserInfoContract.Presenter {

    @Override
    public void getUserInfo() {
        if (mContext == null) {
            return;
        }
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");
        addSubscribe(DataManager.instance().getUserInfo(userId, sessionId, accessToken)
                .subscribeWith(new ObjectObserver<UserInfo>("findUserInfo", UserInfo.class) {
                    @Override
                    protected void onSuccess(UserInfo userInfo) {
                        UserSession.getInstance().setUserInfo(userInfo);
                        if (mView != null) {
                            showUserInfo(userInfo);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) {
                            showUserInfoFail(msg);
                        }
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) {
                            showLoginOut(msg);
                        }
                    }
                }));
    }

    protected void showUserInfo(UserInfo userInfo) {
        mView.getUserInfoSuccess(userInfo);
    }

    protected void showUserInfoFail(String msg) {
        mView.getUserInfoFail(msg);
    }

    protected void showLoginOut(String msg) {
        mView.getUserInfoLoginOut(msg);
    }
}
