package com.brivitor.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply whose result is a list of the given class: "response" in the new format, "resultInfo"
 * in the old one. A missing list is an empty one.
 */
public abstract class ListObserver<T> extends AbstractObserver<T> {

    public ListObserver(String interfaceName, Class<T> clazz) {
        super(interfaceName, clazz);
    }

    @Override
    protected void handleNewResponse(JSONObject jsonObject) throws Exception {
        int code = jsonObject.getIntValue("code");
        String msg = jsonObject.getString("msg");
        if (code == 0) {
            onSuccess(parseList(jsonObject.getJSONArray("response")));
        } else if (code == 1100001 || code == 1100006) {
            onLoginOut(msg);
        } else {
            onErrorCode(msg);
        }
    }

    @Override
    protected void handleOldResponse(JSONObject jsonObject) throws Exception {
        int code = jsonObject.getIntValue("resultCode");
        if (code == 0) {
            onSuccess(parseList(jsonObject.getJSONArray("resultInfo")));
        } else if (code == -9999 || code == -8888) {
            onLoginOut(jsonObject.getString("resultInfo"));
        } else {
            onErrorCode(jsonObject.getString("resultInfo"));
        }
    }

    private List<T> parseList(JSONArray array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(gson.<T>fromJson(array.getString(i), mType));
            }
        }
        return list;
    }

    protected abstract void onSuccess(List<T> data);

    @Override
    protected void onErrorCode(String msg) {
    }

    @Override
    protected void onLoginOut(String msg) {
    }
}
