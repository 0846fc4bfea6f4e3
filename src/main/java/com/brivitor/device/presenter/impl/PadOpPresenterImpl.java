package com.brivitor.device.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.RxDialogSubscribe;
import com.brivitor.bizlibrary.utils.CloneUtils;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.presenter.PadOpPresenter;
import com.brivitor.libcommon.uiutil.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reboot and reset send one request per pad and report the whole batch to the view in a single
 * call, once every pad has answered.
 */
public class PadOpPresenterImpl extends PadOpPresenter {

    @Override
    public void rebootDevices(BaseDialog loadding_dialog, List<PadBean> toRebootPad) {
        if (mContext == null) {
            return;
        }
        final String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        // An empty list sends no request, so the view never receives a reboot result.
        final int total = toRebootPad.size();
        // The counter and maps are shared by every per-pad callback and are written outside any
        // lock, hence the atomic and concurrent types.
        final AtomicInteger counter = new AtomicInteger();
        final ConcurrentHashMap<String, String> resultMap = new ConcurrentHashMap<>();
        final ConcurrentHashMap<String, String> errorMap = new ConcurrentHashMap<>();

        // toArray copies the list into a new array, so later changes to the caller's list do not
        // alter this batch.
        addSubscribe(Observable.fromArray(toRebootPad.toArray(new PadBean[0])).subscribeOn(Schedulers.io()).subscribe(padBean -> {
            rebootDevice2(session_id, userId, loadding_dialog, counter, resultMap, errorMap, total, padBean);
        }));
    }

    private void rebootDevice2(String session_id, int userId, BaseDialog loadding_dialog, final AtomicInteger counter, final ConcurrentHashMap
            resultMap, final ConcurrentHashMap errorMap, final int total, PadBean t) throws Exception {
        final String padCode = t.getPadCode();
        addSubscribe(DataManager.instance().rebootDevice(session_id, userId, padCode, 0).subscribeWith(new RxDialogSubscribe
                (loadding_dialog) {

            @Override
            public void onSuccess(JSONObject data) {
                // Counted before notifying, so the answer that completes the batch sees counter ==
                // total. Each branch must count exactly once, or the report never fires.
                counter.addAndGet(1);
                // Keyed by pad code: a duplicate code keeps only the later answer but still counts
                // toward total.
                resultMap.put(padCode, data.getString("resultInfo"));
                notifyRebootResult(resultMap, errorMap, total, counter);
            }

            @Override
            public void onFail(ErrorBean error) {
                counter.addAndGet(1);
                errorMap.put(padCode, error.getErrorMsg());
                notifyRebootResult(resultMap, errorMap, total, counter);
            }

            @Override
            public void onErrorCode(JSONObject data) {
                counter.addAndGet(1);
                errorMap.put(padCode, data.getString("resultInfo"));
                notifyRebootResult(resultMap, errorMap, total, counter);

            }
        }));
    }


    @Override
    public void resetDevices(BaseDialog loadding_dialog, List<PadBean> toResetPad) {
        // A null list returns here without any report to the view.
        if (mContext == null || toResetPad == null) {
            return;
        }
        final String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        final ConcurrentHashMap<String, String> resultMap = new ConcurrentHashMap<>();
        final ConcurrentHashMap<String, String> errorMap = new ConcurrentHashMap<>();
        final AtomicInteger counter = new AtomicInteger(0);
        // An empty list sends no request, so the view never receives a reset result.
        final int total = toResetPad.size();

        addSubscribe(Observable.fromArray(toResetPad.toArray(new PadBean[0])).subscribeOn(Schedulers.io())
                .subscribe(padBean -> {
                    resetDevice2(session_id, userId, loadding_dialog, counter, resultMap, errorMap, total, padBean);
                }));
    }


    /**
     * Same counting rules as rebootDevice2, but results are reported through notifyResetResult.
     */
    private void resetDevice2(String session_id, int userId, BaseDialog loadding_dialog, final AtomicInteger counter, final ConcurrentHashMap
            resultMap, final ConcurrentHashMap errorMap, final int total, PadBean t) throws Exception {
        final String padCode = t.getPadCode();
        addSubscribe(DataManager.instance().resetDevice(session_id, userId, padCode).subscribeWith(new RxDialogSubscribe
                (loadding_dialog) {

            @Override
            public void onSuccess(JSONObject data) {
                // Count first, then notify; a branch that skips the increment leaves the batch
                // unreported.
                counter.addAndGet(1);
                resultMap.put(padCode, data.getString("resultInfo"));
                notifyResetResult(resultMap, errorMap, total, counter);
            }

            @Override
            public void onFail(ErrorBean error) {
                counter.addAndGet(1);
                errorMap.put(padCode, error.getErrorMsg());
                notifyResetResult(resultMap, errorMap, total, counter);
            }

            @Override
            public void onErrorCode(JSONObject data) {
                counter.addAndGet(1);
                errorMap.put(padCode, data.getString("resultInfo"));
                notifyResetResult(resultMap, errorMap, total, counter);

            }
        }));
    }

    @Override
    public void saveDeviceToCache(final DeviceBean deviceBean,
                                  Consumer<String> onsuccess,
                                  Consumer<Throwable> onerror) {
        // An exception thrown while cloning or storing reaches onerror. onsuccess runs on the
        // Android main thread.
        addSubscribe(Observable.<String>create(emitter -> {
            saveDeviceToCache(deviceBean, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onsuccess, onerror));
    }


    /**
     * The global state receives the object returned by CloneUtils.deepClone, not deviceBean
     * itself.
     */
    private static void saveDeviceToCache(DeviceBean deviceBean,
                                          ObservableEmitter<String> emitter) throws Exception {
        DeviceBean clone = (DeviceBean) CloneUtils.deepClone(deviceBean);
        DeviceGlobalState.getInstance().setSelectedDevice(clone);
        // The string carries no data; onNext only signals that the selection was stored. No
        // onComplete follows.
        emitter.onNext("");
    }

    // Reports to the view only once every pad has answered.
    private synchronized void notifyRebootResult(ConcurrentHashMap<String,
            String> resultMap, ConcurrentHashMap<String, String> errorMap, int total,
                                                 AtomicInteger counter) {
        if (total == counter.get()) {
            if (mView != null) {
                mView.rebootDevicesResult(resultMap, errorMap, total);
            }
        }
    }

    // Reports to the view only once every pad has answered.
    private synchronized void notifyResetResult(ConcurrentHashMap<String, String> resultMap,
                                                ConcurrentHashMap<String, String> errorMap,
                                                int total, AtomicInteger counter) {
        if (total == counter.get()) {
            if (mView != null) {
                mView.resetDevicesResult(resultMap, errorMap, total);
            }
        }
    }
}
