package com.brivitor.webview;

import com.brivitor.webview.activity.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity 注册表：key为CC调用里的activity_path
 */
public final class ActivityRegistry {
    private static Map<String, Class> activities = new HashMap<>();

    public static final void registerActivities() {
        activities.put("WebActivity", WebActivity.class);
    }

    public static Map<String, Class> getActivities() {
        return activities;
    }

    public static Class findActivityClass(String path) {
        return activities.get(path);
    }
}
