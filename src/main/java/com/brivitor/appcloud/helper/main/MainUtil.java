package com.brivitor.appcloud.helper.main;

import android.app.Activity;
import android.content.Context;

import com.brivitor.bizlibrary.utils.LocationUtile;

import java.io.File;

/**
 * 主页启动时的文件准备与缓存清理
 */
public class MainUtil {

    /**
     * 日志、补丁等文件所在目录
     */
    public static void prepareEnvironment(Activity activity) {
        String root = LocationUtile.getInstance(activity).getFilePath();
        new File(root, "log").mkdirs();
        new File(root, "patch").mkdirs();
    }

    public static void deleteFileImageCache(Context context) {
        deleteChildren(new File(context.getCacheDir(), "image"));
    }

    /**
     * 线路切换日志每次启动重新记录
     */
    public static void deleteFileLogCache(Context context) {
        new File(LocationUtile.getInstance(context).THREE_LINE_SWITCH_PATH).delete();
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
