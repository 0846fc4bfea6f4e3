// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: a request's result, b() being the response body.
package com.leonxtp.libnetwork.b;

public class a<T> {

    private final T body;

    public a(T body) {
        this.body = body;
    }

    /** The response body. */
    public T b() {
        return body;
    }
}
