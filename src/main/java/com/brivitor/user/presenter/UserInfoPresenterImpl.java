package com.brivitor.user.presenter;

import com.brivitor.basic.bean.UserInfo;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.view.impl.MyInfoFragment;

/**
 * 个人中心使用：结果交给MyInfoFragment
 */
public class UserInfoPresenterImpl extends UserInfoPresenter {

    @Override
    protected void showUserInfo(UserInfo userInfo) {
        ((MyInfoFragment) mView).updateUserInfo(userInfo);
    }

    @Override
    protected void showUserInfoFail(String msg) {
    }

    @Override
    protected void showLoginOut(String msg) {
        ToastHelper.show(msg);
        GlobalJumpUtil.launchLogin(mContext);
    }
}
