package com.brivitor.bizlibrary.uibase.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.brivitor.bizlibrary.R;
import com.brivitor.bizlibrary.uibase.dialog.config.MessageDialogConfig;
import com.brivitor.bizlibrary.uibase.dialog.helper.DialogHelper;
import com.brivitor.bizlibrary.uibase.dialog.template.MessageTemplate;
import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * The dialog that DialogStyleUtils builds and DialogHelper shows: a MessageTemplate filled from a
 * MessageDialogConfig, its two buttons reporting to the helper's listeners.
 */
public class MessageDialog extends BaseDialog {

    private MessageDialogConfig config = new MessageDialogConfig();
    private boolean showTitle = true;
    private MessageTemplate template = new MessageTemplate();
    private DialogHelper.OnDialogClickListener listener1;
    private DialogHelper.OnDialogClickListener listener2;

    public void setConfig(MessageDialogConfig config, boolean showTitle) {
        this.config = config;
        this.showTitle = showTitle;
        setCancelable(config.isCancelable());
    }

    public void setTemplate(MessageTemplate template) {
        this.template = template;
    }

    public void setListener1(DialogHelper.OnDialogClickListener listener1) {
        this.listener1 = listener1;
    }

    public void setListener2(DialogHelper.OnDialogClickListener listener2) {
        this.listener2 = listener2;
    }

    /**
     * Config, template and listeners live only in this instance. One the system rebuilds (after a
     * rotation or a restart) has none of them, so it closes instead of showing a blank dialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    public void setWindow() {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void initBefore() {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    public int getContentLayoutId() {
        return template.getLayoutId();
    }

    public void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        template.bindViews(view, config, showTitle);
        view.findViewById(R.id.btn_dialog_1).setOnClickListener(v -> onButtonClick(listener1, v));
        view.findViewById(R.id.btn_dialog_2).setOnClickListener(v -> onButtonClick(listener2, v));
    }

    /**
     * A button without a listener just closes the dialog.
     */
    private void onButtonClick(DialogHelper.OnDialogClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(this, v);
        } else {
            dismiss();
        }
    }
}
