package com.brivitor.libcommon.uiutil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, newest last; the Application registers it for the activity
 * lifecycle callbacks.
 */
public class ActivityStackMgr implements Application.ActivityLifecycleCallbacks {

    private static ActivityStackMgr instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityStackMgr getInstance() {
        if (instance == null) {
            instance = new ActivityStackMgr();
        }
        return instance;
    }

    /**
     * @return the activity created last and not yet destroyed, or null
     */
    public synchronized Activity topActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
