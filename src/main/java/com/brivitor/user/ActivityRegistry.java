/*
 * Static table mapping simple class names to the user module's activity classes.
 */
package com.brivitor.user;

import com.brivitor.user.activity.BindPhoneActivity;
import com.brivitor.user.activity.LoginActivity;
import com.brivitor.user.activity.ModifyActivity;
import com.brivitor.user.activity.MyLevelActivity;
import com.brivitor.user.activity.PersonalDataActivity;
import com.brivitor.user.activity.PersonalInfoActivity;
import com.brivitor.user.activity.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

public final class ActivityRegistry {
    /**
     * Empty until registerActivities runs, so lookups before that return null.
     */
    private static Map<String, Class> activityClasses = new HashMap<>();

    /**
     * Calling this again just overwrites the same seven keys with the same classes.
     */
    public static final void registerActivities() {
        activityClasses.put("ModifyActivity", ModifyActivity.class);
        activityClasses.put("PersonalDataActivity", PersonalDataActivity.class);
        activityClasses.put("BindPhoneActivity", BindPhoneActivity.class);
        activityClasses.put("LoginActivity", LoginActivity.class);
        activityClasses.put("PersonalInfoActivity", PersonalInfoActivity.class);
        activityClasses.put("RegisterActivity", RegisterActivity.class);
        activityClasses.put("MyLevelActivity", MyLevelActivity.class);
    }

    /**
     * Returns the shared map itself, so changes made by a caller affect every later lookup.
     */
    public static Map<String, Class> getActivityClasses() {
        return activityClasses;
    }

    /**
     * Returns null for a name that was never registered.
     */
    public static Class getActivityClass(String className) {
        return activityClasses.get(className);
    }
}
