// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: the POST form chain (a_2.h()).
package com.leonxtp.libnetwork.a;

import com.leonxtp.libnetwork.a_2;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class e extends a<e> {

    private final Map<String, String> fields = new LinkedHashMap<>();

    public e(a_2 manager) {
        super(manager);
    }

    /** A form field. */
    public e a(String key, String value) {
        fields.put(key, value);
        return this;
    }

    /** Form fields. */
    public e a(Map<String, String> params) {
        if (params != null) {
            fields.putAll(params);
        }
        return this;
    }

    @Override
    protected RequestBody body() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) {
                form.add(field.getKey(), field.getValue());
            }
        }
        return form.build();
    }

    /** Sends the request. */
    public Observable<com.leonxtp.libnetwork.b.a<String>> a() {
        return sendForString();
    }
}
