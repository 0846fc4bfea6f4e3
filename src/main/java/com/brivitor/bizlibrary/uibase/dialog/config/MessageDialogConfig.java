package com.brivitor.bizlibrary.uibase.dialog.config;

/**
 * What a message dialog shows: title, content, the two button texts, and whether back or a touch
 * outside closes it.
 */
public class MessageDialogConfig {

    private String title;
    private String content;
    private String btnText1;
    private String btnText2;
    private boolean cancelable = true;

    public MessageDialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialogConfig setContent(String content) {
        this.content = content;
        return this;
    }

    public MessageDialogConfig setBtnText1(String btnText1) {
        this.btnText1 = btnText1;
        return this;
    }

    public MessageDialogConfig setBtnText2(String btnText2) {
        this.btnText2 = btnText2;
        return this;
    }

    public MessageDialogConfig setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBtnText1() {
        return btnText1;
    }

    public String getBtnText2() {
        return btnText2;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
