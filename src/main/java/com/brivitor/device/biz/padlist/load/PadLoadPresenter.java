package com.brivitor.device.biz.padlist.load;

import android.support.v4.app.Fragment;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadFragment;
import com.brivitor.device.view.impl.PadSingleFragment;

/**
 * 重新拉取列表期间各页转圈，列表回来后各页刷新时停止
 */
public class PadLoadPresenter extends BaseFragBizPresenter<PadFragment, BaseFragBizModel> {

    public void startLoad() {
        for (Fragment page : mHostFragment.getAllFragments()) {
            ((PadSingleFragment) page).startGetScreenShotAnimation();
        }
    }
}
