package com.brivitor.device.biz.padsingle.control;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadSingleFragment;

/**
 * 单台云手机页是否接受点按：取云手机信息期间关闭，结果回来后打开
 */
public class PadControlPresenter extends BaseFragBizPresenter<PadSingleFragment, BaseFragBizModel> {

    public void setControlEnabled(boolean enabled) {
        mHostFragment.mRltPadView.setEnabled(enabled);
        if (mHostFragment.mClickView != null) {
            mHostFragment.mClickView.setEnabled(enabled);
        }
    }

    public void onUpdatePadInfoResult(long remainTime) {
        setControlEnabled(true);
    }
}
