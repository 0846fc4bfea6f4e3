// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: the POST chain with a JSON body (a_2.i()).
package com.leonxtp.libnetwork.a;

import com.leonxtp.libnetwork.a_2;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class d extends a<d> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json = "";

    public d(a_2 manager) {
        super(manager);
    }

    /** The JSON body. */
    public d a(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    @Override
    protected RequestBody body() {
        return RequestBody.create(JSON, json);
    }

    /** Sends the request. */
    public Observable<com.leonxtp.libnetwork.b.a<String>> a() {
        return sendForString();
    }
}
