package com.brivitor.bizlibrary.uibase.mvp.biz;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Data side of a BaseFragBizPresenter. Its requests are disposed when the presenter is destroyed.
 */
public class BaseFragBizModel<P extends BaseFragBizPresenter> {

    protected P mPresenter;
    protected Context mContext;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    void attach(P presenter, Context context) {
        this.mPresenter = presenter;
        this.mContext = context;
    }

    protected void addSubscribe(Disposable disposable) {
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Disposes the request and forgets it.
     */
    protected void removeSubscribe(Disposable disposable) {
        if (disposable != null) {
            mCompositeDisposable.remove(disposable);
        }
    }

    public void onDestroy() {
        mCompositeDisposable.clear();
        mPresenter = null;
    }
}
