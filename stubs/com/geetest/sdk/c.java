// Stand-in for the Geetest captcha (com.geetest.sdk.c, the name the code calls): the service is not available here, so every captcha run reports onFailed and the app falls back to its own captcha.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private b config;

    public c(Context context) {
    }

    /** Sets the config. */
    public void a(b config) {
        this.config = config;
    }

    /** Starts the captcha flow. */
    public void b() {
        reportNotAvailable();
    }

    /** Asks for the captcha with the first-step JSON. */
    public void a() {
        reportNotAvailable();
    }

    /** Would show the success dialog: no captcha dialog is ever shown here. */
    public void d() {
    }

    /** Would dismiss the captcha dialog: no captcha dialog is ever shown here. */
    public void e() {
    }

    /** Releases the config. */
    public void c() {
        config = null;
    }

    private void reportNotAvailable() {
        final b current = config;
        if (current == null || current.listener == null) {
            return;
        }
        mainHandler.post(() -> current.listener.onFailed("Geetest captcha is not available"));
    }
}
