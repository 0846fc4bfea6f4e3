package com.brivitor.webview.component.action;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.transaction.component.action.ActionHandler;
import com.brivitor.webview.WebGlobalDataHolder;

/**
 * 淘游戏页面：账号切换时退出淘游戏登录
 */
public class TaoGameFragmentAction implements ActionHandler {

    @Override
    public boolean handle(CC cc) {
        if ("tao_game_login_out".equals(cc.getParamItem("purpose_name"))) {
            WebGlobalDataHolder.instance().setTaoAccessTokenBean(null);
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        } else {
            CC.sendCCResult(cc.getCallId(), CCResult.error("has not support for purpose:" + cc.getParamItem("purpose_name")));
        }
        return false;
    }

    @Override
    public String getName() {
        return "tao_game_fragment";
    }
}
