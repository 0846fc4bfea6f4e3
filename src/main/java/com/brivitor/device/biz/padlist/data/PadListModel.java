/*
 * Requests the pad list of the user's selected device group and routes the result to
 * PadDataPresenter. requestPadList reads session id, user id and the per-user group id from shared
 * preferences, cancels any previous subscription, and subscribes an ObjectObserver whose success,
 * error-code and log-out callbacks forward to the presenter only while it exists and its host is
 * alive. The raw JSON reply is also stored in preferences and passed to
 * NewPlayer.javaUpdatePadList, regrouped first when the observer asks for it.
 */
package com.brivitor.device.biz.padlist.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.gc.new_brivitor.NewPlayer;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.helper.PadListJsonHelper;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SPUtils;

public class PadListModel extends BaseFragBizModel<PadDataPresenter> {
    /**
     * Kept so the next request can unsubscribe it, leaving only the latest request able to deliver
     * results.
     */
    ObjectObserver<DeviceBean> padListObserver;

    public void requestPadList() {
        // Without a context nothing is requested and the presenter gets no callback.
        if (mContext == null) {
            return;
        }

        if (padListObserver != null) {
            removeSubscribe(padListObserver);
        }
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        // The group key is per user, e.g. userId 42 reads "42_key_select_dev_group_id"; 0 is used
        // when none was saved.
        int groupId = (int) CCSPUtil.get(mContext, userId + "_key_select_dev_group_id", 0);
        padListObserver = DataManager.instance().getPadListByGroup(String.valueOf(userId), sessionId, String.valueOf(groupId), 1, Integer.MAX_VALUE)
                .subscribeWith(new ObjectObserver("getPadListByGroup", DeviceBean.class) {
                    @Override
                    protected void onSuccess(Object data) {
                        DeviceBean bean = (DeviceBean) data;
                        onDeviceSuccess(bean);
                    }

                    protected void onDeviceSuccess(DeviceBean deviceBean) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.onDeviceListSuccess(deviceBean);
                        }
                    }

                    @Override
                    protected void onErrorCode(String resultInfo) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.onDeviceListFail(resultInfo);
                        }
                    }

                    @Override
                    protected void onLoginOut(String resultInfo) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.onDeviceListLoginOut(resultInfo);
                        }
                    }

                    @Override
                    protected void onFunction(Object msg) {
                        super.onFunction(msg);
                    }

                    @Override
                    protected void onSuccessJson(JSONObject jsonObject, boolean onRegroup) {
                        super.onSuccessJson(jsonObject, onRegroup);
                        Rlog.d("padList", "onSuccessJson :" + jsonObject.toString());
                        String padListJson=null;
                        // On a JSONException padListJson stays null, so nothing is saved and
                        // javaUpdatePadList receives null.
                        if (onRegroup) {
                            try {
                                JSONObject remakePadListJson = PadListJsonHelper.regroup(jsonObject);
                                padListJson= String.valueOf(remakePadListJson);
                                Rlog.d("padList", "onSuccessJson onRegroup:" + padListJson);
                            } catch (JSONException e) {
                                SystemPrintUtil.out(e.getMessage());
                            }
                        } else {
                            padListJson=String.valueOf(jsonObject);
                        }
                        if (mContext != null) {
                            // Only a non-empty string overwrites the stored copy, so a failed
                            // regroup keeps the previous one.
                            if(!TextUtils.isEmpty(padListJson))
                            SPUtils.put(mContext, "padList_for_SO", padListJson);
                        }
                        Rlog.d("padList", "onSuccessJson  to player :" + padListJson);
                        NewPlayer.javaUpdatePadList(padListJson);
                    }
                });
        addSubscribe(padListObserver);
    }



}
