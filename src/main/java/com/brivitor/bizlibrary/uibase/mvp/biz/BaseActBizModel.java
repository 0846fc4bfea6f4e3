package com.brivitor.bizlibrary.uibase.mvp.biz;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Data side of a BaseActBizPresenter. Its requests are disposed when the presenter is destroyed.
 */
public class BaseActBizModel<P extends BaseActBizPresenter> {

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

    public void onDestroy() {
        mCompositeDisposable.clear();
        mPresenter = null;
    }
}
