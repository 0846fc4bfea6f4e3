package com.brivitor.device.biz.padsingle.refresh;

import android.view.View;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadSingleFragment;

/**
 * 刷新前把单台云手机页恢复为正常状态（去掉失效层），再按新数据重画
 */
public class PadSingleRefreshPresenter extends BaseFragBizPresenter<PadSingleFragment, BaseFragBizModel> {

    public void refresh() {
        mHostFragment.rlPadInvalid.setVisibility(View.GONE);
        mHostFragment.mPadDetailView.setVisibility(View.VISIBLE);
    }
}
