/*
 * Starts Activities through cc component calls, in two halves. The static launch helpers build a
 * chain from a.a(componentName) with the JUMP_IN action, the context, ACTIVITY_PATH and the
 * caller's Bundle under KEY_PARAM_BUNDLE, plus transition ids when given. launchActivity(a,
 * Intent, ...) takes a finished Intent and starts it from data.b(), with a request code when the
 * Bundle holds one and that context is an Activity, then applies transitions and can send a
 * success result. launchActivityForResult is the only helper that writes the request code.
 */
package com.brivitor.basic.cc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.a;
import com.brivitor.basic.BundleBuilder;

public class CCJumper {

    public static void launchActivity(a data, Intent intent) {
        launchActivity(data, intent, true);
    }

    /**
     * Does nothing, and sends no result, when intent or data is null.
     */
    public static void launchActivity(a data, Intent intent, boolean callSuccess) {
        if (intent != null && data != null) {
            Context context = data.b();
            // The request code rides in the Bundle under KEY_PARAM_BUNDLE, where
            // launchActivityForResult puts it; a value of any other type there is ignored.
            Object paramBundle = data.d().get(CCConfig.DataKeys.KEY_PARAM_BUNDLE);
            Integer requestCodeValue = null;
            if (paramBundle != null && paramBundle instanceof Bundle) {
                // -999 is the not-set default: a Bundle without the key yields -999 and falls
                // through to startActivity, and so does a real request code of -999.
                requestCodeValue = ((Bundle) paramBundle).getInt(CCConfig.DataKeys.KEY_REQUEST_CODE, -999);
            }

            // Android needs FLAG_ACTIVITY_NEW_TASK to start an Activity from a non-Activity
            // context; such a context also gets no request code and no transition.
            boolean isActivity = context instanceof Activity;
            if (!isActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Transition ids come from the Intent's own extras, not from the call parameters, with
            // -1 meaning not set.
            int anim_in = intent.getIntExtra(CCConfig.DataKeys.KEY_TRANSITION_ANIM_ID_IN, -1);
            int anim_out = intent.getIntExtra(CCConfig.DataKeys.KEY_TRANSITION_ANIM_ID_OUT, -1);

            // 有requestCode 且正确，再依据是否是Activity来处理。这里如果是Activity就可以无需加RequestCode
            if (isActivity && requestCodeValue != null && requestCodeValue != -999 && requestCodeValue instanceof Integer) {
                ((Activity) context).startActivityForResult(intent, requestCodeValue);
            } else {
                // Reached for a non-Activity context or a missing code; a Bundle with request_code
                // 7 and an Activity context takes the startActivityForResult branch instead.
                context.startActivity(intent);
            }

            if (isActivity) {
                if (anim_in != -1 || anim_out != -1) {
                    // Runs right after the start, as overridePendingTransition requires; a missing
                    // side becomes 0, so anim_in x with anim_out unset gives (x, 0).
                    int in = anim_in == -1 ? 0 : anim_in;
                    int out = anim_out == -1 ? 0 : anim_out;
                    ((Activity) context).overridePendingTransition(in, out);
                }
            }

            // With callSuccess false this step is skipped.
            if (callSuccess) {
                a.a(data.h(), CCResult.success());
            }
        }
    }

    public static void launchActivity(Context context, String componentName, String activityPath) {
        // A null Bundle goes under KEY_PARAM_BUNDLE, so no request code is found later.
        launchActivity(context, componentName, activityPath, (Bundle) null);
    }

    public static void launchActivity(Context context, String componentName, String activityPath, int anim_in, int anim_out) {
        launchActivity(context, componentName, activityPath, null, anim_in, anim_out);
    }

    public static void launchActivity(Context context, String componentName, String activityPath, Bundle params) {
        a.a(componentName)
                .a(CCConfig.Actions.JUMP_IN)
                .a(context)
                .a(CCConfig.DataKeys.ACTIVITY_PATH, activityPath)
                .a(CCConfig.DataKeys.KEY_PARAM_BUNDLE, params)
                .c()
                .s();
    }

    /**
     * The ids go into the call parameters under the transition keys, while launchActivity(a,
     * Intent) reads only Intent extras, so they take effect only once placed in the Intent.
     */
    public static void launchActivity(Context context, String componentName, String activityPath, Bundle params, int anim_in, int anim_out) {
        a.a(componentName)
                .a(CCConfig.Actions.JUMP_IN)
                .a(context)
                .a(CCConfig.DataKeys.ACTIVITY_PATH, activityPath)
                .a(CCConfig.DataKeys.KEY_PARAM_BUNDLE, params)
                .a(CCConfig.DataKeys.KEY_TRANSITION_ANIM_ID_IN, anim_in)//进场动画
                .a(CCConfig.DataKeys.KEY_TRANSITION_ANIM_ID_OUT, anim_out)//出场动画
                .c()
                .s();
    }

    /**
     * Same parameters as the Bundle form of launchActivity, but the chain ends in r() rather than
     * s().
     */
    public static void launchActivityAsync(Context context, String componentName, String activityPath, Bundle params) {
        a.a(componentName)
                .a(CCConfig.Actions.JUMP_IN)
                .a(context)
                .a(CCConfig.DataKeys.ACTIVITY_PATH, activityPath)
                .a(CCConfig.DataKeys.KEY_PARAM_BUNDLE, params)
                .c()
                .r();
    }

    public static void launchActivityAsync(Context context, String componentName, String activityPath, Bundle params, int anim_in, int anim_out) {
        a.a(componentName)
                .a(CCConfig.Actions.JUMP_IN)
                .a(context)
                .a(CCConfig.DataKeys.ACTIVITY_PATH, activityPath)
                .a(CCConfig.DataKeys.KEY_PARAM_BUNDLE, params)
                .a(CCConfig.DataKeys.KEY_TRANSITION_ANIM_ID_IN, anim_in)//进场动画
                .a(CCConfig.DataKeys.KEY_TRANSITION_ANIM_ID_OUT, anim_out)//出场动画
                .c()
                .r();
    }

    public static void launchActivityForResult(Context context, String componentName, String activityPath, int requestCode) {
        launchActivityForResult(context, componentName, activityPath, null, requestCode);
    }

    public static void launchActivityForResult(Context context, String componentName, String activityPath, Bundle params, int requestCode) {
        if (params == null) {
            // A null params gets a fresh Bundle; a non-null one is changed in place, so the
            // caller's Bundle keeps the request_code entry afterwards.
            params = new BundleBuilder().build();
        }
        // The entry that launchActivity(a, Intent, boolean) reads back, with -999 as its default.
        params.putInt(CCConfig.DataKeys.KEY_REQUEST_CODE, requestCode);
        // Ends in r(), like launchActivityAsync.
        a.a(componentName)
                .a(CCConfig.Actions.JUMP_IN)
                .a(context)
                .a(CCConfig.DataKeys.ACTIVITY_PATH, activityPath)
                .a(CCConfig.DataKeys.KEY_PARAM_BUNDLE, params)
                .c()
                .r();
    }
}
