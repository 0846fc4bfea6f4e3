package com.brivitor.device.biz.padlist.screenshot;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadFragment;
import com.brivitor.device.view.impl.PadSingleFragment;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;

/**
 * 设置了"仅WIFI下预览"且不在WIFI时当前页不显示截图，否则开始取截图
 */
public class ScreenshotStatusPresenter extends BaseFragBizPresenter<PadFragment, BaseFragBizModel> {

    public void updateScreenshotStatus() {
        PadSingleFragment page = mHostFragment.getCurrentFragment();
        if (page == null) {
            return;
        }
        if ((Boolean) CCSPUtil.get(mContext, "networkSetting", false) && !AbstractNetworkHelper.isWifi(mContext)) {
            page.hideScreenshot();
        } else {
            page.setStartScreenShot();
        }
    }
}
