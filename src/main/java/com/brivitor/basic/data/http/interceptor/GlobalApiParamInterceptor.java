package com.brivitor.basic.data.http.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the global params to every request: the POST set into a form body, the GET set into the
 * query. A param the request already carries is left as it is. Requests to an ignored URL go out
 * unchanged.
 */
public class GlobalApiParamInterceptor implements Interceptor {

    private final Map<String, String> postQueryParamsMap = new HashMap<>();
    private final Map<String, String> queryParamsMap = new HashMap<>();
    private final Set<String> ignoreUrls = new HashSet<>();

    private GlobalApiParamInterceptor() {
    }

    public Map<String, String> getPostQueryParamsMap() {
        return postQueryParamsMap;
    }

    public Map<String, String> getQueryParamsMap() {
        return queryParamsMap;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        for (String ignore : ignoreUrls) {
            if (url.replaceAll("(?<!:)/+", "/").equals(ignore.replaceAll("(?<!:)/+", "/"))) {
                return chain.proceed(request);
            }
        }
        if ("POST".equals(request.method()) && (request.body() == null || request.body() instanceof FormBody)) {
            FormBody oldBody = (FormBody) request.body();
            FormBody.Builder body = new FormBody.Builder();
            Set<String> names = new HashSet<>();
            if (oldBody != null) {
                for (int i = 0; i < oldBody.size(); i++) {
                    body.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i));
                    names.add(oldBody.name(i));
                }
            }
            for (Map.Entry<String, String> entry : postQueryParamsMap.entrySet()) {
                if (!names.contains(entry.getKey()) && entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
            request = request.newBuilder().post(body.build()).build();
        } else if ("GET".equals(request.method())) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (Map.Entry<String, String> entry : queryParamsMap.entrySet()) {
                if (request.url().queryParameter(entry.getKey()) == null && entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            request = request.newBuilder().url(urlBuilder.build()).build();
        }
        return chain.proceed(request);
    }

    public static class Builder {

        private final GlobalApiParamInterceptor interceptor = new GlobalApiParamInterceptor();

        public Builder addPostQueryParam(String key, String value) {
            interceptor.postQueryParamsMap.put(key, value);
            return this;
        }

        public Builder addGetQueryParam(String key, String value) {
            interceptor.queryParamsMap.put(key, value);
            return this;
        }

        public Builder addIgnoreGlobalParamUrl(String url) {
            interceptor.ignoreUrls.add(url);
            return this;
        }

        public GlobalApiParamInterceptor build() {
            return interceptor;
        }
    }
}
