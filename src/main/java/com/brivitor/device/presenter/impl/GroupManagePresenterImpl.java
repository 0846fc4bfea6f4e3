package com.brivitor.device.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.device.presenter.GroupManagePresenter;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

/**
 * Each call needs a context to read the stored user id and session. Results reach the view only
 * while one is attached.
 */
public class GroupManagePresenterImpl extends GroupManagePresenter {

    @Override
    public void loadGroups() {
        if (mContext == null) {
            return;
        }
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        final String session_id = CCSPUtil.get(mContext, "session_id", "").toString();
        String token = (String) CCSPUtil.get(mContext, "access_token", "");
        // Of the calls in this class, only getGroupList also sends the access token.
        addSubscribe(DataManager.instance().getGroupList(String.valueOf(userId), session_id, token).subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
            @Override
            public void onSuccess(List<GroupBean> groupBeans) {
                if (mView != null) {
                    mView.showGroups(groupBeans);
                }
            }

            @Override
            public void onErrorCode(String errorMsg) {
                if (mView != null) {
                    mView.showToast(errorMsg);
                }
            }

            @Override
            protected void onLoginOut(String errorMsg) {

            }
        }));
    }

    @Override
    public void loadPadsByGroup(int groupId) {
        if (mContext == null) {
            return;
        }
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        final String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        // Integer.MAX_VALUE is the largest int, so one request is made for the group and the view
        // gets it in a single showPads.
        addSubscribe(DataManager.instance().getPadListByGroup(String.valueOf
                (userId), session_id, String.valueOf(groupId), 1, Integer.MAX_VALUE)
                .subscribeWith(new ObjectObserver<DeviceBean>("getPadListByGroup", DeviceBean.class) {
                    @Override
                    protected void onSuccess(DeviceBean result) {
                        if (mView != null) {
                            mView.showPads(result, groupId);
                        }
                    }

                    // Both error kinds carry groupId, so the view can tell which group failed.
                    @Override
                    protected void onErrorCode(String errorMsg) {
                        if (mView != null) {
                            mView.showError(errorMsg, groupId);
                        }
                    }

                    // A logged-out reply is reported to the view the same way as a server error.
                    @Override
                    protected void onLoginOut(String errorMsg) {
                        if (mView != null) {
                            mView.showError(errorMsg, groupId);
                        }
                    }
                }));
    }

    @Override
    public void addGroup2(final String newGroupName) {
        if (mContext == null) {
            return;
        }
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        final String session_id = CCSPUtil.get(mContext, "session_id", "").toString();
        addSubscribe(DataManager.instance().addGroup(String.valueOf(userId),
                session_id, newGroupName).subscribeWith(new BaseJSONObserver() {
            @Override
            protected void onSuccess(JSONObject result) {
                if (mView != null) {
                    mView.onAddGroupSuccess(result, newGroupName);
                }
            }

            @Override
            protected void onErrorCode(JSONObject jsonObject) {
                if (mView != null) {
                    mView.onAddGroupFailed(jsonObject);
                }
            }

            // The toast goes through ToastHelper, not mView, so it is shown even when no view is
            // attached.
            @Override
            protected void onFail(ErrorBean error) {
                ToastHelper.show("网络异常，新增分组失败");
            }
        }));
    }

    @Override
    public void renameGroup(int groupId, final String newGroupName) {
        if (mContext == null) {
            return;
        }
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        final String session_id = CCSPUtil.get(mContext, "session_id", "").toString();
        // groupId is sent as a String; newGroupName is returned to the view on success.
        addSubscribe(DataManager.instance().changeGroup(String.valueOf(userId),
                session_id, String.valueOf(groupId), newGroupName)
                .subscribeWith(new BaseJSONObserver() {
                    @Override
                    protected void onSuccess(JSONObject result) {
                        if (mView != null) {
                            mView.onRenameGroupSuccess(result, newGroupName);
                        }
                    }

                    @Override
                    protected void onErrorCode(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.onRenameGroupFailed(jsonObject);
                        }
                    }

                    @Override
                    protected void onFail(ErrorBean error) {
                        ToastHelper.show("网络异常，修改分组失败");
                    }
                }));
    }

    @Override
    public void deleteGroup2(int groupId) {
        if (mContext == null) {
            return;
        }
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        final String session_id = CCSPUtil.get(mContext, "session_id", "").toString();
        // Success passes only the raw result, so the view must remember which group it asked to
        // delete.
        addSubscribe(DataManager.instance().deleteGroup(String.valueOf(userId),
                session_id, String.valueOf(groupId)).subscribeWith(new BaseJSONObserver() {
            @Override
            protected void onSuccess(JSONObject result) {
                if (mView != null) {
                    mView.onDeleteGroupSuccess(result);
                }
            }

            @Override
            protected void onErrorCode(JSONObject jsonObject) {
                if (mView != null) {
                    mView.onDeleteGroupFailed(jsonObject);
                }
            }

            @Override
            protected void onFail(ErrorBean error) {
                ToastHelper.show("网络异常，删除分组失败");
            }
        }));
    }
}
