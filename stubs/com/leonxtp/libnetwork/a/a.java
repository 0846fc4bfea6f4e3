// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: what every request chain shares (path, query params, base URL, headers, client, sending).
package com.leonxtp.libnetwork.a;

import android.util.Log;

import com.leonxtp.libnetwork.a_2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class a<R extends a<R>> {

    private static final String TAG = "libnetwork";

    protected final a_2 manager;
    private String path;
    private String baseUrl;
    private final Map<String, String> queryParams = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private OkHttpClient client;

    protected a(a_2 manager) {
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** The path joined to the base URL, or a whole URL. */
    public R c(String path) {
        this.path = path;
        return self();
    }

    /** A query parameter of the URL. */
    public R c(String key, String value) {
        queryParams.put(key, value);
        return self();
    }

    /** The base URL for this request instead of the manager's. */
    public R b(String baseUrl) {
        this.baseUrl = baseUrl;
        return self();
    }

    /** A header. */
    public R b(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** The client for this request instead of the manager's. */
    public R a(OkHttpClient client) {
        this.client = client;
        return self();
    }

    protected OkHttpClient client() {
        return client != null ? client : manager.d();
    }

    private HttpUrl url() throws IOException {
        String full = path == null ? "" : path;
        if (!full.startsWith("http://") && !full.startsWith("https://")) {
            String base = baseUrl != null ? baseUrl : manager.getBaseUrl();
            if (base == null) {
                throw new IOException("no base URL for " + full);
            }
            while (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            while (full.startsWith("/")) {
                full = full.substring(1);
            }
            full = base + "/" + full;
        }
        HttpUrl url = HttpUrl.parse(full);
        if (url == null) {
            throw new IOException("bad URL: " + full);
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            if (param.getValue() != null) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    /** The request body, or null for a GET. Built when the request is sent. */
    protected abstract RequestBody body() throws IOException;

    /** Sends the request on an IO thread and reads the whole body; a non-2xx status is an error. */
    private ResponseBody execute() throws IOException {
        Request.Builder request = new Request.Builder().url(url());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        RequestBody body = body();
        if (body != null) {
            request.post(body);
        }
        Request built = request.build();
        if (manager.isDebug()) {
            Log.d(TAG, built.method() + " " + built.url());
        }
        try (Response response = client().newCall(built).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + built.url());
            }
            byte[] bytes = responseBody == null ? new byte[0] : responseBody.bytes();
            return ResponseBody.create(responseBody == null ? null : responseBody.contentType(), bytes);
        } catch (IOException e) {
            if (manager.isDebug()) {
                Log.d(TAG, "failed: " + built.url(), e);
            }
            throw e;
        }
    }

    /** The response body as a string, delivered on the main thread. */
    protected Observable<com.leonxtp.libnetwork.b.a<String>> sendForString() {
        return Observable.fromCallable(() -> new com.leonxtp.libnetwork.b.a<>(execute().string()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The raw response body (already read into memory), delivered on the main thread. */
    protected Observable<ResponseBody> sendForBody() {
        return Observable.fromCallable(this::execute)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
