package com.brivitor.user;

import com.brivitor.user.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public final class ActivityRegistry {
    private static Map<String, Class> activityClasses = new HashMap<>();

    public static final void registerActivities() {
        activityClasses.put("LoginActivity", LoginActivity.class);
    }

    public static Map<String, Class> getActivityClasses() {
        return activityClasses;
    }

    public static Class getActivityClass(String className) {
        return activityClasses.get(className);
    }
}
