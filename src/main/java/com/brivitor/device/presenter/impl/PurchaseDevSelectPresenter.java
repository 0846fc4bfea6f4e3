package com.brivitor.device.presenter.impl;

import com.andview.refreshview.XRefreshView;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.RefreshObjectObserver;

/**
 * Loads one page of pads for a grade type when selecting a device.
 */
public class PurchaseDevSelectPresenter extends com.brivitor.device.presenter.PurchaseDevSelectPresenter {
    @Override
    public void loadPadList(XRefreshView xrefreshView, int curTab, String type, int currentPage, int pageSize) {
        if (mContext == null) {
            return;
        }
        String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        // curTab, type, page and size are echoed back to the view, so it can match each response
        // to the request that produced it.
        addSubscribe(DataManager.instance().getPadListByGrade(String.valueOf(userId), session_id, type, "0", currentPage, pageSize).subscribeWith(new RefreshObjectObserver("getPadListByGroup", xrefreshView, DeviceBean.class) {
            @Override
            protected void onSuccess(Object object) {
                showPadList((DeviceBean) object);
            }

            protected void showPadList(DeviceBean bean) {
                // The base success handling runs before the view callback.
                super.onSuccess(bean);
                if (mView != null) {
                    mView.onDeviceListLoaded(bean, curTab, type, currentPage, pageSize);
                }
            }

            @Override
            protected void onErrorCode(String str) {
                // The base error handling also runs before the view is told.
                super.onErrorCode(str);
                if (mView != null) {
                    mView.onDeviceListFailed(str, curTab, type, currentPage, pageSize);
                }
            }

            // A logout is routed to handleLoginError rather than the list-failed callback.
            @Override
            protected void onLoginOut(String str) {
                if (mView != null) {
                    mView.handleLoginError(str);
                }
            }
        }));
    }
}
