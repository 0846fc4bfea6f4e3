package com.brivitor.device.biz.padsingle.notice;

import android.view.View;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadSingleFragment;

/**
 * 单台云手机页底部的到期提醒：剩余分钟数小于后台设置的提醒时间时显示，点按钮续费，关闭后本页不再显示
 */
public class ExpireNoticePresenter extends BaseFragBizPresenter<PadSingleFragment, BaseFragBizModel> {

    private boolean closed;

    public void setExpireLogic() {
        PadBean pad = mHostFragment.getCurrentPad();
        // 禁用、授权、等级"3"的云手机不提醒
        if (closed || pad == null || mHostFragment.getPadFragment() == null
                || (pad.getEnableStatus() != null && !"1".equals(pad.getEnableStatus()))
                || "2".equals(pad.getPadGrantStatus()) || "3".equals(pad.getPadGrade())) {
            setNoticeViewGone();
            return;
        }
        long delay = (pad.getExpireTime() - mHostFragment.getTimeStamp()) / 60000;
        if (mHostFragment.getPadFragment().getRemainingTime() <= delay) {
            setNoticeViewGone();
            return;
        }
        mHostFragment.tvExpireNotice.setText(delay <= 0 ? "云手机已过期，续费后可继续使用" : "云手机即将到期，请及时续费");
        mHostFragment.mPadNoticeView.setVisibility(View.VISIBLE);
    }

    public void onNoticeBtnClick() {
        GlobalJumpUtil.openDevRenewDialog(mContext, mHostFragment.getFragmentManager(), mHostFragment.getCurrentPad(), -1, "padFragment");
    }

    public void closeExpireNotice() {
        closed = true;
        setNoticeViewGone();
    }

    public void setNoticeViewGone() {
        if (mHostFragment.mPadNoticeView != null) {
            mHostFragment.mPadNoticeView.setVisibility(View.GONE);
        }
    }
}
