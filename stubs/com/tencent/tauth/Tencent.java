// Stand-in for QQ sign-in (com.tencent.tauth.Tencent): the service is not available here, so a sign-in reports an error and no session is ever valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {

    public static final int ERROR_NOT_AVAILABLE = -1;

    private String openId;
    private String accessToken;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Reports at once that QQ sign-in is not available. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ sign-in is not available", null));
        }
        return ERROR_NOT_AVAILABLE;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    /** No sign-in ever completes here, so only a token set by the app makes a session. */
    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }
}
