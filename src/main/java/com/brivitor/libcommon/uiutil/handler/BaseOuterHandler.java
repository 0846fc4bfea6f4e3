package com.brivitor.libcommon.uiutil.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler，只弱引用宿主，宿主回收后不再分发消息
 */
public class BaseOuterHandler<T extends BaseOuterHandler.IMsgCallback> extends Handler {

    public interface IMsgCallback {
        void handleMessage(Message msg);
    }

    private final WeakReference<T> host;

    public BaseOuterHandler(T host) {
        super(Looper.getMainLooper());
        this.host = new WeakReference<>(host);
    }

    @Override
    public void handleMessage(Message msg) {
        T callback = host.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
