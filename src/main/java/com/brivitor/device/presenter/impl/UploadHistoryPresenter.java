package com.brivitor.device.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.device.bean.UpFileHistoryBean;
import com.brivitor.device.presenter.PadActionPresenter;
import com.brivitor.libcommon.commonutil.Rlog;

/**
 * The PadActionPresenter hooks are used for upload records: start loads the history, stop marks a
 * record read, and reset deletes a record.
 */
public class UploadHistoryPresenter extends PadActionPresenter {


    @Override
    public void startPadAction(String padCode, String padState) {
        if (mContext == null) {
            return;
        }
        String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        // padState and "30" are forwarded unchanged to scriptStateList.
        addSubscribe(DataManager.instance().scriptStateList(padCode, session_id, userId,
                padState, "30")
                .subscribeWith(new ObjectObserver("getUploadFileList", UpFileHistoryBean.class) {
                    @Override
                    protected void onSuccess(Object object) {
                        showUploadHistory((UpFileHistoryBean) object);
                    }

                    // Error codes and logouts reach the view through the same failure callback.
                    @Override
                    protected void onErrorCode(String str) {
                        Rlog.d("uploading", "getUpHistoryData      :"+str);
                        if (mView != null) {
                            mView.getUpHistoryDataFail(str);
                        }
                    }

                    // A logout is shown to the view as an ordinary history failure.
                    @Override
                    protected void onLoginOut(String str) {
                        Rlog.d("uploading", "getUpHistoryData      :"+str);
                        if (mView != null) {
                            mView.getUpHistoryDataFail(str);
                        }
                    }

                    protected void showUploadHistory(UpFileHistoryBean upFileHistoryBean) {
                        if (mView != null) {
                            mView.getUpHistoryDataSuccess(upFileHistoryBean);
                        }
                        Rlog.d("uploading", "getUpHistoryData" + "   onSuccess   :");

                    }

                    @Override
                    protected void onSuccessJson(JSONObject jsonObject, boolean isCloudPhoneList) {
                        // The base handler runs before the raw response is logged, so its
                        // processing is kept.
                        super.onSuccessJson(jsonObject, isCloudPhoneList);
                        Rlog.d("uploading", "getUploadFileList" + "      :" + jsonObject);
                    }
                }));
    }

    @Override
    public void stopPadAction(String padCode, String recordId) {
        if (mContext == null) {
            return;
        }
        String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        // The view is never told the outcome of marking a record read. Failures are only logged.
        addSubscribe(DataManager.instance().updateReadState(padCode, session_id, userId, recordId)
                .subscribeWith(new ObjectObserver("updateReadState") {
                    @Override
                    protected void onSuccess(Object object) {

                    }

                    @Override
                    protected void onErrorCode(String str) {
                        Rlog.d("uploading", "updateReadState" + "      :" + str);

                    }

                    @Override
                    protected void onLoginOut(String str) {
                        Rlog.d("uploading", "updateReadState" + "      :" + str);
                    }
                }));
    }

    @Override
    public void resetPadAction(String padCode, String recordId) {
        if (mContext == null) {
            return;
        }
        String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);

        // Only a successful delete reaches the view. Errors and logouts are only logged.
        addSubscribe(DataManager.instance().deleteUploadRecord(padCode, session_id, userId, recordId)
                .subscribeWith(new ObjectObserver("deleteUploadRecord") {
                    @Override
                    protected void onSuccess(Object object) {
                        if (mView != null) {
                            mView.deleteUploadRecordSuccess();
                        }
                    }

                    @Override
                    protected void onErrorCode(String str) {
                        Rlog.d("uploading", "deleteUploadRecord" + "      :" + str);

                    }

                    @Override
                    protected void onLoginOut(String str) {
                        Rlog.d("uploading", "deleteUploadRecord" + "      :" + str);

                    }
                }));
    }
}
