package com.brivitor.basic.data.http.rxobserver.newserverapi;

import com.brivitor.basic.SingletonHolder;

/**
 * A reply whose result is one object of the given class. Without a class the result is null.
 */
public abstract class ObjectObserver<T> extends ResultObserver<T> {

    public ObjectObserver(String interfaceName) {
        super(interfaceName);
    }

    public ObjectObserver(String interfaceName, Class<T> clazz) {
        super(SingletonHolder.APPLICATION, interfaceName, clazz);
    }

    @Override
    protected void onErrorCode(String msg) {
    }

    protected void onLoginUserNameError(String msg) {
    }

    protected void onLoginOverTimeResetPassword(String msg) {
    }

    protected void onUserImageIdentError(String msg) {
    }

    protected void onVerifyCodeIdentError(String msg) {
    }
}
