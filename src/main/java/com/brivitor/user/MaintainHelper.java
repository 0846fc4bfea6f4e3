/*
 * Shows a maintenance notice at login and, when it offers a download, fetches and installs an APK.
 * Tips type 1 opens a MaintainDialog whose download button swaps it for a DownloadDialog and posts
 * message 0 to messageHandler. The handler runs downloadApk on a pool thread, which installs the
 * file or, on failure, posts message 1 so the handler shows the text and closes the dialog. The
 * single instance keeps the last activity and download dialog in fields that the handler and
 * worker read.
 */
package com.brivitor.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.brivitor.basic.bean.MaintainBean;
import com.brivitor.basic.helper.ApkUtils;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.libversion.ui.DownloadDialog;
import com.brivitor.user.bean.DownloadBean;
import com.brivitor.user.dialog.MaintainDialog;
import com.brivitor.user.view.LoginView;
import com.brivitor.user.view.impl.LoginFragment;

import java.io.File;

public class MaintainHelper {

    private static MaintainHelper instance;
    private Activity activity;
    private DownloadDialog downloadDialog;

    /**
     * Created on first call; later calls return the same object and reuse its fields.
     */
    public static MaintainHelper getInstance() {
        if (instance == null) {
            instance = new MaintainHelper();
        }
        return instance;
    }

    public void showMaintainDialog(MaintainBean maintainBean, final LoginView view, final Activity activity) {
        // Overwrites the activity kept from any earlier call; the handler's liveness check and the
        // install both use this one.
        this.activity = activity;
        int type = maintainBean.getTipsType();
        if (type == 1) {
            String imgUrl = maintainBean.getImgUrl();
            String platFormMsg = maintainBean.getMsg();
            String btnText = maintainBean.getBtnText();
            final String downloadUrl = maintainBean.getDownloadUrl();
            final MaintainDialog maintainDialog = new MaintainDialog();
            maintainDialog.setDownloadClickeListener(new MaintainDialog.OnDownloadClickListener() {
                @Override
                public void onDownloadClick() {
                    // Each click stores a new DownloadDialog in the field, and the handler and
                    // failure path use whatever is stored there when they run.
                    downloadDialog = new DownloadDialog();
                    downloadDialog.setCancelClickeListener(new DownloadDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            // Cancel stops the transfer; downloadApk then sees the stopped state
                            // and deletes the file instead of installing it.
                            ApkUtils.stopDownloading();
                            downloadDialog.dismiss();
                        }
                    });
                    if (maintainDialog != null) {
                        maintainDialog.dismiss();
                    }
                    ((LoginFragment) view).openDialog(((LoginFragment) view), downloadDialog, downloadDialog.getArgumentsBundle(R.string.user_downloading_game));

                    // The failure text is resolved here from the activity and carried in the bean,
                    // so the worker only passes a string back.
                    DownloadBean downloadBean = new DownloadBean(downloadUrl, activity.getString(R.string.user_download_apk_failed));
                    Message message = new Message();
                    message.what = 0;
                    message.obj = downloadBean;
                    messageHandler.sendMessage(message);
                }
            });
            ((LoginFragment) view).openDialog((LoginFragment) view, maintainDialog, maintainDialog.getArgumentsBundle(downloadUrl, btnText, imgUrl, platFormMsg));
        } else {
            ToastHelper.show(maintainBean.getMsg());
        }

    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created this helper.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message is dropped once the stored activity is gone.
            if (!LifeCycleChecker.isActivitySurvival(activity)) {
                return;
            }
            if (msg.what == 0) {
                DownloadBean downloadBean = (DownloadBean) msg.obj;
                String downloadUrl = downloadBean.getDownloadUrl();
                String apkFailed = downloadBean.getDownloadToast();
                downloadApk(downloadUrl, apkFailed, downloadDialog);
            } else if (msg.what == 1) {
                String text = (String) msg.obj;
                ToastHelper.show(text);
                downloadDialog.dismiss();
            }
        }
    };

    private void downloadApk(final String downloadUrl, final String apkFailed, final DownloadDialog downloadDialog) {
        RFThreadPool.runInPool(new Runnable() {

            @Override
            public void run() {
                try {
                    File file = ApkUtils.getApkFromServer(downloadUrl, downloadDialog.getProgressBar());
                    // Only a download that was not stopped resets the flag and installs.
                    if (!ApkUtils.isFileDownloadStopped()) {
                        ApkUtils.resetDownloadable();
                        ApkUtils.installApk(file, activity);
                    } else {
                        file.delete();
                    }
                } catch (Exception ep) {
                    // Any error during download or install sends the failure text back to the
                    // handler as message 1.
                    if (messageHandler == null) return;
                    Message message = new Message();
                    message.what = 1;
                    message.obj = apkFailed;
                    messageHandler.sendMessage(message);
                    SystemPrintUtil.out(ep.getMessage());
                }

            }
        });

    }
}
