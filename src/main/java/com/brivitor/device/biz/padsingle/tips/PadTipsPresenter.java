package com.brivitor.device.biz.padsingle.tips;

import android.view.View;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.R;
import com.brivitor.device.view.impl.PadSingleFragment;

/**
 * 单台云手机页中间的状态提示：禁用、维护、故障
 */
public class PadTipsPresenter extends BaseFragBizPresenter<PadSingleFragment, BaseFragBizModel> {

    public void updateTips() {
        PadBean pad = mHostFragment.getCurrentPad();
        mHostFragment.mTvFunction.setVisibility(View.GONE);
        if (pad == null) {
            showTips(0, "");
        } else if (!"1".equals(pad.getEnableStatus())) {
            showTips(R.drawable.device_icon_forbid_pad_2, "云手机已被禁用");
            mHostFragment.tvForbidReason.setText(pad.getRemark());
            mHostFragment.tvForbidReason.setVisibility(View.VISIBLE);
        } else if (pad.getMaintStatus() == 1) {
            showTips(R.drawable.device_icon_maintain_pad_2, "本台云手机正在维护中");
        } else if (pad.getPadStatus() == 0) {
            showTips(R.drawable.device_icon_pad_abnormal, "检测到你的云手机出现异常");
        } else {
            showTips(0, "");
        }
    }

    /**
     * 加载转圈停止后，提示图标重新显示
     */
    public void onLoadingStopped() {
        mHostFragment.mImgTips.setVisibility(View.VISIBLE);
    }

    private void showTips(int icon, String tips) {
        if (icon == 0) {
            mHostFragment.mImgTips.setImageDrawable(null);
        } else {
            mHostFragment.mImgTips.setImageResource(icon);
        }
        mHostFragment.mTvTips.setText(tips);
    }
}
