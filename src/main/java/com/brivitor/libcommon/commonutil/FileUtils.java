package com.brivitor.libcommon.commonutil;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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

    /**
     * Appends text to the file, creating it and its folders first.
     */
    public static void writeTextToFile(String text, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Rlog.e("FileUtils", "writeTextToFile: " + e);
        }
    }

    /**
     * The whole file as text; "" when it cannot be read.
     */
    public static String readString(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Empties the file, keeping it.
     */
    public static void clearInfoForFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.flush();
        } catch (IOException e) {
            Rlog.e("FileUtils", "clearInfoForFile: " + e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
