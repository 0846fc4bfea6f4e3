package com.brivitor.device.component.action;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.basic.listener.MainUpdateBtnInfoCallback;
import com.brivitor.device.view.impl.PadGridListFragment;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.transaction.component.action.ActionHandler;

/**
 * 云手机表格页：主页取页面，以及主页对它的刷新、列数、无云手机展示调用
 */
public class PadGridListFragmentAction implements ActionHandler {

    private PadGridListFragment fragment;

    @Override
    public boolean handle(CC cc) {
        String purpose = String.valueOf((Object) cc.getParamItem("purpose_name"));
        if ("get_pad_grid_list_fragment".equals(purpose)) {
            fragment = new PadGridListFragment();
            if (cc.getContext() instanceof MainUpdateBtnInfoCallback) {
                fragment.setMainCallback((MainUpdateBtnInfoCallback) cc.getContext());
            }
            CC.sendCCResult(cc.getCallId(), CCResult.success("key_fragment_pad_grid_list_result", fragment));
            return false;
        }
        if (fragment == null || !LifeCycleChecker.isFragmentSurvival(fragment)) {
            CC.sendCCResult(cc.getCallId(), CCResult.error("no pad grid list fragment"));
            return false;
        }
        switch (purpose) {
            case "call_pad_list_refresh":
                fragment.padRefresh(false);
                break;
            case "call_pad_grid_2":
                fragment.setShowPadRow(2);
                break;
            case "call_pad_grid_3":
                fragment.setShowPadRow(3);
                break;
            case "call_pad_grid_4":
                fragment.setShowPadRow(4);
                break;
            case "call_no_pad_show":
                Boolean noPad = cc.getParamItem("key_no_pad_show");
                fragment.switchPadListOrNoPadLayout(!Boolean.TRUE.equals(noPad));
                break;
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.error("has not support for purpose:" + purpose));
                return false;
        }
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }

    @Override
    public String getName() {
        return "pad_grid_list_fragment";
    }
}
