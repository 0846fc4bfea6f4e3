package com.brivitor.user.mvp;

import com.brivitor.basic.bean.UserInfo;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.IBaseView;

/**
 * 用户信息
 */
public interface UserInfoContract {

    interface View extends IBaseView {
        void getUserInfoSuccess(UserInfo userInfo);

        void getUserInfoFail(String message);

        void getUserInfoLoginOut(String message);
    }

    abstract class Presenter extends AbsPresenter<View> {
        public abstract void getUserInfo();
    }
}
