package com.brivitor.libcommon.uiutil;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Whether a screen is still there to be updated.
 */
public class LifeCycleChecker {

    public static boolean isActivitySurvival(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFragmentSurvival(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached()
                && isActivitySurvival(fragment.getActivity());
    }
}
