package com.brivitor.webview.component.action;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.basic.cc.CCJumper;
import com.brivitor.webview.ActivityRegistry;
import com.brivitor.transaction.component.action.ActionHandler;

/**
 * 组件内部跳转：按activity_path从ActivityRegistry找到页面并启动
 */
public class JumpIntoComponentAction implements ActionHandler {

    @Override
    public boolean handle(CC cc) {
        String path = (String) cc.getParamItem("activity_path");
        if (ActivityRegistry.getActivities().size() == 0) {
            ActivityRegistry.registerActivities();
        }
        Class activityCls = TextUtils.isEmpty(path) ? null : ActivityRegistry.findActivityClass(path);
        if (activityCls == null) {
            CC.sendCCResult(cc.getCallId(), CCResult.error("no " + path + " activity"));
            return false;
        }
        Intent intent = new Intent(cc.getContext(), activityCls);
        Object intentBundleObj = cc.getParams().get("key_param_bundle");
        if (intentBundleObj instanceof Bundle) {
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
