package com.brivitor.common;

import com.brivitor.common.activity.NetworkSpeedActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity 注册表：key为CC调用里的activity_path
 */
public final class ActivityRegistry {
    private static Map<String, Class> activities = new HashMap<>();

    public static final void registerActivities() {
        activities.put("NetworkSpeedActivity", NetworkSpeedActivity.class);
    }

    public static Map<String, Class> getActivities() {
        return activities;
    }

    public static Class findActivityClass(String path) {
        return activities.get(path);
    }
}
