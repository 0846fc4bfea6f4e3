package com.brivitor.bizlibrary.uibase.mvp.biz;

import android.os.Bundle;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;

/**
 * BaseLifeCycleActivity with one presenter of type P: created by initPresenter, attached before
 * the layout is set, detached in onDestroy.
 */
public abstract class BaseMvpActivity2<P extends AbsPresenter> extends BaseLifeCycleActivity {

    protected P mPresenter;

    protected abstract AbsPresenter initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = (P) initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.initContext(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mPresenter = null;
    }
}
