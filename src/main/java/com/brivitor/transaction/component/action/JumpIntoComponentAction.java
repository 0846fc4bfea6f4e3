/*
 * Opens an activity of this module named by the activity_path parameter. It looks up the class in
 * ActivityRegistry, copies any Bundle from key_param_bundle into the intent, and launches it
 * through CCJumper. A missing path or an unknown class returns without launching, and the unknown
 * class is also logged. handle returns false on every path.
 */
package com.brivitor.transaction.component.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.brivitor.basic.cc.CCJumper;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.transaction.ActivityRegistry;

/**
 * 交易模块内部跳转
 */
public class JumpIntoComponentAction implements ActionHandler {

    @Override
    public boolean handle(CC cc) {
        String path = (String) cc.getParamItem("activity_path");

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        Context context = cc.getContext();
        // 映射Activity
        if (ActivityRegistry.getActivities().size() == 0) {
            ActivityRegistry.registerActivities();
        }
        Class activityCls = ActivityRegistry.findActivityClass(path);
        if (activityCls == null) {
            Rlog.e("AppJumpInAction", "no " + path + " activity error");
            return false;
        }
        Intent intent = new Intent(context, activityCls);
        Object intentBundleObj = cc.getParams().get("key_param_bundle");
        // instanceof already rejects null. A parameter that is not a Bundle is ignored.
        if (intentBundleObj != null && intentBundleObj instanceof Bundle) {
            intent.putExtras((Bundle) intentBundleObj);
        }
        CCJumper.launchActivity(cc, intent);
        return false;
    }

    @Override
    public String getName() {
        return "action_jump_into_component";
    }
}
