/*
 * Turns a parsed JSON server reply into callbacks, handling a newer shape (code, response, msg) in
 * handleNewResponse and an older shape (resultCode, resultInfo) in handleOldResponse. A zero code
 * sends the payload through gson into resultType and on to onSuccess. A few codes are special only
 * when the interface name is authCode or checkLogin: they go to onFunction, onImageCapatch or
 * onLoginOut. Any other code goes to both onErrorCode overloads. Parse failures call onError and
 * go to JsonErrorReport with the interface name.
 */
package com.brivitor.basic.data.http.rxobserver.newserverapi;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.MaintainBean;
import com.brivitor.basic.bean.VersionBean;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.http.helper.JsonErrorReport;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libversion.bean.UpdateInfo;

import java.lang.reflect.Type;

public abstract class ResultObserver<T> extends AbstractObserver<T> {


    /**
     * Target type for gson in the one-argument parseObjectResponse; when null, a success reply
     * calls onSuccess(null) without parsing.
     */
    private Type resultType;

    /**
     * Used only by onLoginOut to open the login screen.
     */
    private Context mContext;

    public ResultObserver(Context context, @Nullable String interfaceFull, Type type) {
        super(interfaceFull, null);
        this.resultType = type;
        this.mContext = context;
        Rlog.d("padList", "interfaceName :" + interfaceFull);
    }

    /**
     * Leaves resultType and mContext null, so success always yields onSuccess(null) and onLoginOut
     * does nothing.
     */
    public ResultObserver(@Nullable String interfaceFull) {
        super(interfaceFull);
    }


    @Override
    protected void handleNewResponse(JSONObject jsonObject) throws Exception {
        Rlog.d("padList", "jsonObject :" + jsonObject.toString());
        // If "code" is absent, unboxing the null Integer throws here before any callback runs, and
        // the exception leaves this method.
        int code = jsonObject.getInteger("code");
        JSONObject result = jsonObject.getJSONObject("response");
        String msg = jsonObject.getString("msg");
        switch (code) {
            case 0:
                // Runs before parsing so subclasses see the raw reply first. "response" is
                // parsed; a reply without it is parsed whole.
                onSuccessJson(jsonObject, true);
                parseObjectResponse(result != null ? result : jsonObject);
                break;
            case 1100001:
            case 1100006:
                if ("authCode".equals(mInterfaceName)) {
                    // A missing "response" makes toString throw inside getObjectResponse, which
                    // reports it and returns null, so onFunction is skipped.
                    MaintainBean maintainBean = getObjectResponse(result, MaintainBean.class);
                    if (maintainBean != null) {
                        // Example: a bean whose msg is empty gets the top-level msg before
                        // reaching onFunction.
                        if (TextUtils.isEmpty(maintainBean.getMsg())) {
                            maintainBean.setMsg(msg);
                        }
                        onFunction(maintainBean);
                    }
                } else {
                    onLoginOut(msg);
                }
                break;
            // For any interface other than checkLogin this code calls nothing, unlike old-format
            // code 2.
            case 1102005:
                if ("checkLogin".equals(mInterfaceName)) {
                    onImageCapatch(msg);
                }
                break;
            case 1142004:
                if ("checkLogin".equals(mInterfaceName)) {
                    // UpdateInfo.class is passed as a Type, so the result goes to onFunction, not
                    // onSuccess.
                    parseObjectResponse(result, UpdateInfo.class);
                } else {
                    onErrorCode(msg);
                }
                break;
            // Both onErrorCode overloads are called here, the message-only one first, as for the
            // old format.
            default:
                onErrorCode(msg);
                onErrorCode(code, msg);
                break;
        }
    }

    @Override
    protected void handleOldResponse(JSONObject jsonObject) throws Exception {
        int code = jsonObject.getInteger("resultCode");
        switch (code) {
            case 0:
                onSuccessJson(jsonObject, false);
                // parseObjectResponse catches its own failures, so this catch covers getJSONObject
                // throwing, e.g. a resultInfo that is not an object; that case ends in
                // onSuccess(null), not an error.
                try {
                    parseObjectResponse(jsonObject.getJSONObject("resultInfo"));
                } catch (Exception e) {
                    onSuccess(null);
                }
                break;
            // Old-format twin of 1142004, parsed as VersionBean instead.
            case 3:
                if ("checkLogin".equals(mInterfaceName)) {
                    parseObjectResponse(jsonObject.getJSONObject("resultInfo"), VersionBean.class);
                } else {
                    onErrorCode(jsonObject.getString("resultInfo"));
                }
                break;
            case -9999:
            case -8888:
                // Unlike the new format, the MaintainBean goes straight to onFunction with no msg
                // fill-in.
                if ("authCode".equals(mInterfaceName)) {
                    parseObjectResponse(jsonObject.getJSONObject("resultInfo"), MaintainBean.class);
                } else {
                    onLoginOut(jsonObject.getString("resultInfo"));
                }
                break;
            case 2:
                if ("checkLogin".equals(mInterfaceName)) {
                    onImageCapatch(jsonObject.getString("resultInfo"));
                } else {
                    onErrorCode(jsonObject.getString("resultInfo"));
                }
                break;
            default:
                String errorMsg = jsonObject.getString("resultInfo");
                onErrorCode(errorMsg);
                onErrorCode(code, errorMsg);
                break;
        }
    }

    //    解析实体的数据
    protected void parseObjectResponse(JSONObject jsonObject) {
        try {
            if (resultType == null) {
                onSuccess(null);
            } else {
                // onSuccess runs inside this try, so an exception thrown by a subclass's onSuccess
                // is caught below and reported as a JSON error.
                T t = gson.fromJson(jsonObject.toString(), resultType);
                if (t != null) {
                    onSuccess(t);
                } else {
                    // A null from gson is treated as a parse failure: onError plus a report.
                    Throwable throwable = new Throwable("json parse error");
                    onError(throwable);
                    JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, throwable);
                }
            }
        } catch (Exception e) {
            Rlog.d("okhttp", mInterfaceName + "   Exception:" + e.toString());
            SystemPrintUtil.out(e.getMessage());
            onError(new Throwable(e));
            JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, e);
        }
    }

    /**
     * Returns null after calling onError and reporting on any failure; callers must check for
     * null.
     */
    private <E> E getObjectResponse(JSONObject jsonObject, Class<E> clazz) {
        try {
            return gson.fromJson(jsonObject.toString(), clazz);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            onError(new Throwable(e));
            JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, e);
            return null;
        }
    }

    /**
     * Sends the result to onFunction rather than onSuccess, so the value need not match T;
     * onFunction's exceptions are caught here too.
     */
    protected void parseObjectResponse(JSONObject jsonObject, Type type) {
        try {
            Object t = gson.fromJson(jsonObject.toString(), type);
            if (t != null) {
                onFunction(t);
            } else {
                Throwable throwable = new Throwable("json parse error");
                onError(throwable);
                JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, throwable);
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            onError(new Throwable(e));
            JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, e);

        }
    }


    /**
     * 成功
     *
     * @param result
     */
    protected abstract void onSuccess(T result);

    /**
     * 获取json中code（value为0）的json内容
     *
     * @param jsonObject
     */
    protected void onSuccessJson(JSONObject jsonObject, boolean isNew) {
    }

    /**
     * 错误提示
     *
     * @param resultCode
     * @param msg
     */
    @Override
    protected void onErrorCode(int resultCode, String msg) {
    }

    @Override
    protected void onLoginOut(String msg) {
        // Without a context, as with the one-argument constructor, logout triggers nothing.
        if (mContext != null)
            GlobalJumpUtil.launchLogin(mContext);
    }

    protected void onImageCapatch(String msg) {
    }

    protected void onFunction(Object object) {
    }

}
