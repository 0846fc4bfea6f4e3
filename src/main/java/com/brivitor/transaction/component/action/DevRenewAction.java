/*
 * Handles the CC purpose show_dev_renew_select. It shows DevRenewDialog as a bottom sheet, using
 * the FragmentManager and Bundle passed in as parameters, and replies success. The last dialog is
 * kept in dialogFragment, so a second request while it is still attached is ignored. Other
 * purposes send no result, and handle returns false.
 */
package com.brivitor.transaction.component.action;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.brivitor.baseui.BaseDialogFragment;
import com.brivitor.transaction.R;
import com.brivitor.transaction.dialog.DevRenewDialog;

/**
 * 续费Action
 */
public class DevRenewAction implements ActionHandler {
    /**
     * This handler is created once for TransactionComponent's action map, so this field carries
     * across calls.
     */
    BaseDialogFragment dialogFragment;

    @Override
    public boolean handle(CC cc) {
        String type = (String) cc.getParamItem("purpose_name");
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        switch (type) {
            case "show_dev_renew_select":
                FragmentManager fragmentManager = (FragmentManager) cc.getParamItem("key_dev_renew_dialog_fragment_manger_value");
                Bundle argument = (Bundle) cc.getParamItem("key_param_bundle");
                showDialog(fragmentManager, argument);
                // Success is sent even when showDialog returns early because the manager is null
                // or a dialog is already showing.
                replySuccess(cc);
                break;
        }
        return false;
    }

    private void replySuccess(CC cc) {
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    protected void showDialog(FragmentManager fragmentManager, Bundle bundle) {
        if (fragmentManager == null) {
            return;
        }
        // A missing bundle is replaced with an empty one, so setArguments always receives one.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // A dialog that is still being removed does not block a new one. Only one that is attached
        // and staying does.
        if (dialogFragment != null && dialogFragment.isAdded() && !dialogFragment.isRemoving()) {
            return;
        }

        // A full-width, wrap-height bottom dialog that can be cancelled, shown under the tag
        // "DevRenewDialog".
        dialogFragment = new BaseDialogFragment.Builder()
                .setDialogClass(DevRenewDialog.class)
                .setLayoutId(R.layout.transaction_dialog_layout_renewal)
                .setGravity(Gravity.BOTTOM)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setArguments(bundle)
                .setCancelable(true)
                .build();
        dialogFragment.show(fragmentManager, "DevRenewDialog");
    }

    @Override
    public String getName() {
        return "DevRenew";
    }
}
