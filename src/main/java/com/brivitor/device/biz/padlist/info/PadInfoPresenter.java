package com.brivitor.device.biz.padlist.info;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadFragment;

/**
 * 分页中某台云手机的信息变了：重新拉取列表，各页按新数据刷新
 */
public class PadInfoPresenter extends BaseFragBizPresenter<PadFragment, BaseFragBizModel> {

    public void getPadInfoByUserPadId(String userPadId) {
        if (isHostSurvival() && mHostFragment.canRefresh()) {
            mHostFragment.getData();
        }
    }
}
