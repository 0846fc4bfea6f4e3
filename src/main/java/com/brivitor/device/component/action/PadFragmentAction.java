package com.brivitor.device.component.action;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.basic.listener.MainUpdateBtnInfoCallback;
import com.brivitor.device.view.impl.PadFragment;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.transaction.component.action.ActionHandler;

/**
 * 云手机分页：取页面（已在显示的那个，各单台页由此找到父页面），以及唤起某台云手机（翻到它那页）
 */
public class PadFragmentAction implements ActionHandler {

    private PadFragment fragment;

    @Override
    public boolean handle(CC cc) {
        String purpose = String.valueOf((Object) cc.getParamItem("purpose_name"));
        boolean alive = fragment != null && LifeCycleChecker.isFragmentSurvival(fragment);
        if ("get_pad_fragment".equals(purpose)) {
            if (!alive) {
                fragment = new PadFragment();
                if (cc.getContext() instanceof MainUpdateBtnInfoCallback) {
                    fragment.setMainCallback((MainUpdateBtnInfoCallback) cc.getContext());
                }
            }
            CC.sendCCResult(cc.getCallId(), CCResult.success("key_get_pad_fragment_result", fragment));
            return false;
        }
        if ("call_selected_device".equals(purpose) && alive) {
            fragment.setDefaultPadCode(cc.getParamItem("defaultPadCode"));
            CC.sendCCResult(cc.getCallId(), CCResult.success());
            return false;
        }
        CC.sendCCResult(cc.getCallId(), CCResult.error("has not support for purpose:" + purpose));
        return false;
    }

    @Override
    public String getName() {
        return "pad_fragment";
    }
}
