/*
 * Implements the main-screen presenter by fetching two server config values and by clearing stored
 * upload history. Each fetch reads the user id, session id and access token from preferences and
 * asks DataManager for one config key. On success it writes the returned value into preferences
 * under its own key. Server errors and logout are ignored or only logged, so a failed fetch leaves
 * any earlier stored value in place. Clearing history hands the database delete to RFThreadPool
 * instead of running it on the caller's thread.
 */
package com.brivitor.appcloud.presenter.impl;

import com.brivitor.appcloud.presenter.MainPresenter;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.ConfigValueBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.utils.FileLogger;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.Rlog;

public class MainPresenterImpl extends MainPresenter {
    @Override
    public void loadNetCheckPackageSize() {
        // When nothing is stored, the defaults are 0 and empty strings, and the request is still
        // sent with them.
        int useId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");

        // The int user id is sent as text, e.g. 42 becomes "42".
        addSubscribe(DataManager.instance().getConfigValue("config_net_check_package_size", String.valueOf(useId), sessionId,
                accessToken)
                .subscribeWith(new ObjectObserver("getConfigValue", ConfigValueBean.class) {
                    @Override
                    protected void onSuccess(Object entity) {
                        saveNetTestPackageSize((ConfigValueBean) entity);
                    }

                    // Both handlers are empty, so a failed request leaves net_test_package_size as
                    // it was.
                    @Override
                    protected void onErrorCode(String errorDesc) {

                    }

                    @Override
                    protected void onLoginOut(String errorDesc) {

                    }

                    protected void saveNetTestPackageSize(ConfigValueBean entity) {
                        if (entity != null) {
                            try {
                                // Integer.valueOf accepts only a decimal integer: "1024" stores
                                // 1024. "1.5", "abc" or a null value throws NumberFormatException,
                                // which is only logged, and nothing is stored.
                                int netPackSize = Integer.valueOf(entity.getConfigValue());
                                CCSPUtil.put(mContext, "net_test_package_size", netPackSize);
                            } catch (Exception e) {
                                FileLogger.log2File(e.getMessage());
                            }
                        }
                    }
                }));
    }

    @Override
    public void loadLiuHaiScreen() {
        int useId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");

        Rlog.d("bangHeight","getAndroid8LiuHaiScreen");
        // Same request shape as loadNetCheckPackageSize, but with the key fringe_mobile_model. The
        // failure paths here log through Rlog instead of staying silent.
        addSubscribe(DataManager.instance().getConfigValue("fringe_mobile_model", String.valueOf(useId), sessionId,
                accessToken)
                .subscribeWith(new ObjectObserver("getConfigValue", ConfigValueBean.class) {
                    @Override
                    protected void onSuccess(Object entity) {
                        saveLiuHaiScreen((ConfigValueBean) entity);
                    }

                    @Override
                    protected void onErrorCode(String errorDesc) {
                        Rlog.d("bangHeight","getAndroid8LiuHaiScreen onErrorCode:"+errorDesc);
                    }

                    @Override
                    protected void onLoginOut(String errorDesc) {
                        Rlog.d("bangHeight","getAndroid8LiuHaiScreen onLoginOut:"+errorDesc);
                    }

                    protected void saveLiuHaiScreen(ConfigValueBean entity) {
                        Rlog.d("bangHeight","onSuccess ");
                        if (entity != null) {
                            try {
                                String string = entity.getConfigValue();

                                Rlog.d("bangHeight","onSuccess configValue:"+string);

                                // The config value is stored as the raw string, without parsing,
                                // under liu_hai_screen_list.
                                CCSPUtil.put(mContext, "liu_hai_screen_list", string);
                            } catch (Exception e) {
                                Rlog.d("bangHeight","getAndroid8LiuHaiScreen Exception:"+e.getMessage());
                                FileLogger.log2File(e.getMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * Uses the application object from SingletonHolder rather than mContext, so the delete does
     * not rely on this presenter's context.
     */
    private static void deleteUploadHistory() {
        DataManager.instance().dbFetcher().deleteAllUploadFileHistory(SingletonHolder.APPLICATION);
    }

    @Override
    public void clearUploadHistory() {
        // Returns at once, and the delete finishes later on a pool thread. Callers cannot assume
        // the history is empty when this method returns.
        RFThreadPool.runInPool(() -> {
           deleteUploadHistory();
        });
    }
}
