/*
 * Dialog offering two paths: adding new pads or renewing existing ones. On creation it reads the
 * caller's "from" argument and a stored pad count; with no pads it goes straight to the
 * add-activation screen and closes itself. Otherwise each onStart looks up the option views in
 * rootView and attaches double-click-guarded listeners. Each listener launches its screen and then
 * dismisses the dialog.
 */
package com.brivitor.transaction.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.baseui.BaseDialogFragment;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.libcommon.listener.OnNotDoubleClickListener;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.transaction.R;

public class DevRenewDialog extends BaseDialogFragment {
    private ConstraintLayout newOptionLayout, renewOptionLayout;
    private ImageView renewOptionIcon;
    private TextView renewOptionText, renewOptionHint;
    private int userPadNum = 0;
    private boolean renewFlagA = false;
    private boolean renewFlagB = false;
    private boolean renewFlagC = true;
    private String fromPage = "HomePager";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default "HomePager" is replaced only when arguments exist.
        if (null != arguments) {
            fromPage = arguments.getString("from");
        }

        // The stored count defaults to 0, so a missing value counts as having no pads.
        userPadNum = (int) CCSPUtil.get(getActivity(), "userPadNum", 0);
        // With a zero or negative count there is nothing to renew, so the user is sent to add pads
        // and the dialog closes before any view is built.
        if (userPadNum <= 0) {
            GlobalJumpUtil.launchAddActivationsPad(getActivity());
            dismiss();
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // initViews must run before bindClickListeners, because the listeners are set on the
        // fields it fills.
        initViews();
        bindClickListeners();
    }

    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    private void initViews() {
        newOptionLayout = rootView.findViewById(R.id.layout_option_new);
        renewOptionLayout = rootView.findViewById(R.id.layout_option_renew);
        renewOptionIcon = rootView.findViewById(R.id.icon_option_renew);
        renewOptionText = rootView.findViewById(R.id.tv_option_renew);
        renewOptionHint = rootView.findViewById(R.id.tv_option_renew_hint);
    }

    private void bindClickListeners() {
        newOptionLayout.setOnClickListener(new OnNotDoubleClickListener() {

            @Override
            public void onNotDoubleClick(View v) {
                // Skip the jump if the host activity is no longer alive.
                if (!LifeCycleChecker.isActivitySurvival(getActivity())) {
                    return;
                }
                GlobalJumpUtil.launchAddActivationsPad(getActivity());
                dismiss();
            }
        });
        renewOptionLayout.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                if (!LifeCycleChecker.isActivitySurvival(getActivity())) {
                    return;
                }
                GlobalJumpUtil.launchDevicePurchaseSelectActivity(getActivity());
                dismiss();
            }
        });
    }
}
