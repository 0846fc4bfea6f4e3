package com.brivitor.device;

import com.brivitor.device.activity.BatchOpActivity;
import com.brivitor.device.activity.GroupManageActivity;
import com.brivitor.device.activity.PlayActivity;
import com.brivitor.device.activity.PurchaseDevSelectActivity;
import com.brivitor.device.activity.SelectGroupActivity;
import com.brivitor.device.activity.SelectPadsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity 注册表：key为CC调用里的activity_path
 */
public final class ActivityRegistry {
    private static Map<String, Class> activities = new HashMap<>();

    public static final void registerActivities() {
        activities.put("PurchaseDevSelectActivity", PurchaseDevSelectActivity.class);
        activities.put("GroupManageActivity", GroupManageActivity.class);
        activities.put("SelectGroupActivity", SelectGroupActivity.class);
        activities.put("SelectPadsActivity", SelectPadsActivity.class);
        activities.put("BatchOpActivity", BatchOpActivity.class);
        activities.put("PlayActivity", PlayActivity.class);
    }

    public static Map<String, Class> getActivities() {
        return activities;
    }

    public static Class findActivityClass(String path) {
        return activities.get(path);
    }
}
