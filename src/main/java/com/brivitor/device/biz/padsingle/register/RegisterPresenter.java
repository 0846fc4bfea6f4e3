package com.brivitor.device.biz.padsingle.register;

import android.view.View;

import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadSingleFragment;

/**
 * 未登录时单台云手机页显示登录、注册入口
 */
public class RegisterPresenter extends BaseFragBizPresenter<PadSingleFragment, BaseFragBizModel> {

    public void updateLoginView() {
        int visibility = DataManager.instance().getSpFetcher().isUserNotLogin() ? View.VISIBLE : View.GONE;
        if (mHostFragment.mTvLogin != null) {
            mHostFragment.mTvLogin.setVisibility(visibility);
        }
        if (mHostFragment.mTvRegister != null) {
            mHostFragment.mTvRegister.setVisibility(visibility);
        }
    }

    public void register() {
        GlobalJumpUtil.launchRegisterForResult(mHostFragment.getActivity(), "padFragment", 0);
    }

    public void login() {
        GlobalJumpUtil.launchLogin(mContext);
    }
}
