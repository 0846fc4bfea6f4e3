/*
 * Presenter for the home screen whose only work is clearing the global user grades once its view
 * is destroyed.
 */
package com.brivitor.device.biz.padlist.home;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.global.DeviceGlobalState;

public class HomePresenter extends BaseFragBizPresenter{

    @Override
    protected BaseFragBizModel getBizModel() {
        return createBizModel();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting after super.onDestroyView leaves no grades in DeviceGlobalState once the home
        // view is gone.
        DeviceGlobalState.getInstance().setUserGrades(null);
    }

    protected HomeModel createBizModel() {
        return new HomeModel();
    }

    public void refresh() {
    }
}
