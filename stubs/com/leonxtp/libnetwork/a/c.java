// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: the GET chain (a_2.e()).
package com.leonxtp.libnetwork.a;

import com.leonxtp.libnetwork.a_2;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class c extends a<c> {

    public c(a_2 manager) {
        super(manager);
    }

    @Override
    protected RequestBody body() {
        return null;
    }

    /** Sends the request. */
    public Observable<com.leonxtp.libnetwork.b.a<String>> a() {
        return sendForString();
    }
}
