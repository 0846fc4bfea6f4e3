// Stand-in for the outside library CC (com.billy.cc), written from its callers: components registered by name, and one call of a component's action.
package com.billy.cc.core.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CC implements a {

    /** How long a synchronous call waits for a result that its component sends later. */
    private static final long TIMEOUT_MILLIS = 2000;

    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, CC> RUNNING = new ConcurrentHashMap<>();
    private static final AtomicInteger CALL_INDEX = new AtomicInteger();

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final Map<String, Object> params;
    private final String callId;
    private final CountDownLatch resultLatch = new CountDownLatch(1);
    private volatile CCResult result;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        context = builder.context;
        params = builder.params;
        callId = componentName + ":" + actionName + ":" + CALL_INDEX.incrementAndGet();
    }

    public static void registerComponent(IComponent component) {
        COMPONENTS.put(component.getName(), component);
    }

    /** Hands the result of the call callId back to its caller; a result for a finished call is dropped. */
    public static void sendCCResult(String callId, CCResult result) {
        CC cc = callId == null ? null : RUNNING.get(callId);
        if (cc != null && cc.result == null) {
            cc.result = result;
            cc.resultLatch.countDown();
        }
    }

    public String getActionName() {
        return actionName;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    @Override
    public String getCallId() {
        return callId;
    }

    /**
     * Runs the component's action on this thread and returns its result. When onCall returns
     * true, waits up to TIMEOUT_MILLIS for it. Never null: a missing component or result gives an
     * error result.
     */
    @Override
    public CCResult call() {
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            return CCResult.error("component not found: " + componentName);
        }
        RUNNING.put(callId, this);
        try {
            boolean resultLater = component.onCall(this);
            if (resultLater && result == null) {
                try {
                    resultLatch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        } finally {
            RUNNING.remove(callId);
        }
        CCResult received = result;
        if (received == null) {
            return CCResult.error("no result from " + componentName + " for action " + actionName);
        }
        return received;
    }

    /** Runs the call later on the main thread; returns its call id. */
    @Override
    public String callAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                call();
            }
        });
        return callId;
    }

    /** Builds one call: a(action) = setActionName, a(context) = setContext, a(key, value) = addParam, c() = build. */
    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final Map<String, Object> params = new HashMap<>();

        Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder a(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder a(Context context) {
            this.context = context;
            return this;
        }

        public Builder a(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public CC c() {
            return new CC(this);
        }
    }
}
