// Stand-in for the Geetest captcha config (com.geetest.sdk.b, the name the code calls): holds the listener and the first-step JSON.
package com.geetest.sdk;

import org.json.JSONObject;

public class b {

    GT3Listener listener;
    JSONObject api1Json;

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    /** Sets the first-step (api1) JSON. */
    public void a(JSONObject api1Json) {
        this.api1Json = api1Json;
    }
}
