package com.brivitor.basic.data.http.rxobserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.libcommon.commonutil.Rlog;
import com.leonxtp.libnetwork.b.a;

import io.reactivex.observers.DisposableObserver;

/**
 * A reply in the old format, handed over whole: "resultCode" 0 to onSuccess, any other code to
 * onErrorCode. A failed request or an unreadable reply goes to onFail.
 */
public abstract class BaseJSONObserver extends DisposableObserver<a<String>> {

    protected String mInterfaceName;

    public BaseJSONObserver() {
    }

    public BaseJSONObserver(String interfaceName) {
        this.mInterfaceName = interfaceName;
    }

    @Override
    public void onNext(a<String> result) {
        JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(result.b());
            if (jsonObject == null) {
                throw new IllegalArgumentException("empty reply");
            }
        } catch (Exception e) {
            onError(e);
            return;
        }
        if (jsonObject.getIntValue("resultCode") == 0) {
            onSuccess(jsonObject);
        } else {
            onErrorCode(jsonObject);
        }
    }

    @Override
    public void onError(Throwable e) {
        Rlog.e("okhttp", mInterfaceName + " onError: " + e);
        ErrorBean errorBean = new ErrorBean();
        errorBean.setResultCode(-1);
        errorBean.setErrorMsg(e.getMessage());
        onFail(errorBean);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(JSONObject jsonObject);

    protected void onErrorCode(JSONObject jsonObject) {
    }

    protected void onFail(ErrorBean errorBean) {
    }
}
