package com.brivitor.bizlibrary.uibase.mvp;

import android.app.Activity;
import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of one view. Requests started through addSubscribe are disposed by
 * cancelNetworkRequests and when the view detaches.
 */
public abstract class AbsPresenter<V> {

    protected V mView;
    protected Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public void attachView(V view) {
        this.mView = view;
    }

    public void initContext(Activity activity) {
        this.mContext = activity;
    }

    public void detachView() {
        cancelNetworkRequests();
        this.mView = null;
        this.mContext = null;
    }

    protected void addSubscribe(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void cancelNetworkRequests() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
}
