/*
 * Fetches fresh server data for one pad and hands the outcome to PadUpdatePresenter. The request
 * is signed with the session id, user id and access token read from CCSPUtil storage, and is
 * registered through addSubscribe. Each callback forwards the caller's list index and
 * needFinishActivity flag unchanged, and only while the presenter exists and its host is alive.
 * Success goes to handleUpdateInfo, an error code goes to notifyPadInfoResult, and a logged-out
 * reply goes to onUpdateError.
 */
package com.brivitor.device.biz.padupdate;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.utils.FileLogger;
import com.brivitor.device.bean.DeviceUpdateBean;
import com.brivitor.libcommon.commonutil.Rlog;

public class PadUpdateModel extends BaseFragBizModel<PadUpdatePresenter> {

    public void updatePadInfo(int index, String padId, boolean needFinishActivity) {


        FileLogger.log2File("TO PLAY: request get pad update info ");

        // Without a context the stored credentials can't be read, so no request is sent and the
        // presenter gets no callback at all.
        if (mContext == null) {
            FileLogger.log2File("TO PLAY: error update info context null");
            return;
        }

        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        // The boxed default of 0 is cast back to Integer and sent as a string, so a missing user
        // id goes out as "0".
        int userId = (Integer) CCSPUtil.get(mContext, "userId", Integer.valueOf(0));
        String token = (String) CCSPUtil.get(mContext, "access_token", "");


        addSubscribe(DataManager.instance().getPadUpdateInfo(sessionId, String.valueOf(userId), padId, token)
                .subscribeWith(new ObjectObserver("getPadUpdateInfo", DeviceUpdateBean.class) {
                    @Override
                    protected void onSuccess(Object result) {
                        handlePadInfo((DeviceUpdateBean) result);
                    }


                    protected void handlePadInfo(DeviceUpdateBean deviceUpdateBean) {
                        Rlog.d("reconstruct_device_update", "request pad info success");
                        // If the host was destroyed while the request was in flight, the result is
                        // dropped rather than touching a dead fragment.
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.handleUpdateInfo(deviceUpdateBean, index, needFinishActivity);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        Rlog.d("reconstruct_device_update", "request pad info error:" + msg);
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.notifyPadInfoResult(msg, index, needFinishActivity);
                        }
                    }

                    @Override
                    protected void onLoginOut(String errmsg) {
                        Rlog.d("reconstruct_device_update", "request pad info loginout");
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.onUpdateError(errmsg, index);
                        }
                    }
                }));


    }
}
