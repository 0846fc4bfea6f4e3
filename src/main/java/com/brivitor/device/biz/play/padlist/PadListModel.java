/*
 * Fetches the pad list for one group and feeds it to both the presenter and the native player.
 * loadPadList removes the previous request, reads the session and user id from preferences, and
 * subscribes an ObjectObserver. That observer routes the parsed DeviceBean to updatePadList and
 * failures to showError or showLoginOut. It also sends the raw JSON, optionally regrouped, to
 * preferences and to NewPlayer. Presenter calls are skipped when the host is no longer alive.
 */
package com.brivitor.device.biz.play.padlist;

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

import io.reactivex.disposables.Disposable;

/**
 * description: 刷新云机列表model
 */
public class PadListModel extends BaseFragBizModel<PadListPresenter> {

    /**
     * Holds the latest request so the next loadPadList can remove it before issuing another.
     */
    private Disposable subscription = null;

    public void loadPadList(final String groupId) {
        // Hands the earlier subscription to removeSubscribe before a new one replaces it in this
        // field.
        if (subscription != null) {
            removeSubscribe(subscription);
        }

        // Returns before subscribing when there is no context, since the preference reads below
        // need one.
        if (mContext == null){
            return;
        }

        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        // Defaults to 0 when no user id is stored, and is sent as the string "0" in that case.
        int userId = (Integer) CCSPUtil.get(mContext, "userId", 0);

        // Requests page 1 with Integer.MAX_VALUE as the size argument.
        subscription = DataManager.instance().getPadListByGroup(String.valueOf(userId),
                sessionId, groupId, 1, Integer.MAX_VALUE)
                .subscribeWith(new ObjectObserver("getDeviceListByGroup", DeviceBean.class) {

                    protected void handleDevice(DeviceBean deviceBean) {
                        // Needs both a presenter and a living host; otherwise the parsed result is
                        // dropped.
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.updatePadList(deviceBean);
                        }
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        handleDevice((DeviceBean) data);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.showError(msg);
                        }
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.showLoginOut(msg);
                        }
                    }

                    @Override
                    protected void onFunction(Object msg) {
                        super.onFunction(msg);

                    }

                    @Override
                    protected void onSuccessJson(JSONObject response, boolean onRegroup) {
                        // Base handling runs first; the rest of this method stores and forwards
                        // the raw response.
                        super.onSuccessJson(response, onRegroup);

                        Rlog.d("padList", "onSuccessJson :" + response.toString());
                        String padListJson = null;
                        // When onRegroup is set, PadListJsonHelper.regroup rewrites the response;
                        // a JSONException is printed and leaves padListJson null.
                        if (onRegroup) {
                            try {
                                padListJson = String.valueOf(PadListJsonHelper.regroup(response));
                                Rlog.d("padList", "onSuccessJson onRegroup:" + padListJson);
                            } catch (JSONException e) {
                                SystemPrintUtil.out(e.getMessage());
                            }
                        } else {
                            padListJson = String.valueOf(response);
                        }
                        // Saved under padList_for_SO only when non-empty, so a failed regroup
                        // leaves the previously saved value in place.
                        if (mContext != null && !TextUtils.isEmpty(padListJson)) {
                            SPUtils.put(mContext, "padList_for_SO", padListJson);
                        }
                        //更新列表到底层

                        Rlog.d("padList", "onSuccessJson  to player :" + padListJson);
                        // Called even when padListJson is still null after a failed regroup.
                        NewPlayer.javaUpdatePadList(padListJson);
                    }
                });
        // Registered with the base model only after the subscription exists.
        addSubscribe(subscription);
    }
}
