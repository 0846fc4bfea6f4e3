// Stand-in for the outside library CC (com.billy.cc) under the obfuscated name the basic code calls (com.billy.cc.core.component.a); each member points at CC.
package com.billy.cc.core.component;

import android.content.Context;

import java.util.Map;

public interface a {

    /** obtainBuilder: starts a call of the named component. */
    static CC.Builder a(String componentName) {
        return new CC.Builder(componentName);
    }

    /** sendCCResult. */
    static void a(String callId, CCResult result) {
        CC.sendCCResult(callId, result);
    }

    Context getContext();

    Map<String, Object> getParams();

    String getCallId();

    CCResult call();

    String callAsync();

    /** getContext. */
    default Context b() {
        return getContext();
    }

    /** getParams. */
    default Map<String, Object> d() {
        return getParams();
    }

    /** getCallId. */
    default String h() {
        return getCallId();
    }

    /** call. */
    default CCResult s() {
        return call();
    }

    /** callAsync. */
    default String r() {
        return callAsync();
    }
}
