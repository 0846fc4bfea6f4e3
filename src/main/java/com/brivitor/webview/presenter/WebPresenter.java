package com.brivitor.webview.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.webview.view.WebRfView;

public abstract class WebPresenter extends AbsPresenter<WebRfView> {
    /**
     * 获取用户云手机列表，结果交给页面
     */
    public abstract void getPadList();

    /**
     * 检测版本
     *
     * @param cpuAbi  CPU_ABI
     * @param apkType apk渠道类型
     */
    public abstract void checkVersion(String cpuAbi, String apkType);
}
