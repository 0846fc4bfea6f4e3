package com.brivitor.bizlibrary.utils;

import android.os.Environment;

import com.brivitor.libcommon.commonutil.Rlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs a line and appends it, with its time, to CloudControlApp/log/app_log.txt on the external
 * storage.
 */
public class FileLogger {

    private static final String TAG = "FileLogger";

    public static synchronized void log2File(String message) {
        Rlog.d(TAG, String.valueOf(message));
        File dir = new File(Environment.getExternalStorageDirectory(), "CloudControlApp/log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, "app_log.txt"), true)) {
            writer.write(time + " " + message + "\n");
        } catch (IOException e) {
            Rlog.e(TAG, e.getMessage());
        }
    }
}
