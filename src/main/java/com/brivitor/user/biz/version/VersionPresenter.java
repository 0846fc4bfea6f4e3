/*
 * Runs a version check when the presenter is created. onCreate finds the APK type on a pool thread
 * and posts it to the handler as message 1, and handleMessage then asks VersionModel to check for
 * updates. onVersionChecked may show an update through VersionManager and may save APK
 * identification. It also stores a uuid in "uuid_code" and sets it as the "uuid" parameter on
 * NetworkInitor's POST and GET interceptors. resetUuid does the same with a random value.
 * shouldShowUpdateDialog uses a saved date and version to decide whether to show the dialog again.
 */
package com.brivitor.user.biz.version;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.VersionBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.http.NetworkInitor;
import com.brivitor.basic.helper.ApkUtils;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SPUtils;
import com.brivitor.libcommon.commonutil.StringHelper;
import com.brivitor.libcommon.commonutil.TimeUtil;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libversion.VersionManager;
import com.brivitor.libversion.bean.UpdateInfo;
import com.brivitor.user.view.impl.LoginFragment;

import java.util.UUID;

/**
 * Description: 用于获取新版本信息
 */
public class VersionPresenter extends BaseFragBizPresenter implements BaseOuterHandler.IMsgCallback {

    /**
     * Carries the APK type from the pool thread to handleMessage. onDestroy sets it to null, and
     * the background task checks for that.
     */
    private BaseOuterHandler<VersionPresenter> handler = new BaseOuterHandler<>(this);
    /**
     * Set in checkVersion and read in onVersionChecked, where "0" skips saving APK identification.
     */
    private String apkType;
    @Override
    protected BaseFragBizModel getBizModel() {
        return createModel();
    }

    protected VersionModel createModel() {
        return new VersionModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestApkType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing all messages and nulling the field stops a pending type message from starting a
        // check after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the host has gone are ignored.
        if (!isHostSurvival()) {
            return;
        }

        // Message 1 is the only kind posted; its obj is the APK type string from requestApkType.
        if (1 == msg.what) {
            String apkType = (String) msg.obj;
            Rlog.d("ApkCondition", "checkForUpdate  time:" + (SystemClock.currentThreadTimeMillis()) + "  apkType:" + apkType);
            checkVersion(apkType);
        }
    }

    private void requestApkType(){
        Rlog.d("ApkCondition", "time:" + (SystemClock.currentThreadTimeMillis()) + "  checkVersion");
        // ApkUtils.checkApkType runs on a pool thread, and its result goes back through the
        // handler so the check starts in handleMessage.
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                if (!isHostSurvival()) {
                    return;
                }
                String apkType = ApkUtils.checkApkType(mContext);
                // Reading the field once means a concurrent onDestroy that nulls it cannot cause a
                // NullPointerException between the check and the send.
                BaseOuterHandler<VersionPresenter> localHandler = handler;
                if (null == localHandler) {
                    return;
                }

                Message message = localHandler.obtainMessage();
                message.what = 1;
                message.obj = apkType;
                localHandler.sendMessage(message);
            }
        });
    }

    private void checkVersion(String apkType){
        // Stored before the request, so onVersionChecked reads the type that this check used;
        // Build.CPU_ABI supplies the ABI.
        this.apkType = apkType;
        ((VersionModel) mModel).checkForUpdate(Build.CPU_ABI, apkType);
    }

    void onVersionChecked(VersionBean versionBean) {
        // A null bean changes nothing, not even the uuid.
        if (versionBean == null) return;

        String uuid = versionBean.getUuid();
        showUpdateIfNeeded(versionBean);
        // Any type other than "0" saves the unique identification, the APK md5 and an updateApk
        // flag of true.
        if(!"0".equals(apkType)) {
            ApkUtils.saveUniqueIdentification(mContext);
            CCSPUtil.put(mContext, "apkMd5", ApkUtils.getmApkMd5());
            CCSPUtil.put(mContext, "updateApk", true);
        }
        Rlog.d("upClient",  "checkVersionSuccess:"+uuid);
        String uuidNew;
        // An empty server uuid is replaced by a random one, so "uuid_code" is never empty after a
        // successful check.
        if(TextUtils.isEmpty(uuid)){
            uuidNew = UUID.randomUUID().toString();
        }else{
            uuidNew = uuid;
        }
        CCSPUtil.put(mContext, "uuid_code", uuidNew);
        NetworkInitor.setPostParamsInterceptor("uuid", uuidNew);
        NetworkInitor.setGetParamsInterceptor("uuid", uuidNew);

    }

    /**
     * Used on failure or login-out: a fresh random UUID is stored and set on both interceptors,
     * just as on success.
     */
    void resetUuid() {
        String uuid = UUID.randomUUID().toString();
        CCSPUtil.put(mContext, "uuid_code", uuid);
        NetworkInitor.setPostParamsInterceptor("uuid", uuid);
        NetworkInitor.setGetParamsInterceptor("uuid", uuid);
    }

    /**
     * 版本信息获取处理：重置validNewClient为0，有新版本时交给版本管理器处理更新
     */
    private void showUpdateIfNeeded(VersionBean versionBean) {
        // "validNewClient" is reset to "0" on every check, whether or not an update exists.
        CCSPUtil.put(SingletonHolder.APPLICATION, "validNewClient", "0");
        String currentVersion = AppBuildConfig.VERSION_NAME;
        Rlog.d("upClient", "currentVersion:"+currentVersion);
        // The server versionCode and the local VERSION_NAME are both turned into ints. An update
        // is shown only when the local name is not empty and the server number is larger.
        int versionCode = StringHelper.stringToInt(versionBean.getVersionCode());
        int versionLocalCode = StringHelper.stringToInt(currentVersion);
        if (!TextUtils.isEmpty(currentVersion) && versionCode > versionLocalCode) {
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setUpdateLevel(versionBean.getUpdateMust());
            updateInfo.setDownloadUrl(versionBean.getUpdateUrl());
            updateInfo.setPackageSize(versionBean.getFileSize());
            updateInfo.setUpdateContent(versionBean.getVersionDesc());
            updateInfo.setVersionName(versionBean.getVersionCode());
            updateInfo.setNowShowNewDialog(shouldShowUpdateDialog(versionBean));
            VersionManager.getInstance().showUpdate(((LoginFragment)mHostFragment).getActivity(), updateInfo);
            // 清空回调
            VersionManager.getInstance().setUpdateListener((VersionManager.UpdateListener) null);

            // Each time an update is shown, the update listener is cleared and a new download
            // listener is set. That listener reports download stats to StatisticsHelper.
            VersionManager.getInstance().setDownloadListener(new VersionManager.DownloadListener() {
                @Override
                public void DownloadDone(long startTime, long endTime,
                                         long downLoadSize, boolean downloadResult,
                                         String errorMsg) {
                    // Example: 2048000 bytes from start 0 to end 4000 ms gives 4 s, 2000 KB and
                    // 500 kb/s. Equal times make the float division give Infinity or NaN rather
                    // than throw.
                    float timeConsuming = (float) (endTime - startTime) / 1000;
                    float downloadSpeed = (float) downLoadSize / 1024 / timeConsuming;
                    String downloadExt = downloadResult ? "成功" : "失败";
                    JSONObject downloadLog = new JSONObject();
                    downloadLog.put("downloadStartTime", TimeUtil.LongToDateTime(startTime));
                    downloadLog.put("timeConsuming", timeConsuming + "s");
                    downloadLog.put("currentVersion", currentVersion);
                    downloadLog.put("netWorkSpeed", downloadSpeed + "kb/s");
                    downloadLog.put("downloadSize", downLoadSize / 1024 + "kb");
                    downloadLog.put("downloadResult", downloadExt);
                    downloadLog.put("failureCause", errorMsg);
                    Rlog.d("AppVersionManager", "DownloadDone  downloadLog:" + downloadLog.toString());
                    StatisticsHelper.statisticsStatInfo("downloadInfo", downloadLog);
                }
            });
        }

    }

    /**
     * Returns true when the dialog was last shown on another day, when updateMust is 1 (forced),
     * or when the last shown version differs. On true it saves the current time and the version.
     * Example: a non-forced "105" already shown today returns false, and the next day returns
     * true.
     */
    private boolean shouldShowUpdateDialog(VersionBean versionBean) {
        long lastUpgradeDialogShowTime = (long) SPUtils.get(SingletonHolder.APPLICATION,
                "showUpdateVersionDialogTime", 0L);

        long currentTime = System.currentTimeMillis();

        String lastGetShowDialogVerson = (String) SPUtils.get(SingletonHolder.APPLICATION,
                "showUpdateVersionDialogVersion", "");

        String lastShowDateStr = TimeUtil.LongToDate(lastUpgradeDialogShowTime);
        String todayDateStr = TimeUtil.LongToDate(currentTime);
        Rlog.d("checkVersion", "上次弹框日期: " + lastShowDateStr + " 今天日期：" + todayDateStr);
        boolean needForce;
        if (versionBean.getUpdateMust() == 1) {
            needForce = true;
        } else {
            needForce = false;
        }
        Rlog.d("checkVersion", "是否强制更新 " + needForce);
        Rlog.d("checkVersion", "上次弹出更新框版本  " + lastGetShowDialogVerson + " 本次版本 " + versionBean.getVersionCode());

        //判断是否是同一天,是否是相同的版本
        if (!todayDateStr.equals(lastShowDateStr)
                || needForce
                || !lastGetShowDialogVerson.equals(versionBean.getVersionCode())) {
            // Saving here means a second check on the same day for the same version is suppressed
            // unless the update is forced.
            SPUtils.put(SingletonHolder.APPLICATION, "showUpdateVersionDialogTime", currentTime);
            SPUtils.put(SingletonHolder.APPLICATION, "showUpdateVersionDialogVersion",
                    String.valueOf(versionBean.getVersionCode()));
            return true;
        } else {
            Rlog.d("checkVersion", " 上次弹框版本相同 未超过一天 非强制更新 不弹");
            return false;
        }
    }

}
