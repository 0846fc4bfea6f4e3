package com.brivitor.libcommon.uiutil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Shows dialogs and fragments.
 */
public class FragmentUtil {

    /**
     * Shows baseDialog over fragment with args as its arguments, unless it is already showing.
     */
    public static void openDialog(Fragment fragment, BaseDialog baseDialog, Bundle args) {
        if (!LifeCycleChecker.isFragmentSurvival(fragment) || baseDialog == null) {
            return;
        }
        if (fragment.getChildFragmentManager().isStateSaved()) {
            return;
        }
        if (baseDialog.isAdded() || baseDialog.isVisible() || baseDialog.isRemoving()) {
            return;
        }
        if (args != null) {
            baseDialog.setArguments(args);
        }
        baseDialog.show(fragment.getChildFragmentManager(), baseDialog.getClass().getSimpleName());
    }

    /**
     * Shows baseDialog in manager with args as its arguments, unless it is already showing.
     */
    public static void openDialog(FragmentManager manager, BaseDialog baseDialog, Bundle args) {
        if (manager == null || baseDialog == null || manager.isStateSaved()) {
            return;
        }
        if (baseDialog.isAdded() || baseDialog.isVisible() || baseDialog.isRemoving()) {
            return;
        }
        if (args != null) {
            baseDialog.setArguments(args);
        }
        baseDialog.show(manager, baseDialog.getClass().getSimpleName());
    }

    /**
     * Puts fragment into the activity's view containerId, in place of what it held.
     */
    public static void setupActivityFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        if (!LifeCycleChecker.isActivitySurvival(activity) || fragment == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
