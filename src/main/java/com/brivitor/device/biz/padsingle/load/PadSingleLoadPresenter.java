package com.brivitor.device.biz.padsingle.load;

import android.view.View;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.biz.PadNameFormatter;
import com.brivitor.device.helper.PadStatusHelper;
import com.brivitor.device.view.impl.PadSingleFragment;

/**
 * 单台云手机页：名称、等级和状态图标
 */
public class PadSingleLoadPresenter extends BaseFragBizPresenter<PadSingleFragment, BaseFragBizModel> {

    public void load() {
        PadBean pad = mHostFragment.getCurrentPad();
        if (pad == null) {
            mHostFragment.mPadDetailView.setVisibility(View.GONE);
            return;
        }
        mHostFragment.mPadDetailView.setVisibility(View.VISIBLE);
        mHostFragment.mTvPadName.setText(PadNameFormatter.formatPadName(pad));
        mHostFragment.mIvPadState.setImageResource(PadStatusHelper.getPadGradeIcon(pad));
        mHostFragment.mIvPadStatus.setImageResource(PadStatusHelper.getPadStatusIcon(pad));
    }
}
