package com.brivitor.device.presenter.impl;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.utils.FileLogger;
import com.brivitor.device.bean.DeviceUpdateBean;
import com.brivitor.device.presenter.PadUpdatePresenter;
import com.brivitor.libcommon.commonutil.Rlog;

public class PadUpdatePresenterImpl extends PadUpdatePresenter {
    @Override
    public void requestPadUpdateInfo(String padCode, boolean showState) {
        // Logged before the context check, so an aborted request still leaves an entry in the file
        // log.
        FileLogger.log2File("TO PLAY: request get pad update info ");
        if (mContext == null) {
            FileLogger.log2File("TO PLAY: error update info context null");
            return;
        }
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String token = (String) CCSPUtil.get(mContext, "access_token", "");
        // userId is sent as a String. showState is echoed back to the view and is never part of
        // the request.
        addSubscribe(DataManager.instance().getPadUpdateInfo(sessionId, String.valueOf
                (userId), padCode, token).subscribeWith(new ObjectObserver<DeviceUpdateBean>
                ("getPadUpdateInfo", DeviceUpdateBean.class) {
            @Override
            protected void onSuccess(DeviceUpdateBean result) {
                Rlog.d("reconstruct_device_update", "request pad info success");
                if (mView != null) {
                    mView.showDeviceUpdate(result, showState);
                }
            }

            @Override
            protected void onErrorCode(String errorMsg) {
                Rlog.d("reconstruct_device_update", "request pad info error:" + errorMsg);
                if (mView != null) {
                    mView.showUpdateState(errorMsg, showState);
                }
            }

            // A logged-out reply is shown as a fault, and showState is not passed to the view.
            @Override
            protected void onLoginOut(String errorMsg) {
                Rlog.d("reconstruct_device_update", "request pad info loginout");
                if (mView != null) {
                    mView.showUpdateFault(errorMsg);
                }
            }
        }));
    }
}
