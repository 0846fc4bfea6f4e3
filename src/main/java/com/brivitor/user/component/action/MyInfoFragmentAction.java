package com.brivitor.user.component.action;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.transaction.component.action.ActionHandler;
import com.brivitor.user.view.impl.MyInfoFragment;

/**
 * 个人中心页面：供主界面"我的"tab使用
 */
public class MyInfoFragmentAction implements ActionHandler {

    @Override
    public boolean handle(CC cc) {
        if ("get_my_info_fragment".equals(cc.getParamItem("purpose_name"))) {
            CC.sendCCResult(cc.getCallId(), CCResult.success("key_get_my_info_fragment_result", new MyInfoFragment()));
        } else {
            CC.sendCCResult(cc.getCallId(), CCResult.error("has not support for purpose:" + cc.getParamItem("purpose_name")));
        }
        return false;
    }

    @Override
    public String getName() {
        return "my_info_fragment";
    }
}
