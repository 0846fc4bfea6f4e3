package com.brivitor.basic.helper;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.global.BriviTorURL;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks for an API host that answers, trying the current one and then each of
 * SingletonHolder.HOST_LIST in turn; reports the first that answers, or a failure when none does.
 * The search starts when the helper is made.
 */
public class RollPollingHelper {

    public interface OnSuccessListener {
        void onSuccess(String apiUrl);
    }

    public interface OnFailureListener {
        void onFailure(String errorMsg);
    }

    public RollPollingHelper(Context context, final OnSuccessListener successListener,
                             final OnFailureListener failureListener) {
        final List<String> hosts = new ArrayList<>();
        hosts.add(BriviTorURL.getHOST());
        for (ArrayMap<String, String> host : SingletonHolder.HOST_LIST) {
            if (host.get("play") != null && !hosts.contains(host.get("play"))) {
                hosts.add(host.get("play"));
            }
        }
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .build();
        Observable.fromCallable(() -> {
            for (String host : hosts) {
                try (Response ignored = client.newCall(new Request.Builder().url(host).build()).execute()) {
                    return host;
                } catch (Exception e) {
                    // not answering; try the next one
                }
            }
            return "";
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(host -> {
                    if (host.isEmpty()) {
                        failureListener.onFailure("没有可用的服务器");
                    } else {
                        successListener.onSuccess(host);
                    }
                }, throwable -> failureListener.onFailure(String.valueOf(throwable.getMessage())));
    }
}
