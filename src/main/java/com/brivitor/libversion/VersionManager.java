package com.brivitor.libversion;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.brivitor.libversion.bean.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offers a new client version in a dialog on the given activity and downloads its apk when the
 * user agrees. A forced update (updateLevel 1) cannot be put off.
 */
public class VersionManager {

    private static VersionManager instance;

    private AlertDialog dialog;
    private UpdateListener updateListener;
    private DownloadListener downloadListener;
    private DismissListener dismissListener;

    public interface UpdateListener {
        /**
         * the user put the update off
         */
        void onCancel();
    }

    public interface DownloadListener {
        void DownloadDone(long downloadStartTime, long downloadEndTime, long size, boolean result, String msg);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public static synchronized VersionManager getInstance() {
        if (instance == null) {
            instance = new VersionManager();
        }
        return instance;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showUpdate(final Activity activity, final UpdateInfo updateInfo) {
        if (activity == null || activity.isFinishing() || updateInfo == null
                || !updateInfo.isNowShowNewDialog() || isDialogShowing()) {
            return;
        }
        final boolean forced = updateInfo.getUpdateLevel() == 1;
        String message = updateInfo.getUpdateContent() == null ? "" : updateInfo.getUpdateContent();
        if (updateInfo.getPackageSize() != null && !updateInfo.getPackageSize().isEmpty()) {
            message += "\n安装包大小：" + updateInfo.getPackageSize();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + updateInfo.getVersionName())
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        download(activity, updateInfo.getDownloadUrl());
                    }
                });
        if (!forced) {
            builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (updateListener != null) {
                        updateListener.onCancel();
                    }
                }
            });
        }
        dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Fetches the apk into the app's cache on a thread of its own, reports the result to the
     * DownloadListener and hands a complete apk to the installer.
     */
    private void download(final Activity activity, final String url) {
        final File apk = new File(activity.getCacheDir(), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                long size = 0;
                boolean result = false;
                String msg = "";
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        msg = "HTTP " + response.code();
                    } else {
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                size += n;
                            }
                        }
                        result = true;
                    }
                } catch (Exception e) {
                    msg = String.valueOf(e.getMessage());
                }
                if (downloadListener != null) {
                    downloadListener.DownloadDone(start, System.currentTimeMillis(), size, result, msg);
                }
                if (result) {
                    try {
                        installApk(activity, apk);
                    } catch (RuntimeException e) {
                        // no installer on this system
                    }
                }
            }
        }, "apk-download").start();
    }

    /**
     * Opens the installer on an apk in the app's cache or external cache. The installer reads it
     * through the app's FileProvider (7.0 and later), or through a file link to the apk made
     * readable to it.
     */
    public static void installApk(Activity activity, File apk) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        } else {
            apk.setReadable(true, false);
            uri = Uri.fromFile(apk);
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(install);
    }

    /**
     * Closes the dialog and forgets the listeners (the screen that showed it is going away).
     */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        updateListener = null;
        downloadListener = null;
        dismissListener = null;
    }
}
