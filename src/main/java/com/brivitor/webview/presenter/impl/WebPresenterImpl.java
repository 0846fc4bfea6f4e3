package com.brivitor.webview.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.VersionBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.webview.presenter.WebPresenter;

public class WebPresenterImpl extends WebPresenter {

    @Override
    public void getPadList() {
        if (mContext == null) {
            return;
        }
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");
        addSubscribe(DataManager.instance().getDeviceList(sessionId, userId, "1", accessToken)
                .subscribeWith(new ObjectObserver<JSONObject>("getPadList", JSONObject.class) {
                    @Override
                    protected void onSuccess(JSONObject data) {
                        if (mView != null) {
                            mView.loadUrl("javascript:success(" + data + ")");
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.loadUrl("javascript:fail('" + msg + "')");
                        }
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) {
                            mView.loadUrl("javascript:fail('未登录')");
                        }
                    }
                }));
    }

    @Override
    public void checkVersion(String cpuAbi, String apkType) {
        addSubscribe(DataManager.instance().checkVersion(cpuAbi, apkType)
                .subscribeWith(new ObjectObserver("checkVersion", VersionBean.class) {
                    @Override
                    protected void onSuccess(Object response) {
                        if (mView != null) {
                            mView.onVersionChecked((VersionBean) response);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.refreshUuid();
                        }
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) {
                            mView.refreshUuid();
                        }
                    }
                }));
    }
}
