package com.brivitor.basic;

import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.b;

/**
 * Builds the Geetest captcha config the app uses. When the captcha fails, the caller is asked to
 * switch to another way of verifying.
 */
public class GeetestConfigUtils {

    public interface GTResultListener {

        void onDialogResult(String result);

        void onChangeVerifyMode();

        void onButtonClick();
    }

    public static b getGTDefaultConfigBean(final GTResultListener listener) {
        b config = new b();
        config.setListener(new GT3Listener() {
            @Override
            public void onDialogResult(String result) {
                listener.onDialogResult(result);
            }

            @Override
            public void onButtonClick() {
                listener.onButtonClick();
            }

            @Override
            public void onFailed(String error) {
                listener.onChangeVerifyMode();
            }
        });
        return config;
    }
}
