/*
 * Sends the version check request and routes its outcome to VersionCheckPresenter. A VersionBean
 * on success goes to handleVersion, while an error code or a logged-out response makes the
 * presenter generate a new uuid instead. Each callback first checks that the presenter exists and
 * that its host is still alive.
 */
package com.brivitor.appcloud.biz.main.version;

import com.brivitor.basic.bean.VersionBean;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.libcommon.commonutil.Rlog;

/**
 * <pre>
 *     desc   : 版本检测业务层
 * </pre>
 */
public class AppVersionModel extends BaseActBizModel<VersionCheckPresenter> {

    /**
     * 检测版本
     *
     * @param cpuAbi  CPU_ABI
     * @param apkType apk渠道类型
     */
    public void checkForUpdate(String cpuAbi, String apkType) {
        Rlog.d("AppVersionManager", "checkForUpdate");
        // The request's subscription is registered through addSubscribe rather than kept in this
        // method.
        addSubscribe(DataManager.instance().checkVersion(cpuAbi, apkType).subscribeWith(
                new ObjectObserver("checkVersion", VersionBean.class) {

                    @Override
                    public void onSuccess(Object response) {
                        VersionBean versionBean = (VersionBean) response;
                        onVersionReceived(versionBean);
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        // Both failure paths reset the uuid, so later requests still carry an
                        // identifier even when the check fails.
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.resetUuid();
                        }
                    }

                    @Override
                    protected void onLoginOut(String errorCode) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.resetUuid();
                        }
                    }

                    public void onVersionReceived(VersionBean bean) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.handleVersion(bean);
                        }
                    }
                }));
    }
}
