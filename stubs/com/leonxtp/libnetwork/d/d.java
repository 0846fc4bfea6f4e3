// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: whether a context can still be used.
package com.leonxtp.libnetwork.d;

import android.app.Activity;
import android.content.Context;

public class d {

    /** False for no context or a finishing or destroyed Activity. */
    public static boolean a(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
