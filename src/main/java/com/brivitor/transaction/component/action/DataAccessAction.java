/*
 * Reads or writes the need-close-drawer flag in TransactionGlobalDataHolder for CC calls.
 * purpose_name picks the item, and operate_name "put" writes key_item_request while any other
 * value reads. Only the need_close_drawer purpose sends a result; an empty or unknown purpose
 * sends none. handle returns false on every path.
 */
package com.brivitor.transaction.component.action;

import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.basic.global.TransactionGlobalDataHolder;

/**
 * 读写全局数据
 */
public class DataAccessAction implements ActionHandler {
    @Override
    public boolean handle(CC cc) {
        String type = (String) cc.getParamItem("purpose_name");
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        String operate = (String) cc.getParamItem("operate_name");
        // A null or any non-"put" operate_name is treated as a read.
        boolean isPut = "put".equals(operate);

        Object requestItem = cc.getParamItem("key_item_request");
        switch (type) {
            case "need_close_drawer":
                if (isPut) {
                    if (requestItem != null) {
                        // A write requires a non-null request item, and that item is cast to
                        // Boolean.
                        TransactionGlobalDataHolder.instance().setNeedCloseDrawer((Boolean) requestItem);
                        CC.sendCCResult(cc.getCallId(), CCResult.success());
                    } else {
                        CC.sendCCResult(cc.getCallId(), CCResult.error("request item isNeddCloseDrawer is null"));
                    }
                } else {
                    // A read returns the current flag under key_get_item_result.
                    CC.sendCCResult(cc.getCallId(), CCResult.success(
                            "key_get_item_result",
                            TransactionGlobalDataHolder.instance().isNeedCloseDrawer()));
                }
                break;
        }

        return false;
    }

    @Override
    public String getName() {
        return "data_access";
    }
}
