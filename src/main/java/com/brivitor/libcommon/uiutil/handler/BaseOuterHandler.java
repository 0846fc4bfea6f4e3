package com.brivitor.libcommon.uiutil.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler，只弱引用回调方，回调方被回收后消息不再处理
 */
public class BaseOuterHandler<T extends BaseOuterHandler.IMsgCallback> extends Handler {

    private final WeakReference<T> callback;

    public interface IMsgCallback {
        void handleMessage(Message msg);
    }

    public BaseOuterHandler(T callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        T target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
