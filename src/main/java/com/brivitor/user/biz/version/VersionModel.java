/*
 * Sends the version check for a CPU ABI and APK type and reports the outcome to VersionPresenter.
 * Success passes the parsed VersionBean to onVersionChecked. Both the message-only error and the
 * login-out callback make the presenter reset its uuid instead. Each callback first checks that
 * the presenter exists and its host is alive.
 */
package com.brivitor.user.biz.version;

import com.brivitor.basic.bean.VersionBean;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.libcommon.commonutil.Rlog;

/*** The type Version model. */
public class VersionModel extends BaseFragBizModel<VersionPresenter> {

    public void checkForUpdate(String cpuAbi, String apkType) {
        Rlog.d("AppVersionManager", "checkForUpdate");
        final String signModel = "checkVersion";

        // VersionBean.class is handed to the observer, and onSuccess casts what it receives to
        // VersionBean.
        addSubscribe(DataManager.instance().checkVersion(cpuAbi, apkType)
                .subscribeWith(new ObjectObserver(signModel, VersionBean.class) {
                    @Override
                    public void onSuccess(Object versionBean) {
                        handleVersion((VersionBean) versionBean);
                    }

                    @Override
                    public void onErrorCode(String errorMsg) {
                        // A failed check still leaves requests with a fresh random uuid through
                        // resetUuid.
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.resetUuid();
                        }
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.resetUuid();
                        }
                    }

                    public void handleVersion(VersionBean versionBean) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.onVersionChecked(versionBean);
                        }
                    }
                }));
    }

}
