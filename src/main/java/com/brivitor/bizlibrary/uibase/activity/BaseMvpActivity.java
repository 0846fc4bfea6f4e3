package com.brivitor.bizlibrary.uibase.activity;

import android.os.Bundle;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.IBaseView;

/**
 * A title-bar screen with one presenter: created by initPresenter, attached to this activity
 * before the layout is set, detached in onDestroy.
 */
public abstract class BaseMvpActivity extends BaseLayoutActivity implements IBaseView {

    protected AbsPresenter mPresenter;

    protected abstract AbsPresenter initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPresenter(initPresenter());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.mPresenter = (AbsPresenter) presenter;
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.initContext(this);
        }
    }

    @Override
    public void startLoad() {
        showLoading();
    }

    @Override
    public void endLoad() {
        stopLoading();
    }

    /**
     * Shows that the screen is loading; nothing by default.
     */
    public void showLoading() {
    }

    public void stopLoading() {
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
