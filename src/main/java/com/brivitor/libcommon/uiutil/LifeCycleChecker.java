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

    /**
     * Attached and not being removed. A fragment added to a created activity is created before the
     * transaction marks it added, so isAdded() would still be false in its onCreate.
     */
    public static boolean isFragmentSurvival(Fragment fragment) {
        return fragment != null && !fragment.isRemoving() && !fragment.isDetached()
                && isActivitySurvival(fragment.getActivity());
    }
}
