package com.brivitor.device.biz.padsingle.expire;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadSingleFragment;

/**
 * 单台云手机页的剩余时间，回收状态"0"显示已过期
 */
public class PadExpirePresenter extends BaseFragBizPresenter<PadSingleFragment, BaseFragBizModel> {

    public void refreshExpireInfo() {
        PadBean pad = mHostFragment.getCurrentPad();
        if (pad == null) {
            return;
        }
        if ("0".equals(pad.getRecoveryStatus())) {
            mHostFragment.mTvRemainTime.setText("云手机已过期");
        } else {
            mHostFragment.mTvRemainTime.setText(pad.getLeftTime());
        }
    }
}
