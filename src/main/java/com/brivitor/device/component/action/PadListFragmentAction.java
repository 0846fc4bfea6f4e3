package com.brivitor.device.component.action;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.device.view.impl.PadListFragment;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.transaction.component.action.ActionHandler;

/**
 * 云手机列表页：主页取页面和刷新
 */
public class PadListFragmentAction implements ActionHandler {

    private PadListFragment fragment;

    @Override
    public boolean handle(CC cc) {
        String purpose = String.valueOf((Object) cc.getParamItem("purpose_name"));
        if ("get_pad_list_fragment".equals(purpose)) {
            fragment = new PadListFragment();
            CC.sendCCResult(cc.getCallId(), CCResult.success("key_get_pad_list_fragment_result", fragment));
            return false;
        }
        if ("call_pad_refresh".equals(purpose) && fragment != null && LifeCycleChecker.isFragmentSurvival(fragment)) {
            fragment.padRefresh();
            CC.sendCCResult(cc.getCallId(), CCResult.success());
            return false;
        }
        CC.sendCCResult(cc.getCallId(), CCResult.error("has not support for purpose:" + purpose));
        return false;
    }

    @Override
    public String getName() {
        return "pad_list_fragment";
    }
}
