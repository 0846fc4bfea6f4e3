package com.brivitor.libcommon.commonutil;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Files of the app.
 */
public class FileUtils {

    /**
     * The folder path (ending in "/") under the app's external files folder, or under the external
     * storage when there is no context; the folder is created.
     */
    public static String getSpecifyFileForPath(Context context, String path) {
        File base = context != null ? context.getExternalFilesDir(null) : null;
        if (base == null) {
            base = Environment.getExternalStorageDirectory();
        }
        File dir = new File(base, path);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /**
     * MD5 of the file's bytes as 32 lower-case hex digits; null when it cannot be read.
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
