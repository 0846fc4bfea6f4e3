// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: the GET chain that returns the raw body (a_2.f()).
package com.leonxtp.libnetwork.a;

import com.leonxtp.libnetwork.a_2;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class f extends a<f> {

    public f(a_2 manager) {
        super(manager);
    }

    @Override
    protected RequestBody body() {
        return null;
    }

    /** Sends the request. */
    public Observable<ResponseBody> a() {
        return sendForBody();
    }
}
