package com.brivitor.device.component.action;

import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.transaction.component.action.ActionHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读写设备模块的全局数据
 */
public class DataAccessAction implements ActionHandler {

    /**
     * 登录状态、剪切板服务开关、用户等级
     */
    private final Map<String, Object> items = new HashMap<>();

    @Override
    public boolean handle(CC cc) {
        String type = (String) cc.getParamItem("purpose_name");
        boolean isPut = "put".equals(cc.getParamItem("operate_name"));
        Object requestItem = cc.getParamItem("key_item_request");
        switch (TextUtils.isEmpty(type) ? "" : type) {
            case "pad_group_list":
                if (isPut) {
                    DeviceGlobalState.getInstance().setGroups((List<GroupBean>) requestItem);
                    CC.sendCCResult(cc.getCallId(), CCResult.success());
                } else {
                    CC.sendCCResult(cc.getCallId(), CCResult.success("key_get_item_result", DeviceGlobalState.getInstance().getGroups()));
                }
                break;
            case "pad_fragment_login":
            case "start_clipboard_service":
            case "user_level":
                if (isPut) {
                    items.put(type, requestItem);
                    CC.sendCCResult(cc.getCallId(), CCResult.success());
                } else {
                    CC.sendCCResult(cc.getCallId(), CCResult.success("key_get_item_result", items.get(type)));
                }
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
