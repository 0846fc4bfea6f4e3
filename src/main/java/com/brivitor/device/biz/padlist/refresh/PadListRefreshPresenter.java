package com.brivitor.device.biz.padlist.refresh;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadFragment;

/**
 * 拉取列表时主界面的分组和云手机数一起刷新
 */
public class PadListRefreshPresenter extends BaseFragBizPresenter<PadFragment, BaseFragBizModel> {

    public void refresh() {
        if (mHostFragment.getMainCallBack() != null) {
            mHostFragment.getMainCallBack().refreshGroupAndPadCount();
        }
    }
}
