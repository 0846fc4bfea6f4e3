package com.brivitor.bizlibrary.uibase.dialog.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brivitor.bizlibrary.uibase.dialog.MessageDialog;
import com.brivitor.bizlibrary.uibase.dialog.template.MessageTemplate;
import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * Puts a template into a dialog from DialogStyleUtils, wires its buttons and shows it.
 */
public class DialogHelper<T extends MessageTemplate> {

    public interface OnDialogClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    private final MessageDialog mDialog;

    public DialogHelper(MessageDialog dialog, T template) {
        this.mDialog = dialog;
        dialog.setTemplate(template);
    }

    public DialogHelper<T> setListener1(OnDialogClickListener listener) {
        mDialog.setListener1(listener);
        return this;
    }

    public DialogHelper<T> setListener2(OnDialogClickListener listener) {
        mDialog.setListener2(listener);
        return this;
    }

    public void show(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mDialog.show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
    }

    public void show(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        mDialog.show(fragment.getChildFragmentManager(), MessageDialog.class.getSimpleName());
    }
}
