// Stand-in for the Geetest captcha (com.geetest.sdk): what a captcha run reports to; this stand-in only ever reports onFailed.
package com.geetest.sdk;

public abstract class GT3Listener {

    public abstract void onDialogResult(String result);

    public abstract void onButtonClick();

    public abstract void onFailed(String error);
}
