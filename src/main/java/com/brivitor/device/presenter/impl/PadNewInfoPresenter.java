package com.brivitor.device.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.DeviceInfoBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Presenter for the pad info screen: loads one pad's device details, and pushes new settings to
 * several pads while reporting one combined result.
 */
public class PadNewInfoPresenter extends com.brivitor.device.presenter.PadNewInfoPresenter {
    @Override
    public void loadPadDetail(String padCode) {
        // The session id and user id come from CCSPUtil, which needs a context, so no request is
        // made without one.
        if (mContext == null) {
            return;
        }
        // Missing values fall back to "" and 0 and are sent as they are.
        String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        addSubscribe(DataManager.instance().getDeviceInfo(session_id, String.valueOf(userId), padCode)
                .subscribeWith(new ObjectObserver("getPhoneInfo", DeviceInfoBean.class) {
                    @Override
                    protected void onSuccess(Object object) {
                        showDeviceInfo((DeviceInfoBean) object);
                    }

                    @Override
                    protected void onLoginOut(String str) {

                    }

                    protected void showDeviceInfo(DeviceInfoBean deviceInfoBean) {
                        if (mView != null) {
                            mView.getDeviceInfoSuccess(deviceInfoBean);
                        }
                    }

                    @Override
                    protected void onErrorCode(String str) {
                        if (mView != null) {
                            mView.getDeviceInfoErrorCode(str);
                        }
                    }
                }));
    }

    /**
     * Sends one renew request per pad. The view gets a single callback once every pad has
     * answered, whether it succeeded or failed. A null list does nothing. An empty list starts no
     * request, so the view is never notified.
     */
    @Override
    public void savePadInfo(List<PadBean> selectPads, String isReboot, String imei, String androidId, String wifiMac, String serial, String phoneModel) {
        if (mContext == null) {
            return;
        }
        if (selectPads == null) {
            return;
        }

        String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);

        // These counters and maps are shared by all per-pad callbacks, which is why concurrent
        // types are used.
        final AtomicInteger finishRenew = new AtomicInteger(0);
        // This is the target count. For example, with 3 pads the view is notified when the third
        // answer arrives.
        final int partSum = selectPads.size();
        final ConcurrentHashMap<String, String> successCodeMap = new ConcurrentHashMap<>();
        final ConcurrentHashMap<String, String> failCodeMap = new ConcurrentHashMap<>();
        PadBean[] padBeans = new PadBean[partSum];
        selectPads.toArray(padBeans);
        Observable<PadBean> fromArray = Observable.fromArray(padBeans);
        // Emission runs on the io scheduler, and each emitted pad starts its own request.
        addSubscribe(fromArray.subscribeOn(Schedulers.io()).subscribe(padBean -> renewPadInfo2(session_id, userId, isReboot, imei, androidId, wifiMac, serial, phoneModel, finishRenew, failCodeMap, successCodeMap, partSum, padBean)));
    }

    /**
     * Every terminal callback adds exactly 1 to finishRenew and records the pad in one map. Both
     * maps are keyed by pad code, so duplicate codes share an entry while still counting twice.
     */
    void renewPadInfo2(String session_id, int userId, String isReboot, String imei, String androidId, String wifiMac, String serial, String phoneModel, AtomicInteger finishRenew, ConcurrentHashMap<String, String> failCodeMap, ConcurrentHashMap<String, String> successCodeMap, int partSum, PadBean padBean) throws Exception {
        int padId = padBean.getPadId();
        String padCode = padBean.getPadCode();
        addSubscribe(DataManager.instance().renewPadInfo(session_id, String.valueOf(userId),
                String.valueOf(padId), isReboot, imei, androidId, wifiMac, serial,phoneModel)
                .subscribeWith(new ObjectObserver("renewPadInfo", JSONObject.class) {
                    @Override
                    protected void onSuccess(Object object) {
                        handleJson((JSONObject) object);
                    }

                    @Override
                    protected void onErrorCode(String str) {
                        finishRenew.addAndGet(1);
                        failCodeMap.put(padCode, str);
                        notifyRenewResult(successCodeMap, failCodeMap, partSum, finishRenew);
                    }

                    @Override
                    protected void onLoginOut(String str) {
                        finishRenew.addAndGet(1);
                        failCodeMap.put(padCode, str);
                        notifyRenewResult(successCodeMap, failCodeMap, partSum, finishRenew);
                    }

                    protected void handleJson(JSONObject padIdJson) {

                    }

                    // Successful pads are counted and recorded here, not in onSuccess.
                    @Override
                    protected void onSuccessJson(JSONObject jsonObject, boolean isCloudPad) {
                        finishRenew.addAndGet(1);
                        try {
                            // If resultInfo cannot be read, the pad is still counted as a success
                            // with an empty message.
                            String resultInfo = jsonObject.getString("resultInfo");
                            successCodeMap.put(padCode, resultInfo);
                        } catch (Exception e) {
                            SystemPrintUtil.out(e.getMessage());
                            successCodeMap.put(padCode, "");
                        }
                        notifyRenewResult(successCodeMap, failCodeMap, partSum, finishRenew);
                    }
                })
        );
    }

    /**
     * Synchronized so that concurrent completions check the total one at a time. The view is
     * called only when the count equals partSum exactly.
     */
    private synchronized void notifyRenewResult(ConcurrentHashMap<String, String> successMap, ConcurrentHashMap<String, String> failCodeMap, int partSum, AtomicInteger finishRenew) {
        if (partSum == finishRenew.get()) {
            if (mView != null) {
                mView.renewGroupPadInfoResult(successMap, failCodeMap, partSum);
            }
        }
    }
}
