package com.brivitor.webview.component.action;

import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.basic.bean.TaoAccessTokenBean;
import com.brivitor.transaction.component.action.ActionHandler;
import com.brivitor.webview.WebGlobalDataHolder;

/**
 * 读写WebView模块的全局数据
 */
public class DataAccessAction implements ActionHandler {

    @Override
    public boolean handle(CC cc) {
        String type = (String) cc.getParamItem("purpose_name");
        boolean isPut = "put".equals(cc.getParamItem("operate_name"));
        switch (TextUtils.isEmpty(type) ? "" : type) {
            case "tao_access_token_bean":
                if (isPut) {
                    WebGlobalDataHolder.instance().setTaoAccessTokenBean((TaoAccessTokenBean) cc.getParamItem("key_item_request"));
                    CC.sendCCResult(cc.getCallId(), CCResult.success());
                } else {
                    CC.sendCCResult(cc.getCallId(), CCResult.success("key_get_item_result",
                            WebGlobalDataHolder.instance().getTaoAccessTokenBean()));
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
