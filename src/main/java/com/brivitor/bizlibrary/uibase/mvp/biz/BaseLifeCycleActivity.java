package com.brivitor.bizlibrary.uibase.mvp.biz;

import android.content.Intent;
import android.os.Bundle;

import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen whose logic sits in the biz presenters of getLifeCyclePresenters(): each is attached
 * to this activity and gets its lifecycle calls after the activity's own setup.
 */
public abstract class BaseLifeCycleActivity extends BaseLayoutActivity {

    private final List<BaseActBizPresenter> mLifeCyclePresenters = new ArrayList<>();

    protected abstract List<? extends BaseActBizPresenter> getLifeCyclePresenters();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        List<? extends BaseActBizPresenter> presenters = getLifeCyclePresenters();
        if (presenters != null) {
            for (BaseActBizPresenter presenter : presenters) {
                if (presenter != null) {
                    presenter.attach(this);
                    mLifeCyclePresenters.add(presenter);
                }
            }
        }
        super.onCreate(savedInstanceState);
        for (BaseActBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (BaseActBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseActBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onResume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (BaseActBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BaseActBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (BaseActBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        for (BaseActBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onDestroy();
        }
        mLifeCyclePresenters.clear();
        super.onDestroy();
    }
}
