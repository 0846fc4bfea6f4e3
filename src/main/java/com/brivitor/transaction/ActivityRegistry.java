/*
 * Maps string paths to activity classes in a static map. The map starts empty, so
 * registerActivities must run before findActivityClass can return anything other than null.
 */
package com.brivitor.transaction;

import com.brivitor.transaction.activity.AddActivationsPadActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity 注册表
 */
public final class ActivityRegistry {
    private static Map<String, Class> activities = new HashMap<>();

    // Activity注册
    public static final void registerActivities() {
        activities.put("AddActivationsPadActivity", AddActivationsPadActivity.class);
    }

    public static Map<String, Class> getActivities() {
        return activities;
    }

    public static Class findActivityClass(String path) {
        return activities.get(path);
    }
}
