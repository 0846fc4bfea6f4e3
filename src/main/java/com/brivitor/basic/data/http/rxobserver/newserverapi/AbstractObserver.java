package com.brivitor.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.libcommon.commonutil.Rlog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.leonxtp.libnetwork.b.a;

import java.lang.reflect.Type;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives a server reply as text and hands it, parsed, to the format it is in: the new one
 * carries "code", the old one "resultCode". A reply that cannot be read, or a failed request,
 * ends in onError, which reports both onErrorCode forms, the coded one with -1.
 */
public abstract class AbstractObserver<T> extends DisposableObserver<a<String>> {

    protected String mInterfaceName;
    /**
     * The reply text as received, kept for error reports.
     */
    protected String mHttpResult;
    protected Type mType;
    /**
     * Reads fastjson objects through fastjson, so their nested values stay JSON objects.
     */
    protected Gson gson = new GsonBuilder()
            .registerTypeAdapter(JSONObject.class,
                    (JsonDeserializer<JSONObject>) (json, typeOfT, context) -> JSON.parseObject(json.toString()))
            .create();

    public AbstractObserver(String interfaceName, Type type) {
        this.mInterfaceName = interfaceName;
        this.mType = type;
    }

    public AbstractObserver(String interfaceName) {
        this(interfaceName, null);
    }

    @Override
    public void onNext(a<String> result) {
        mHttpResult = result.b();
        try {
            JSONObject jsonObject = JSON.parseObject(mHttpResult);
            if (jsonObject.containsKey("code")) {
                handleNewResponse(jsonObject);
            } else {
                handleOldResponse(jsonObject);
            }
        } catch (Exception e) {
            Rlog.e("okhttp", mInterfaceName + " reply not handled: " + e);
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Rlog.e("okhttp", mInterfaceName + " onError: " + e);
        onErrorCode("网络异常，请稍后重试");
        onErrorCode(-1, "网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    protected abstract void handleNewResponse(JSONObject jsonObject) throws Exception;

    protected abstract void handleOldResponse(JSONObject jsonObject) throws Exception;

    protected abstract void onErrorCode(String msg);

    protected void onErrorCode(int resultCode, String msg) {
    }

    protected abstract void onLoginOut(String msg);
}
