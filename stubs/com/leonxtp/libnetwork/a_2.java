// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork) under the obfuscated name HttpFetcher calls (a_2, the manager), written from its callers: base URL, OkHttp client and request chains.
package com.leonxtp.libnetwork;

import android.content.Context;

import com.leonxtp.libnetwork.a.c;
import com.leonxtp.libnetwork.a.e;
import com.leonxtp.libnetwork.a.f;
import com.leonxtp.libnetwork.a.g;
import com.leonxtp.libnetwork.request.BlockUploadRequest;

import okhttp3.OkHttpClient;

public class a_2 {

    private static final a_2 INSTANCE = new NetworkManager();

    private Context context;
    private volatile String baseUrl;
    private boolean debug;
    private volatile OkHttpClient client;

    a_2() {
    }

    /** getInstance. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** setBaseUrl: the host that request paths are joined to. */
    public void a(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    /** The shared client (the one init was given; a plain one before that). */
    public OkHttpClient d() {
        if (client == null) {
            synchronized (this) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    /** GET with query params. */
    public c e() {
        return new c(this);
    }

    /** GET returning the raw body. */
    public f f() {
        return new f(this);
    }

    /** POST form. */
    public e h() {
        return new e(this);
    }

    /** POST with a JSON body. */
    public com.leonxtp.libnetwork.a.d i() {
        return new com.leonxtp.libnetwork.a.d(this);
    }

    /** POST multipart with files. */
    public g j() {
        return new g(this);
    }

    /** Uploads a file block by block. */
    public BlockUploadRequest.Builder blockUpload() {
        return new BlockUploadRequest.Builder(d());
    }

    /** Init builder: a(Context), a(baseUrl), a(debug), a(OkHttpClient), then a() sets them on the manager. */
    public static class a {
        private Context context;
        private String baseUrl;
        private boolean debug;
        private OkHttpClient client;

        public a a(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        public a a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a a(boolean debug) {
            this.debug = debug;
            return this;
        }

        public a a(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public a_2 a() {
            a_2 manager = a_2.a();
            manager.context = context;
            manager.baseUrl = baseUrl;
            manager.debug = debug;
            if (client != null) {
                manager.client = client;
            }
            return manager;
        }
    }
}
