/*
 * Checks the server for a newer app version and shows an update dialog on the top activity.
 * isNeedUpdata runs ApkUtils.checkApkType on a pool thread and hands the result to a main-looper
 * handler, which starts the version request. The isRunning flag blocks overlapping checks until an
 * error path, a no-update answer or dialog dismissal clears it. One instance is kept in a static
 * field.
 */
package com.brivitor.basic.helper;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.VersionBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.StringHelper;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.ActivityStackMgr;
import com.brivitor.libversion.VersionManager;
import com.brivitor.libversion.bean.UpdateInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateApkUtil {
    private static UpdateApkUtil mUpdataApkUtil;
    private Handler handler;
    private final int CHECK_VERSION = 0;
    /**
     * Callers must pass exactly this value for a check to start.
     */
    public static final int NEED_UPDATA = -7777;
    private boolean isRunning = false;

    /**
     * Returns the one static instance, creating it on the first call.
     */
    public static UpdateApkUtil getInstance(FragmentManager fragmentManager) {
        if (mUpdataApkUtil == null) {
            mUpdataApkUtil = new UpdateApkUtil();
        }
        return mUpdataApkUtil;
    }

    private UpdateApkUtil() {
        // The handler runs on the main looper, so UpDataApk, and with it the request subscription,
        // starts on the UI thread, while the APK type check runs on the pool.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case CHECK_VERSION:
                        String apkType = (String) msg.obj;
                        Rlog.d("ApkCondition", "time:" + SystemClock.currentThreadTimeMillis() + "  apkType:" + apkType);
                        UpDataApk(apkType);
                        break;
                }
            }
        };
    }

    //检查版本更新
    public void isNeedUpdata(int Flag) {
        // A check starts only for NEED_UPDATA, once the application is set, and when none is in
        // flight. isRunning is set before the pool job, so a second call in between is ignored.
        if (Flag == NEED_UPDATA && SingletonHolder.APPLICATION != null && !isRunning) {
            isRunning = true;
            RFThreadPool.runInPool(new Runnable() {
                @Override
                public void run() {
                    String apkType;
                    if (handler != null) {
                        apkType = ApkUtils.checkApkType(SingletonHolder.APPLICATION);
                        Message message = handler.obtainMessage();
                        message.what = CHECK_VERSION;
                        message.obj = apkType;
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

    private void UpDataApk(String apkType) {
        // The request runs on the io scheduler and delivers on the main thread, where the dialog
        // is shown; Build.CPU_ABI gives the primary ABI.
        DataManager.instance().checkVersion(Build.CPU_ABI, apkType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObjectObserver("checkVersion", VersionBean.class) {
                    @Override
                    protected void onSuccess(Object o) {
                        checkAndPromptUpdate((VersionBean) o);
                    }

                    @Override
                    protected void onErrorCode(String message) {
                        // Either error path clears isRunning so a later call can check again.
                        isRunning = false;
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        isRunning = false;
                    }

                    protected void checkAndPromptUpdate(VersionBean versionBean) {
                        String version = AppBuildConfig.VERSION_NAME;
                        // These preference writes happen on every successful response, whether or
                        // not an update exists.
                        CCSPUtil.put(SingletonHolder.APPLICATION, "validNewClient", "0");
                        CCSPUtil.put(SingletonHolder.APPLICATION, "first_install", false);
                        // Both version strings are compared as integers through
                        // StringHelper.stringToInt. For example, if the server code parses to 105
                        // and the local name to 104, then 105 > 104 and the dialog is built; equal
                        // values take the else branch.
                        if (!TextUtils.isEmpty(version) && StringHelper.stringToInt(versionBean.getVersionCode()) > StringHelper.stringToInt(version)) {
                            UpdateInfo updateInfo = new UpdateInfo();
                            updateInfo.setUpdateLevel(1);
                            updateInfo.setDownloadUrl(versionBean.getUpdateUrl());
                            updateInfo.setPackageSize(versionBean.getFileSize());
                            updateInfo.setUpdateContent(versionBean.getVersionDesc());
                            updateInfo.setVersionName(versionBean.getVersionCode());
                            Activity topActivity = ActivityStackMgr.getInstance().topActivity();
                            // With no FragmentActivity on top, or with a dialog already showing,
                            // the check ends quietly and isRunning is cleared.
                            if (!(topActivity instanceof FragmentActivity) || VersionManager.getInstance().isDialogShowing()) {
                                isRunning = false;
                                return;
                            }
                            VersionManager.getInstance().showUpdate((FragmentActivity) topActivity, updateInfo);
                            VersionManager.getInstance().setUpdateListener(null);
                            // isRunning stays true while the dialog is up and is cleared only when
                            // it is dismissed.
                            VersionManager.getInstance().setDismissListener(new VersionManager.DismissListener() {
                                @Override
                                public void onDismiss() {
                                    isRunning = false;
                                }
                            });
                        } else {
                            // With no newer version, newVersion is stored as false and the flag is
                            // cleared.
                            CCSPUtil.put(SingletonHolder.APPLICATION, "newVersion", false);
                            isRunning = false;
                        }
                    }
                });
    }
}
