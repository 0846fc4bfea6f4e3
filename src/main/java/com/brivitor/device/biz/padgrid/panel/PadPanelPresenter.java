package com.brivitor.device.biz.padgrid.panel;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.biz.padgrid.BasePadItem;
import com.brivitor.device.view.impl.PadGridListFragment;

/**
 * 记住打开管理面板的云手机卡片，面板里的操作结果回到这张卡片
 */
public class PadPanelPresenter extends BaseFragBizPresenter<PadGridListFragment, BaseFragBizModel> {

    private BasePadItem panelPadItem;

    public void showManagePanel(BasePadItem padItem) {
        panelPadItem = padItem;
    }

    public BasePadItem getPanelPadItem() {
        return panelPadItem;
    }

    @Override
    public void onDestroy() {
        panelPadItem = null;
        super.onDestroy();
    }
}
