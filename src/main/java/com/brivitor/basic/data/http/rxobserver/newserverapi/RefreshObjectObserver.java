package com.brivitor.basic.data.http.rxobserver.newserverapi;

import com.andview.refreshview.XRefreshView;

/**
 * An ObjectObserver that ends the refresh and load-more of its XRefreshView when the reply is in.
 */
public abstract class RefreshObjectObserver<T> extends ObjectObserver<T> {

    private final XRefreshView xRefreshView;

    public RefreshObjectObserver(String interfaceName, XRefreshView xRefreshView, Class<T> clazz) {
        super(interfaceName, clazz);
        this.xRefreshView = xRefreshView;
    }

    @Override
    protected void onSuccess(T result) {
        stopRefresh(true);
    }

    @Override
    protected void onErrorCode(String msg) {
        stopRefresh(false);
    }

    private void stopRefresh(boolean success) {
        if (xRefreshView != null) {
            xRefreshView.stopRefresh(success);
            xRefreshView.stopLoadMore(success);
        }
    }
}
