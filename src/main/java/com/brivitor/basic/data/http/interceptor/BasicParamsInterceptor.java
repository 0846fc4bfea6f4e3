package com.brivitor.basic.data.http.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Adds fixed query params to the URL of every request.
 */
public class BasicParamsInterceptor implements Interceptor {

    private final Map<String, String> queryParamsMap = new LinkedHashMap<>();

    private BasicParamsInterceptor() {
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, String> entry : queryParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
    }

    public static class Builder {

        private final BasicParamsInterceptor interceptor = new BasicParamsInterceptor();

        public Builder addQueryParam(String key, String value) {
            interceptor.queryParamsMap.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }
}
