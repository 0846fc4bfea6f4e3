package com.brivitor.appcloud.component.action;

import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.basic.bean.ControlItemBean;
import com.brivitor.transaction.component.action.ActionHandler;

/**
 * 读写App模块的全局数据
 */
public class DataAccessAction implements ActionHandler {

    private ControlItemBean controlDiscover;

    @Override
    public boolean handle(CC cc) {
        String type = (String) cc.getParamItem("purpose_name");
        switch (TextUtils.isEmpty(type) ? "" : type) {
            case "setControlDiscover":
                controlDiscover = (ControlItemBean) cc.getParamItem("key_control_discover");
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.error("has not support for purpose:" + type));
                break;
        }
        return false;
    }

    @Override
    public String getName() {
        return "data_access";
    }
}
