package com.brivitor.bizlibrary.uibase.dialog.template;

import com.brivitor.bizlibrary.R;

/**
 * Message dialog with button 1 stacked above button 2.
 */
public class MessageTemplate2 extends MessageTemplate {

    @Override
    public int getLayoutId() {
        return R.layout.bizlib_dialog_message2;
    }
}
