package com.brivitor.bizlibrary.uibase.dialog.template;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivitor.bizlibrary.R;
import com.brivitor.bizlibrary.uibase.dialog.config.MessageDialogConfig;

/**
 * Look of a message dialog: title, content, and button 1 left of button 2.
 */
public class MessageTemplate {

    public int getLayoutId() {
        return R.layout.bizlib_dialog_message;
    }

    /**
     * Fills the dialog's view from config; the title is hidden when showTitle is false or it has
     * no text.
     */
    public void bindViews(View root, MessageDialogConfig config, boolean showTitle) {
        TextView title = root.findViewById(R.id.tv_dialog_title);
        if (showTitle && !TextUtils.isEmpty(config.getTitle())) {
            title.setText(config.getTitle());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        ((TextView) root.findViewById(R.id.tv_dialog_content)).setText(config.getContent());
        bindButton((TextView) root.findViewById(R.id.btn_dialog_1), config.getBtnText1());
        bindButton((TextView) root.findViewById(R.id.btn_dialog_2), config.getBtnText2());
    }

    private void bindButton(TextView button, String text) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
    }
}
