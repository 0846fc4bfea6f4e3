package com.brivitor.appcloud.biz.splash.hotfix;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.bizlibrary.utils.LocationUtile;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SPUtils;

import java.io.File;

/**
 * 热修复：新版本安装后清除旧版本的补丁；同版本启动时查询服务端的最新补丁
 */
public class HotfixPresenter extends BaseActBizPresenter {

    /**
     * 旧版本的补丁不能用于新版本，删除本地补丁及其记录
     */
    public void resetHotfix() {
        File patch = new File(LocationUtile.getInstance(SingletonHolder.APPLICATION).HOTFIX_PATH);
        if (patch.exists()) {
            patch.delete();
        }
        SPUtils.put(SingletonHolder.APPLICATION, "LocalPatchMD5Code", "");
    }

    public void applyHotfix() {
        DataManager.instance().checkHotFix(AppBuildConfig.VERSION_NAME, AppBuildConfig.CHANNEL_ID)
                .safeSubscribe(new BaseJSONObserver("checkHotFix") {
                    @Override
                    public void onSuccess(JSONObject result) {
                        Rlog.d("checkMend", "recent patch:" + result);
                    }

                    @Override
                    public void onErrorCode(JSONObject result) {
                        Rlog.d("checkMend", "recent patch error:" + result);
                    }

                    @Override
                    protected void onFail(ErrorBean error) {
                        Rlog.d("checkMend", "recent patch fail:" + error.getErrorMsg());
                    }
                });
    }
}
