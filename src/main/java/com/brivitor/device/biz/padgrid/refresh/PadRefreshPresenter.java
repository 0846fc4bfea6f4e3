package com.brivitor.device.biz.padgrid.refresh;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadGridListFragment;

/**
 * 表格重新拉取列表前停止旧列表的截图，新列表展示后再开始
 */
public class PadRefreshPresenter extends BaseFragBizPresenter<PadGridListFragment, BaseFragBizModel> {

    public void onRefreshStart() {
        if (isHostSurvival()) {
            mHostFragment.stopScreenshot();
        }
    }
}
