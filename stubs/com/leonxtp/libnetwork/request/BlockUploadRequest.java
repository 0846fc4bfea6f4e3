// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: sends a file block by block as multipart POSTs, asking the callback after each block.
package com.leonxtp.libnetwork.request;

import com.leonxtp.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.leonxtp.libnetwork.okhttp.upload.block.BlockUploadInfo;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BlockUploadRequest {

    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    public static class Builder {
        private final OkHttpClient client;
        private String url;
        private BlockUploadInfo blockInfo;
        private final Map<String, String> params = new LinkedHashMap<>();
        private BlockUploadCallback callback;

        public Builder(OkHttpClient client) {
            this.client = client;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder blockInfo(BlockUploadInfo blockInfo) {
            this.blockInfo = blockInfo;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder callback(BlockUploadCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Sends the blocks on an IO thread, from the range's start. Emits the last response and
         * completes when the callback says COMPLETE or the file is all sent; ends silently on
         * PAUSE; fails on a network error or a non-2xx status.
         */
        public Observable<String> upload() {
            return Observable.<String>create(emitter -> {
                String response = "";
                while (!emitter.isDisposed()) {
                    long start = blockInfo.getRange().getStart();
                    byte[] block = blockInfo.readBlock();
                    response = sendBlock(block);
                    blockInfo.advance(block.length);
                    if (callback != null) {
                        callback.onProgress(blockInfo);
                    }
                    int next = callback == null ? BlockUploadCallback.NEXT_BLOCK
                            : callback.onHandleNextBlock(response, params, blockInfo);
                    if (next == BlockUploadCallback.PAUSE) {
                        return;
                    }
                    if (next == BlockUploadCallback.COMPLETE
                            || blockInfo.getRange().getStart() >= blockInfo.getRange().getEnd()
                            || blockInfo.getRange().getStart() == start) {
                        break;
                    }
                }
                emitter.onNext(response);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        private String sendBlock(byte[] block) throws IOException {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    body.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            body.addFormDataPart(blockInfo.getFileKey(), blockInfo.getFile().getName(), RequestBody.create(FILE, block));
            String target = url != null ? url : blockInfo.getUrl();
            Request request = new Request.Builder().url(target).post(body.build()).build();
            try (Response response = client.newCall(request).execute()) {
                if (callback != null) {
                    callback.onUploadBlockStatus(blockInfo, response.code());
                }
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + request.url());
                }
                ResponseBody responseBody = response.body();
                return responseBody == null ? "" : responseBody.string();
            }
        }
    }
}
