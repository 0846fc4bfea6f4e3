package com.brivitor.bizlibrary.uibase.dialog.helper;

import android.content.Context;

import com.brivitor.bizlibrary.uibase.dialog.MessageDialog;
import com.brivitor.bizlibrary.uibase.dialog.config.MessageDialogConfig;

/**
 * The message dialogs in their styles: with a title, or without one.
 */
public class DialogStyleUtils {

    public static MessageDialog getDefaultStyle2MessageDialog(Context context, MessageDialogConfig config) {
        return create(config, true);
    }

    public static MessageDialog getDefaultStyleMessage2Dialog(Context context, MessageDialogConfig config) {
        return create(config, true);
    }

    public static MessageDialog getNoTitleStyleMessageDialog(Context context, MessageDialogConfig config) {
        return create(config, false);
    }

    private static MessageDialog create(MessageDialogConfig config, boolean showTitle) {
        MessageDialog dialog = new MessageDialog();
        dialog.setConfig(config, showTitle);
        return dialog;
    }
}
