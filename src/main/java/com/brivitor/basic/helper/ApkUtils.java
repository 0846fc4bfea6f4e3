package com.brivitor.basic.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.libcommon.commonutil.FileUtils;
import com.brivitor.libversion.VersionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's own APK: whether it changed since it was last recorded, its identification, and the
 * download and install of a new one.
 */
public class ApkUtils {

    private static volatile String mApkMd5;
    private static volatile boolean downloadStopped;

    /**
     * "0" when the installed APK is the one last recorded, "1" when it is new or changed.
     */
    public static String checkApkType(Context context) {
        mApkMd5 = FileUtils.getFileMD5(new File(context.getApplicationInfo().sourceDir));
        String saved = String.valueOf(CCSPUtil.get(context, "apkMd5", ""));
        return mApkMd5 != null && mApkMd5.equals(saved) ? "0" : "1";
    }

    /**
     * The MD5 of the installed APK as last computed by checkApkType.
     */
    public static String getmApkMd5() {
        return mApkMd5;
    }

    /**
     * Records the identification of the installed APK: its MD5 and install time.
     */
    public static void saveUniqueIdentification(Context context) {
        long installTime = 0;
        try {
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Exception ignored) {
        }
        CCSPUtil.put(context, "apk_unique_identification", mApkMd5 + "_" + installTime);
    }

    /**
     * Downloads the APK at url into the cache, showing the progress in percent. A download stopped
     * by stopDownloading ends early, with the file incomplete.
     */
    public static File getApkFromServer(String url, ProgressBar progressBar) throws IOException {
        File file = new File(progressBar.getContext().getExternalCacheDir() != null
                ? progressBar.getContext().getExternalCacheDir() : progressBar.getContext().getCacheDir(), "update.apk");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: " + response.code());
            }
            long total = body.contentLength();
            progressBar.setMax(100);
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while (!downloadStopped && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        progressBar.setProgress((int) (done * 100 / total));
                    }
                }
            }
        }
        return file;
    }

    public static void stopDownloading() {
        downloadStopped = true;
    }

    public static boolean isFileDownloadStopped() {
        return downloadStopped;
    }

    public static void resetDownloadable() {
        downloadStopped = false;
    }

    public static void installApk(File file, Activity activity) {
        VersionManager.installApk(activity, file);
    }
}
