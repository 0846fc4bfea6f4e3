package com.brivitor.user.component.action;

import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.basic.bean.UserInfo;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.transaction.component.action.ActionHandler;
import com.brivitor.user.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 读写用户模块的全局数据
 */
public class DataAccessAction implements ActionHandler {

    /**
     * 客服角标、体验申请类型
     */
    private final Map<String, Object> items = new HashMap<>();

    @Override
    public boolean handle(CC cc) {
        String type = (String) cc.getParamItem("purpose_name");
        boolean isPut = "put".equals(cc.getParamItem("operate_name"));
        Object requestItem = cc.getParamItem("key_item_request");
        Object result = null;
        switch (TextUtils.isEmpty(type) ? "" : type) {
            case "user_info":
                if (isPut) {
                    UserSession.getInstance().setUserInfo((UserInfo) requestItem);
                } else {
                    result = UserSession.getInstance().getUserInfo();
                }
                break;
            case "is_fist_login":
                if (isPut) {
                    UserSession.getInstance().setState((Integer) requestItem);
                } else {
                    result = UserSession.getInstance().getState();
                }
                break;
            case "user_nick_name":
                result = UserSession.getInstance().getNickname();
                break;
            case "user_bind_phone":
                // 登录和绑定手机时存于"userBindPhone"
                result = CCSPUtil.get(cc.getContext(), "userBindPhone", "");
                break;
            case "customerBadge":
            case "apply_type":
                if (isPut) {
                    items.put(type, requestItem);
                } else {
                    result = items.get(type);
                }
                break;
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.error("has not support for purpose:" + type));
                return false;
        }
        CC.sendCCResult(cc.getCallId(), isPut ? CCResult.success() : CCResult.success("key_get_item_result", result));
        return false;
    }

    @Override
    public String getName() {
        return "data_access";
    }
}
