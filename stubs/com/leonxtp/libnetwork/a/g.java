// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: the multipart chain with files (a_2.j()).
package com.leonxtp.libnetwork.a;

import com.leonxtp.libnetwork.a_2;
import com.leonxtp.libnetwork.okhttp.upload.b_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class g extends a<g> {

    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final List<com.leonxtp.libnetwork.okhttp.upload.a.d> uploads = new ArrayList<>();
    private boolean globalParams = true;

    public g(a_2 manager) {
        super(manager);
    }

    /** A form field. */
    public g a(String key, String value) {
        fields.put(key, value);
        return this;
    }

    /** Files to send. */
    public g a(com.leonxtp.libnetwork.okhttp.upload.a.d upload) {
        if (upload != null) {
            uploads.add(upload);
        }
        return this;
    }

    /** Whether the client's interceptors (the global params) apply to this request. */
    public g a(boolean globalParams) {
        this.globalParams = globalParams;
        return this;
    }

    @Override
    protected OkHttpClient client() {
        OkHttpClient client = super.client();
        if (globalParams) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        builder.interceptors().clear();
        return builder.build();
    }

    @Override
    protected RequestBody body() throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) {
                body.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        for (com.leonxtp.libnetwork.okhttp.upload.a.d upload : uploads) {
            for (b_2 fileInfo : upload.a()) {
                File file = new File(fileInfo.a());
                if (!file.isFile()) {
                    throw new IOException("no file " + file);
                }
                body.addFormDataPart(fileInfo.getKey(), file.getName(), RequestBody.create(FILE, file));
            }
        }
        return body.build();
    }

    /** Sends the request. */
    public Observable<com.leonxtp.libnetwork.b.a<String>> a() {
        return sendForString();
    }
}
