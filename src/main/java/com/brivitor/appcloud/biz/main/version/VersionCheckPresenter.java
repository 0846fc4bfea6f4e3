/*
 * Checks for an app update each time the presenter is created. onCreate hands the apk type lookup
 * to RFThreadPool; the result comes back as message 1 on the handler, and handleMessage asks
 * AppVersionModel to query the server with the CPU ABI and that type. The model then calls
 * handleVersion or resetUuid, and both store a uuid and set it on NetworkInitor's GET and POST
 * parameter interceptors. handleVersion also decides whether to show an update dialog, limiting a
 * non-forced prompt for the same version to once a day, and installs a listener that reports
 * download statistics.
 */
package com.brivitor.appcloud.biz.main.version;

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
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SPUtils;
import com.brivitor.libcommon.commonutil.StringHelper;
import com.brivitor.libcommon.commonutil.TimeUtil;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libversion.VersionManager;
import com.brivitor.libversion.bean.UpdateInfo;

import java.util.UUID;

/**
 * <pre>
 *     desc   : 版本检测业务层
 * </pre>
 */
public class VersionCheckPresenter extends BaseActBizPresenter implements BaseOuterHandler.IMsgCallback {

    /**
     * Apk type from the latest request; handleVersion reads it to decide whether to save the apk
     * identification.
     */
    private String apkType;
    private BaseOuterHandler<VersionCheckPresenter> handler = new BaseOuterHandler<>(this);

    @Override
    protected BaseActBizModel getBizModel() {
        return createBizModel();
    }

    protected AppVersionModel createBizModel() {
        return new AppVersionModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startCheckVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are removed and the field is set to null, so a later sendApkType finds
        // no handler and posts nothing.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!isHostSurvival()) {
            return;
        }
        // Message 1 is the only one sent; sendApkType posts it with the apk type in obj.
        if (1 == msg.what){
            String apkType = (String) msg.obj;
            Rlog.d("ApkCondition", "checkForUpdate  time:"+ SystemClock.currentThreadTimeMillis() +"  apkType:"+apkType);
            requestUpdateCheck(apkType);
        }
    }

    private void startCheckVersion() {
        Rlog.d("ApkCondition", "time:" + SystemClock.currentThreadTimeMillis() + "  checkVersion");
        RFThreadPool.runInPool(this::sendApkType);
    }

    private void sendApkType(){
        if (!isHostSurvival()) {
            return;
        }
        String apkType = ApkUtils.checkApkType(mHostActivity);
        // Copied to a local because onDestroy may set the field to null between the check and
        // sendMessage.
        BaseOuterHandler<VersionCheckPresenter> localHandler = handler;
        if (null == localHandler){
            return;
        }
        Message msg = localHandler.obtainMessage();
        msg.what = 1;
        msg.obj = apkType;
        localHandler.sendMessage(msg);
    }

    private void requestUpdateCheck(String apkType) {
        this.apkType = apkType;
        ((AppVersionModel)mModel).checkForUpdate(Build.CPU_ABI, apkType);
    }

    /**
     * 版本检测结果处理（showUpdate）
     */
    void handleVersion(VersionBean bean) {
        if (bean == null) {
            return;
        }
        String uuid = bean.getUuid();
        showUpdateIfNewer(bean);
        // Any apk type except "0" saves the apk identification and its MD5 and sets the updateApk
        // flag; type "0" skips all three.
        if (!"0".equals(apkType)) {
            //获取最新唯一标识
            ApkUtils.saveUniqueIdentification(mHostActivity);
            CCSPUtil.put(mHostActivity, "apkMd5", ApkUtils.getmApkMd5());
            CCSPUtil.put(mHostActivity,"updateApk",true);
        }
        Rlog.d("upClient","checkVersionSuccess:" + uuid);
        // An empty uuid from the server is replaced by a random one, so the interceptors never
        // receive an empty value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        CCSPUtil.put(mHostActivity, "uuid_code", uuid);
        NetworkInitor.setPostParamsInterceptor("uuid", uuid);
        NetworkInitor.setGetParamsInterceptor("uuid", uuid);
    }

    /**
     * 生成新的uuid并保存
     */
    void resetUuid() {
        String uuid = UUID.randomUUID().toString();
        CCSPUtil.put(mHostActivity, "uuid_code", uuid);
        NetworkInitor.setPostParamsInterceptor("uuid", uuid);
        NetworkInitor.setGetParamsInterceptor("uuid", uuid);
    }

    private void showUpdateIfNewer(VersionBean bean) {
        // validNewClient is set to "0" on every call, before the comparison, even when no update
        // is shown.
        CCSPUtil.put(SingletonHolder.APPLICATION, "validNewClient", "0");
        String currentVersion = AppBuildConfig.VERSION_NAME;
        Rlog.d("upClient","currentVersion:" +currentVersion);
        int versionCode = StringHelper.stringToInt(bean.getVersionCode());
        int currentVersionCode = StringHelper.stringToInt(currentVersion);
        // Both versions are compared as integers: e.g. server code "120" against current "119"
        // shows an update, while an equal or lower code, or an empty current version, returns
        // early.
        if (TextUtils.isEmpty(currentVersion) ||
                versionCode <= currentVersionCode) {
            return;
        }
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setUpdateLevel(bean.getUpdateMust());
        updateInfo.setDownloadUrl(bean.getUpdateUrl());
        updateInfo.setPackageSize(bean.getFileSize());
        updateInfo.setUpdateContent(bean.getVersionDesc());
        updateInfo.setVersionName(bean.getVersionCode());
        // When shouldShowDialog returns true it also records today's time and this version, which
        // the next check compares against.
        updateInfo.setNowShowNewDialog(shouldShowDialog(bean));

        VersionManager.getInstance().showUpdate(mHostActivity, updateInfo);
        VersionManager.getInstance().setUpdateListener((VersionManager.UpdateListener) null);
        // The download listener captures currentVersion, so each report names the version that was
        // installed when the download ran.
        VersionManager.getInstance().setDownloadListener((startTime, endTime, totalBytes, isSuccessful, failureCause) -> logDownloadResult(currentVersion, startTime, endTime, totalBytes, isSuccessful, failureCause));
    }

    private static void logDownloadResult(String currentVersion, long startTime, long endTime, long totalBytes, boolean isSuccessful, String failureCause) {
        // E.g. a 2000 ms download of 1048576 bytes gives 2.0 s, a speed of 1024 / 2 = 512.0 kb/s
        // and a size of 1024 kb.
        float timeConsuming = (endTime - startTime) / 1000.0f;
        long downLoadSize = totalBytes;
        float downLoadSpeed = downLoadSize / 1024.0f / timeConsuming;
        String downLoadResult = isSuccessful ? "成功" : "失败";
        JSONObject downloadLog = new JSONObject();
        downloadLog.put("downloadStartTime", TimeUtil.LongToDateTime(startTime));
        downloadLog.put("timeConsuming", timeConsuming + "s");
        downloadLog.put("currentVersion", currentVersion);
        downloadLog.put("netWorkSpeed", downLoadSpeed + "kb/" + "s");
        downloadLog.put("downloadSize", (downLoadSize / 1024) + "kb");
        downloadLog.put("downloadResult", downLoadResult);
        downloadLog.put("failureCause", failureCause);
        Rlog.d("AppVersionManager", "DownloadDone  downloadLog:" + downloadLog.toString());
        StatisticsHelper.statisticsStatInfo("downloadInfo", downloadLog);
    }

    private boolean shouldShowDialog(VersionBean bean) {
        long lastShowDialogTime = (long) SPUtils.get(SingletonHolder.APPLICATION, "showUpdateVersionDialogTime", 0L);
        long timeMillis = System.currentTimeMillis();
        String lastShowDialogVersion = (String) SPUtils.get(SingletonHolder.APPLICATION, "showUpdateVersionDialogVersion", "");
        String time = TimeUtil.LongToDate(lastShowDialogTime);
        String currentTime = TimeUtil.LongToDate(timeMillis);
        Rlog.d("checkVersion", "上次弹框日期: " + time + " 今天日期：" + currentTime);
        // Only updateMust equal to 1 counts as forced.
        boolean isForcedUpdate = bean.getUpdateMust() == 1;
        Rlog.d("checkVersion", "是否强制更新 " + isForcedUpdate);
        Rlog.d("checkVersion", "上次弹出更新框版本  " + lastShowDialogVersion + " 本次版本 " + bean.getVersionCode());
        // The dialog is skipped only when all three conditions hold: the same date string from
        // TimeUtil.LongToDate, a non-forced update and the same version. E.g. a non-forced version
        // already shown today is not shown again, but a new version or a check on a later date
        // shows it.
        if (currentTime.equals(time) && !isForcedUpdate &&
                lastShowDialogVersion.equals(bean.getVersionCode())) {
            Rlog.d("checkVersion", " 上次弹框版本相同 未超过一天 非强制更新 不弹");
            return false;
        }
        // Showing the dialog records the time and version that the next check compares against.
        SPUtils.put(SingletonHolder.APPLICATION, "showUpdateVersionDialogTime", timeMillis);
        SPUtils.put(SingletonHolder.APPLICATION, "showUpdateVersionDialogVersion", String.valueOf(bean.getVersionCode()));
        return true;
    }
}
