/*
 * Requests pad screenshots through the shared data layer and passes results to the presenter while
 * its host is still alive. Each request gets an id from a counter. Its subscription is added to
 * the base subscription set and also stored in a map under that id, so the error and completion
 * callbacks can find it and remove it. When 128 or more entries pile up, the map is trimmed to
 * eight before the new request is stored. onDestroy resets both the map and the counter.
 */
package com.brivitor.device.biz.padgrid.screenshot;

import android.util.SparseArray;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.device.bean.ScreenshotBean;
import com.brivitor.libcommon.commonutil.Rlog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ScreenshotBizModel extends BaseFragBizModel<ScreenshotPresenter> {


    /**
     * 请求集合，key为请求计数，value为请求订阅对象
     */
    private SparseArray<Disposable> subscriptions = new SparseArray<>();
    /**
     * 请求计数
     */
    private int requestCount = 0;

    /**
     * Does nothing until the map holds 128 entries. It then removes entries from the lowest key
     * upward, unsubscribing each one, until eight remain; with 130 entries, 122 are removed.
     */
    private void trimSubscriptions(SparseArray<Disposable> subscriptions) {
        if (subscriptions.size() < 128) {
            return;
        }
        while (subscriptions.size() > 8) {
            removeSubscribe(subscriptions.valueAt(0));
            subscriptions.removeAt(0);
        }
    }

    /**
     * 获取截图
     *
     * @param padCode
     */
    public void requestScreenshot(final String padCode) {

        // Without a context the stored credentials cannot be read, so no request is sent.
        if (null == mContext) {
            return;
        }

        // The session id, user id and token come from shared preferences, defaulting to empty
        // strings and 0 when absent.
        final String authorization = (String) CCSPUtil.get(mContext, "session_id", "");
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        final String access_token = (String) CCSPUtil.get(mContext, "access_token", "");

        //如果requestCount达到int最大值,重置为0
        final int requestId = requestCount == Integer.MAX_VALUE ? requestCount = 0 : ++requestCount;

        final Disposable getScreenshotDisposable = ((Disposable)
                DataManager.instance().getScreenshot(access_token, authorization, userId, padCode)
                        .subscribeWith(new ListObserver<ScreenshotBean>("screenshot", ScreenshotBean.class) {

                            @Override
                            protected void onErrorCode(String errorMsg) {
                                // The error path removes this request's entry by its captured id
                                // before reporting, so a failed request does not stay in the map.
                                removeSubscribe(subscriptions.get(requestId));
                                subscriptions.remove(requestId);
                                Rlog.d("REMOVE_DISPOSABLE", "getScreenshot onError, requestCount:" + requestId + ", size:" + subscriptions.size());

                                // The presenter is called only while it exists and its host
                                // reports itself alive, so a closed screen gets no callback.
                                if (mPresenter != null && mPresenter.isHostSurvival()) {
                                    mPresenter.getScreenshotFault(errorMsg);
                                }
                            }

                            @Override
                            protected void onLoginOut(String errorMsg) {

                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();

                                // Runs the base completion handling first, then drops this
                                // request's subscription from both the base set and the id map.
                                removeSubscribe(subscriptions.get(requestId));
                                subscriptions.remove(requestId);
                                Rlog.d("REMOVE_DISPOSABLE", "getScreenshot onComplete, requestCount:" + requestId + ", size:" + subscriptions.size());

                            }

                            @Override
                            protected void onSuccess(List<ScreenshotBean> data) {
                                if (mPresenter != null && mPresenter.isHostSurvival()) {
                                    // The requested pad code is passed along with the list, tying
                                    // the result to its pad.
                                    mPresenter.getScreenshotSuccess(data, padCode);
                                }
                            }
                        }));
        addSubscribe(getScreenshotDisposable);
        // Trimming runs before the put, so the request just started is never among the removed
        // entries.
        trimSubscriptions(subscriptions);
        subscriptions.put(requestId, getScreenshotDisposable);
        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot put, requestCount:" + requestId + ", size:" + subscriptions.size());


    }



    @Override
    public void onDestroy() {
        // Clears the id map and resets the counter before the base class teardown runs.
        subscriptions.clear();
        requestCount = 0;
        super.onDestroy();
    }
}
